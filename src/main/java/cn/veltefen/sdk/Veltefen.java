/*
 * Process-wide singleton that drives SDK startup. attachBaseContext stores the Application. init
 * checks the network and builds SDKParams and PluginParams, then initRemote sends the app-init
 * request on a worker thread and handles the reply on the main thread. On success it initializes
 * the event and ad plugins, starts the active-time timer and notifies listeners. On a server
 * failure it notifies listeners and schedules another attempt. Listeners added through setListener
 * also receive the reward ad load and play state changes forwarded here.
 */
package cn.veltefen.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.entity.response.ResponseWrapper;
import cn.veltefen.sdk.listener.IVeltefenListener;
import cn.veltefen.sdk.plugin.VeltefenAd;
import cn.veltefen.sdk.plugin.VeltefenEvent;
import cn.veltefen.sdk.policy.RetryPolicy;
import cn.veltefen.sdk.utils.ForegroundWatcher;
import cn.veltefen.sdk.utils.Logger;
import cn.veltefen.sdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单例
 */
public final class Veltefen {

    /**
     * getInstance creates this lazily. It is set back to null when plugin init fails, so the next
     * getInstance returns a fresh object.
     */
    private static Veltefen instance;
    //全局共享变量
    private Application application;
    /**
     * The first init that gets non-null params builds this once; later init calls only update
     * appId and appKey.
     */
    private SDKParams sdkParams;
    private PluginParams pluginParams;

    //是否已初始化
    private volatile boolean initialized;

    //活跃时长请求的时间间隔
    private long keyBehaviorDuration;

    /**
     * 接受初始化状态的监听，必须存在，请勿置空
     */
    private final List<IVeltefenListener> veltefenListeners = new ArrayList<>();

    /**
     * This pool has one thread, so the app-init, active-time and ad event requests run one at a
     * time in submission order.
     */
    private ExecutorService pool = Executors.newScheduledThreadPool(1);
    /**
     * Supplies the delay in seconds between failed app-init attempts.
     */
    private RetryPolicy retryPolicy = new RetryPolicy(10, 60);
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //前后台监听
    private ForegroundWatcher foregroundWatcher = new ForegroundWatcher();

    private Veltefen() {
    }

    public static synchronized Veltefen getInstance() {
        if (instance == null) {
            instance = new Veltefen();
        }
        return instance;
    }

    /**
     * Must run before init, which reads application for the network check and for creating both
     * parameter objects.
     */
    public void attachBaseContext(Application application) {
        this.application = application;
        foregroundWatcher.init(application);
    }

    /**
     * initialized turns true only in the main-thread reply handler. Calls made while a request is
     * in flight therefore pass this check, and the handler's own check drops a reply that arrives
     * after initialization has completed.
     */
    public synchronized void init(int appId, String appKey) {
        if (initialized) {
            Logger.w("Veltefen init should be called only once");
            return;
        }
        //最先判断网络是否正常
        if (!NetUtils.isNetworkConnected(application)) {
            // Failures before the remote call notify the listeners registered so far and return
            // without any retry; init must be called again.
            synchronized (veltefenListeners) {
                for (int i = 0; i < veltefenListeners.size(); i++) {
                    veltefenListeners.get(i).onInit(ErrorCode.Server.NETWORK_ERROR.code, ErrorCode.Server.NETWORK_ERROR.msg);
                }
            }
            return;
        }

        if (sdkParams == null) {
            sdkParams = SDKParams.create(application, appId, appKey);
            if (sdkParams == null) {
                synchronized (veltefenListeners) {
                    for (int i = 0; i < veltefenListeners.size(); i++) {
                        veltefenListeners.get(i).onInit(ErrorCode.Sdk.INIT_UNKNOWN_SDK_PARAMS.code, ErrorCode.Sdk.INIT_UNKNOWN_SDK_PARAMS.msg);
                    }
                }
                return;
            }
            Logger.d(sdkParams.toString());
        } else {
            // The params already exist from an earlier call, so only the credentials change;
            // packetId and packageName are kept.
            sdkParams.setAppId(appId);
            sdkParams.setAppKey(appKey);
        }


        if (pluginParams == null) {
            pluginParams = PluginParams.create(application);
            if (pluginParams == null) {
                synchronized (veltefenListeners) {
                    for (int i = 0; i < veltefenListeners.size(); i++) {
                        veltefenListeners.get(i).onInit(ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.code, ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.msg);
                    }
                }
                return;
            }
            Logger.d(pluginParams.toString());
        }

        initRemote();
    }

