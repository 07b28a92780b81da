/*
 * Checks the launch flow: Splash opens MainActivity only after at least two seconds and then
 * finishes, and MainActivity's list button starts List_Activity.
 */
package com.example.demoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pk.girlhairstyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void splashWaitsThenOpensMainActivity() throws Exception
	{
		// Loads the framework's classes first, so that the clock below times the splash's own wait.
		Robolectric.setupActivity(MainActivity.class);
		long start = System.currentTimeMillis();
		Splash splash = Robolectric.setupActivity(Splash.class);
		// The wait is measured in real time, with real sleeps. The loop gives up after 10 s, so a
		// splash that never moves on fails the asserts instead of hanging.
		while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() - start < 10000)
			Thread.sleep(20);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void homeButtonOpensTheList()
	{
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		// performClick runs the listener at once, so the started Intent is already recorded on the
		// next line.
		home.findViewById(R.id.button_list).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(List_Activity.class.getName(), next.getComponent().getClassName());
	}
}
