/*
 * Reward-video plugin on the Pangolin ad SDK that keeps one StateAd per configured slot and moves
 * each through load states: INIT or LOAD_FAILED, then LOADING, CACHED, PLAYING, and back to INIT
 * once the video shows. init fills the slot map, starts the ad SDK and launches a HandlerThread
 * that repeatedly starts loads for idle or failed slots. showRewardAd plays a cached ad or starts
 * a load. The SDK's load and playback callbacks update the shared per-slot state. They report to
 * the host through Veltefen and to analytics through gtEvent and VeltefenEvent.
 */
package cn.veltefen.sdk.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.veltefen.sdk.AdConstants.RewardLoadState;
import cn.veltefen.sdk.AdConstants.RewardPlayState;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.PlayResult;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.plugin.VeltefenEvent;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenAd;
import cn.veltefen.sdk.utils.Logger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PangolinAd implements IVeltefenAd {

    private String adAppId;
    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;
    /**
     * Keyed by gameSlotId. It is filled once in init and only read afterwards, so the StateAd
     * entries, not the map, carry the changing state.
     */
    private Map<String, StateAd> ads;

    /**
     * Periodic load passes run on this thread's looper. Loads started from showRewardAd or
     * onAdShow run on the caller's thread instead.
     */
    private HandlerThread loadThread;
    private Handler loadHandler;

    @Override
    public void init(InitResponse response) {
        adAppId = response.getPangolinAppId();

        // A null slot list throws here. A later slot with a duplicate gameSlotId replaces the
        // earlier one.
        ads = new HashMap<>();
        for (int i = 0; i < response.getSlots().size(); i++) {
            ads.put(response.getSlots().get(i).getGameSlotId(), new StateAd(response.getSlots().get(i)));
        }

        // The app name given to the ad SDK is the host package name from the SDK params, not a
        // display label.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(adAppId)
                .useTextureView(true)
                .appName(Veltefen.getInstance().getSdkParams().getPackageName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .build();

        // The ad manager and the TTAdNative used for every load are built from the application
        // context, so loads are not tied to any Activity.
        TTAdSdk.init(Veltefen.getInstance().getApplication(), config);
        ttAdManager = TTAdSdk.getAdManager();
        ttAdNative = ttAdManager.createAdNative(Veltefen.getInstance().getApplication());

        loadThread = new HandlerThread(getClass().getSimpleName());
        loadThread.start();

        // Periodically loads up to 3 idle or failed slots, then reschedules itself
        loadHandler = new Handler(loadThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // count grows only for slots handed to loadAd, so one pass starts at most three
                // loads. With five INIT slots, three move to LOADING now and two wait for the next
                // pass; HashMap iteration order decides which three.
                int count = 0;
                for (final StateAd stateAd : ads.values()) {
                    if (stateAd.state == RewardLoadState.INIT || stateAd.state == RewardLoadState.LOAD_FAILED) {
                        loadAd(stateAd);
                        count++;
                    }
                    if (count == 3) {
                        break;
                    }
                }
                // Each pass posts the next one, reading the interval from the captured response.
                // The default 20 gives 20000 ms. An interval above 2147483 overflows the int
                // product.
                loadHandler.sendEmptyMessageDelayed(0, response.getLoadAdInterval() * 1000);
            }
        };
        // The first pass runs as soon as the looper takes the message, without waiting one
        // interval.
        loadHandler.sendEmptyMessage(0);
    }

    @Override
    public synchronized PlayResult showRewardAd(String gameSlotId, Activity activity) {
        // An id absent from the init slots returns NO_VIDEO without sending any event.
        StateAd stateAd = ads.get(gameSlotId);
        if (stateAd == null) {
            return PlayResult.create(PlayResult.NO_VIDEO);
        }
        // The click event goes out before the state check, so every click on a known slot is
        // counted even when nothing plays. The failure branches then add a tagged variant.
        gtEvent(GT_AD_BUTTON_CLICK, stateAd);
        if (stateAd.state == RewardLoadState.CACHED) {
            // showAd switches the slot to PLAYING before the video opens, so a second click in
            // between returns PLAYING instead of showing again.
            stateAd.showAd(activity);
            return PlayResult.create(PlayResult.SUCCESS);
        } else if (stateAd.state == RewardLoadState.UNKNOWN_ID || stateAd.state == RewardLoadState.INIT || stateAd.state == RewardLoadState.LOAD_FAILED) {
            gtEvent(GT_AD_BUTTON_CLICK + "_null_1", stateAd);
            PlayResult result = PlayResult.create(PlayResult.NO_VIDEO);
            // The result is built before the load starts, so this click still reports NO_VIDEO.
            // For UNKNOWN_ID, loadAd's guard logs and returns, so only INIT and LOAD_FAILED slots
            // actually start a request here.
            loadAd(stateAd);
            return result;
        } else if (stateAd.state == RewardLoadState.PLAYING) {
            gtEvent(GT_AD_BUTTON_CLICK + "_null_3", stateAd);
            return PlayResult.create(PlayResult.PLAYING);
        } else {
            // Reached by LOADING and by any state not listed above; all of them answer LOADING.
            gtEvent(GT_AD_BUTTON_CLICK + "_null_2", stateAd);
            return PlayResult.create(PlayResult.LOADING);
        }
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
        // ttAdManager is set only in init, so this must run after init.
        ttAdManager.requestPermissionIfNecessary(context);
    }

    /**
     * Per-slot holder of the configuration, the latest loaded video and the load state. state
     * starts at INIT so the first load pass picks the slot up.
     */
    private class StateAd {
        InitResponse.Slot slot;
        TTRewardVideoAd rewardVideoAd;
        RewardLoadState state = RewardLoadState.INIT;

        StateAd(InitResponse.Slot slot) {
            this.slot = slot;
        }

        void showAd(final Activity activity) {
            // Requires rewardVideoAd from an earlier load. The listener and the state change
            // happen on the caller's thread, and only the show call itself is posted to the UI
            // thread.
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // Resetting to INIT as soon as the video appears lets loadAd pass its guard
                    // and fetch the next ad during playback. The field keeps the playing ad until
                    // onRewardVideoAdLoad replaces it.
                    state = RewardLoadState.INIT;
                    loadAd(StateAd.this);
                    gtEvent(GT_AD_SHOW_SUCCESS, StateAd.this);
                    Veltefen.getInstance().adEvent(slot.getPangolinSlotId(), "AD_SHOW_SUCCESS", 0, null);
                    Veltefen.getInstance().onRewardAdPlayStateChanged(slot.getGameSlotId(), RewardPlayState.PLAY_SUCCESS, false, 0, null);
                }

                @Override
                public void onAdVideoBarClick() {
                    gtEvent(GT_AD_CLICK, StateAd.this);
                    Veltefen.getInstance().adEvent(slot.getPangolinSlotId(), "AD_CLICK", 0, null);
                    Veltefen.getInstance().onRewardAdPlayStateChanged(slot.getGameSlotId(), RewardPlayState.PLAY_CLICK, false, 0, null);
                }

                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onAdClose() {
                    // Close leaves state alone, because onAdShow has already moved the slot on to
                    // the next load.
                    gtEvent(GT_AD_CLOSE, StateAd.this);
                    Veltefen.getInstance().adEvent(slot.getPangolinSlotId(), "AD_CLOSE", 0, null);
                    Veltefen.getInstance().onRewardAdPlayStateChanged(slot.getGameSlotId(), RewardPlayState.PLAY_CLOSE, false, 0, null);
                }

                @Override
                public void onVideoComplete() {
                    gtEvent(GT_AD_SHOW_END, StateAd.this);
                    Veltefen.getInstance().adEvent(slot.getPangolinSlotId(), "AD_SHOW_END", 0, null);
                    Veltefen.getInstance().onRewardAdPlayStateChanged(slot.getGameSlotId(), RewardPlayState.PLAY_END, false, 0, null);
                }

                @Override
                public void onVideoError() {
                    // A playback error before onAdShow marks the slot LOAD_FAILED so the next pass
                    // or click reloads it; after onAdShow the next video is already loading or cached.
                    if (state == RewardLoadState.PLAYING) {
                        state = RewardLoadState.LOAD_FAILED;
                    }

                    gtEvent(GT_AD_SHOW_FAIL, StateAd.this);
                    Veltefen.getInstance().adEvent(slot.getPangolinSlotId(), "AD_SHOW_FAIL", 0, null);
                    Veltefen.getInstance().onRewardAdPlayStateChanged(slot.getGameSlotId(), RewardPlayState.PLAY_FAILED, false, 0, null);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // Only this callback passes the SDK's reward flag, amount and name to the
                    // host; every other play callback sends false, 0 and null.
                    Veltefen.getInstance().onRewardAdPlayStateChanged(slot.getGameSlotId(), RewardPlayState.PLAY_REWARD_VERIFY, rewardVerify, rewardAmount, rewardName);
                }
            });
            state = RewardLoadState.PLAYING;
            // The host sees PLAYING as a load state here, before the video has actually opened.
            Veltefen.getInstance().onRewardAdLoadStateChanged(slot.getGameSlotId(), RewardLoadState.PLAYING);
            Veltefen.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoAd.showRewardVideoAd(activity);
                }
            });
        }

        @Override
        public String toString() {
            // Used only in loadAd's debug message when a load is skipped.
            return "StateAd{" +
                    "slot=" + slot +
                    ", rewardVideoAd=" + rewardVideoAd +
                    ", state=" + state +
                    '}';
        }
    }

    /**
     * Starts a load only when the slot is INIT or LOAD_FAILED. Any other state, such as LOADING or
     * CACHED, is logged and ignored. Because the method is synchronized, two callers cannot both
     * pass the guard for one slot.
     */
    private synchronized void loadAd(final StateAd stateAd) {
        if (stateAd.state != RewardLoadState.INIT && stateAd.state != RewardLoadState.LOAD_FAILED) {
            Logger.d("loadAd return because of stateAd: " + stateAd.toString());
            return;
        }
        // Setting LOADING before the request goes out makes the guard reject further calls while
        // this one is pending.
        stateAd.state = RewardLoadState.LOADING;
        AdSlot adSlot = genAdSlot(stateAd);
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // LOAD_FAILED lets the next periodic pass or click retry. The GT event is sent
                // twice, plain and with the code appended, so code 123 also gives
                // gt_ad_request_fail_123.
                stateAd.state = RewardLoadState.LOAD_FAILED;
                gtEvent(GT_AD_REQUEST_FAIL, stateAd);
                gtEvent(GT_AD_REQUEST_FAIL + "_" + code, stateAd);
                Veltefen.getInstance().adEvent(stateAd.slot.getPangolinSlotId(), "AD_REQ_FAIL", code, message);
                Veltefen.getInstance().onRewardAdLoadStateChanged(stateAd.slot.getGameSlotId(), RewardLoadState.LOAD_FAILED);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The slot stays LOADING until onRewardVideoCached, so showRewardAd only plays
                // videos the SDK reports as cached.
                stateAd.rewardVideoAd = ttRewardVideoAd;
                gtEvent(GT_AD_REQUEST_SUCCESS, stateAd);
            }

            @Override
            public void onRewardVideoCached() {
                stateAd.state = RewardLoadState.CACHED;
                Veltefen.getInstance().onRewardAdLoadStateChanged(stateAd.slot.getGameSlotId(), RewardLoadState.CACHED);
            }
        });
    }


    private AdSlot genAdSlot(StateAd stateAd) {
        // 1 = vertical, 2 = horizontal
        int orientation;
        // Only an exact match with Slot.VERTICAL yields 1; null or any other orientation falls to
        // 2.
        if (InitResponse.Slot.VERTICAL.equals(stateAd.slot.getOrientation())) {
            orientation = 1;
        } else {
            orientation = 2;
        }
        // Image size is the same for every slot. The Pangolin code id, reward name and reward
        // amount are copied from the slot.
        return new AdSlot.Builder()
                .setCodeId(stateAd.slot.getPangolinSlotId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .setRewardName(stateAd.slot.getRewardName())
                .setRewardAmount(stateAd.slot.getRewardAmonut())
                .build();
    }

    /**
     * Base event names for gtEvent. showRewardAd appends _null_1, _null_2 or _null_3 to the
     * button-click name, and onError appends an underscore and the error code to the request-fail
     * name.
     */
    private static final String GT_AD_REQUEST_SUCCESS = "gt_ad_request_success";              //请求成功
    private static final String GT_AD_REQUEST_FAIL = "gt_ad_request_fail";                  //请求失败
    private static final String GT_AD_BUTTON_CLICK = "gt_ad_button_click";                  //点击激励广告按钮
    private static final String GT_AD_SHOW_SUCCESS = "gt_ad_show_sucess";                   //激励广告成功展示
    private static final String GT_AD_SHOW_END = "gt_ad_show_end";                          //激励广告观看完毕
    private static final String GT_AD_SHOW_FAIL = "gt_ad_show_fail";                        //激励广告播放错误
    private static final String GT_AD_CLICK = "gt_ad_click";                                //激励广告点击
    private static final String GT_AD_CLOSE = "gt_ad_close";                                //激励广告关闭


    /**
     * 广告打点
     */
    private void gtEvent(String event, StateAd stateAd) {
        // Every event carries the slot's adStyle as ad_type and adPosition as ad_position. If put
        // fails, the event is still sent with whatever fields went in, and VeltefenEvent drops it
        // when no event plugin was initialized.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_type", stateAd.slot.getAdStyle());
            jsonObject.put("ad_position", stateAd.slot.getAdPosition());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VeltefenEvent.getInstance().sendEvent(event, jsonObject);
    }
}
