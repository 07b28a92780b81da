package com.example.demoapp;

public class List_Item
{
	/**
	 * Null until setTitle is called, and toString then returns null.
	 */
	String title;

	public void setTitle(String title)
	{
		this.title = title;
	}

	/** The row shows this: ListView_Adapter fills each row's TextView with it. */
	@Override
	public String toString()
	{
		return title;
	}
}
