/*
 * handle() is synchronized, so requests are served one at a time against the arrays in memory, and
 * every kept form rewrites its whole JSON file. A GET resolves its path in the canonical data
 * folder and answers 403 outside it; an upload is written only if its file lands directly in
 * image-martyrs.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's web server, which can't be had here. It listens on 127.0.0.1:80 (the
 * hosts file stubs/hosts points the app's host names there) and answers POSTs to
 * /Register-martyr/index.php and /register/index.php by their action: read and readMessage give
 * the martyrs and messages it holds; insert (register form, kept for an administrator),
 * insertIdea, insertImei and updateImei keep the posted forms; updateImage keeps the uploaded
 * file as Register-martyr/image-martyrs/NAME. A GET of any other path serves that file of the
 * data folder. The data folder holds martyrs.json, messages.json, submissions.json, ideas.json
 * and devices.json, JSON arrays read at start and written on every change.
 */
public class ArchiveServer {
    private final File dataDir;
    private final Map<String, JSONArray> data = new HashMap<>();
    private final HttpServer http;

    private ArchiveServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        this.dataDir.mkdirs();
        try {
            for (String kind : new String[] {"martyrs", "messages", "submissions", "ideas", "devices"}) {
                File file = new File(this.dataDir, kind + ".json");
                data.put(kind, file.exists()
                        ? new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                        : new JSONArray());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ArchiveServer start(File dataDir) throws IOException {
        return new ArchiveServer(dataDir);
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!exchange.getRequestMethod().equals("POST")) {
                File file = new File(dataDir, path).getCanonicalFile();
                if (!file.toPath().startsWith(dataDir.toPath())) {
                    reply(exchange, 403, "forbidden".getBytes());
                } else if (!file.isFile()) {
                    reply(exchange, 404, "not found".getBytes());
                } else {
                    reply(exchange, 200, Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (!path.equals("/Register-martyr/index.php") && !path.equals("/register/index.php")) {
                reply(exchange, 404, "not found".getBytes());
                return;
            }
            String action = form(exchange.getRequestURI().getRawQuery()).optString("action");
            String text = new String(body, StandardCharsets.UTF_8);
            switch (action) {
                case "read":
                    reply(exchange, 200, data.get("martyrs").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "readMessage":
                    reply(exchange, 200, data.get("messages").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "insert":
                    add("submissions", form(text));
                    break;
                case "insertIdea":
                    add("ideas", form(text));
                    break;
                case "insertImei":
                    add("devices", form(text));
                    break;
                case "updateImei":
                    updateDevice(form(text));
                    break;
                case "updateImage":
                    if (!saveUpload(exchange.getRequestHeaders().getFirst("Content-Type"), body)) {
                        reply(exchange, 400, "bad upload".getBytes());
                        return;
                    }
                    break;
                default:
                    reply(exchange, 400, "unknown action".getBytes());
                    return;
            }
            reply(exchange, 200, "ok".getBytes());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Parses a url-encoded form (UTF-8) into an object of its fields; null gives an empty one. */
    private static JSONObject form(String encoded) throws JSONException {
        JSONObject fields = new JSONObject();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private void add(String kind, JSONObject record) throws IOException, JSONException {
        data.get(kind).put(record);
        save(kind);
    }

    /** Copies the posted fields but id onto the device whose mac is the posted id, and counts the update. */
    private void updateDevice(JSONObject fields) throws IOException, JSONException {
        JSONArray devices = data.get("devices");
        String id = fields.optString("id");
        JSONObject device = null;
        for (int i = 0; i < devices.length(); i++) {
            if (devices.getJSONObject(i).optString("mac").equals(id)) {
                device = devices.getJSONObject(i);
            }
        }
        if (device == null) {
            device = new JSONObject().put("mac", id);
            devices.put(device);
        }
        for (Iterator<String> keys = fields.keys(); keys.hasNext();) {
            String key = keys.next();
            if (!key.equals("id")) {
                device.put(key, fields.get(key));
            }
        }
        device.put("updates", device.optInt("updates") + 1);
        save("devices");
    }

    /** Keeps the file of the multipart field "uploadedfile" under its base name. */
    private boolean saveUpload(String contentType, byte[] body) throws IOException {
        if (contentType == null || !contentType.contains("boundary=")) {
            return false;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        // Latin-1 keeps one char per byte, so indexes into the text are indexes into the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int field = text.indexOf("name=\"uploadedfile\"");
        int name = text.indexOf("filename=\"", field) + 10;
        if (field < 0 || name < 10) {
            return false;
        }
        String fileName = text.substring(name, text.indexOf('"', name));
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        int start = text.indexOf("\r\n\r\n", name) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        File folder = new File(dataDir, "Register-martyr/image-martyrs");
        File file = new File(folder, fileName).getCanonicalFile();
        if (start < 4 || end < 0 || !folder.getCanonicalFile().equals(file.getParentFile())) {
            return false;
        }
        folder.mkdirs();
        Files.write(file.toPath(), Arrays.copyOfRange(body, start, end));
        return true;
    }

    private void save(String kind) throws IOException, JSONException {
        Files.write(new File(dataDir, kind + ".json").toPath(),
                data.get(kind).toString(2).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
