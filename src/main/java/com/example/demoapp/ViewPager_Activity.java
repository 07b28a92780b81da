/*
 * Full-screen pager over the images in the imagefolder asset directory. It opens at the "position"
 * extra, and the title shows the current file name without ".jpg". Prev and next wrap around the
 * ends. Each of their presses is counted, and a ninth press shows an interstitial ad when one is
 * loaded. In that case the move is stored in NewCurrentPage and done by the ad's onAdClosed
 * listener. A goto dialog jumps pages by number, share writes a JPEG capture of the pager to
 * external storage and sends it, and back defers to StartAppAd before finishing.
 */
package com.example.demoapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pk.girlhairstyles.R;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class ViewPager_Activity extends Activity 
{
	ExtendedViewPager mViewPager;
	ImageView imagenext,imageprev,imageshare,imagegoto,imgsetwall,imgdown;
	TextView tv,txtcount;
	private Bitmap final_image;
	/**
	 * Static, so every instance shares it. onCreate resets it from the asset listing.
	 */
	private static int LAST_IMAGE_INDEX;
	/**
	 * Static asset file names. The adapter, the page listener and the title all index into it by
	 * page position.
	 */
	private static String[] arrImagesStrings = null;
	static TouchImage_Activity img;
	/**
	 * Scratch copy of the pager's current item, refreshed at the start of each button handler.
	 */
	private int currentPosition=0;
	static Dialog d;
	private AdView mAdView;
	/**
	 * Folder under the external storage root where share copies are written.
	 */
	String DefaultFolderName="Tohfa";
	private String tempimagepath = null;
	/**
	 * NoOfSlides counts prev and next presses and starts at 0. NewCurrentPage is the target page
	 * that onAdClosed moves to.
	 */
	int NoOfSlides,NewCurrentPage;
	int pos,slides;
	String Foldername;
	private StartAppAd startAppAd = new StartAppAd(this);
	private InterstitialAd mInterstitial;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
        AdRequest adRequest_inters = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest_inters);
        // After the ad closes, a fresh one is loaded for a later ninth press, and the pager makes
        // the move deferred by the button.
        mInterstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitial.loadAd(adRequest);
                mViewPager.setCurrentItem(NewCurrentPage);
            }
        });
		mViewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
		imageprev=(ImageView)findViewById(R.id.prev_image);
		imagegoto=(ImageView)findViewById(R.id.goto_image);
		imageshare=(ImageView)findViewById(R.id.share_image);
		imagenext=(ImageView)findViewById(R.id.next_image);
		txtcount=(TextView)findViewById(R.id.text_countdetal);
		Intent i=getIntent();
		// Falls back to 0 when the extra is absent.
		pos=i.getIntExtra("position", 0);
		arrImagesStrings = listAssetFiles("imagefolder");

		mViewPager.setAdapter(new TouchImageAdapter());
		// Set after setAdapter, since the pager can only move to pages its adapter provides.
		mViewPager.setCurrentItem(pos);
		// The last index, not the count: 10 assets give 9. Prev and next wrap
		// against it.
		LAST_IMAGE_INDEX = arrImagesStrings.length-1;
		// String.replace removes every ".jpg", so "a.jpg" shows as "a".
		txtcount.setText(arrImagesStrings[pos].replace(".jpg", ""));
		Picasso.with(getApplicationContext()).load(Uri.parse("file:///android_asset/"+Foldername+"/"+mViewPager));
		
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
			{}
			
			@Override
			public void onPageSelected(int position) 
			{
				// Fires for swipes as well as button and dialog moves, keeping the title in step.
				txtcount.setText(arrImagesStrings[position].replace(".jpg", ""));
			}
			
			@Override
			public void onPageScrollStateChanged(int state) 
			{}
		});
		
		imageprev.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				
				currentPosition=mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				positionToMoveTo--;
				// With 10 images, prev on page 0 gives -1, which wraps to 9.
				if(positionToMoveTo < 0 )
					positionToMoveTo = LAST_IMAGE_INDEX;
				// Counts presses of prev and next together, starting from 0, so the 9th, 18th and
				// later multiples defer the move to the interstitial when it is loaded.
				NoOfSlides++;
				NewCurrentPage=positionToMoveTo;
				// every ninth slide shows an interstitial; the page moves once it is closed, or at
				// once when no ad is loaded yet
				if(NoOfSlides%9==0 && mInterstitial.isLoaded())
				{
			            mInterstitial.show();
				}
				else
				{
					mViewPager.setCurrentItem(positionToMoveTo);
				}
				
			}
		});
		
		imagenext.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				currentPosition=mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				positionToMoveTo++;
				// Wraps by checking the page before the increment. On page 9 of 10 the target
				// becomes 0 instead of 10.
				if(currentPosition == LAST_IMAGE_INDEX)
				{
					positionToMoveTo = 0;
				}
				
				NoOfSlides++;
				NewCurrentPage=positionToMoveTo;
				// Same rule as prev: every ninth press waits for onAdClosed when an ad is loaded.
				if(NoOfSlides%9==0 && mInterstitial.isLoaded())
				{
			            mInterstitial.show();
				}
				else
				{
					mViewPager.setCurrentItem(positionToMoveTo);
				}
			}
		});
		
		imagegoto.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				show();
			}
		});
		
		imageshare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// Must run first so final_image holds the capture of the pager as drawn now.
				save();
				String fullPath =saveImageForShare(DefaultFolderName,100,final_image);
				File file = new File(fullPath);
				Uri uri = null;
				// uri stays null when no file was written. The chooser opens either way.
				if (file.exists())
				{
			      uri = Uri.fromFile(file);
				}
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
			    shareIntent.putExtra(Intent.EXTRA_STREAM, uri );
				startActivity(Intent.createChooser(shareIntent, "Share Image"));
			}
		});
	}

	/**
	 * Same listing as the list screen, giving null for an empty folder or an IOException.
	 */
	private String[] listAssetFiles(String path) 
	{
		try
		{
			String [] list = getAssets().list(path);
			if (list.length > 0)
			{
				System.out.println(list.length);
				// This is a folder
				return list;
			}
		}
		catch (IOException e)
		{
		}
		return null;
	}

	/**
	 * Builds one page per asset name. Each page is a TouchImage_Activity view whose Drawable is
	 * decoded from the matching asset. instantiateItem returns the view itself, so
	 * isViewFromObject can compare by identity and destroyItem can remove the object directly.
	 */
	public class TouchImageAdapter extends PagerAdapter 
	{
		@Override
		public int getCount() 
		{
			return arrImagesStrings.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) 
		{
			// The static img is overwritten on every call. The pager also builds neighbouring
			// pages, so it holds the newest page, not necessarily the visible one.
			img = new TouchImage_Activity(container.getContext());
				InputStream ims = null;
				try {
					ims = getAssets().open("imagefolder/"+arrImagesStrings[position]);
				} 
				catch (IOException e) {
					e.printStackTrace();
                }
				// load image as Drawable
				Drawable d = Drawable.createFromStream(ims, null);
				try {
					if (ims != null)
						ims.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				img.setImageDrawable(d);
				container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) 
		{
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}
	
   /**
    * Opens a dialog with a picker from 0 to 50 that does not wrap. Each value change jumps the
    * pager straight to that index, with no confirm step.
    */
   public void show()
   {
	   currentPosition=mViewPager.getCurrentItem();
	   Dialog d = new Dialog(this);
	   d.setTitle(R.string.app_name);
	   d.setContentView(R.layout.dialog);
	   NumberPicker np=(NumberPicker)d.findViewById(R.id.numberPicker1);
	   np.setMaxValue(50);
	   np.setMinValue(0);
	   np.setSelected(true);
	   np.setWrapSelectorWheel(false);
	   np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() 
	   {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) 
		{
			mViewPager.setCurrentItem(newVal);
			
		}
	});
	   d.show();
   }
   
	/**
	 * Turns on the pager's drawing cache and keeps its bitmap of the pager as currently drawn,
	 * including its visible page.
	 */
	private void save()
	{
		mViewPager.setDrawingCacheEnabled(true);
		final_image = mViewPager.getDrawingCache(); 
	}

	/**
	 * Writes bitmap as a JPEG at quality (100 from share) to root/folderName/<random UUID>.jpg,
	 * creating the folder first. It then asks the media scanner to index the file and returns the
	 * path, even when writing failed. Both branches write the same way. The first also deletes an
	 * existing file, which with a fresh UUID name only happens on a name collision.
	 */
	private String saveImageForShare(String folderName,int quality,Bitmap bitmap) 
	{
		String path = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;
		File dir = new File(path);
		dir.mkdirs();
		String fileName = "";
		fileName=UUID.randomUUID().toString();
		
		tempimagepath = path+fileName+".jpg";
		File file = new File(tempimagepath);
		String[] paths = null;
		if (file.exists()) 
		{
			file.delete();
			try 
			{
				file.createNewFile();
				FileOutputStream ostream = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(ostream);
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				bos.flush();
				bos.close();
				paths = new String[] { file.toString() };
			}
			catch (NullPointerException e)
			{
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		} 
		else
		{
			try 
			{
				file.createNewFile();
				FileOutputStream ostream = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(ostream);
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				bos.flush(); 
				bos.close();
				paths = new String[] { file.toString() };
			} 
			catch (NullPointerException e) 
			{
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Registers the new file with the media store. The completion callback does nothing.
		MediaScannerConnection.scanFile(this, paths, null,new MediaScannerConnection.OnScanCompletedListener() 
		{
			@Override public void onScanCompleted(String path, Uri uri) {}
					});
		return tempimagepath;
	}
   
	 /**
	  * Lets the StartApp ad handler act on the press, then closes this activity with finish().
	  */
	 @Override
     public void onBackPressed() {
         startAppAd.onBackPressed();
         ViewPager_Activity.this.finish();
     }
}
