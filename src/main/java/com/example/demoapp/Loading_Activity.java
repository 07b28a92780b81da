/*
 * Shows one image and offers a store page for it. The image comes from the "IMG" extra through
 * ImageLoader. Tapping the image opens a Play Store details page built from the "LNK" extra,
 * started for a result. A cancelled result, or the close button, leaves this screen through
 * onBackPressed.
 */
package com.example.demoapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.imageloader.ImageLoader;
import com.pk.girlhairstyles.R;

public class Loading_Activity extends Activity 
{
	ImageView imgclose,imgmain;
	String taglink,tagshow,tagimg;
	static final int REQ_CODE = 1; 
	public ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{                
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);
		imgclose=(ImageView)findViewById(R.id.imageView_close);		
		imgmain=(ImageView)findViewById(R.id.imageView_main);
		imageLoader=new ImageLoader(this);
		Intent startIntent = getIntent();
		// getStringExtra gives null for an extra that was not put in the intent.
		tagimg = startIntent.getStringExtra("IMG");
		taglink = startIntent.getStringExtra("LNK");	
		imageLoader.DisplayImage(tagimg, imgmain);
		
		imgmain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// LNK is used as the id value, so LNK "a.b" opens ...details?id=a.b.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+taglink));
				// Started with REQ_CODE so onActivityResult can recognise this return.
				startActivityForResult(intent, REQ_CODE); 
			}
		});
		imgclose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				onBackPressed();
				
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) 
		{ 
			case (REQ_CODE) :
			{ 
				// Only RESULT_CANCELED leads back. RESULT_OK and any other code leave the screen
				// open.
				if (resultCode != Activity.RESULT_OK) 
				{ 
					if(resultCode==Activity.RESULT_CANCELED)
					{ 
						onBackPressed();
					} 
				} 
				break; 
			}
			default:
				break; 
		} 
	}
}
