package com.example.demoapp;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** One row of the given TextView layout per item, showing the item's title. */
public class ListView_Adapter extends ArrayAdapter<List_Item>
{
	/**
	 * The resource must be a layout whose root is a TextView, or ArrayAdapter throws.
	 */
	public ListView_Adapter(Context context, int resource, ArrayList<List_Item> items)
	{
		super(context, resource, items);
	}
}
