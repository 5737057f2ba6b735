package com.draleza.argon.sdk.veltefen;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.veltefen.sdk.AdConstants;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.listener.IVeltefenListener;
import cn.veltefen.sdk.plugin.VeltefenAd;

import com.draleza.argon.sdk.CommonSDKAdapter;
import com.draleza.argon.sdk.CommonSDKInterface;
import com.unity3d.player.UnityPlayer;

public class VeltefenInterface extends CommonSDKInterface
{
    private static final String TAG = "VeltefenAd";

    @Override
    public void attachBaseContext(Application application, Context base) {
        // The Veltefen SDK is attached to the application before onCreate sets its listener and
        // calls init.
        Veltefen.getInstance().attachBaseContext(application);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is registered before init so the onInit callback is not missed.
        Veltefen.getInstance().setListener(new IVeltefenListener() {
            @Override
            public void onInit(int code, String message) {
                Log.d(TAG, "onInit. code: " + code + ", msg: " + message);
                // Permission request runs only after a successful init, code 0; any other code
                // only gets logged.
                if (code == 0) {
                    VeltefenAd.getInstance().requestPermissionIfNecessary(); //申请权限
                }
            }

            @Override
            public void onRewardAdLoadStateChanged(String slotId, AdConstants.RewardLoadState state) {
                Log.d(TAG, "onRewardAdLoadStateChanged. slotId: " + slotId + ", state: " + state.name());
                // Unity receives only the state enum's name; the slot id is not forwarded, so the
                // Unity side cannot tell slots apart.
                UnityPlayer.UnitySendMessage("VeltefenSDKListener", "OnRewardAdLoadStateChanged", ""+state);
            }

            @Override
            public void onRewardAdPlayStateChanged(String slotId, AdConstants.RewardPlayState state, boolean rewardVerify, int rewardAmount, String rewardName) {
                Log.d(TAG, "onRewardAdPlayStateChanged. slotId: " + slotId + ", state: " + state.name());
                // The reward flag, amount and name are logged nowhere and not forwarded; Unity
                // sees only the play state name.
                UnityPlayer.UnitySendMessage("VeltefenSDKListener", "OnRewardAdPlayStateChanged", ""+state);
            }
        });

        // app id and app key issued by the Veltefen service
        Veltefen.getInstance().init(0, "YOUR_APP_KEY");
    }

    @Override
    public void OnEscape()
    {
        CommonSDKAdapter.GetInstance().ShowEscapeDialog();
    }
}
