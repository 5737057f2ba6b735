/*
 * Process-wide facade that loads an IVeltefenAd implementation by class name and forwards
 * reward-ad calls to it. Until init succeeds, showRewardAd returns NO_VIDEO and
 * requestPermissionIfNecessary does nothing.
 */
package cn.veltefen.sdk.plugin;

import android.app.Activity;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.PlayResult;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenAd;

public class VeltefenAd extends VeltefenBase {

    private static final VeltefenAd instance = new VeltefenAd();

    public static VeltefenAd getInstance() {
        return instance;
    }

    private IVeltefenAd ad;

    @Override
    public boolean init(InitResponse response, String adImpl) {
        try {
            // Reflection needs a public no-argument constructor. An unknown class, a failing
            // constructor or a class that is not an IVeltefenAd returns false, and ad keeps its
            // previous value.
            ad = (IVeltefenAd) Class.forName(adImpl).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // This call sits outside the try, so an exception thrown by the implementation's own init
        // reaches the caller instead of turning into false.
        ad.init(response);
        return true;
    }


    public PlayResult showRewardAd(String gameSlotId, Activity activity) {
        if (ad != null) {
            return ad.showRewardAd(gameSlotId, activity);
        } else {
            return PlayResult.create(PlayResult.NO_VIDEO);
        }
    }

    public void requestPermissionIfNecessary() {
        if (ad != null) {
            ad.requestPermissionIfNecessary(Veltefen.getInstance().getApplication());
        }
    }

}
