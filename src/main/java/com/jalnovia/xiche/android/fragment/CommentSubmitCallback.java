/*
 * Handles the reply to WashOrderCommentFragment.submitComment: it hides the loading indicator and
 * shows the status text, and on success finishes the activity with RESULT_OK. On failure the
 * screen stays open with the comment bean unchanged, so it can be submitted again.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.engine.Callback;

class CommentSubmitCallback implements Callback<ResultInfo<ResultJson>> {
    final WashOrderCommentFragment fragment;

    CommentSubmitCallback(WashOrderCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultInfo<ResultJson> data) {
        fragment.dismissLoading();
        fragment.showToast(data.getStatsInfo(), data.isSucceed());
        if (data.isSucceed()) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }
}
