/*
 * Edits a single profile or car field on one screen. The kind of field comes from the "revisetype"
 * intent extra and the starting text from "ValueName"; the kind sets the title, hint and maximum
 * length. On submit, a nickname or email is written into the current UserBean and sent through a
 * shared UserEngine with a save callback. A car owner name, plate number or colour is instead
 * handed back to the calling activity as a result extra, and the activity finishes. Submission
 * comes from the submit button through SubmitClickListener, or from the keyboard action through
 * EditorActionListener.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.engine.UserEngine;
import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.utils.ToastUtils;
import com.jalnovia.xiche.android.view.sortlistview.ClearEditText;

import java.lang.reflect.Method;

/**
 * 修改昵称,手机号码,qq ,email,年龄,等属性值信息
 *
 */
public class ReviseInfoFragment extends HeaderFragment {

    /**
     * Each constant carries the title passed to setTitle. The value arrives as a Serializable
     * intent extra, which works because Java enums are serializable.
     */
    public static enum ReviseType {
        nickname("修改昵称", R.layout.activity_main),
        sex("修改性别", R.layout.activity_main),
        age("修改年龄", R.layout.activity_main),
        mobile_phone("修改手机号码", R.layout.activity_main),
        autograph("修改签名", R.layout.activity_main),
        qq("修改qq", R.layout.activity_main),
        email("修改邮箱", R.layout.activity_main),
        carNumber("修改车牌号码", R.layout.activity_main),
        carColor("修改车辆颜色", R.layout.activity_main),
        carUserName("修改车主姓名", R.layout.activity_main);
        String titleName;
        int layout;

        ReviseType(String titleName, int layout) {
            this.titleName = titleName;
            this.layout = layout;
        }

        public String getTitleName() {
            return titleName;
        }

        public int getLayout() {
            return layout;
        }

        /**
         * 反射调用的方法，目前总是返回 null
         */
        public Method getMethod() {
            return null;
        }
    }

