package com.example.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The viewer's pager; it leaves a drag to a zoomed page, which says so through canScrollHorizontally. */
public class ExtendedViewPager extends ViewPager
{
	public ExtendedViewPager(Context context, AttributeSet attrs)
	{
		// This is inflated from XML only; there is no one-argument constructor.
		super(context, attrs);
	}
}
