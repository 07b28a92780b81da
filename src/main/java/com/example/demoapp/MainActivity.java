/*
 * Home screen: hides the title bar, shows activity_main and starts List_Activity when button_list
 * is tapped.
 */
package com.example.demoapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.pk.girlhairstyles.R;

public class MainActivity extends Activity
{
	Button btnlist;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView adds content, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		btnlist = (Button) findViewById(R.id.button_list);
		btnlist.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), List_Activity.class));
			}
		});
	}
}
