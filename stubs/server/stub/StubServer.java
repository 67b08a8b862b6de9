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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
    private JSONArray starline;
    private JSONArray results;
    /** The path and query of every request, in order, for a test to read. */
    private final List<String> requestLog = new ArrayList<>();
    /** Whether the payment gateways' stand-in pays: never, unless a test's own call says so. */
    private boolean gatewaysPay;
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

    /** Answers a request with a JSONObject, or with a String that is sent as a web page. */
    interface Handler {
        Object handle(Request request) throws JSONException;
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
        routes.put("/api/upi_details.php", this::upiDetails);
        routes.put("/add_fund_intent/create_order.php", this::createOrder);
        routes.put("/gateway/pay.php", request -> gatewayPage(request, "mb_payment_gateway_name"));
        routes.put("/gateway/pay2.php", request -> gatewayPage(request, "mb_payment_gateway_name_2"));
        routes.put("/api/report.php", this::report);
        routes.put("/api/betting_dates.php", this::bettingDates);
        routes.put("/api/starline_games.php", this::starlineGames);
        routes.put("/api/place_bid.php", this::placeBid);
        routes.put("/api/bid_history.php", this::bidHistory);
        routes.put("/api/result_history.php", this::resultHistory);
        routes.put("/api/fund_history.php", this::fundHistory);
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
            starline = new JSONArray(read("starline.json"));
            results = new JSONArray(read("results.json"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        users.clear();
        requestLog.clear();
        gatewaysPay = false;
    }

    /** The requests the server has had since the last reset, as path?query. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /**
     * Declares a result: for a main game "open panna-jodi-close panna" (123-68-468), for a starline
     * or jackpot slot "panna-digit" (125-8).
     */
    public synchronized void declareResult(String market, String gameId, String date, String result) throws JSONException {
        results.put(new JSONObject().put("market", market).put("game_id", gameId).put("date", date).put("result", result));
    }

    /** Makes the gateway stand-in pay (for a test only: by default every payment fails, unpaid). */
    public synchronized void setGatewaysPay(boolean pay) {
        gatewaysPay = pay;
    }

    /** The live settings (app version, maintenance mode, contacts): a test or a run may change them. */
    public synchronized JSONObject settings() {
        return settings;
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
        return (JSONObject) routes.get(path).handle(new Request(new HashMap<>(), body, "127.0.0.1"));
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
                    Object answer;
                    synchronized (this) {
                        requestLog.add(path + "?" + exchange.getRequestURI().getRawQuery());
                        answer = handler.handle(request);
                    }
                    reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                    type = answer instanceof String ? "text/html" : type;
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
                .put("transactions", new JSONArray())
                .put("fund_orders", new JSONArray())
                .put("bids", new JSONArray())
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

    /** Whether a time of the day ("hh:mm a") has come. */
    private static boolean passed(String time) {
        return !LocalTime.now().isBefore(LocalTime.parse(time, DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
    }

    private static JSONObject find(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The day's games; a game's msg says whether its close time has passed. */
    private JSONObject games(Request request) throws JSONException {
        if (authorised(request, "user_id") == null) {
            return status(401, "Session expired, please login again");
        }
        JSONArray records = new JSONArray();
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = new JSONObject(games.getJSONObject(i).toString());
            records.put(game.put("msg", passed(game.getString("close_time")) ? "Betting is Closed for Today" : "Betting is Running Now"));
        }
        return status(200, "Games").put("records", records);
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** The three days a game takes bids for, from today. */
    private static List<LocalDate> offeredDates() {
        return List.of(LocalDate.now(), LocalDate.now().plusDays(1), LocalDate.now().plusDays(2));
    }

    /**
     * The dates a game takes bids for. Once the close time has passed the default date is the next
     * one; once the open time has passed, today takes no jodi or sangam bids.
     */
    private JSONObject bettingDates(Request request) throws JSONException {
        JSONObject game = find(games, request.param("game_id"));
        if (authorised(request, "user_id") == null || game == null) {
            return status(401, "Session expired, please login again");
        }
        JSONArray dates = new JSONArray();
        for (LocalDate date : offeredDates()) {
            dates.put(new JSONObject().put("date", date.format(DATE)).put("day", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
        }
        return status(200, "Dates").put("dates", dates)
                .put("default_bidding_date", passed(game.getString("close_time")) ? "next_date" : "current_date")
                .put("default_bidding_game", passed(game.getString("open_time")) ? "close" : "open");
    }

    /** Today's starline slots, each open until its time (jackpot slots take no bids from the app). */
    private JSONObject starlineGames(Request request) throws JSONException {
        if (authorised(request, "user_id") == null) {
            return status(401, "Session expired, please login again");
        }
        JSONArray records = new JSONArray();
        for (int i = 0; i < starline.length(); i++) {
            JSONObject slot = new JSONObject(starline.getJSONObject(i).toString());
            if (slot.getString("market").equals("starline")) {
                records.put(slot.put("is_open", passed(slot.getString("time")) ? "0" : "1"));
            }
        }
        return status(200, "Starline").put("records", records);
    }

    private static final Map<String, String> DIGIT_RULES = Map.of(
            "JODI", "\\d{2}", "HALF_SANGAM", "\\d-\\d{3}", "FULL_SANGAM", "\\d{3}-\\d{3}", "SINGLE", "\\d");

    /**
     * Takes a list of bids for one game (or starline slot) and date: the date must still be open
     * (today closes at a game's open time, as jodi and sangam need the open result), each digit must
     * fit its game type; the points together may not pass the balance, which they are
     * taken from.
     */
    private JSONObject placeBid(Request request) throws JSONException {
        JSONObject user = authorised(request, "user_id");
        String gameId = request.param("game_id");
        String date = request.param("game_date");
        String today = LocalDate.now().format(DATE);
        JSONObject game = find(games, gameId);
        JSONObject slot = find(starline, gameId);
        if (user == null) {
            return status(401, "Session expired, please login again");
        } else if (game == null && slot == null) {
            return status(404, "No such game");
        }
        boolean offered = game == null ? date.equals(today) : offeredDates().stream().map(DATE::format).anyMatch(date::equals);
        boolean todayClosed = passed(game == null ? slot.getString("time") : game.getString("open_time"));
        if (!offered || date.equals(today) && todayClosed) {
            return status(400, "Betting is closed for this date");
        }
        JSONArray bids = request.body.getJSONArray("bids");
        int total = 0;
        for (int i = 0; i < bids.length(); i++) {
            JSONObject bid = bids.getJSONObject(i);
            String type = bid.getString("game_type");
            if (!DIGIT_RULES.containsKey(type) || !bid.getString("digit").matches(DIGIT_RULES.get(type))) {
                return status(400, "Invalid digit " + bid.getString("digit") + " for " + type);
            } else if (bid.getInt("points") <= 0) {
                return status(400, "Invalid points");
            }
            total += bid.getInt("points");
        }
        if (total > user.getInt("balance")) {
            return status(400, "Insufficient balance");
        }
        String name = game != null ? game.getString("name") : slot.getString("name");
        JSONArray stored = user.getJSONArray("bids");
        for (int i = 0; i < bids.length(); i++) {
            JSONObject bid = bids.getJSONObject(i);
            stored.put(new JSONObject()
                    .put("id", user.getString("id") + "-" + (stored.length() + 1))
                    .put("market", game != null ? "main" : slot.getString("market"))
                    .put("game_id", gameId).put("game_name", name).put("game_date", date)
                    .put("game_type", bid.getString("game_type")).put("digit", bid.getString("digit"))
                    .put("points", bid.getInt("points")).put("bid_time", now("dd-MM-yyyy hh:mm a")));
            transact(user, bid.getInt("points"), false, "Bid on " + name + " (" + bid.getString("game_type") + ")", bid.getString("digit"));
        }
        return status(200, "Bids placed successfully");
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

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    /** Moves money in or out of the user's wallet and records it in the user's statement. */
    public synchronized void transact(JSONObject user, int amount, boolean credit, String narration, String digit) throws JSONException {
        int balance = user.getInt("balance") + (credit ? amount : -amount);
        user.put("balance", balance);
        JSONArray transactions = user.getJSONArray("transactions");
        transactions.put(new JSONObject()
                .put("id", String.valueOf(transactions.length() + 1))
                .put("narration", narration)
                .put("digit", digit)
                .put("trans_type", credit ? "Credit" : "Debit")
                .put("amount", String.valueOf(amount))
                .put("balance", String.valueOf(balance))
                .put("date", now("dd-MM-yyyy"))
                .put("time", now("hh:mm a")));
    }

    /** Records a fund request of the user: how much, through what, and where it stands. */
    private JSONObject fundOrder(JSONObject user, int amount, String gateway, String status) throws JSONException {
        JSONArray orders = user.getJSONArray("fund_orders");
        JSONObject order = new JSONObject()
                .put("id", "ORD" + user.getString("id") + "-" + (orders.length() + 1))
                .put("amount", String.valueOf(amount))
                .put("gateway", gateway)
                .put("status", status)
                .put("date", now("dd-MM-yyyy"))
                .put("time", now("hh:mm a"));
        orders.put(order);
        return order;
    }

    /** The amount as a whole number of rupees within the payment settings' limits, or -1. */
    private int validAmount(String amount) throws JSONException {
        JSONObject payment = settings.getJSONObject("payment");
        try {
            double value = Double.parseDouble(amount);
            return value == Math.floor(value) && value >= payment.getInt("min_amount") && value <= payment.getInt("max_amount") ? (int) value : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JSONObject upiDetails(Request request) throws JSONException {
        if (authorised(request, "user_id") == null) {
            return status(401, "Session expired, please login again");
        }
        JSONObject reply = new JSONObject(settings.getJSONObject("payment").toString()).put("status", 200);
        for (String key : new String[]{"mb_payment_gateway_url", "mb_payment_gateway_url_2", "manual_pay_qr"}) {
            reply.put(key, "http://" + request.host + reply.getString(key));
        }
        return reply;
    }

    /** A UPI order on base URL 2: recorded as pending, answered with the upi: intent that pays it. */
    private JSONObject createOrder(Request request) throws JSONException {
        JSONObject user = authorised(request, "id");
        JSONObject payment = settings.getJSONObject("payment");
        int amount = validAmount(request.param("amount"));
        if (user == null) {
            return new JSONObject().put("code", 401).put("msg", "Session expired, please login again");
        } else if (!payment.getString("mb_upi_intent").equals("1")) {
            return new JSONObject().put("code", 403).put("msg", "UPI payments are closed at the moment");
        } else if (amount < 0) {
            return new JSONObject().put("code", 400).put("msg", "Amount must be between " + payment.getInt("min_amount") + " and " + payment.getInt("max_amount"));
        }
        JSONObject order = fundOrder(user, amount, payment.getString("mb_upi_intent_name"), "Pending");
        return new JSONObject().put("code", 200).put("msg", "Order created").put("order_id", order.getString("id"))
                .put("intent", "upi://pay?pa=" + payment.getString("manual_pay_upi") + "&pn=Lorvono&am=" + request.param("amount")
                        + "&tr=" + order.getString("id") + "&cu=INR");
    }

    /**
     * A gateway's payment page. The gateway stand-in answers unpaid ("2"), unless a test made it pay
     * ("1": the wallet is credited); a bad session or amount is refused ("3"). The page's script
     * reports the outcome to the app through its "app" interface.
     */
    private String gatewayPage(Request request, String gatewayName) throws JSONException {
        JSONObject user = authorised(request, "id");
        int amount = validAmount(request.param("amount"));
        String outcome;
        if (user == null || amount < 0) {
            outcome = "3";
        } else {
            String gateway = settings.getJSONObject("payment").getString(gatewayName);
            fundOrder(user, amount, gateway, gatewaysPay ? "Success" : "Failed");
            if (gatewaysPay) {
                transact(user, amount, true, "Funds added via " + gateway, "");
            }
            outcome = gatewaysPay ? "1" : "2";
        }
        return "<!DOCTYPE html><html><body><h3>Payment of Rs. " + request.param("amount") + "</h3>"
                + "<p>" + (outcome.equals("1") ? "Paid" : "Not paid") + "</p>"
                + "<script>app.payment_response(\"" + outcome + "\");</script></body></html>";
    }

    /** The user's statement, newest first, ten rows a page; the page count goes under totoalPages as the app reads it. */
    private JSONObject report(Request request) throws JSONException {
        JSONObject user = authorised(request, "usr_id");
        if (user == null) {
            return status(401, "Session expired, please login again");
        }
        JSONArray transactions = user.getJSONArray("transactions");
        int page = Math.max(1, Integer.parseInt(request.param("page")));
        JSONArray records = new JSONArray();
        for (int i = transactions.length() - 1 - (page - 1) * 10; i >= 0 && records.length() < 10; i--) {
            records.put(transactions.getJSONObject(i));
        }
        return status(200, "Report").put("records", records).put("totoalPages", (transactions.length() + 9) / 10);
    }

    /**
     * A bid's result: "Pending" until its game's result for its date is declared, then the amount
     * won (points times the rate of its game type) or "LOSE".
     */
    String resultOf(JSONObject bid) throws JSONException {
        for (int i = 0; i < results.length(); i++) {
            JSONObject declared = results.getJSONObject(i);
            if (declared.getString("market").equals(bid.getString("market")) && declared.getString("game_id").equals(bid.getString("game_id"))
                    && declared.getString("date").equals(bid.getString("game_date"))) {
                String[] parts = declared.getString("result").split("-");
                String digit = bid.getString("digit");
                boolean won;
                switch (bid.getString("game_type")) {
                    case "JODI":
                        won = digit.equals(parts[1]);
                        break;
                    case "HALF_SANGAM":
                        won = digit.equals(parts[1].charAt(0) + "-" + parts[2]);
                        break;
                    case "FULL_SANGAM":
                        won = digit.equals(parts[0] + "-" + parts[2]);
                        break;
                    default:
                        won = digit.equals(parts[parts.length - 1]);
                }
                return won ? String.valueOf(bid.getInt("points") * settings.getJSONObject("rates").getInt(bid.getString("game_type"))) : "LOSE";
            }
        }
        return "Pending";
    }

    /** The user's bids in one market ("main", "starline" or "jackpot"), newest first, with their results. */
    private JSONObject bidHistory(Request request) throws JSONException {
        JSONObject user = authorised(request, "user_id");
        if (user == null) {
            return status(401, "Session expired, please login again");
        }
        JSONArray bids = user.getJSONArray("bids");
        JSONArray records = new JSONArray();
        for (int i = bids.length() - 1; i >= 0; i--) {
            JSONObject bid = bids.getJSONObject(i);
            if (bid.getString("market").equals(request.param("market"))) {
                records.put(new JSONObject()
                        .put("id", bid.getString("id"))
                        .put("game_name", bid.getString("game_name"))
                        .put("bid_on", bid.getString("bid_time").substring(0, 10))
                        .put("play_for", bid.getString("game_date"))
                        .put("game_type", bid.getString("game_type"))
                        .put("digit", bid.getString("digit"))
                        .put("points", String.valueOf(bid.getInt("points")))
                        .put("bid_time", bid.getString("bid_time").substring(11))
                        .put("result", resultOf(bid)));
            }
        }
        return status(200, "Bid history").put("records", records);
    }

    /** The declared results of one market's slots, newest first, with the slot's date and time. */
    private JSONObject resultHistory(Request request) throws JSONException {
        if (authorised(request, "user_id") == null) {
            return status(401, "Session expired, please login again");
        }
        JSONArray records = new JSONArray();
        for (int i = results.length() - 1; i >= 0; i--) {
            JSONObject declared = results.getJSONObject(i);
            JSONObject slot = find(starline, declared.getString("game_id"));
            if (declared.getString("market").equals(request.param("market")) && slot != null) {
                records.put(new JSONObject().put("time", declared.getString("date") + " " + slot.getString("time"))
                        .put("result", declared.getString("result")));
            }
        }
        return status(200, "Result history").put("records", records);
    }

    /** The user's fund requests, newest first; a paid one is a credit. */
    private JSONObject fundHistory(Request request) throws JSONException {
        JSONObject user = authorised(request, "user_id");
        if (user == null) {
            return status(401, "Session expired, please login again");
        }
        JSONArray orders = user.getJSONArray("fund_orders");
        JSONArray records = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            records.put(new JSONObject(order.toString())
                    .put("narration", "Add funds via " + order.getString("gateway"))
                    .put("trans_type", order.getString("status").equals("Success") ? "Credit" : order.getString("status")));
        }
        return status(200, "Fund requests").put("records", records);
    }
}
