/*
 * Builds the app's custom controls directly from Robolectric attribute sets, lays them out at
 * fixed sizes and checks their geometry and touch feedback. The tests cover `FlowRadioGroup`
 * wrapping and height, `TwoButtonDialog` showing a message that ends in '&', and `Buttom_button`
 * swapping its image and text colour while pressed. `place` fixes the width exactly and caps the
 * height, so wrapping depends on the width alone.
 */
package com.jalnovia.xiche.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.view.Buttom_button;
import com.jalnovia.xiche.android.view.FlowRadioGroup;
import com.jalnovia.xiche.android.view.TwoButtonDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The custom controls as a layout places them: built from their attributes, measured, touched. */
public class ControlsTest extends AppTestBase {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The width is EXACTLY and the height AT_MOST, then layout uses the measured height, so the
	 * control picks its own height within the cap.
	 */
	private static void place(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, width, view.getMeasuredHeight());
	}

	@Test
	public void flowRadioGroupWrapsButtonsOntoRows() {
		FlowRadioGroup group = new FlowRadioGroup(context, Robolectric.buildAttributeSet().build());
		// Three buttons at least 200 wide in a width of 500: two fit on a row (400), and the third
		// wraps.
		for (int i = 0; i < 3; i++) {
			RadioButton button = new RadioButton(context);
			button.setMinWidth(200);
			button.setMinHeight(60);
			group.addView(button);
		}
		place(group, 500, 1000);
		View first = group.getChildAt(0), second = group.getChildAt(1), third = group.getChildAt(2);
		assertEquals(first.getTop(), second.getTop());
		assertTrue(second.getLeft() >= first.getRight());
		// the third does not fit beside them: it starts a second row under the first
		assertEquals(first.getLeft(), third.getLeft());
		assertTrue(third.getTop() >= first.getBottom());
		// Each of the two rows takes a child's height plus 10, so the group measures 2 × (height +
		// 10).
		assertEquals(2 * (first.getHeight() + 10), group.getMeasuredHeight());
	}

	@Test
	public void flowRadioGroupMeasuresTheRowThatFillsItsWidth() {
		FlowRadioGroup group = new FlowRadioGroup(context, Robolectric.buildAttributeSet().build());
		// Two buttons of 240 fill 480 of the 500 width. The measured height must still include
		// that full row.
		for (int i = 0; i < 2; i++) {
			RadioButton button = new RadioButton(context);
			button.setMinWidth(240);
			group.addView(button);
		}
		place(group, 500, 1000);
		assertTrue(group.getChildAt(1).getBottom() <= group.getMeasuredHeight());
	}

	@Test
	public void twoButtonDialogShowsAMessageEndingInAmpersand() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// `onResult` stays empty because the test only checks that the dialog shows.
		TwoButtonDialog dialog = new TwoButtonDialog(activity) {
			@Override
			public void onResult(int which) {
			}
		};
		// A message ending in '&' must not stop the dialog from showing.
		dialog.showMessage("洗车&");
		dialog.show();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bottomButtonShowsPressedStateWhileTouched() {
		Buttom_button button = new Buttom_button(context, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.normalImage, "@drawable/ic_launcher")
				.addAttribute(R.attr.pressedImage, "@drawable/my_position")
				.addAttribute(R.attr.tabText, "Orders").build());
		place(button, 200, 200);
		TextView text = (TextView) button.findViewById(R.id.button_text);
		assertEquals("Orders", text.getText().toString());
		assertLook(button, R.drawable.ic_launcher, R.color.dimgrey);

		// A touch down at x = 10, inside the 200-wide button, switches to the pressed image and
		// colour.
		touch(button, MotionEvent.ACTION_DOWN, 10);
		assertLook(button, R.drawable.my_position, R.color.title_bk_color);
		// released inside: the normal look comes back a moment later
		touch(button, MotionEvent.ACTION_UP, 10);
		// A release inside restores the normal look only after a delay, so the looper is run 100
		// ms ahead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertLook(button, R.drawable.ic_launcher, R.color.dimgrey);

		// released outside: at once
		touch(button, MotionEvent.ACTION_DOWN, 10);
		// x = 1000 lies beyond the 200-wide button, so this release counts as outside and the look
		// resets at once.
		touch(button, MotionEvent.ACTION_UP, 1000);
		assertLook(button, R.drawable.ic_launcher, R.color.dimgrey);
	}

	private static void touch(View view, int action, float x) {
		// Both times are 0, y is fixed at 10 and there is no meta state, so only the action and x
		// change between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
	}

	private void assertLook(Buttom_button button, int image, int color) {
		ImageView imageView = (ImageView) button.findViewById(R.id.botton_image);
		// Each call returns a new drawable, so images are compared by their constant state.
		assertEquals(context.getDrawable(image).getConstantState(), imageView.getDrawable().getConstantState());
		assertEquals(context.getResources().getColor(color),
				((TextView) button.findViewById(R.id.button_text)).getCurrentTextColor());
	}
}
