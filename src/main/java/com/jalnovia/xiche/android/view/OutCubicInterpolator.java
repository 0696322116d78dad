/*
 * Ease-out cubic curve mapping t to 1-(1-t)^3, which rises fast and then flattens; for example,
 * 0.5 gives 0.875.
 */
package com.jalnovia.xiche.android.view;

import android.view.animation.Interpolator;

class OutCubicInterpolator implements Interpolator {

	final OutlineContainer container;

	OutCubicInterpolator(OutlineContainer container) {
		this.container = container;
	}

	@Override
	public float getInterpolation(float input) {
		float c = 1 - input;
		return 1 - c * c * c;
	}
}
