package com.jalnovia.xiche.android;

/**
 * Attribute arrays of the custom views (res/values/attrs.xml).
 */
public class Styleables {
	/** Buttom_button: index 0 normal image, 1 pressed image, 2 text. */
	public static final int[] buttomButton = R.styleable.buttomButton;
	/** GifView: index 0 gif raw resource, 1 paused. */
	public static final int[] gifView = R.styleable.gifView;
}
