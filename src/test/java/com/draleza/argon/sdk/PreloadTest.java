/*
 * Checks that starting a game session preloads the reward slots: two reach CACHED, one fails and
 * is reported to the server's /ad-event path, and showing that failed slot answers -1 and fails to
 * load again.
 */
package com.draleza.argon.sdk;

import static org.junit.Assert.assertEquals;

import com.draleza.argon.sdk.veltefen.VeltefenProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

    @Test
    public void slotsAreCachedAndTheSlotWithNoAdIdFailsAndIsReported() throws Exception {
        GameSession game = GameSession.started();
        game.waitFor("OnRewardAdLoadStateChanged(CACHED)", 2);
        // The stub loader fails a slot with no code id with code 40006, which the count below
        // matches.
        game.waitFor("OnRewardAdLoadStateChanged(LOAD_FAILED)", 1);
        game.waitFor("server: /ad-event", 1);
        assertEquals(2, game.count("(CACHED)"));
        assertEquals(1, game.count("gt_ad_request_fail_40006"));

        // Asking for the failed slot answers "no video" and loads it again at once.
        VeltefenProxy.ShowRewardAd("reward_broken");
        assertEquals(1, game.count("OnShowRewardAdResult(-1)"));
        game.waitFor("OnRewardAdLoadStateChanged(LOAD_FAILED)", 2);
    }
}
