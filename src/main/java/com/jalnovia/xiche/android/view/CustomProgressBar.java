/*
 * An ImageView that starts the custom_progressbar animation whenever its visibility is set to
 * VISIBLE and clears any running animation for INVISIBLE or GONE, so showing or hiding it is all a
 * caller needs to do.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalnovia.xiche.android.R;

public class CustomProgressBar extends ImageView {
    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility==View.VISIBLE) {
            this.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.custom_progressbar));
        }else {
            this.clearAnimation();
        }
    }
}
