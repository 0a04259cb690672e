package com.weltanor.zombieshooter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

// Started by the menu's Facebook button: opens the game's Facebook page in the browser and closes.
public class FacebookActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Uri pageUri = Uri.parse("https://www.facebook.com/ExampleGamesStudio");
		startActivity(new Intent(Intent.ACTION_VIEW, pageUri));
		finish();
	}
}
