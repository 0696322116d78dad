/*
 * Collects a plate number through two picker dialogs held in this fragment's child fragment
 * manager. The province picker starts the text, and the character picker then appends or deletes
 * characters. Both picker views write back through setCarNumber, which keeps inputLength equal to
 * the shown text length so they can decide when to switch dialogs or stop accepting input. Loading
 * opens the province picker at once, and tapping the plate text reopens it.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.view.PickerDialogFragment;

//输入车牌号界面
public class CarNumberInputFragment extends HeaderFragment {
    private TextView submitButton;  //提交按钮
    /**
     * Package-visible because the picker views in this package read it.
     */
    TextView carNumberText;
    PickerDialogFragment provinceDialog;
    PickerDialogFragment numberDialog;
    /**
     * Length of the trimmed text after the last setCarNumber call; the keypad reads it to cap
     * input and to detect an emptied plate.
     */
    int inputLength =0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_number_input, container, false);
    }

    @Override
    protected void initViews() {
        setTitle("");
        carNumberText = ((TextView) getView().findViewById(R.id.car_number));
        submitButton = ((TextView) getView().findViewById(R.id.tv_submit));
    }

    @Override
    protected void loadData() {
        // A plate passed by the launching activity under "ValueName" is shown before the picker
        // opens, so editing starts from it.
        String valueName = getActivity().getIntent().getStringExtra("ValueName");
        if (!TextUtils.isEmpty(valueName)) {
            carNumberText.setText(valueName);
        }
        showProvinceDialog();
    }

    @Override
    protected void setListeners() {
        carNumberText.setOnClickListener(new ShowProvinceClickListener(this));
        submitButton.setOnClickListener(new CarNumberSubmitClickListener(this));

    }
    /**
     * Trims before storing, then reads the length back from the view, so inputLength counts
     * trimmed characters; for example " AB " gives 2.
     */
    public void setCarNumber(String content) {
        carNumberText.setText(content.trim());
        inputLength = carNumberText.getText().length();
        System.out.println("curIndex="+inputLength);
    }

    final void showProvinceDialog() {
        // Looks up by tag first, so a dialog the fragment manager still holds or restored is
        // reused rather than a second one being created.
        provinceDialog = (PickerDialogFragment) getChildFragmentManager()
                .findFragmentByTag("province");
        if (provinceDialog == null) {
            provinceDialog = new PickerDialogFragment();
            provinceDialog.setPickerView(new ProvinceSelectView(this, getActivity()));
        }
            // Skips show while the dialog is already on screen.
            if (!provinceDialog.isVisible()) {

        provinceDialog.show(getChildFragmentManager(), "province");
            }

    }

    final void showNumberDialog() {
        numberDialog = (PickerDialogFragment) getChildFragmentManager()
                .findFragmentByTag("number");
        if (numberDialog == null) {
            numberDialog = new PickerDialogFragment();
            numberDialog.setPickerView(new CarNumberSelectView(this, getActivity()));
        }

        if (!numberDialog.isVisible()) {
            numberDialog.show(getChildFragmentManager(), "number");
        }
    }

}
