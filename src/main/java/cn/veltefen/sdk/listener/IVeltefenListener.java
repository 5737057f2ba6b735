/*
 * Callback contract for the host game. One call reports the init outcome, one reports each slot's
 * load state, and one reports playback events, with the SDK's reward verification data on the
 * reward callback.
 */
package cn.veltefen.sdk.listener;

import cn.veltefen.sdk.AdConstants;

public interface IVeltefenListener {
    /**
     * 初始化成功/失败回调
     */
    void onInit(int code, String message);

    /**
     * 视频广告加载状态回调
     */
    void onRewardAdLoadStateChanged(String gameSlotId, AdConstants.RewardLoadState state);

    /**
     * 广告播放状态回调
     */
    void onRewardAdPlayStateChanged(String gameSlotId, AdConstants.RewardPlayState state, boolean rewardVerify, int rewardAmount, String rewardName);
}
