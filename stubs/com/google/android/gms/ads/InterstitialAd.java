// Stand-in for the AdMob SDK's InterstitialAd, which no registry here serves. There is no ad network:
// loadAd makes it loaded at once, and show() stands for an ad shown and closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	boolean loaded;
	AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
		loaded = true;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
