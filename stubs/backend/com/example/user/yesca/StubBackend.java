// Stand-in for the yesca backend (https://backend.example/project/yesca/public/api), which is not to be had:
// a small working server on the JDK's HttpsServer, answering from users.json with the certificate of backend.p12
// (the build's key and trust store). It sets https.proxyHost/Port to its tunnel, so the app's URLs stay as written.
package com.example.user.yesca;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.net.ssl.SSLContext;

public class StubBackend implements AutoCloseable {
    static final String API = "/project/yesca/public/api";
    static final String DATA = "stubs/backend/";
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Favourites as posted: user id -> ids of the users they added. */
    final Map<String, Set<String>> favourites = new HashMap<>();
    private final HttpsServer server;
    private final ServerSocket tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());

    public static StubBackend start() throws Exception {
        return new StubBackend();
    }

    private StubBackend() throws Exception {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get(DATA + "users.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < all.length(); i++)
            users.put(all.getJSONObject(i).getString("id"), all.getJSONObject(i));
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
        new Thread(this::connect).start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        tunnel.close();
        server.stop(0);
    }

    /** Answers each CONNECT with 200, then relays the connection's bytes to the server. */
    private void connect() {
        try {
            while (true) {
                Socket app = tunnel.accept(), backend = new Socket("127.0.0.1", server.getAddress().getPort());
                InputStream in = app.getInputStream();
                for (int end = 0, c; end < 4 && (c = in.read()) >= 0; end = c == "\r\n\r\n".charAt(end) ? end + 1 : 0) ;
                app.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                new Thread(() -> relay(app, backend)).start();
                new Thread(() -> relay(backend, app)).start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            from.close();
            to.close();
        } catch (IOException e) {
            // closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".png")) {
            send(exchange, 200, Files.readAllBytes(Paths.get(DATA + "photo.png")));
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
            // success false when the user is already a favourite
            return new JSONObject().put("success", favourites.computeIfAbsent(parts[0], id -> new LinkedHashSet<>()).add(form.get("user_id")));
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
