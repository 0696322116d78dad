/*
 * Base class for screens with a shared header bar. After the activity is created, it shows the
 * back button and then calls initViews, loadData and setListeners in that order, so subclasses
 * fill views they have already found and attach listeners last. The header helpers look up fixed
 * view ids in the fragment's own view. One loading dialog is held in a static field, so a call
 * from one fragment replaces or dismisses a dialog shown by another.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.ToastUtils;
import com.jalnovia.xiche.android.view.LoadingDialog;

/**
 * 有头部的Fragment
 */
public abstract class HeaderFragment extends Fragment {
    /**
     * Optional override for the back button, read by GoBackClickListener; null means the activity
     * is finished.
     */
    View.OnClickListener goBackListener;
    public static LoadingDialog loadingDialog = null;  //loading提示框

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setGoBackVisible(true);
        initViews();
        loadData();
        setListeners();

    }

    protected abstract void initViews();

    protected abstract void loadData();

    protected abstract void setListeners();

    public LoadingDialog showDefaultLoading() {
        return showLoadingDialog(null, false, true);
    }

    /**
     * Any held dialog is dismissed first, so this class never leaves two of its dialogs open.
     */
    public LoadingDialog showLoadingDialog(String msg, boolean cancelable,
                                              boolean canceledOnTouchOutside) {
        FragmentActivity activity = getActivity();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // A null or empty message keeps the dialog's default text.
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();
        return loadingDialog;

    }

    public void setGoBackVisible(boolean visible) {
        // Layouts without a header_goback view are allowed; nothing happens then.
        View goBackView = getView().findViewById(R.id.header_goback);
        if (goBackView != null) {
            if (visible) {
                goBackView.setVisibility(View.VISIBLE);
                goBackView.setOnClickListener(new GoBackClickListener(this, goBackView));
            } else {
                goBackView.setVisibility(View.GONE);
                goBackView.setOnClickListener(null);
            }
        }
    }

    public void showToast(String msg, boolean success) {
        ToastUtils.showToast(msg, success);
    }

    public TextView getTitleButton() {
        return (TextView) getView().findViewById(R.id.header_title_text_but);
    }

    public void setTitle(String text) {
        TextView titleText = (TextView) getView().findViewById(R.id.header_title);
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    public void setTitleButtonText(String text) {
        // Unlike setTitle, there is no null check here, so the layout must contain
        // header_title_text_but.
        TextView titleButton = (TextView) getView().findViewById(R.id.header_title_text_but);
        titleButton.setText(text);
        titleButton.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no dialog is held, and clears the field so the next show starts fresh.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setTitleButtonListener(View.OnClickListener listener) {
        TextView titleButton = (TextView) getView().findViewById(R.id.header_title_text_but);
        titleButton.setOnClickListener(listener);
    }

}
