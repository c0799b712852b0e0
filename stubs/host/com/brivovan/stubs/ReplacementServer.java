/*
 * Local replacement for the sites the app reads (not to be had here). It serves the data files
 * under stubs/data/<host>/<path> by the request's Host header and path ("/", an empty path and
 * folders serve index.html), and computes the answers that depend on the request. Runs point the app at it with Java's proxy setting (http.proxyHost
 * and http.proxyPort), so the hosts the code names reach this machine with no code changed. A
 * plain socket server, because the JDK's HttpServer refuses the empty path a proxy request for
 * "http://host" carries. It is the https proxy too: a tunnel is answered with TLS under a
 * certificate for the host, made once with the JDK's keytool, which the runs trust.
 */
package com.brivovan.stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.ContentHandler;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Accepts each connection on its own daemon thread, reads one request from it, and for CONNECT
 * first replies 200, then reads the real request through a server-side TLS socket. Every request
 * is logged to served. It is then answered by compute when a host and path match a computed
 * answer, else from the data file, with 404 for anything missing or lying outside stubs/data. The
 * first start fixes the proxy, trust-store and content-handler properties for the whole JVM, and
 * keytool runs only while target/replacement-server.p12 is missing. Each connection closes after
 * its one answer.
 */
public class ReplacementServer {

    /**
     * Host and path of each request served, in order, whichever sandbox's server served it; "https://"
     * marks one that came through a tunnel.
     */
    @SuppressWarnings("unchecked")
    public static final List<String> served = (List<String>) System.getProperties()
            .computeIfAbsent("wisplive.stubs.served", key -> Collections.synchronizedList(new ArrayList<String>()));

    private final File root = new File("stubs/data");
    private final ServerSocket socket;

    /** One request as the server read it. */
    static class Request {
        String method;
        String host;
        String path;
        String query;
        Map<String, String> headers = new HashMap<>();
        byte[] body;
    }