    /**
     * 输入框
     */
    private ClearEditText editText;
    /**
     * 上传提交
     */
    private TextView submitText;
    /**
     * 需要修改的类型
     */
    private ReviseType reviseType;
    /***
     * 用户信息
     ***/
    private UserBean user;
    /**
     * 输入框初始值
     **/
    private String valueName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_revise_user_info, container, false);
    }

    @Override
    protected void initViews() {
        editText = (ClearEditText) getView().findViewById(R.id.edit_text);
        submitText = (TextView) getView().findViewById(R.id.tv_submit);

        // Focus is requested so the field is active as soon as the screen opens.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The text is set before the null check, so a missing "revisetype" still shows the initial
        // value briefly, then throws and stops the screen.
        reviseType = ((ReviseType) getActivity().getIntent().getSerializableExtra("revisetype"));
        valueName = getActivity().getIntent().getStringExtra("ValueName");
        editText.setText(valueName);
        if (reviseType == null) {
            throw new RuntimeException("修改类型不可为null,必须指定是修改昵称还是年龄或者性别...");
        }
        setTitle(reviseType.getTitleName());
        // 设置输入框文本长度
        InputFilter[] filters = {new InputFilter.LengthFilter(15)};
        editText.setFilters(filters);

    }

    @Override
    protected void loadData() {

        // The user object is changed in place by submitNickname and submitEmail before it is sent,
        // so that change happens before the server replies.
        user = UserManager.getInstance().getUser();
        // Maximum lengths: nickname 10, email 50, car colour, plate and owner name 10 each. Every
        // other kind keeps the 15 set in initViews; for example, an age entry can hold up to 15
        // characters.
        if (reviseType == ReviseType.nickname) {
            editText.setHint("请输入昵称");
            // 设置输入框文本长度
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            editText.setFilters(filters);
        } else if (reviseType == ReviseType.sex) {

        } else if (reviseType == ReviseType.age) {
            editText.setHint("请输入年龄");
        } else if (reviseType == ReviseType.mobile_phone) {
            editText.setHint("请输入手机号码");
        } else if (reviseType == ReviseType.autograph) {

        } else if (reviseType == ReviseType.email) {
            editText.setHint("请输入邮箱");
            // 设置输入框文本长度
            InputFilter[] filters = {new InputFilter.LengthFilter(50)};
            editText.setFilters(filters);
        } else if (reviseType == ReviseType.carColor) {
            editText.setHint("请输入车辆颜色");
            // 设置输入框文本长度
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            editText.setFilters(filters);
        } else if (reviseType == ReviseType.carNumber) {
            editText.setHint("请输入车牌号码");
            // 设置输入框文本长度
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            editText.setFilters(filters);
        } else if (reviseType == ReviseType.carUserName) {
            editText.setHint("请输入车主姓名");
            // 设置输入框文本长度
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            editText.setFilters(filters);
        }
    }

    /**
     * Dispatches on reviseType to the matching submit method. It is created only in setListeners,
     * since its constructor is private.
     */
    class SubmitClickListener implements View.OnClickListener {

        private SubmitClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (reviseType == ReviseType.nickname) {
                submitNickname();
            } else if (reviseType == ReviseType.sex) {
                submitSex();
            } else if (reviseType == ReviseType.age) {
                submitAge();
            } else if (reviseType == ReviseType.mobile_phone) {
                submitMobilePhone();
            } else if (reviseType == ReviseType.autograph) {
                submitAutograph();
            } else if (reviseType == ReviseType.email) {
                submitEmail();
            } else if (reviseType == ReviseType.carColor) {
                submitCarColor();
            } else if (reviseType == ReviseType.carNumber) {
                submitCarNumber();
            } else if (reviseType == ReviseType.carUserName) {
                submitUserName();
            }
        }
    }

    /**
     * 车主姓名
     **/
    private void submitUserName() {
        // Input is trimmed, so text of only spaces counts as empty and the screen stays open with
        // a toast. On success the name goes back under key "5"; the caller must read the same key.
        String carUserName = editText.getText().toString().trim();
        if (TextUtils.isEmpty(carUserName)) {
            showToast("请输入车主姓名", false);
        } else {
            Intent intent = new Intent();
            intent.putExtra("5", carUserName);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }


    }

    private void submitCarNumber() {
        // Same flow as the owner name, but the plate number is returned under key "6".
        String carNumber = editText.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            showToast("请输入车牌号码", false);
        } else {
            Intent intent = new Intent();
            intent.putExtra("6", carNumber);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }


    }

    private void submitCarColor() {
        // Same flow again, with the colour returned under key "4".
        String carColor = editText.getText().toString().trim();
        if (TextUtils.isEmpty(carColor)) {
            showToast("请输入车辆颜色", false);
        } else {
            Intent intent = new Intent();
            intent.putExtra("4", carColor);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

    }

    private void submitEmail() {
        String email = editText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast("邮箱不可为空", false);
        } else {
            // Email updates use ReviseInfoSaveCallback, while nickname updates use
            // ReviseInfoSubmitCallback. Both callbacks receive this fragment.
            user.setEmail(email);
            if (userEngine == null) {
                userEngine = new UserEngine(getActivity());
            }
            showDefaultLoading();
            userEngine.updateUser(user, new ReviseInfoSaveCallback(this));
        }
    }

    /**
     * Created on the first nickname or email submit and reused afterwards, so repeated submits
     * share one engine.
     */
    private UserEngine userEngine;

    private void submitAutograph() {


    }

    private void submitMobilePhone() {

    }

    private void submitAge() {

    }

    private void submitSex() {

    }

    /***
     * 选择昵称
     ***/
    private void submitNickname() {
        // Empty or blank input only shows a toast. Otherwise the nickname is written into the
        // shared user object and sent with a loading indicator.
        String nickName = editText.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("昵称不可为空", false);
        } else {
            user.setNickname(nickName);
            if (userEngine == null) {
                userEngine = new UserEngine(getActivity());
            }
            showDefaultLoading();
            userEngine.updateUser(user, new ReviseInfoSubmitCallback(this));
        }
    }

    SubmitClickListener clickListener;

    @Override
    protected void setListeners() {

        clickListener = new SubmitClickListener();

        // The keyboard action listener receives this fragment, so it can reach the same submit
        // logic as the button.
        editText.setOnEditorActionListener(new EditorActionListener(this));
        submitText.setOnClickListener(clickListener);
    }

}
