/*
 * Lists the file names in the imagefolder asset directory under a banner ad. onCreate wraps each
 * name in a List_Item title and hands them to ListView_Adapter. Tapping a row starts
 * ViewPager_Activity with that row's index, which the pager applies to its own listing of the same
 * folder.
 */
package com.example.demoapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pk.girlhairstyles.R;

import java.io.IOException;
import java.util.ArrayList;

public class List_Activity extends Activity
{
	ListView gridView;
	ArrayList<List_Item> arritem;
	ListView_Adapter objAdapter;
	private String[] arrImagesStrings = null;
	private AdView mAdView ;
	String Foldername;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Removing the title bar has to be requested before setContentView, so it comes first in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		gridView = (ListView) findViewById(R.id.home_gridview);
		arritem=new ArrayList<List_Item>();
		arrImagesStrings = listAssetFiles("imagefolder");
		for(int i=0;i<arrImagesStrings.length;i++)
		{
		List_Item item= new List_Item();
		item.setTitle(arrImagesStrings[i]);
		arritem.add(item);
		}
		objAdapter = new ListView_Adapter(this, R.layout.list_item,arritem);
		gridView.setAdapter(objAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent,View parentView, int position, long id)
			{
				Intent intentdraw = new Intent(getApplicationContext(), ViewPager_Activity.class);
				// Only the index is sent, so the pager's listing of imagefolder must give the same
				// order for the tapped name to open.
				intentdraw.putExtra("position", position);			
				startActivity(intentdraw);
			}
		});		
	}
	/**
	 * Returns the entry names under path, or null when the folder is empty or the listing throws
	 * IOException.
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
}