    private ReplacementServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "replacement-server");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * Starts the server once for this JVM and points Java's HTTP proxy at it. Robolectric loads this
     * class once per sandbox, so the marker and the request log live in the JVM's properties.
     */
    public static synchronized void start() throws IOException {
        if (System.getProperties().get(STARTED) == null) {
            ReplacementServer running = new ReplacementServer();
            System.getProperties().put(STARTED, running);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(running.socket.getLocalPort()));
            System.setProperty("http.nonProxyHosts", "");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(running.socket.getLocalPort()));
            System.setProperty("javax.net.ssl.trustStore", keyStore().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // As on Android, URLConnection.getContent hands back the response stream; the JDK's
            // own handlers would turn an image into an AWT image source.
            URLConnection.setContentHandlerFactory(mimeType -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        }
    }

    private static final String STARTED = "wisplive.stubs.server";

    /** The https hosts the code names. */
    private static final String TLS_HOST = "update.example";
    private static final String STORE_PASSWORD = "replacement";

    /** The key and certificate of the https hosts, made with keytool when missing. */
    private static File keyStore() throws IOException {
        File store = new File("target/replacement-server.p12");
        if (!store.isFile()) {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", TLS_HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + TLS_HOST, "-ext", "SAN=dns:" + TLS_HOST, "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", STORE_PASSWORD).inheritIO().start();
            try {
                keytool.waitFor();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        return store;
    }

    /** The server side of TLS under the key in keyStore(), made at the first tunnel. */
    private SSLContext tlsContext;

    /** Answers a tunnel as the host it was opened to. */
    private synchronized SSLSocket tls(Socket tunnel) throws IOException {
        if (tlsContext == null) {
            try (InputStream stored = Files.newInputStream(keyStore().toPath())) {
                java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
                keys.load(stored, STORE_PASSWORD.toCharArray());
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(keys, STORE_PASSWORD.toCharArray());
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(factory.getKeyManagers(), null, null);
                tlsContext = context;
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        // Every tunnel gets the one certificate for update.example, whatever host the CONNECT
        // named, so a client checking names accepts TLS only for that host.
        SSLSocket socket = (SSLSocket) tlsContext.getSocketFactory().createSocket(tunnel, TLS_HOST, tunnel.getPort(), false);
        socket.setUseClientMode(false);
        return socket;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Request request = read(in);
            String scheme = "";
            if (request != null && "CONNECT".equals(request.method)) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tunnel = tls(s);
                in = tunnel.getInputStream();
                out = tunnel.getOutputStream();
                request = read(in);
                scheme = "https://";
            }
            if (request == null) {
                return;
            }
            served.add(scheme + request.host + request.path);
            File file = new File(new File(root, request.host), request.path);
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            int status = 200;
            byte[] body;
            String computed = compute(request);
            if (computed != null) {
                body = computed.getBytes(StandardCharsets.UTF_8);
                file = new File(".json");
            } else if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = ("not found: " + request.host + request.path).getBytes(StandardCharsets.UTF_8);
            }
            // Only 200 or 404 is ever sent, always with Connection: close, so there is one
            // response per connection and no keep-alive.
            String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                    + "Content-Type: " + contentType(file.getName()) + "\r\n"
                    + "Content-Length: " + body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The answers that depend on the request, or null to serve the file. */
    private String compute(Request request) throws IOException {
        Matcher rooms = ZHANQI_ROOMS.matcher(request.path);
        if ("www.zhanqi.tv".equals(request.host) && rooms.matches()) {
            return zhanqiRooms(rooms.group(1));
        }
        Matcher room = ROOM_PAGE.matcher(request.path);
        if (request.host.endsWith("zhanqi.tv") && room.matches()) {
            return "<!DOCTYPE html>\n<html><body><video autoplay><source src=\"" + STREAMS + "zhanqi/"
                    + room.group(1) + ".m3u8\" type=\"application/x-mpegURL\"></video></body></html>\n";
        }
        Map<String, String> query = query(request.query);
        if ("video.sina.com.cn".equals(request.host) && "/interface/l/getMobileUrl.php".equals(request.path)) {
            JSONObject data = new JSONObject();
            data.put("android", STREAMS + "sina/" + query.get("liveid") + ".m3u8");
            data.put("iphone", STREAMS + "sina/" + query.get("liveid") + ".m3u8");
            JSONObject answer = new JSONObject();
            answer.put("code", "1");
            answer.put("data", data);
            return query.get("callback") + "(" + answer.toJSONString() + ");";
        }
        if ("live.gslb.letv.com".equals(request.host) && "/gslb".equals(request.path)) {
            JSONObject answer = new JSONObject();
            answer.put("status", 200);
            answer.put("location", STREAMS + "letv/" + query.get("stream_id") + ".m3u8");
            return query.get("jsonp") + "(" + answer.toJSONString() + ");";
        }
        if ("m.zhibo8.cc".equals(request.host) && "/pindao/getData.php".equals(request.path)) {
            Map<String, String> form = multipart(request);
            String page = form.get("ourl");
            String name = page.substring(page.lastIndexOf('/') + 1).replaceFirst("\\..*$", "");
            JSONObject answer = new JSONObject();
            answer.put("url", STREAMS + "getdata/" + name + ".m3u8?labels=" + URLEncoder.encode(form.get("labels"), "UTF-8"));
            return answer.toJSONString();
        }
        if ("update.example".equals(request.host) && "/update".equals(request.path)) {
            return update(request);
        }
        if ("update.example".equals(request.host) && "/real".equals(request.path)) {
            JSONObject answer = new JSONObject();
            answer.put("download", query.get("apk"));
            return answer.toJSONString();
        }
        return null;
    }

    /** The newest version the update service offers. */
    private static final int LATEST_VERSION = 2;

    /**
     * The update check: an update for a client below the latest version, downloaded through the
     * real-url service; code 1 for a request that is not an update command.
     */
    private static String update(Request request) {
        JSONObject result = new JSONObject();
        JSONObject body = new JSONObject();
        if (!"update".equals(request.headers.get("command"))) {
            result.put("code", "1");
        } else {
            result.put("code", "0");
            int client = Integer.parseInt(request.headers.getOrDefault("client_version", "0"));
            body.put("needupdate", client < LATEST_VERSION ? 1 : 0);
            body.put("updateurl", "http://update.example/wisplive.apk");
            body.put("updateversion", String.valueOf(LATEST_VERSION));
            body.put("updateinfo", "修复了已知问题");
            body.put("directlink", 0);
            body.put("request_url", "http://update.example/real?apk=");
        }
        JSONObject answer = new JSONObject();
        answer.put("result", result);
        answer.put("body", body);
        return answer.toJSONString();
    }

    /** Where the computed answers point their streams. */
    private static final String STREAMS = "http://live.wisplive.example/";

    private static final Pattern ROOM_PAGE = Pattern.compile("/(?:room/)?(\\d+)");

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** The text fields of a multipart/form-data body. */
    private static Map<String, String> multipart(Request request) {
        Map<String, String> form = new HashMap<>();
        String type = request.headers.getOrDefault("content-type", "");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(request.body, StandardCharsets.UTF_8);
        for (String part : body.split(Pattern.quote(boundary))) {
            Matcher field = FORM_FIELD.matcher(part);
            if (field.find()) {
                form.put(field.group(1), field.group(2));
            }
        }
        return form;
    }

    private static final Pattern FORM_FIELD = Pattern.compile(
            "name=\"([^\"]+)\"[\\s\\S]*?\r\n\r\n([\\s\\S]*?)\r\n$");

    private static final Pattern ZHANQI_ROOMS = Pattern.compile("/api/static/game\\.lives/(\\d+)/60-1\\.json");

    /** Two rooms of the game with that id in the served game list. */
    private String zhanqiRooms(String gameId) throws IOException {
        JSONArray games = JSON.parseObject(read("www.zhanqi.tv/api/static/game.lists/100-1.json"))
                .getJSONObject("data").getJSONArray("games");
        JSONArray list = new JSONArray();
        for (int i = 0; i < games.size(); i++) {
            JSONObject game = games.getJSONObject(i);
            if (gameId.equals(game.getString("id"))) {
                for (int k = 1; k <= 2; k++) {
                    JSONObject room = new JSONObject();
                    room.put("title", game.getString("name") + " 房间" + k);
                    room.put("url", "/" + gameId + "0" + k);
                    room.put("bpic", "http://img.wisplive.example/rec.png");
                    list.add(room);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("rooms", list);
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer.toJSONString();
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    private static Request read(InputStream in) throws IOException {
        String line = readLine(in);
        // A connection whose first line is empty or absent gets no answer at all and is simply
        // closed.
        if (line == null || line.isEmpty()) {
            return null;
        }
        Request request = new Request();
        String[] parts = line.split(" ");
        request.method = parts[0];
        URI uri = URI.create(parts[1]);
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            int colon = header.indexOf(':');
            request.headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
        }
        String host = request.headers.containsKey("host") ? request.headers.get("host") : uri.getHost();
        request.host = host.replaceFirst(":\\d+$", "");
        request.path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        request.query = uri.getRawQuery();
        int length = Integer.parseInt(request.headers.getOrDefault("content-length", "0"));
        request.body = new byte[length];
        for (int n = 0; n < length; ) {
            int r = in.read(request.body, n, length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        return request;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0; c = in.read()) {
            if (c == '\n') {
                return line.toString("ISO-8859-1").replaceFirst("\r$", "");
            }
            line.write(c);
        }
        return line.size() > 0 ? line.toString("ISO-8859-1") : null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".json") || name.endsWith(".js")) {
            return "application/json; charset=utf-8";
        }
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "text/html; charset=utf-8";
    }
}
