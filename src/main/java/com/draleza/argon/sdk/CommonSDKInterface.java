package com.draleza.argon.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * One SDK's hooks into the game's lifecycle; CommonSDKAdapter forwards each call to every SDK.
 */
public abstract class CommonSDKInterface
{
	/**
	 * Every hook defaults to doing nothing, so an SDK overrides only the hooks it needs.
	 */
	public void attachBaseContext(Application application, Context base)
	{
	}

	public void onCreate(Bundle savedInstanceState)
	{
	}

	public void OnEscape()
	{
	}
}
