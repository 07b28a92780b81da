package com.example.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Shows a picture from a URL in an ImageView; Picasso fetches and decodes it off the UI thread. */
public class ImageLoader
{
	Context context;

	public ImageLoader(Context context)
	{
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView)
	{
		// A later call for the same ImageView cancels the pending load of this one.
		Picasso.with(context).load(url).into(imageView);
	}
}
