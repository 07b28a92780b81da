// Stand-in for the StartApp ad SDK, which no registry here serves: no ad is shown on back.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public void onBackPressed()
	{
	}
}
