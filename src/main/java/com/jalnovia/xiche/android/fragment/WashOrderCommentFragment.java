/*
 * Lets the user rate a wash order on three scales, write a comment and attach up to two pictures,
 * then submit. Every input is gathered in the shared commentBean: onCheckedChanged stores the
 * ratings, and onActivityResult routes the text editor and the two picture pickers by request
 * code. The Comment* helper classes reach the package-private fields directly. The order comes
 * from the activity's washOrderBean extra; CommentSubmitClickListener copies its ids into the bean
 * and calls submitComment, and CommentSubmitCallback handles the reply.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.OrderCommentBean;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.ImageEngine;
import com.jalnovia.xiche.android.engine.WashOrderEngine;
import com.lidroid.xutils.util.LogUtils;

public class WashOrderCommentFragment extends HeaderFragment implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup speedGroup;
    private RadioGroup serviceGroup;
    private RadioGroup attitudeGroup;
    private View messageLayout;
    /**
     * Package-private so the listener and callback classes can read the message and hide the
     * add-picture text.
     */
    TextView messageText, addPicText;
    ImageView pic1View, pic2View;
    /**
     * Null until a picture click handler creates it; onActivityResult reuses that same instance to
     * read the chosen path.
     */
    ImageEngine photoPicker;
    WashOrderBean washOrder;
    /**
     * One bean per fragment, filled piece by piece by ratings, text, pictures and order ids, and
     * the object handed to submitComment.
     */
    OrderCommentBean commentBean = new OrderCommentBean();
    /**
     * Created by submitComment on first use and reused for later submits.
     */
    private WashOrderEngine commitEngine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_washorder_comments, container, false);
    }

    @Override
    protected void initViews() {
        setTitle("点评");
        setTitleButtonText("提交");
        messageLayout = getView().findViewById(R.id.message_layout);
        messageText = (TextView) getView().findViewById(R.id.tv_message);
        speedGroup = (RadioGroup) getView().findViewById(R.id.rg_sudu);
        serviceGroup = (RadioGroup) getView().findViewById(R.id.rg_fuwu);
        attitudeGroup = (RadioGroup) getView().findViewById(R.id.rg_taidu);

        addPicText = (TextView) getView().findViewById(R.id.tv_add);
        pic1View = (ImageView) getView().findViewById(R.id.iv_1);
        pic2View = (ImageView) getView().findViewById(R.id.iv_2);
    }

    @Override
    protected void loadData() {
        // Read once here; CommentSubmitClickListener later copies orderid and adminid from it.
        washOrder = (WashOrderBean) getActivity().getIntent().getSerializableExtra("washOrderBean");
        LogUtils.d("washOrderBean=" + washOrder);
    }

    @Override
    protected void setListeners() {
        speedGroup.setOnCheckedChangeListener(this);
        serviceGroup.setOnCheckedChangeListener(this);
        attitudeGroup.setOnCheckedChangeListener(this);

        messageLayout.setOnClickListener(new CommentTextClickListener(this));
        setTitleButtonListener(new CommentSubmitClickListener(this));

        addPicText.setOnClickListener(new CommentAddPicClickListener(this));

        pic1View.setOnClickListener(new CommentPic1ClickListener(this));
        pic2View.setOnClickListener(new CommentPic2ClickListener(this));

        // Checked after the listeners are attached, so when this changes the selection,
        // onCheckedChanged stores the first-option rating of 3 on all three scales.
        speedGroup.check(R.id.rb_sudu_1);
        serviceGroup.check(R.id.rb_fuwu_1);
        attitudeGroup.check(R.id.rb_taidu_1);
    }

    void submitComment(OrderCommentBean commentBean) {
        if (commitEngine == null) {
            commitEngine = new WashOrderEngine(getActivity());
        }
        // This loading indicator is hidden by CommentSubmitCallback when the reply arrives.
        showDefaultLoading();
        commitEngine.submitComment(commentBean, new CommentSubmitCallback(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The rating comes from the checked button's position in its group, not from its id:
        // checking the second button gives index 1 and value 2.
        View view = group.findViewById(checkedId);
        int index = group.indexOfChild(view);

        // first option rates 3, second 2, any other 1
        int value = 1;
        switch (index) {
            case 0:
                value = 3;
                break;
            case 1:
                value = 2;
                break;
        }
        // Any group other than speed and service counts as the attitude group; only these three
        // groups have this listener.
        if (group == speedGroup) {
            commentBean.setComequick(value);
        } else if (group == serviceGroup) {
            commentBean.setServerq(value);
        } else {
            commentBean.setServeratt(value);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: comment text, 9: first picture, 2: second picture
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // InputFragment returns the edited text in the "text" extra; the view holds it until
            // the submit handler reads it.
            String message = data.getStringExtra("text");
            messageText.setText(message);
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            String path = photoPicker.getPathFromIntent(data);
            // The indicator shown here is hidden by the matching picture load callback.
            showDefaultLoading();
            photoPicker.processImage(pic1View, path, 50, new CommentPic1LoadCallback(this));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String path = photoPicker.getPathFromIntent(data);
            showDefaultLoading();
            photoPicker.processImage(pic2View, path, 50, new CommentPic2LoadCallback(this));
        }
    }

}
