package com.draleza.argon.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draleza.argon.sdk.veltefen.VeltefenProxy;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;


/**
 * Plays the Unity game's C# side of a session against the server stand-in:
 * mvn -B test -Dtest=Example [-Dveltefen.server.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void playSession() throws Exception {
        String data = System.getProperty("veltefen.server.data", GameSession.DATA);
        // The slot comes from initResponse.slots[0].gameSlotId in the same file that is served, so
        // it matches the served data.
        String slot = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data)), "UTF-8")).getAsJsonObject().getAsJsonObject("initResponse")
                .getAsJsonArray("slots").get(0).getAsJsonObject().get("gameSlotId").getAsString();
        GameSession game = new GameSession();
        game.serve(0, data);
        game.launch();
        System.out.println("game: init answered with code " + GameSession.initCodes());
        // One second of real time while the main looper runs, giving the ad a chance to load
        // before it is shown.
        long loaded = System.currentTimeMillis() + 1000;
        game.waitUntil(() -> System.currentTimeMillis() > loaded);

        System.out.println("game -> ShowRewardAd(" + slot + ")");
        VeltefenProxy.ShowRewardAd(slot);
        System.out.println("game -> ShowRewardAd(no_such_slot)");
        VeltefenProxy.ShowRewardAd("no_such_slot");
        // Waits until at least one PLAY_CLOSE message appears before the events go out.
        game.waitFor("OnRewardAdPlayStateChanged(PLAY_CLOSE)", 1);

        System.out.println("game -> SendEvent(level_up, level, 3)");
        VeltefenProxy.SendEvent("level_up", "level", "3");
        System.out.println("game -> SendEvent2(purchase, {\"item\":\"sword\"})");
        VeltefenProxy.SendEvent2("purchase", "{\"item\":\"sword\"}");
        System.out.println("game -> SendEvent2(broken, {\"item\":)");
        VeltefenProxy.SendEvent2("broken", "{\"item\":");

        System.out.println("game -> OnEscape()");
        CommonSDKAdapter.GetInstance().OnEscape();
        // Runs anything OnEscape posted before the latest dialog's message is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("quit dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
