/*
 * Draws a white, anti-aliased stroke rectangle 2 dp wide over the frame's children, with its
 * opacity taken from outlineAlpha; at alpha 0 or below nothing is drawn.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A frame that draws an outline round its content, which OutlineAnimationTask fades out.
 */
public class OutlineContainer extends FrameLayout {
	private Paint outlinePaint;
	/**
	 * Package-visible, like the next three fields, so the interpolator and the animation task,
	 * which are both given this container, can read and change the animation state.
	 */
	long animationStartTime;
	float outlineAlpha = 1.0F;
	final Interpolator interpolator = new OutCubicInterpolator(this);
	final Runnable animationTask = new OutlineAnimationTask(this);

	public OutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		outlinePaint = new Paint();
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (outlineAlpha > 0.0F) {
			// Maps alpha 0..1 to paint alpha 0..255; 0.5 gives 127.
			outlinePaint.setAlpha((int) (outlineAlpha * 255));
			canvas.drawRect(0, 0, getWidth(), getHeight(), outlinePaint);
		}
	}

	public void stop() {
	}
}
