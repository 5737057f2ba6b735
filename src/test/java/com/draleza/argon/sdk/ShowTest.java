/*
 * Drives one started game session through a show sequence and checks the order of every message
 * sent to Unity after preloading: the played slot, refused repeat and unknown-slot shows, the
 * video's play states, a show refused during reload, and the slot cached again.
 */
package com.draleza.argon.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draleza.argon.sdk.veltefen.VeltefenProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    @Test
    public void showPlaysTheVideoRefusesWhilePlayingOrLoadingAndLoadsAgain() throws Exception {
        GameSession game = GameSession.started();
        game.waitFor("(CACHED)", 2);
        game.waitFor("(LOAD_FAILED)", 1);

        VeltefenProxy.ShowRewardAd("reward_vertical");
        VeltefenProxy.ShowRewardAd("reward_vertical");
        // No looper task has run yet, so the first show answers 0 after PLAYING, the repeat gets
        // -3 because the slot is playing, and the unknown slot gets -1.
        VeltefenProxy.ShowRewardAd("no_such_slot");
        // The video plays (two main-looper tasks); its slot is loading again until the next task.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // This show lands in the reload, so it answers -2.
        VeltefenProxy.ShowRewardAd("reward_vertical");
        game.waitFor("(CACHED)", 3);

        List<String> unity = new ArrayList<>();
        for (String line : game.printed().split("\n")) {
            if (line.startsWith("Unity <- ")) {
                unity.add(line.substring("Unity <- VeltefenSDKListener.".length()));
            }
        }
        // subList(3, ...) drops the first three Unity messages, which are the preload results that
        // the waits above expect.
        assertEquals(Arrays.asList(
                "OnRewardAdLoadStateChanged(PLAYING)",
                "OnShowRewardAdResult(0)",
                "OnShowRewardAdResult(-3)",
                "OnShowRewardAdResult(-1)",
                "OnRewardAdPlayStateChanged(PLAY_SUCCESS)",
                "OnRewardAdPlayStateChanged(PLAY_END)",
                "OnRewardAdPlayStateChanged(PLAY_REWARD_VERIFY)",
                "OnRewardAdPlayStateChanged(PLAY_CLOSE)",
                "OnShowRewardAdResult(-2)",
                "OnRewardAdLoadStateChanged(CACHED)"), unity.subList(3, unity.size()));
    }
}
