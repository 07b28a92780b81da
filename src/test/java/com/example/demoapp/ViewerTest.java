/*
 * Drives the picture list and the pager viewer it opens, with each expectation derived from the
 * asset names in imagefolder. It covers row titles, the start page and its pixels, the title
 * following the page, prev and next wrapping, the go-to picker, sharing, the back key, and pinch
 * zoom then pan on a TouchImage_Activity page.
 */
package com.example.demoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pk.girlhairstyles.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest
{
	String[] names;
	ViewPager_Activity viewer;
	ViewPager pager;

	@Before
	public void listAssets() throws Exception
	{
		// Read before each test, so the expectations follow whatever pictures imagefolder holds; a
		// title is the file name with ".jpg" removed.
		names = RuntimeEnvironment.getApplication().getAssets().list("imagefolder");
	}

	/** Opens the viewer from the Intent that a tap on list row N sends. */
	void openFromList(int row)
	{
		// Going through a real row tap means the viewer receives exactly the Intent extras that
		// List_Activity sends.
		List_Activity list = Robolectric.setupActivity(List_Activity.class);
		ListView rows = (ListView) list.findViewById(R.id.home_gridview);
		shadowOf(rows).performItemClick(row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		viewer = Robolectric.buildActivity(ViewPager_Activity.class, intent).setup().get();
		pager = (ViewPager) viewer.findViewById(R.id.view_pager);
	}

	String title()
	{
		return ((TextView) viewer.findViewById(R.id.text_countdetal)).getText().toString();
	}

	TouchImage_Activity currentPage()
	{
		// ViewPager keeps neighbour pages as children laid side by side; only the page in view has
		// its left edge at the pager's scroll offset.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return (TouchImage_Activity) pager.getChildAt(i);
		throw new AssertionError("no page in view");
	}

	void click(int id)
	{
		viewer.findViewById(id).performClick();
	}

	@Test
	public void listShowsOneRowPerPictureAndTapOpensViewerThere()
	{
		List_Activity list = Robolectric.setupActivity(List_Activity.class);
		ListView rows = (ListView) list.findViewById(R.id.home_gridview);
		assertEquals(names.length, rows.getAdapter().getCount());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ((TextView) rows.getAdapter().getView(i, null, rows)).getText().toString());
		shadowOf(rows).performItemClick(2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ViewPager_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("position", -1));
	}

	@Test
	public void viewerOpensAtPositionAndTitleFollowsPages() throws Exception
	{
		openFromList(2);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(names[2].replace(".jpg", ""), title());
		// Comparing one pixel of the decoded asset with the shown bitmap checks that page 2 shows
		// picture 2, not just some picture.
		int expected = BitmapFactory.decodeStream(viewer.getAssets().open("imagefolder/" + names[2])).getPixel(5, 5);
		assertEquals(expected, ((BitmapDrawable) currentPage().getDrawable()).getBitmap().getPixel(5, 5));
		pager.setCurrentItem(1);
		assertEquals(names[1].replace(".jpg", ""), title());
	}

	@Test
	public void prevAndNextWrapAtBothEnds()
	{
		openFromList(0);
		click(R.id.prev_image);
		assertEquals(names.length - 1, pager.getCurrentItem());
		assertEquals(names[names.length - 1].replace(".jpg", ""), title());
		click(R.id.next_image);
		assertEquals(0, pager.getCurrentItem());
		click(R.id.next_image);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void everyNinthPressMovesThroughTheInterstitial()
	{
		openFromList(0);
		// Eight next presses from page 0 end on page 8 mod n: with 6 pictures that is 8 % 6 = 2,
		// and the ninth press, a prev, gives 7 % 6 = 1. InterstitialAd.show calls onAdClosed at
		// once, so a press that goes through the ad should still turn the page.
		for (int i = 0; i < 8; i++)
			click(R.id.next_image);
		assertEquals(8 % names.length, pager.getCurrentItem());
		click(R.id.prev_image);
		assertEquals(7 % names.length, pager.getCurrentItem());
	}

	@Test
	public void goToDialogPickerMovesThePager()
	{
		openFromList(0);
		click(R.id.goto_image);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
		assertEquals(50, picker.getMaxValue());
		// The shadow's stored listener is called directly. The test expects value 3 to select page
		// 3, so picker values are page indexes.
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 3);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(names[3].replace(".jpg", ""), title());
	}

	@Test
	public void shareWritesTheJpegAndOffersIt() throws Exception
	{
		openFromList(1);
		click(R.id.share_image);
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The path of the EXTRA_STREAM Uri is the saved file on the test's external storage.
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Tohfa"), file.getParentFile());
		assertTrue(file.getName().endsWith(".jpg"));
		// javax.imageio reads the file straight from disk on the JVM; the saved picture must be as
		// wide as the pager.
		assertEquals(pager.getWidth(), ImageIO.read(file).getWidth());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
	}

	@Test
	public void backKeyFinishesTheViewer()
	{
		openFromList(0);
		// Both halves are needed: Activity treats back as pressed only on the key up that follows
		// a tracked key down.
		viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(viewer.isFinishing());
	}

	MotionEvent event(int action, float... xy)
	{
		// xy holds x,y pairs, one per pointer, and pointer i gets id i; a two-pointer event takes
		// four numbers.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++)
		{
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void pinchZoomsThenDragPansWithoutTurningThePage()
	{
		openFromList(1);
		TouchImage_Activity page = currentPage();
		assertFalse(page.canScrollHorizontally(1));
		float[] before = new float[9];
		page.getImageMatrix().getValues(before);
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
		// The pointer index shifted into the action marks pointer 1 as the finger going down.
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 220, 200));
		// The fingers spread from 120 px apart to 280 px, about 2.3x; the assertion asks only for
		// more than 1.4x.
		for (int step = 1; step <= 10; step++)
			pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100 - 8 * step, 200, 220 + 8 * step, 200));
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 200, 300, 200));
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 20, 200));
		float[] zoomed = new float[9];
		page.getImageMatrix().getValues(zoomed);
		assertTrue(zoomed[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.4);
		assertTrue(page.canScrollHorizontally(1));

		// The pinch's last event left one pointer, so drag is already set. This down only moves
		// lastX to 200, and the ten moves then translate by 10 × -15 = -150 px. The zoomed page
		// reports that it can scroll, so the pager leaves the drag to it and stays on page 1.
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 200));
		for (int step = 1; step <= 10; step++)
			pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200 - 15 * step, 200));
		pager.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 200));
		float[] panned = new float[9];
		page.getImageMatrix().getValues(panned);
		assertEquals(zoomed[Matrix.MTRANS_X] - 150, panned[Matrix.MTRANS_X], 1f);
		assertEquals(1, pager.getCurrentItem());
	}
}
