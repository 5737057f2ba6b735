/*
 * Checks that background time doesn't count toward the key-behavior report. 120 s in the
 * background add nothing and 59 s of foreground are not enough. The 60th second sends one report,
 * and later time sends no second one.
 */
package com.draleza.argon.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActiveTimeTest {

    @Test
    public void onlyForegroundTimeCountsTowardTheKeyBehaviorEvent() throws Exception {
        GameSession game = GameSession.started();

        game.controller.pause().stop();
        game.pass(Duration.ofSeconds(120));
        game.controller.start().resume();
        game.pass(Duration.ofSeconds(59));
        // Real time for any request thread to run before counting.
        Thread.sleep(500);
        assertEquals(0, game.count("server: /key-behavior-event"));

        game.pass(Duration.ofSeconds(1));
        game.waitFor("server: /key-behavior-event", 1);
        game.pass(Duration.ofSeconds(120));
        Thread.sleep(500);
        assertEquals(1, game.count("server: /key-behavior-event"));
    }
}
