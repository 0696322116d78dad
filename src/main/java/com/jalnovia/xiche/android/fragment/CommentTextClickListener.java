/*
 * Opens InputFragment inside SingleFragmentActivity to edit the comment, prefilled with the
 * current trimmed message. The edited text returns to WashOrderCommentFragment.onActivityResult
 * under request code 1, which reads it from the "text" extra.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnovia.xiche.android.activity.SingleFragmentActivity;

class CommentTextClickListener implements View.OnClickListener {
    final WashOrderCommentFragment fragment;

    CommentTextClickListener(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InputFragment.InputBean bean = new InputFragment.InputBean(100, "我的评价", "请输入订单评价信息", fragment.messageText.getText().toString().trim());
        Intent intent = new Intent(fragment.getActivity(), SingleFragmentActivity.class);
        intent.putExtra("AbsolutePath", InputFragment.class.getName());
        intent.putExtra("InputBean", bean);
        fragment.startActivityForResult(intent, 1);
    }
}
