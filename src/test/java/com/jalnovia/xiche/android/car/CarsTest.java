/*
 * Drives the car screens against the back end started by AppTestBase: the paged car list with pull
 * to refresh and pull to load more, adding and editing a car through the plate, type, colour,
 * owner and picture screens, deleting, choosing a car for a caller, and the pinyin-sorted type
 * list. Each screen runs in its own SingleFragmentActivity; the helpers open the screen another
 * one started, hand back its result and idle the main looper after each click or tap, so a test
 * reads the state that follows. Most tests log in first with the same number.
 */
package com.jalnovia.xiche.android.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.adapter.CarListAdapter;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.bean.CarTypeBean;
import com.jalnovia.xiche.android.engine.CarEngine;
import com.jalnovia.xiche.android.engine.ImageEngine;
import com.jalnovia.xiche.android.fragment.CarDetailFragment;
import com.jalnovia.xiche.android.fragment.CarListFragment;
import com.jalnovia.xiche.android.fragment.CarNumberInputFragment;
import com.jalnovia.xiche.android.fragment.CarTypeFragment;
import com.jalnovia.xiche.android.fragment.pullrefresh.PagedListFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class CarsTest extends AppTestBase {
	/**
	 * Fits the pattern Validator accepts: 1, a digit from 3 to 9, then nine more digits.
	 */
	static final String PHONE = "13800138000";

	/** Saves a car through the app's engine, as the detail screen does. */
	void saveCar(String plate, String typeId) {
		CarBean car = new CarBean();
		car.setPlatno(plate);
		car.setCarttypeid(typeId);
		car.setCallname("李四");
		// 0 while the request runs, 1 on success, 2 on failure; waitFor accepts only 1, so a
		// refused save fails the test after waitFor's ten seconds.
		AtomicInteger done = new AtomicInteger();
		new CarEngine(RuntimeEnvironment.getApplication()).saveCar(car, r -> done.set(r.isSucceed() ? 1 : 2));
		waitFor(() -> done.get() == 1);
	}

	static FragmentActivity open(Class<?> fragment, int typeValue) {
		// The fragment is named by its class, and typeValue picks its mode: these tests open the
		// list with 1 and 3, a detail screen with 2, and the plate and type screens with 0.
		Intent intent = new Intent().putExtra("AbsolutePath", fragment.getName()).putExtra("typeValue", typeValue);
		return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
	}

	/** Opens the screen the given one started. */
	static FragmentActivity next(Activity from) {
		// peek leaves the request on the queue, because back(parent, child) takes it off later to
		// learn its request code; taking it here would leave back with nothing.
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
	}

	/** Hands what the finished child returns to the screen that started it. */
	static void back(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		// The request code comes from the parent's started-for-result queue, and the result from
		// what the child set before finishing.
		back(parent, shadowOf(parent).getNextStartedActivityForResult().requestCode, shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	static void back(Activity parent, int requestCode, int resultCode, Intent data) {
		shadowOf(parent).callOnActivityResult(requestCode, resultCode, data);
		// Idling runs anything onActivityResult posted to the main thread before the test reads
		// the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(AdapterView<?> list, int position) {
		// The row view is built fresh by the adapter, and the item id passed is the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listview);
	}

	static String row(ListView list, int position, int id) {
		// The row is built fresh with no recycled view, so any position can be read, not only rows
		// on screen.
		return text(list.getAdapter().getView(position, null, list), id);
	}

	/** A drag on a layout from one height to another, as a finger does, then a second of screen frames. */
	static void drag(ViewGroup layout, float fromY, float toY) {
		// The spinner's animation tells the layout it ended only when it runs as the screen is drawn.
		ShadowView.setUseRealViewAnimations(true);
		// The events share one down time; move i comes i * 10 ms after the down, a tenth of the
		// way further each step, so 300 to 100 passes 280, 260 and on to 100, and the release
		// follows at 120 ms.
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
		// The canvas only gives the children somewhere to draw; its pixels are never read.
		Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
		// Fifty steps of 20 ms make one second of looper time; each step draws every child with
		// the current time, which moves running view animations on.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			for (int c = 0; c < layout.getChildCount(); c++) {
				ReflectionHelpers.callInstanceMethod(ViewGroup.class, layout, "drawChild", ClassParameter.from(Canvas.class, canvas),
						ClassParameter.from(View.class, layout.getChildAt(c)), ClassParameter.from(long.class, SystemClock.uptimeMillis()));
			}
		}
		// Later code gets Robolectric's default view animations back.
		ShadowView.setUseRealViewAnimations(false);
	}

	/** The view of a dialog fragment that a screen's fragment shows. */
	static View dialog(FragmentActivity a, String tag) {
		// The dialog fragment is a child of the screen's first fragment, found by its tag; it must
		// already be showing.
		Dialog d = ((DialogFragment) a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
				.findFragmentByTag(tag)).getDialog();
		assertTrue(d.isShowing());
		return d.getWindow().getDecorView();
	}

	/** Types a plate on the plate screen: a province, then letters and digits. */
	static void typePlate(FragmentActivity plate, int province, int... keys) {
		// Each key press looks the number dialog up again, so the dialog must still be showing
		// after every key.
		tap(find(dialog(plate, "province"), GridView.class), province);
		for (int key : keys) {
			tap(find(dialog(plate, "number"), GridView.class), key);
		}
	}

	/** Writes the text into a ReviseInfoFragment screen the detail screen opened, and submits it. */
	static void revise(FragmentActivity detail, int field, String value) {
		click(detail, field);
		FragmentActivity input = next(detail);
		((TextView) input.findViewById(R.id.edit_text)).setText(value);
		click(input, R.id.tv_submit);
		back(detail, input);
	}

	/** Chooses a picture from the gallery: an image file the media store knows. */
	static void pickPicture(FragmentActivity detail) throws Exception {
		click(detail, R.id.car_image);
		// Item 1 of the picture menu starts a pick from the gallery, checked on the next lines.
		tap(find(dialog(detail, "menudialog"), ListView.class), 1);
		ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "car.png");
		// The row's DATA column gives the file path behind it; a real PNG is written there so the
		// picture decodes to a bitmap.
		Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		String path;
		try (Cursor c = media.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			c.moveToFirst();
			path = c.getString(0);
		}
		// Parent folders are made first, or the FileOutputStream below fails.
		new File(path).getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The app gets the row's URI back as if the gallery had answered, then loads the picture.
		back(detail, pick.requestCode, Activity.RESULT_OK, new Intent().setData(uri));
		waitFor(() -> ((ImageView) detail.findViewById(R.id.car_image)).getDrawable() != null);
	}

	@Test
	public void pictureThatIsNoImageOrIsGoneEndsTheLoading() throws Exception {
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as a device's decoder: no picture from junk
		login(PHONE);
		FragmentActivity detail = open(CarDetailFragment.class, 2);
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		// A gallery row with no values, whose file then gets plain text instead of image bytes.
		Uri junk = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		try (Cursor c = media.query(junk, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			c.moveToFirst();
			new File(c.getString(0)).getParentFile().mkdirs();
			Files.write(Paths.get(c.getString(0)), "no picture".getBytes(StandardCharsets.UTF_8));
		}
		// a file that is no image, then a gallery row that is gone
		for (Uri chosen : new Uri[] {junk, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "404")}) {
			click(detail, R.id.car_image);
			tap(find(dialog(detail, "menudialog"), ListView.class), 1);
			// Each round opens the gallery pick again and answers with the chosen URI; the "404"
			// row was never inserted.
			back(detail, shadowOf(detail).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, new Intent().setData(chosen));
			// The round passes only once the most recent dialog has closed, so the loading must
			// end even when no picture comes.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void photoTooBigEvenAtLowestQualityGivesNoBytes() {
		Bitmap photo = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
		int[] pixels = new int[1200 * 1200];
		// Seeded, so the noise is the same on each run; random colours leave the encoder little to
		// squeeze.
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			// 0xff000000 sets full alpha; the low 24 bits are a random colour.
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		photo.setPixels(pixels, 0, 1200, 0, 0, 1200, 1200);
		// Expected null: the noise keeps the photo too big at every quality the method tries.
		assertNull(ImageEngine.compressBitmap(null, photo, 50));
	}

	@Test
	public void listShowsCachedCarsAtOnceThenLoadsPagesFromBackEnd() {
		login(PHONE);
		// Eleven cars, plates 京A1000A to 京A1000K, one more than the ten rows of the first page.
		for (int i = 0; i < 11; i++) {
			saveCar("京A1000" + (char) ('A' + i), "1");
		}
		FragmentActivity cars = open(CarListFragment.class, 1);
		ListView list = list(cars);
		waitFor(() -> list.getCount() == 10);
		assertEquals("轿车 京A1000A", row(list, 0, R.id.car_type));
		// Row 9 is the last one loaded, so the list is at its end and a pull up can load more.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		// From 300 up to 100 is a pull up; the eleventh car arrives as page two.
		drag((ViewGroup) cars.findViewById(R.id.swipe_refresh_layout), 300, 100);
		waitFor(() -> list.getCount() == 11);
		// Saved without the list knowing; the pull down below reloads, and the list is back to the
		// first page of ten.
		saveCar("京A1000Z", "3");
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag((ViewGroup) cars.findViewById(R.id.swipe_refresh_layout), 50, 400);
		waitFor(() -> list.getCount() == 10);
		cars.finish();

		// With the back end stopped, the reopened list can only show what was cached, and the
		// asserts show that is the first page of ten in the same order.
		server.stop();
		FragmentActivity again = open(CarListFragment.class, 1);
		assertEquals(10, list(again).getCount());
		assertEquals("轿车 京A1000A", row(list(again), 0, R.id.car_type));
	}

	@Test
	public void addCarWithPlateTypeColourOwnerAndPictureThenEditIt() throws Exception {
		login(PHONE);
		FragmentActivity cars = open(CarListFragment.class, 1);
		click(cars, R.id.header_title_text_but);
		FragmentActivity detail = next(cars);

		click(detail, R.id.tv_car_number);
		FragmentActivity plate = next(detail);
		// Province 0 and these keys give the plate asserted below.
		typePlate(plate, 0, 20, 0, 1, 2, 3, 4, 5);
		click(plate, R.id.tv_submit);
		back(detail, plate);
		assertEquals("京A12345", text(detail, R.id.tv_car_number));

		click(detail, R.id.tv_car_type);
		FragmentActivity types = next(detail);
		// The type list loads from the back end, so rows must be there before the first is tapped.
		waitFor(() -> list(types).getCount() > 0);
		tap(list(types), 0);
		back(detail, types);
		revise(detail, R.id.tv_car_color, "白色");
		revise(detail, R.id.tv_car_user, "张三");
		pickPicture(detail);
		// btn_first saves; the test waits for the detail screen to finish, then hands its result
		// to the list.
		click(detail, R.id.btn_first);
		waitFor(detail::isFinishing);
		back(cars, detail);
		ListView list = list(cars);
		waitFor(() -> list.getCount() == 1);
		assertEquals("轿车 京A12345", row(list, 0, R.id.car_type));
		CarBean saved = (CarBean) list.getAdapter().getItem(0);
		assertEquals("白色", saved.getCartcolor());
		// substring(4) drops the row's four-character prefix before the owner's name.
		assertEquals("张三", row(list, 0, R.id.user_name).substring(4));
		assertNotNull(saved.getCartpic());

		tap(list, 0);
		FragmentActivity edit = next(cars);
		assertEquals("京A12345", text(edit, R.id.tv_car_number));
		revise(edit, R.id.tv_car_color, "黑色");
		click(edit, R.id.btn_first);
		waitFor(edit::isFinishing);
		back(cars, edit);
		// Only the colour changed; the count and the picture show the edit replaced the car rather
		// than adding one or dropping its picture.
		waitFor(() -> "黑色".equals(((CarBean) list.getAdapter().getItem(0)).getCartcolor()));
		assertEquals(1, list.getCount());
		assertNotNull(((CarBean) list.getAdapter().getItem(0)).getCartpic());
	}

	@Test
	public void listAttachedAgainShowsItsNewAdapter() {
		login(PHONE);
		FragmentActivity cars = open(CarListFragment.class, 1);
		CarListAdapter adapter = new CarListAdapter(cars, null);
		// Attaching again to the same child fragment manager must swap the list over to the new
		// adapter.
		PagedListFragment.attach(cars.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(),
				CarBean.class, "yktcartlist", adapter, null, null);
		assertSame(adapter, list(cars).getAdapter());
	}

	@Test
	public void plateNotSevenLongIsRefused() {
		login(PHONE);
		FragmentActivity plate = open(CarNumberInputFragment.class, 0);
		// One key more than the plate in the other tests, yet the text stays 京A12345, so the extra
		// key adds nothing.
		typePlate(plate, 0, 20, 0, 1, 2, 3, 4, 5, 6);
		assertEquals("京A12345", text(plate, R.id.car_number));
		GridView keys = find(dialog(plate, "number"), GridView.class);
		// The last key in the grid takes off the last character, leaving six, 京A1234, which submit
		// then refuses.
		tap(keys, keys.getCount() - 1);
		click(plate, R.id.tv_submit);
		assertEquals("京A1234", text(plate, R.id.car_number));
		assertNotNull(ShadowToast.getLatestToast());
		assertFalse(plate.isFinishing());
	}

	@Test
	public void carWithoutTypeIsNotSaved() {
		login(PHONE);
		FragmentActivity detail = open(CarDetailFragment.class, 2);
		click(detail, R.id.tv_car_number);
		FragmentActivity plate = next(detail);
		typePlate(plate, 0, 20, 0, 1, 2, 3, 4, 5);
		click(plate, R.id.tv_submit);
		back(detail, plate);
		// The car has a plate but no type.
		click(detail, R.id.btn_first);
		assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void deleteCarAfterConfirm() {
		login(PHONE);
		saveCar("京A11111", "1");
		saveCar("京B22222", "3");
		FragmentActivity cars = open(CarListFragment.class, 1);
		ListView list = list(cars);
		waitFor(() -> list.getCount() == 2);
		// Row 1 is 京B22222, as the remaining row asserted below shows.
		tap(list, 1);
		FragmentActivity detail = next(cars);
		click(detail, R.id.btn_second);
		// The confirm button of the dialog that btn_second opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogactivity_button).performClick();
		waitFor(detail::isFinishing);
		back(cars, detail);
		waitFor(() -> list.getCount() == 1);
		assertEquals("轿车 京A11111", row(list, 0, R.id.car_type));
	}

	@Test
	public void chooseModeReturnsTheTappedCar() {
		login(PHONE);
		saveCar("京A11111", "1");
		saveCar("京B22222", "3");
		FragmentActivity cars = open(CarListFragment.class, 3);
		waitFor(() -> list(cars).getCount() == 2);
		tap(list(cars), 1);
		FragmentActivity detail = next(cars);
		// In choose mode the detail screen hides its second button.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_second).getVisibility());
		click(detail, R.id.btn_first);
		back(cars, detail);
		assertTrue(cars.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
		assertEquals("京B22222", ((CarBean) shadowOf(cars).getResultIntent().getSerializableExtra("carbean")).getPlatno());
	}

	@Test
	public void carTypesArePinyinSortedWithSideBarAndSubTypes() {
		FragmentActivity types = open(CarTypeFragment.class, 0);
		ListView list = list(types);
		waitFor(() -> list.getCount() > 0);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A letter heading shows only on a group's first row; other rows add "-" in its place,
			// as the string below shows.
			shown.append(row.findViewById(R.id.letter).getVisibility() == View.VISIBLE ? text(row, R.id.letter) : "-")
					.append(text(row, R.id.title)).append(' ');
		}
		assertEquals("J轿车 -吉普车 M面包车 P跑车 -皮卡 S商务车 Y越野车 ", shown.toString());
		assertEquals(0, list.getFirstVisiblePosition());
		View sideBar = types.findViewById(R.id.sidrbar);
		long t = SystemClock.uptimeMillis();
		// Y is the 25th of the 27 letters on the bar.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 24.5f / 27, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The touch jumped the list to the first Y row, the last row, so the list left its top.
		assertEquals("Y", text(types, R.id.dialog));
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		assertTrue(list.getFirstVisiblePosition() > 0);

		// The last row, the only Y type, opens that type's sub-types.
		tap(list, list.getCount() - 1);
		FragmentActivity sub = next(types);
		// Choosing a sub-type returns through both screens, and the type screen finishes with the
		// chosen type.
		tap(list(sub), 1);
		back(types, sub);
		assertTrue(types.isFinishing());
		CarTypeBean chosen = (CarTypeBean) shadowOf(types).getResultIntent().getSerializableExtra("CarTypeBean");
		assertEquals("22", chosen.getId());
	}
}
