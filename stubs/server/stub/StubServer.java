/*
 * Stand-in for the app's own server (a game's server, which cannot be had here): a small HTTP server
 * on 127.0.0.1 whose port is the setting stub.port (8089 unless the system property says otherwise).
 * It answers the endpoints the app calls under the two base URLs that the Remote Config stand-in
 * hands out (api_base_url = /api/, base_url = /). Its settings and seed data are plain files in
 * stubs/data (the system property stub.data names another folder); what the app sends is kept in
 * memory, and every reply is computed from the request and that state.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    private static StubServer instance;

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, Handler> routes = new HashMap<>();
    private JSONObject settings;
    private JSONArray games;
    private JSONArray notifications;
    /** The users who signed up, by id, each with the state the app gave it. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();

    /** One request: its query parameters, its JSON body (empty when none) and the host it was sent to. */
    static class Request {
        final Map<String, String> query;
        final JSONObject body;
        final String host;

        Request(Map<String, String> query, JSONObject body, String host) {
            this.query = query;
            this.body = body;
            this.host = host;
        }

        String param(String key) {
            return query.containsKey(key) ? query.get(key) : body.optString(key, "");
        }
    }

    interface Handler {
        JSONObject handle(Request request) throws JSONException;
    }

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        routes.put("/api/app-version.php", this::appVersion);
        routes.put("/api/app_details.php", this::appDetails);
        routes.put("/api/signup.php", this::signUp);
        routes.put("/api/login.php", this::login);
        routes.put("/api/mpin.php", this::mPin);
        routes.put("/api/profile_details.php", this::profileDetails);
        routes.put("/api/games.php", this::games);
        routes.put("/api/profile_update.php", this::profileUpdate);
        routes.put("/api/notification.php", request -> status(200, "Notifications").put("records", notifications));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the server once for this process and gives it back. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            int port = Integer.parseInt(System.getProperty("stub.port", "8089"));
            instance = new StubServer(port, Paths.get(System.getProperty("stub.data", "stubs/data")));
        }
        return instance;
    }

    /** Reloads the settings and seed data from the data folder and forgets what the app sent. */
    public synchronized void reset() throws IOException {
        try {
            settings = new JSONObject(read("settings.json"));
            games = new JSONArray(read("games.json"));
            notifications = new JSONArray(read("notifications.json"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        users.clear();
    }

    /** The live settings (app version, maintenance mode, contacts): a test or a run may change them. */
    public synchronized JSONObject settings() {
        return settings;
    }

    /** The day's games (name, open and close time, result): a test or a run may change them. */
    public synchronized JSONArray games() {
        return games;
    }

    /** The notifications the server sends: a test or a run may change them. */
    public synchronized JSONArray notifications() {
        return notifications;
    }

    /** A user as the server keeps it (balance, MPIN, bank details), found by username. */
    public synchronized JSONObject user(String username) {
        for (JSONObject user : users.values()) {
            if (user.optString("username").equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** Runs one endpoint in this process, as an HTTP request to it would. */
    public synchronized JSONObject call(String path, JSONObject body) throws JSONException {
        return routes.get(path).handle(new Request(new HashMap<>(), body, "127.0.0.1"));
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json";
        int code = 200;
        try {
            Path page = dataDir.resolve("pages").resolve(path.substring(1).replace(".php", ".html")).normalize();
            if (path.endsWith(".php") && page.startsWith(dataDir) && Files.isRegularFile(page)) {
                reply = Files.readAllBytes(page);
                type = "text/html";
            } else if (path.startsWith("/files/")) {
                Path file = dataDir.resolve(path.substring("/files/".length())).normalize();
                if (!file.startsWith(dataDir.normalize()) || !Files.isRegularFile(file)) {
                    throw new IOException("no such file: " + path);
                }
                reply = Files.readAllBytes(file);
                type = "application/octet-stream";
            } else {
                Handler handler = routes.get(path);
                if (handler == null) {
                    code = 404;
                    reply = new JSONObject().put("status", 404).put("msg", "No such endpoint: " + path).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    Request request = new Request(query(exchange.getRequestURI().getRawQuery()), body(exchange.getRequestBody()),
                            exchange.getRequestHeaders().getFirst("Host"));
                    JSONObject answer;
                    synchronized (this) {
                        answer = handler.handle(request);
                    }
                    reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (IOException | JSONException | RuntimeException e) {
            code = e instanceof IOException ? 404 : 500;
            reply = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JSONObject body(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        String text = bytes.toString(StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    /** Copies the named keys of one settings section into the reply. */
    private JSONObject copy(JSONObject reply, String section, String... keys) throws JSONException {
        JSONObject from = settings.getJSONObject(section);
        for (String key : keys) {
            reply.put(key, from.getString(key));
        }
        return reply;
    }

    private JSONObject appVersion(Request request) throws JSONException {
        JSONObject app = settings.getJSONObject("app");
        JSONObject reply = new JSONObject()
                .put("status", 200)
                .put("apk", "http://" + request.host + "/files/" + app.getString("apk_file"));
        copy(reply, "app", "version", "maintenance_mode", "maintenance_mode_title", "maintenance_mode_description");
        return copy(reply, "contacts", "call", "show_number", "whatsapp_link", "notice", "icon", "starline_chart_page",
                "popup_on_home", "popup_on_home_url", "telegram");
    }

    private JSONObject appDetails(Request request) throws JSONException {
        return copy(new JSONObject().put("status", 200), "contacts", "call", "show_number", "whatsapp_link", "notice", "icon",
                "redirect_after_login");
    }

    private static JSONObject status(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    /** The user whose id (under idKey) and access token the request carries, or null. */
    private JSONObject authorised(Request request, String idKey) {
        JSONObject user = users.get(request.param(idKey));
        return user != null && user.optString("api_access_token").equals(request.param("api_access_token")) ? user : null;
    }

    private JSONObject signUp(Request request) throws JSONException {
        String username = request.param("username");
        String mobile = request.param("mobile");
        for (JSONObject user : users.values()) {
            if (user.getString("username").equalsIgnoreCase(username)) {
                return status(409, "Username already taken");
            }
            if (user.getString("mobile").equals(mobile)) {
                return status(409, "Mobile number already registered");
            }
        }
        String id = String.valueOf(users.size() + 1);
        users.put(id, new JSONObject()
                .put("id", id)
                .put("name", request.param("name"))
                .put("username", username)
                .put("mobile", mobile)
                .put("password", request.param("password"))
                .put("refer_id", "LV" + (1000 + users.size()))
                .put("api_access_token", UUID.randomUUID().toString())
                .put("mpin", "")
                .put("balance", 0)
                .put("account_number", "").put("ifsc", "").put("bank_name", "").put("account_holder_name", ""));
        return status(200, "Registration successful, please login");
    }

    private JSONObject login(Request request) throws JSONException {
        JSONObject user = user(request.param("username"));
        if (user == null || !user.getString("password").equals(request.param("password"))) {
            return status(401, "Invalid username or password");
        }
        return status(200, "Login successful")
                .put("id", user.getString("id"))
                .put("mobile", user.getString("mobile"))
                .put("username", user.getString("username"))
                .put("role", "user")
                .put("refer_id", user.getString("refer_id"))
                .put("api_access_token", user.getString("api_access_token"));
    }

    /** type=get gives the stored MPIN ("" when none is set); type=update stores a new four-digit one. */
    private JSONObject mPin(Request request) throws JSONException {
        JSONObject user = null;
        for (JSONObject candidate : users.values()) {
            if (candidate.getString("mobile").equals("+91" + request.param("phone"))) {
                user = candidate;
            }
        }
        if (user == null) {
            return status(404, "No user with this phone number");
        }
        switch (request.param("type")) {
            case "get":
                return status(200, "MPIN").put("mpin", user.getString("mpin"));
            case "update":
                if (!request.param("mpin").matches("\\d{4}")) {
                    return status(400, "MPIN must be four digits");
                }
                user.put("mpin", request.param("mpin"));
                return status(200, "MPIN updated");
            default:
                return status(400, "Unknown type");
        }
    }

    private JSONObject profileDetails(Request request) throws JSONException {
        JSONObject user = authorised(request, "userid");
        if (user == null) {
            return status(401, "Session expired, please login again");
        }
        return status(200, "Profile")
                .put("name", user.getString("name"))
                .put("username", user.getString("username"))
                .put("mobile", user.getString("mobile"))
                .put("balance", String.valueOf(user.getInt("balance")))
                .put("account_number", user.getString("account_number"))
                .put("ifsc", user.getString("ifsc"))
                .put("bank_name", user.getString("bank_name"))
                .put("account_holder_name", user.getString("account_holder_name"));
    }

    /** The day's games; a game's msg says whether its close time has passed. */
    private JSONObject games(Request request) throws JSONException {
        if (authorised(request, "user_id") == null) {
            return status(401, "Session expired, please login again");
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
        LocalTime now = LocalTime.now();
        JSONArray records = new JSONArray();
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = new JSONObject(games.getJSONObject(i).toString());
            boolean closed = !now.isBefore(LocalTime.parse(game.getString("close_time"), format));
            records.put(game.put("msg", closed ? "Betting is Closed for Today" : "Betting is Running Now"));
        }
        return status(200, "Games").put("records", records);
    }

    private JSONObject profileUpdate(Request request) throws JSONException {
        JSONObject user = authorised(request, "user_id");
        if (user == null) {
            return status(401, "Session expired, please login again");
        }
        if (!request.param("type").equals("bank_details")) {
            return status(400, "Unknown type");
        }
        for (String key : new String[]{"account_number", "ifsc", "bank_name", "account_holder_name"}) {
            user.put(key, request.param(key));
        }
        return status(200, "Bank details updated");
    }
}
