/*
 * Checks that init reports a network failure to the listener when no network is active and when
 * the server refuses connections. It also checks that a failed init asks again after RetryPolicy's
 * first interval. Robolectric shadows remove and restore the active network, and the main looper's
 * simulated clock is driven by hand.
 */
package cn.veltefen.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.veltefen.sdk.listener.IVeltefenListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VeltefenTest {
    /**
     * Init codes, in the order the listener received them.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Test
    public void initReportsNetworkErrorAndRetriesAfterTheInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Veltefen.getInstance().attachBaseContext(app);
        Veltefen.getInstance().setListener(new IVeltefenListener() {
            @Override
            public void onInit(int code, String message) {
                codes.add(code);
            }

            @Override
            public void onRewardAdLoadStateChanged(String gameSlotId, AdConstants.RewardLoadState state) {
            }

            @Override
            public void onRewardAdPlayStateChanged(String gameSlotId, AdConstants.RewardPlayState state, boolean rewardVerify, int rewardAmount, String rewardName) {
            }
        });

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the code arrives before init returns, so it is checked at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Veltefen.getInstance().init(0, "YOUR_APP_KEY");
        assertEquals("[1]", codes.toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        int closedPort;
        // Binding port 0 and closing the socket gives a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("veltefen.server.url", "http://127.0.0.1:" + closedPort);
        Veltefen.getInstance().init(0, "YOUR_APP_KEY");
        awaitCodes(2);
        assertEquals("[1, 1]", codes.toString());

        // The retry waits RetryPolicy's first interval, 10 s, before asking again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        // Real time for any background request to finish. The count must still be 2, since the
        // simulated clock stands at 9.9 s.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, codes.size());
        // The last 100 ms reaches 10 s and lets the retry run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitCodes(3);
        assertEquals("[1, 1, 1]", codes.toString());
    }

    private void awaitCodes(int count) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, roughly 10 s of real time. It returns without failing and
        // leaves the verdict to the assertion that follows.
        for (int i = 0; i < 1000 && codes.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