    private void initRemote() {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // Blocking request on the pool thread. All state changes happen after the result
                // is handed to the main thread.
                final ResponseWrapper<InitResponse> responseWrapper = VeltefenApi.appInit(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (initialized) {
                            return;
                        }
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            keyBehaviorDuration = responseWrapper.getObject().getKeyBehaviorDuration();
                            // Because && short-circuits, the ad plugin is not initialized when the
                            // event plugin fails. Both must return true to continue.
                            if (!(VeltefenEvent.getInstance().init(responseWrapper.getObject(), pluginParams.getEvent())
                                    && VeltefenAd.getInstance().init(responseWrapper.getObject(), pluginParams.getAd()))) {
                                synchronized (veltefenListeners) {
                                    for (int i = 0; i < veltefenListeners.size(); i++) {
                                        veltefenListeners.get(i).onInit(ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.code, ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.msg);
                                    }
                                }
                                //释放资源
                                application = null;
                                // With the singleton cleared, the next getInstance creates a new,
                                // uninitialized object.
                                instance = null;
                                return;
                            }
                            startKeyBehaviorTask();
                            initialized = true;

                            synchronized (veltefenListeners) {
                                for (int i = 0; i < veltefenListeners.size(); i++) {
                                    veltefenListeners.get(i).onInit(responseWrapper.getCode(), responseWrapper.getMsg());
                                }
                            }
                            return;
                        }

                        // Each failed attempt is reported with the server's code and message, and
                        // then another attempt is scheduled.
                        synchronized (veltefenListeners) {
                            for (int i = 0; i < veltefenListeners.size(); i++) {
                                veltefenListeners.get(i).onInit(responseWrapper.getCode(), responseWrapper.getMsg());
                            }
                        }
                        startRetryInitialization();
                    }
                });
            }
        });
    }

    /**
     * 如果请求失败了，默认每隔一段时间重试一次
     */
    private void startRetryInitialization() {
        // The interval is in seconds and is multiplied by 1000 for postDelayed, so an interval of
        // 10 posts with a 10000 ms delay.
        final int interval = retryPolicy.getInterval();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.i("retry initPluginParams remote, after " + interval + " seconds");
                initRemote();
            }
        }, interval * 1000);
    }

    private void startKeyBehaviorTask() {
        // The duration from the init response is scaled by 1000 before it reaches the watcher, so
        // a server value of 30 is passed as 30000.
        foregroundWatcher.watch(1000 * keyBehaviorDuration, new ForegroundWatcher.Callback() {
            @Override
            public void callback() {
                // Tears down the watcher before sending, then reports the configured duration on
                // the pool thread.
                foregroundWatcher.destroy(application);
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        VeltefenApi.keyBehaviorEvent(getSdkParams().getAppId(), keyBehaviorDuration);
                    }
                });
            }
        });
    }

    public Context getApplication() {
        return application;
    }

    public SDKParams getSdkParams() {
        return sdkParams;
    }

    /**
     * Null and duplicate listeners are ignored. A listener added after an init result does not
     * receive that result.
     */
    public void setListener(IVeltefenListener listener) {
        synchronized (veltefenListeners) {
            if (listener != null && !veltefenListeners.contains(listener)) {
                veltefenListeners.add(listener);
            }
        }
    }

    /**
     * 在主线程运行任务
     *
     * @param runnable 任务
     */
    public void runOnUIThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Reads sdkParams, so a successful SDKParams.create must come first. The report runs on the
     * pool and its result is discarded.
     */
    public void adEvent(final String pangolinSlotId, final String adEventType, final int failErrorCode, final String failErrorMsg) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                VeltefenApi.adEvent(sdkParams.getAppId(), pangolinSlotId, adEventType, failErrorCode, failErrorMsg);
            }
        });
    }

    /**
     * Forwards synchronously on the caller's thread while holding the listener lock.
     */
    public void onRewardAdLoadStateChanged(String gameSlotId, AdConstants.RewardLoadState state) {
        Logger.i("onRewardAdLoadStateChanged: gameSlotId=" + gameSlotId + ", state=" + state);
        synchronized (veltefenListeners) {
            for (int i = 0; i < veltefenListeners.size(); i++) {
                veltefenListeners.get(i).onRewardAdLoadStateChanged(gameSlotId, state);
            }
        }
    }

    public void onRewardAdPlayStateChanged(String gameSlotId, AdConstants.RewardPlayState state, boolean rewardVerify, int rewardAmount, String rewardName) {
        Logger.i("onRewardAdPlayStateChanged: gameSlotId=" + gameSlotId + ", state=" + state
                +",rewardVerify="+rewardVerify
                +",rewardAmount="+rewardAmount
                +",rewardName"+rewardName
        );
        synchronized (veltefenListeners) {
            for (int i = 0; i < veltefenListeners.size(); i++) {
                veltefenListeners.get(i).onRewardAdPlayStateChanged(gameSlotId, state,rewardVerify,rewardAmount,rewardName);
            }
        }
    }
}
