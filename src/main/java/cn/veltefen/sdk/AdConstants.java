/*
 * Two enums of reward-video states: how far an ad slot's load has got, and the events reported
 * while an ad plays.
 */
package cn.veltefen.sdk;

/**
 * 广告状态
 */
public class AdConstants {

    /**
     * 激励视频加载状态
     */
    public enum RewardLoadState {
        UNKNOWN_ID,
        INIT,
        LOADING,
        CACHED,
        LOAD_FAILED,
        PLAYING
    }

    /**
     * 激励视频播放状态
     */
    public enum RewardPlayState {
        PLAY_SUCCESS,
        PLAY_CLICK,
        PLAY_CLOSE,
        PLAY_END,
        PLAY_FAILED,
        PLAY_REWARD_VERIFY
    }
}
