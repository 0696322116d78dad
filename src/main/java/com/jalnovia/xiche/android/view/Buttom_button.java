/*
 * A bottom tab item that reads its label and its normal and pressed image resources from layout
 * attributes, inflates an image-over-text layout and adds it as its only child. refreshImage is
 * the single place that chooses the look: the pressed image with the title colour when selected or
 * pressed, otherwise the normal image with grey text. Touch handling sets the pressed flag on down
 * and clears it on up, and an up inside the view's bounds posts a ButtomButtonTask on a Handler to
 * run 100 ms later.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.Styleables;

public class Buttom_button extends RelativeLayout {

    private ImageView imageView;
    private TextView textView;
    private int pressedImageRes;
    private int normalImageRes;
    private String text;

    private boolean selected = false;
    private boolean pressed = false;

    public Buttom_button(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read, and the TypedArray recycled, before initView runs, because
        // initView uses text and both image ids; a missing image attribute gives resource id 0.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, Styleables.buttomButton);
        text = mTypedArray.getString(R.styleable.buttomButton_tabText);
        normalImageRes = mTypedArray.getResourceId(R.styleable.buttomButton_normalImage, 0);
        pressedImageRes = mTypedArray.getResourceId(R.styleable.buttomButton_pressedImage, 0);
        mTypedArray.recycle();
        initView(context);
    }

    public Buttom_button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initView(Context context) {
        View view = View.inflate(context, R.layout.view_buttom_button, null);
        imageView = (ImageView) view.findViewById(R.id.botton_image);
        textView = (TextView) view.findViewById(R.id.button_text);
        textView.setText(text);
        imageView.setImageResource(normalImageRes);
        // Runs after the normal image is set, so a selected or pressed state at this point
        // replaces it with the pressed look.
        refreshImage();
        addView(view);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Press feedback is shown on down only when the button is not already selected (isOn
            // returns the selected flag).
            if (!isOn()) {
                pressed = true;
                refreshImage();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            pressed = false;
            // Coordinates are relative to this view, so for a 120 px wide view an up at x from 0
            // to 120 counts as inside.
            if ((x >= 0) && (x <= getWidth()) && (y >= 0) && (y <= getHeight())) {
                // The Handler is bound to the looper of the thread handling the touch, so the task
                // runs on that thread after 100 ms.
                new Handler().postDelayed(new ButtomButtonTask(this), 100);
                return super.onTouchEvent(event);
            }

            // An up outside the bounds restores the normal look unless the button is selected.
            if (!isOn()) {
                refreshImage();
            }
        }
        return super.onTouchEvent(event);

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public boolean isOn() {
        return selected;
    }

    public void refreshImage() {
        if (selected || pressed) {
            imageView.setImageResource(pressedImageRes);
            textView.setTextColor(getResources().getColor(R.color.title_bk_color));
        } else {
            imageView.setImageResource(normalImageRes);
            textView.setTextColor(getResources().getColor(R.color.dimgrey));
        }
    }
}
