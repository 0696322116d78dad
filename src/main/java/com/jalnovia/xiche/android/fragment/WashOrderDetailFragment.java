/*
 * Shows one wash order passed in the activity's washOrderBean extra: its state, address, id and
 * remark, the three comment ratings and text, and the first before-wash and after-wash pictures.
 * loadData fills the views that initViews looked up and sorts listPic into URL lists by source
 * code. Cancelling runs from the title button through CancelOrderClickListener and
 * CancelOrderDialog to cancelOrder; CancelOrderCallback handles the reply and finishes the
 * activity on success.
 */
package com.jalnovia.xiche.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.ImageUrlBean;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.bean.WashorderComment;
import com.jalnovia.xiche.android.engine.ImageEngine;
import com.jalnovia.xiche.android.engine.WashOrderEngine;

import java.util.ArrayList;
import java.util.List;

public class WashOrderDetailFragment extends HeaderFragment {

    private LinearLayout titleLayout;
    private TextView orderStateText, orderAddrText, orderRemarkText, orderIdText, commentContentText,
            commentServerqText, commentComequickText, commentServerattText;
    private ImageView beforeImage, afterImage;

    private String[] titles = {"洗车前", "洗车后"};
    private List<String> commentPics = new ArrayList<String>();
    /**
     * loadData only adds to these lists and never clears them.
     */
    private List<String> beforePics = new ArrayList<String>();
    private List<String> afterPics = new ArrayList<String>();
    /**
     * Package-private so CancelOrderCallback can clear exeaction after a failed cancel.
     */
    WashOrderBean washOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wash_order_info, container, false);
    }

    @Override
    protected void initViews() {
        setTitle("订单详情");
        orderStateText = (TextView) getView().findViewById(R.id.order_state);
        orderAddrText = (TextView) getView().findViewById(R.id.order_addr);
        orderRemarkText = (TextView) getView().findViewById(R.id.order_remark);
        orderIdText = (TextView) getView().findViewById(R.id.order_id);

        beforeImage = (ImageView) getView().findViewById(R.id.iv_berfor_img);
        afterImage = (ImageView) getView().findViewById(R.id.iv_after_img);

        commentServerqText = (TextView) getView().findViewById(R.id.order_comments_serverq);
        commentComequickText = (TextView) getView().findViewById(R.id.order_comments_comequick);
        commentServerattText = (TextView) getView().findViewById(R.id.order_comments_serveratt);
        commentContentText = (TextView) getView().findViewById(R.id.order_comments_content);

        titleLayout = (LinearLayout) getView().findViewById(R.id.layout_title_parent);

    }

    @Override
    protected void loadData() {
        washOrder = (WashOrderBean) getActivity().getIntent().getSerializableExtra("washOrderBean");

        // Only an order in state 1 gets the cancel text on the title button.
        if (washOrder.getState() == 1) {
            setTitleButtonText("撤销订单");
        }

        orderStateText.setText(WashOrderEngine.stateLabel(washOrder.getState()));
        orderAddrText.setText(washOrder.getAddress());
        orderIdText.setText(washOrder.getOrderid());
        orderRemarkText.setText(washOrder.getRemark());
        // Read without a null check, so the order must carry a comment object.
        WashorderComment yktordercomment = washOrder.getYktordercomment();
        // Each rating is turned into text by describeStatus and shown after a fixed label.
        commentServerqText.setText("服务质量:   " + WashOrderEngine.describeStatus(yktordercomment.getServerq()));
        commentServerattText.setText("服务态度:   " + WashOrderEngine.describeStatus(yktordercomment.getServeratt()));
        commentComequickText.setText("上门速度:   " + WashOrderEngine.describeStatus(yktordercomment.getComequick()));
        commentContentText.setText(yktordercomment.getCommcontent());

        // source "0": before washing, "1": after washing, "2": comment pictures
        List<ImageUrlBean> listPic = washOrder.getListPic();
        // With no listPic, all three lists stay empty and both image views are hidden.
        if (listPic != null) {
            for (int i = 0; i < listPic.size(); i++) {
                ImageUrlBean imageUrlBean = listPic.get(i);
                // Source codes other than "0", "1" and "2" are skipped; getSource must be non-null
                // because equals is called on it.
                if (imageUrlBean.getSource().equals("0")) {
                    beforePics.add(imageUrlBean.getUrl());
                } else if (imageUrlBean.getSource().equals("1")) {
                    afterPics.add(imageUrlBean.getUrl());
                } else if (imageUrlBean.getSource().equals("2")) {
                    commentPics.add(imageUrlBean.getUrl());
                }
            }
        }

        // Only the first URL of each list is shown: two before-wash pictures show just the first,
        // and none hides the view.
        if (beforePics != null && beforePics.size() >= 1) {
            ImageEngine.displayImage(beforeImage, beforePics.get(0), true);
        } else {
            beforeImage.setVisibility(View.GONE);
        }

        if (afterPics != null && afterPics.size() >= 1) {
            ImageEngine.displayImage(afterImage, afterPics.get(0), true);
        } else {
            afterImage.setVisibility(View.GONE);
        }


    }

    @Override
    protected void setListeners() {
        setTitleButtonListener(new CancelOrderClickListener(this));
    }

    /**
     * Sets exeaction to "5" and sends the whole order through WashOrderEngine.editOrder; the value
     * stays on washOrder until CancelOrderCallback clears it after a failure.
     */
    final void cancelOrder() {
        washOrder.setExeaction("5");
        WashOrderEngine engine = new WashOrderEngine(getActivity());
        showDefaultLoading();
        engine.editOrder(washOrder, new CancelOrderCallback(this));
    }

}
