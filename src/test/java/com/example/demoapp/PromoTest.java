/*
 * Checks Loading_Activity, opened with a picture URL in IMG and a package name in LNK. A local
 * HTTP server serves a known JPEG, and the tests check that the picture shows, that a tap asks the
 * store to view that package for a result, and which results or taps close the screen.
 */
package com.example.demoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.pk.girlhairstyles.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromoTest
{
	Loading_Activity open(String img)
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("IMG", img).putExtra("LNK", "com.example.other");
		// setup() runs the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(Loading_Activity.class, intent).setup().get();
	}

	@Test
	public void showsServedPictureAndOpensStoreAndOnlyCancelCloses() throws Exception
	{
		byte[] jpeg = Files.readAllBytes(Paths.get("src/main/assets/imagefolder/blue.jpg"));
		// Port 0 lets the system pick a free loopback port, which is read back through getAddress
		// when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/promo.jpg", exchange ->
		{
			exchange.sendResponseHeaders(200, jpeg.length);
			exchange.getResponseBody().write(jpeg);
			exchange.close();
		});
		server.start();
		try
		{
			Loading_Activity promo = open("http://127.0.0.1:" + server.getAddress().getPort() + "/promo.jpg");
			ImageView main = (ImageView) promo.findViewById(R.id.imageView_main);
			// Polls at most 50 rounds, about 5 s of real sleep: the sleep gives the background
			// fetch time, and idling the main looper runs what it posts back.
			for (int i = 0; i < 50 && !(main.getDrawable() instanceof BitmapDrawable); i++)
			{
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			}
			int served = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(5, 5);
			assertEquals(served, ((BitmapDrawable) main.getDrawable()).getBitmap().getPixel(5, 5));

			main.performClick();
			ShadowActivity shadow = shadowOf(promo);
			ShadowActivity.IntentForResult store = shadow.getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.example.other", store.intent.getDataString());
			// RESULT_OK from the store must leave the promo open; only RESULT_CANCELED finishes
			// it.
			shadow.receiveResult(store.intent, Activity.RESULT_OK, null);
			assertFalse(promo.isFinishing());
			shadow.receiveResult(store.intent, Activity.RESULT_CANCELED, null);
			assertTrue(promo.isFinishing());
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void closeImageGoesBack()
	{
		// Nothing is expected to answer on loopback port 1, so this checks that the close button
		// works with no picture loaded.
		Loading_Activity promo = open("http://127.0.0.1:1/none.jpg");
		promo.findViewById(R.id.imageView_close).performClick();
		assertTrue(promo.isFinishing());
	}
}
