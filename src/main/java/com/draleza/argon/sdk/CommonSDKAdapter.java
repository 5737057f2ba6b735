/*
 * Fans the game's lifecycle calls out to a list of SDK hooks. A lazily built singleton creates one
 * hook per class named in InterfaceDef.InterfaceClassList, keeping list order.
 * CommonSDKApplication and CommonSDKActivity pass attachBaseContext and onCreate through it, and
 * each forwarded call reaches every hook in that order.
 */
package com.draleza.argon.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates one instance of each class in InterfaceDef.InterfaceClassList and forwards the game's
 * lifecycle calls to all of them.
 */
public class CommonSDKAdapter
{
	private static final String TAG = "CommonSDKAdapter";
	private static CommonSDKAdapter instance;

	private final List<CommonSDKInterface> interfaces = new ArrayList<>();

	private CommonSDKAdapter()
	{
		for (String className : InterfaceDef.InterfaceClassList)
		{
			try
			{
				// Each class needs a public no-argument constructor and must extend
				// CommonSDKInterface. A class that fails is logged and skipped, so the list can be
				// shorter than the names.
				interfaces.add((CommonSDKInterface) Class.forName(className).newInstance());
			}
			catch (Exception e)
			{
				Log.e(TAG, "cannot create " + className, e);
			}
		}
	}

	public static synchronized CommonSDKAdapter GetInstance()
	{
		if (instance == null)
		{
			instance = new CommonSDKAdapter();
		}
		return instance;
	}

	public void attachBaseContext(Application application, Context base)
	{
		for (CommonSDKInterface sdk : interfaces)
		{
			sdk.attachBaseContext(application, base);
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		for (CommonSDKInterface sdk : interfaces)
		{
			sdk.onCreate(savedInstanceState);
		}
	}

	public void OnEscape()
	{
		for (CommonSDKInterface sdk : interfaces)
		{
			sdk.OnEscape();
		}
	}

	public void ShowEscapeDialog()
	{
		final Activity activity = UnityPlayer.currentActivity;
		// Dialogs are built on the UI thread, so the work is posted to UnityPlayer's current
		// activity. Quit finishes that activity, and Cancel has no listener and only dismisses.
		activity.runOnUiThread(new Runnable() {public void run() {
			new AlertDialog.Builder(activity)
					.setMessage("Quit the game?")
					.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					})
					.setNegativeButton("Cancel", null)
					.show();
		}});
	}
}
