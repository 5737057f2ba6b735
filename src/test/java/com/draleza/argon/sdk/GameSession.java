package com.draleza.argon.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.veltefen.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the game under Robolectric against the server stand-in and keeps what the stand-ins print
 * (Unity's messages, the server's requests, the analytics events).
 */
class GameSession {
    static final String DATA = "stubs/server-data.json";

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    ActivityController<CommonSDKActivity> controller;

    GameSession() {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Background threads print too, so writes and reads share this lock.
                synchronized (printed) {
                    printed.write(b);
                }
                console.write(b);
            }
        }, true));
    }

    /** Serves the default data file and launches the game. */
    static GameSession started() throws Exception {
        GameSession game = new GameSession();
        game.serve(0, DATA);
        return game.launch();
    }

    /** Starts the server stand-in and points the SDK at it. */
    StubServer serve(int port, String dataFile) throws Exception {
        StubServer server = new StubServer(port, dataFile);
        // The SDK takes its server from this property. Port 0 lets the system choose a free port.
        System.setProperty("veltefen.server.url", server.getUrl());
        return server;
    }

    /** Launches the game's activity, as Android does, and waits for the SDK's init to answer. */
    GameSession launch() {
        // setup runs create, start and resume, as Android does when launching the activity.
        controller = Robolectric.buildActivity(CommonSDKActivity.class).setup();
        waitUntil(() -> initCodes().length() > 0);
        return this;
    }

    /** The init codes that the bridge logged, one character each. */
    static String initCodes() {
        StringBuilder codes = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VeltefenAd")) {
            // Only one character is taken, so the codes must be single digits.
            if (item.msg.startsWith("onInit. code: ")) {
                codes.append(item.msg.charAt("onInit. code: ".length()));
            }
        }
        return codes.toString();
    }

    String printed() {
        synchronized (printed) {
            return new String(printed.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    int count(String text) {
        // Pattern.quote makes the text literal, since it may hold parentheses. The -1 keeps
        // trailing pieces, so "x a x" split on "x" counts 2.
        return printed().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** Runs the main looper until done holds; background threads run meanwhile. */
    void waitUntil(BooleanSupplier done) {
        // A 10 s real-time limit. On timeout, the failure shows everything printed.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; printed:\n" + printed());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void waitFor(String text, int times) {
        waitUntil(() -> count(text) >= times);
    }

    /** Lets simulated time pass on the main looper. */
    void pass(Duration duration) {
        // Advances only the simulated clock. Background threads get no extra real time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
