package cn.veltefen.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's own server, on 127.0.0.1: serves one app read from a data file (app id,
 * app key and its init response). Answers {"code":0,"msg":...,"object":...} where object is the
 * init response, AES/ECB/PKCS5Padding under the MD5 of the app key, Base64. Request bodies are
 * RSA-encrypted for the real server's private key, so they are not read. Prints each request's path.
 */
public class StubServer {
    private final HttpServer server;

    public StubServer(int port, String dataFile) throws Exception {
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String initObject = encrypt(data.get("initResponse").toString(), data.get("appKey").getAsString());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app-init", answer(initObject));
        server.createContext("/key-behavior-event", answer(null));
        server.createContext("/ad-event", answer(null));
        server.start();
        System.out.println("server: app " + data.get("appId") + " at " + getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static HttpHandler answer(final String object) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                System.out.println("server: " + exchange.getRequestURI().getPath());
                InputStream body = exchange.getRequestBody();
                while (body.read() != -1) {
                }
                JsonObject response = new JsonObject();
                response.addProperty("code", 0);
                response.addProperty("msg", "success");
                if (object != null) {
                    response.addProperty("object", object);
                }
                byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        };
    }

    private static String encrypt(String json, String appKey) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }
}
