/*
 * Contract for an ad plugin: set up from the init response, show a reward ad for a game slot, and
 * request permissions.
 */
package cn.veltefen.sdk.plugin.interfaces;

import android.app.Activity;
import android.content.Context;

import cn.veltefen.sdk.entity.PlayResult;
import cn.veltefen.sdk.entity.response.InitResponse;

/**
 * 广告插件
 */
public interface IVeltefenAd {

    void init(InitResponse response);

    PlayResult showRewardAd(String gameSlotId, Activity activity);

    void requestPermissionIfNecessary(Context context);
}
