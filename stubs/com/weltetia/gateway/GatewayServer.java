/* Stand-in for the app's gateway (backend), which cannot be had here (see README). */
package com.weltetia.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gateway on loopback for userOption4Pdpa: it keeps the last consent ("acceptPdpa") sent with
 * each login cookie and answers success. Point Configuration.getNgwHost() at getHost() (the
 * "ngwHost" setting).
 */
public class GatewayServer {

    private final HttpServer server;
    private final Map<String, String> consents = new ConcurrentHashMap<>();

    private GatewayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/client.action", this::handle);
        server.start();
    }

    public static GatewayServer start() throws IOException {
        return new GatewayServer();
    }

    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The last consent sent with this cookie, or null.
     */
    public String lastConsent(String cookie) {
        return consents.get(cookie);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        String answer;
        int status = 200;
        try {
            JSONObject body = new JSONObject(form.getOrDefault("body", "{}"));
            if ("userOption4Pdpa".equals(form.get("functionId")) && body.has("acceptPdpa")) {
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                consents.put(cookie == null ? "" : cookie, body.getString("acceptPdpa"));
                answer = "{\"code\":\"0\",\"success\":true}";
            } else {
                status = 404;
                answer = "{\"code\":\"1\",\"message\":\"unknown function " + form.get("functionId") + "\"}";
            }
        } catch (JSONException e) {
            status = 400;
            answer = "{\"code\":\"2\",\"message\":\"bad body\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
