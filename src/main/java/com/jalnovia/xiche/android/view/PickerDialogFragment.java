package com.jalnovia.xiche.android.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that shows the view given to setPickerView at the bottom of the screen.
 */
public class PickerDialogFragment extends DialogFragment {
    private View pickerView;

    public void setPickerView(View view) {
        pickerView = view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A dialog shown again gets the same view, still held by the last dialog's window.
        if (pickerView.getParent() != null) {
            ((ViewGroup) pickerView.getParent()).removeView(pickerView);
        }
        dialog.setContentView(pickerView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
