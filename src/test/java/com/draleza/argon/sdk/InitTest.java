/*
 * Walks init through a run of failures to success: an HTTP 500, a server error code, a reply under
 * the wrong app key, and finally the normal data. Each attempt appends its code to the logged init
 * codes. The simulated waits of 10, 20 and 40 s line up with retry intervals that double from 10.
 */
package com.draleza.argon.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import cn.veltefen.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void serverErrorsThenWrongKeyThenSuccessWithRetries() throws Exception {
        GameSession game = new GameSession();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger requests = new AtomicInteger();
        failing.createContext("/", exchange -> {
            // Only the first request gets a 500; every later one gets a reply carrying code 9.
            if (requests.getAndIncrement() == 0) {
                exchange.sendResponseHeaders(500, -1);
            } else {
                byte[] body = "{\"code\":9,\"msg\":\"app disabled\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        failing.start();
        int port = failing.getAddress().getPort();
        System.setProperty("veltefen.server.url", "http://127.0.0.1:" + port);
        game.launch();
        // launch returns only after a first code is logged, so the 500's code 2 is already there.
        assertEquals("2", GameSession.initCodes());
        game.pass(Duration.ofSeconds(10));
        game.waitUntil(() -> GameSession.initCodes().length() == 2);
        assertEquals("29", GameSession.initCodes());
        failing.stop(0);

        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(GameSession.DATA)), "UTF-8")).getAsJsonObject();
        // The same data is served under another app key, so the reply doesn't decrypt with the key
        // the game uses, and init reports code 3.
        data.addProperty("appKey", "ANOTHER_APP_KEY");
        File wrongKey = File.createTempFile("server-data", ".json");
        Files.write(wrongKey.toPath(), data.toString().getBytes("UTF-8"));
        // Reuses the port the SDK already points at, so the pending retry reaches the new server.
        StubServer server = game.serve(port, wrongKey.getPath());
        game.pass(Duration.ofSeconds(20));
        game.waitUntil(() -> GameSession.initCodes().length() == 3);
        assertEquals("293", GameSession.initCodes());
        server.stop();

        game.serve(port, GameSession.DATA);
        game.pass(Duration.ofSeconds(40));
        game.waitFor("ad SDK: requestPermissionIfNecessary", 1);
        // Code 0 arrives together with the ad plugin being set up from the init response.
        assertEquals("2930", GameSession.initCodes());
        assertTrue(game.printed().contains("ad SDK: init, app id 5001121"));
    }
}
