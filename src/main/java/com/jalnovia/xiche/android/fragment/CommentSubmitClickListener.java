/*
 * Submit handler for the comment screen. It copies the trimmed message and the order's orderid and
 * adminid into the fragment's shared commentBean, which already holds the ratings and pictures
 * from the other handlers. It prints both beans to standard output and then passes the bean to
 * submitComment.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
    final WashOrderCommentFragment fragment;

    CommentSubmitClickListener(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String content = fragment.messageText.getText().toString().trim();
        fragment.commentBean.setCommcontent(content);
        fragment.commentBean.setOrderid(fragment.washOrder.getOrderid());
        fragment.commentBean.setAdminid(fragment.washOrder.getAdminid());
        System.out.println("washOrderBean=" + fragment.washOrder);
        System.out.println("commentBean=" + fragment.commentBean);
        fragment.submitComment(fragment.commentBean);
    }
}
