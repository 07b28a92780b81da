package com.example.demoapp;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Despite its name, the ImageView that each page of the viewer is: a pinch zooms the picture
 * (1x to 4x), and while it is zoomed a one-finger drag pans it and the pager does not turn the page.
 */
public class TouchImage_Activity extends ImageView
{
	Matrix matrix = new Matrix();
	float scale = 1f, lastX, lastY;
	boolean drag;
	ScaleGestureDetector detector;

	public TouchImage_Activity(Context context)
	{
		super(context);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScale(ScaleGestureDetector d)
			{
				// The scale is clamped to 1x to 4x: at 3.5x a factor of 1.5 gives 5.25, which is
				// held to 4.
				float next = Math.max(1f, Math.min(scale * d.getScaleFactor(), 4f));
				if (scale == 1f)
				{
					// Zooming starts from the picture as it is fitted to the view.
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				// The matrix already holds the old scale, so only the ratio is posted: going from
				// 2x to 3x posts 1.5.
				matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
				scale = next;
				// Back at 1x, the fitted view returns and any pan is dropped.
				if (scale == 1f)
					setScaleType(ScaleType.FIT_CENTER);
				else
					setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		detector.onTouchEvent(event);
		// Two fingers keep the pager from taking the pinch as a page swipe.
		if (event.getPointerCount() > 1)
			getParent().requestDisallowInterceptTouchEvent(true);
		else if (drag && scale > 1f && event.getActionMasked() == MotionEvent.ACTION_MOVE)
		{
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// A finger lifted from a pinch leaves the other one: its first move only sets the start.
		drag = event.getPointerCount() == 1;
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction)
	{
		return scale > 1f;
	}
}
