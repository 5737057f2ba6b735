package com.draleza.argon.sdk;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity: hands onCreate to every SDK.
 */
public class CommonSDKActivity extends UnityPlayerActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// SDKs get onCreate only after the Unity activity has finished its own.
		CommonSDKAdapter.GetInstance().onCreate(savedInstanceState);
	}
}
