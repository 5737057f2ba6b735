/*
 * Static methods that show a Veltefen reward ad on the UI thread, report its result code to the
 * Unity object VeltefenSDKListener, and send named events with JSON payloads.
 */
package com.draleza.argon.sdk.veltefen;

import android.app.Activity;
import android.util.Log;

import cn.veltefen.sdk.entity.PlayResult;
import cn.veltefen.sdk.plugin.VeltefenAd;
import cn.veltefen.sdk.plugin.VeltefenEvent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class VeltefenProxy {
    public static final String TAG = "VeltefenAd";

    public static void Init()
	{

	}

	public static void ShowRewardAd(final String slotId)
	{
		// The show call runs on the current activity's UI thread, and Unity receives the result
		// code as a string.
		UnityPlayer.currentActivity.runOnUiThread (new Runnable () {public void run () {
			Activity activity = UnityPlayer.currentActivity; // 当前Activity

			PlayResult playResult = VeltefenAd.getInstance().showRewardAd(slotId, activity);
			Log.d(TAG, "showRewardAd, slotId: " + slotId + ", code: " + playResult.getCode() + ", msg: " + playResult.getMessage());
			UnityPlayer.UnitySendMessage("VeltefenSDKListener", "OnShowRewardAdResult", ""+playResult.getCode());
		}});
	}

	public static void SendEvent(String strEventName, String key, String value) {
		JSONObject obj = new JSONObject();
		try {
			// If this put fails, the error is only printed and the event is still sent, with an
			// empty object.
			obj.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VeltefenEvent.getInstance().sendEvent(strEventName, obj);
	}

	public static void SendEvent2(String strEventName, String json) {
		try {
			// Unparseable JSON throws before sendEvent runs, so no event is sent.
			JSONObject obj = new JSONObject(json);
			VeltefenEvent.getInstance().sendEvent(strEventName, obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
