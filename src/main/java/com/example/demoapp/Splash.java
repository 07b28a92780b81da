/*
 * Shows the splash layout while a background thread sleeps 20 times for 100 ms, about two seconds
 * in all. It then finishes this activity and starts MainActivity.
 */
package com.example.demoapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.pk.girlhairstyles.R;

public class Splash extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Thread splashThread = new Thread()
		{
			@Override
			public void run() 
			{
				try 
				{
					int waited = 0;
					while (waited < 2000) 
					{
						sleep(100);
						waited += 100;
					}
				} 
				catch (InterruptedException e) 
				{
				// do nothing
				}
				finally 
				{
					// Runs from finally, so an interrupted wait still moves on to MainActivity.
					finish();
					Intent i = new Intent(getApplicationContext(),MainActivity.class);
					startActivity(i);
				}
			} 
		};
		splashThread.start();
	}
}
