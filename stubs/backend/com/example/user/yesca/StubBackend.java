// Stand-in for the yesca backend (http://backend.example/project/yesca/public/api), which is not
// to be had: a small working server on the JDK's HttpServer, answering from stubs/backend/users.json.
// start() points the JVM's http.proxyHost/http.proxyPort at it, so the app's URLs stay as written.
package com.example.user.yesca;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubBackend implements AutoCloseable {
    static final String API = "/project/yesca/public/api";
    static final String DATA = "stubs/backend/";
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Favourites as posted: user id -> ids of the users they added. */
    final Map<String, List<String>> favourites = new HashMap<>();
    private final HttpServer server;

    public static StubBackend start() throws IOException, JSONException {
        return new StubBackend();
    }

    private StubBackend() throws IOException, JSONException {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get(DATA + "users.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < all.length(); i++)
            users.put(all.getJSONObject(i).getString("id"), all.getJSONObject(i));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".png")) {
            send(exchange, 200, Files.readAllBytes(Paths.get(DATA + "blank.png")));
            return;
        }
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        try {
            Object answer = answer(exchange.getRequestMethod(), path.replaceFirst("^" + API + "/users/?", "").split("/"),
                    form(body.hasNext() ? body.next() : ""));
            send(exchange, answer == null ? 404 : 200, String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The answer to a request on users/{parts}, or null for 404. */
    private synchronized Object answer(String method, String[] parts, Map<String, String> form) throws JSONException {
        if (method.equals("POST") && parts[0].equals("authenticate")) {
            for (JSONObject user : users.values()) {
                if (user.getString("email").equals(form.get("email")) && user.getString("password").equals(form.get("password")))
                    return new JSONObject().put("success", true).put("user", profile(user));
            }
            return new JSONObject().put("success", false).put("message", "Incorrect email or password");
        }
        JSONObject user = users.get(parts[0]);
        if (user == null)
            return null;
        if (parts.length == 1 && method.equals("GET"))
            return profile(user);
        String list = parts.length == 2 ? parts[1] : "";
        if (method.equals("GET") && (list.equals("matches") || list.equals("viewed_me"))) {
            JSONArray ids = user.getJSONArray(list), out = new JSONArray();
            for (int i = 0; i < ids.length(); i++)
                out.put(profile(users.get(ids.getString(i))));
            return out;
        }
        if (method.equals("POST") && list.equals("favourites") && users.containsKey(form.get("user_id"))) {
            List<String> added = favourites.computeIfAbsent(parts[0], id -> new ArrayList<>());
            if (!added.contains(form.get("user_id")))
                added.add(form.get("user_id"));
            return new JSONObject().put("success", true);
        }
        return null;
    }

    /** A user as the API shows it: without password and lists. */
    private static JSONObject profile(JSONObject user) throws JSONException {
        JSONObject out = new JSONObject(user.toString());
        out.remove("password");
        out.remove("matches");
        out.remove("viewed_me");
        return out;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
