package com.draleza.argon.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.veltefen.sdk.plugin.VeltefenEvent;

import com.draleza.argon.sdk.veltefen.VeltefenProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsReachTheAnalyticsSdkAndMalformedJsonSendsNothing() throws Exception {
        GameSession game = new GameSession();
        game.serve(0, GameSession.DATA);
        assertNull(VeltefenEvent.getInstance().getAbconfig());
        game.launch();

        VeltefenProxy.SendEvent("level_up", "level", "3");
        VeltefenProxy.SendEvent2("purchase", "{\"item\":\"sword\",\"price\":6}");
        // The text stops after a key, so it doesn't parse and the event must not appear.
        VeltefenProxy.SendEvent2("broken", "{\"item\":");
        assertTrue(game.printed().contains("analytics: level_up {\"level\":\"3\"}"));
        assertTrue(game.printed().contains("analytics: purchase {\"item\":\"sword\",\"price\":6}"));
        assertFalse(game.printed().contains("analytics: broken"));
        assertNotNull(VeltefenEvent.getInstance().getAbconfig());
        assertEquals(0, VeltefenEvent.getInstance().getAbconfig().length());
    }
}
