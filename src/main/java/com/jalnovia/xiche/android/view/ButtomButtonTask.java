package com.jalnovia.xiche.android.view;

/**
 * Runs shortly after a release inside the button and shows the image for its current state.
 */
class ButtomButtonTask implements Runnable {
	final Buttom_button button;

	ButtomButtonTask(Buttom_button button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.refreshImage();
	}
}
