package com.jalnovia.xiche.android.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key submits the edit like the submit button.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final ReviseInfoFragment fragment;

    EditorActionListener(ReviseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.clickListener.onClick(v);
        return true;
    }
}
