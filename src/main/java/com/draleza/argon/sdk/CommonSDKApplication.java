package com.draleza.argon.sdk;

import android.app.Application;
import android.content.Context;

/**
 * The game's Application: hands the base context to every SDK.
 */
public class CommonSDKApplication extends Application
{
	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// Runs after the base context is attached, so SDKs receive a usable Application.
		CommonSDKAdapter.GetInstance().attachBaseContext(this, base);
	}
}
