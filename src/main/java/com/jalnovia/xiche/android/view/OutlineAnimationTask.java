/*
 * One frame of a 500 ms outline fade. It reposts itself every 16 ms until time runs out, then
 * zeroes the alpha and stops the container.
 */
package com.jalnovia.xiche.android.view;

import android.view.animation.AnimationUtils;

class OutlineAnimationTask implements Runnable {

	final OutlineContainer container;

	OutlineAnimationTask(OutlineContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		long elapsed = AnimationUtils.currentAnimationTimeMillis()
				- container.animationStartTime;
		if (elapsed >= 500L) {
			container.outlineAlpha = 0.0F;
			container.invalidate();
			container.stop();
			return;
		}
		// Passes the fraction of time still remaining, which is 1 at the start and falls toward 0;
		// 125 ms elapsed gives 0.75.
		container.outlineAlpha = container.interpolator
				.getInterpolation(1.0F - (float) elapsed
						/ 500.0F);
		container.invalidate();
		container.postDelayed(container.animationTask, 16L);
	}

}
