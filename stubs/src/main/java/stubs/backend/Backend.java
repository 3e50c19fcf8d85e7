/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server (the JDK's
 * com.sun.net.httpserver, JSON through Gson) on a loopback port that answers the endpoints the app
 * calls ("/api/<name>", see network.ApiService) from state held in memory: accounts by phone number
 * with passwords, one-time codes, sessions and tokens, configuration, profile, family members,
 * passes, notifications and health records. Every answer is the app's envelope
 * {responseHeader:{status,version,msg}, response}; status 200 is success.
 *
 * Start: `mvn -q -pl stubs exec:java -Dexec.mainClass=stubs.backend.Backend -Dexec.args=8080` after a
 * build (port 8080, the app's api_base_url, when none is given), or from a test:
 * `new Backend().start(0)` listens on a free port and returns it.
 * The SMS gateway is a device: the code "sent" to a phone is read back from GET
 * /stub/otp?phone=<phoneNumber> (or lastOtp(phone)). UAE PASS is a sign-in service: its stand-in
 * is its sign-in page GET /uaepass/authorize?redirect_uri=<url>, which asks for the phone number
 * of an account and sends the browser to <url>?code=<code>, the code uaePassLogin/Register take
 * (tests: issueUaePassCode(phone)).
 *
 * Passwords travel as the app sends them: getSecurityKey gives {salt, key}; the app sends
 * {key, password: Base64(AES/ECB/PKCS5Padding(key as UTF-8 bytes, salt + password))}; the reset and
 * the change of a password (updatePassword without a key) carry the passwords as typed.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Backend {
    /** An answer other than success: its status and message go in the envelope. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its JSON body, query parameters and the signed-in account (null for a guest). */
    static class Call {
        JsonObject body;
        Map<String, String> query;
        Account user;
        String token;

        String str(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String need(String name) {
            String value = str(name);
            if (value == null || value.isEmpty()) throw new ApiError(400, "Missing " + name);
            return value;
        }

        long num(String name, long def) {
            String value = str(name);
            return value == null || value.isEmpty() ? def : (long) Double.parseDouble(value);
        }

        Account account() {
            if (user == null) throw new ApiError(401, "Please sign in");
            return user;
        }
    }

    interface Endpoint {
        Object answer(Call call);
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> lastOtps = new HashMap<>();
    final Map<String, String> keys = new HashMap<>();
    final Map<String, String> uaePassCodes = new HashMap<>();
    public final Catalog catalog = new Catalog();
    final Content content = new Content(this);
    private HttpServer server;

    public Backend() {
        new Accounts(this).register();
        content.register();
        new Records(this).register();
        new Appointments(this).register();
        new Fitness(this).register();
        new Logs(this).register();
        new Passes(this).register();
        new Booking(this).register();
        new Identity(this).register();
    }

    public static void main(String[] args) throws IOException {
        int port = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    /** Starts listening on the loopback address; port 0 takes a free one. Returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** Stops listening; not under the lock, so that a request being answered can finish. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
        }
        if (running != null) running.stop(0);
    }

    /** The last one-time code "sent" to the phone number. */
    public synchronized String lastOtp(String phone) {
        return lastOtps.get(phone);
    }

    /**
     * An account for the phone number as registration leaves it, with the password set (null for
     * none); verified: its identity was checked (as the identity step does).
     */
    public synchronized void createAccount(String phone, String password, boolean verified) {
        Account account = new Account(phone, token());
        account.password = password;
        account.verified = verified;
        accounts.put(phone, account);
    }

    /** Whether an account holds this phone number. */
    public synchronized boolean hasAccount(String phone) {
        return accounts.containsKey(phone);
    }

    /** Whether the password is the account's. */
    public synchronized boolean passwordIs(String phone, String password) {
        return password.equals(account(phone).password);
    }

    /** A code as UAE PASS would hand the app for the account of this phone number. */
    public synchronized String issueUaePassCode(String phone) {
        String code = token();
        uaePassCodes.put(code, phone);
        return code;
    }

    /** The health authority issues a pass to the account of this phone number; returns its id. */
    public synchronized Object issuePass(String phone, String name) {
        return content.issuePass(account(phone), name).get("id");
    }

    /** The pass of this id held by this phone number's account, as the server keeps it (its fields may be set). */
    public synchronized Map<String, Object> pass(String phone, Object id) {
        for (Map<String, Object> pass : account(phone).passes) if (pass.get("id").equals(id)) return pass;
        return null;
    }

    /** The code that the QR of this phone number's pass carries now. */
    public synchronized String passQrCode(String phone, Object id) {
        for (Map<String, Object> pass : account(phone).passes) if (pass.get("id").equals(id)) return (String) pass.get("qrcode");
        return null;
    }

    /** A test result (result as the app's TestHistoryResultBean reads it) for this phone number's account. */
    public synchronized void addTestResult(String phone, String name, long date, int result) {
        account(phone).testResults.add(map("name", name, "date", date, "result", result));
    }

    /**
     * A vaccine of this phone number's record (accepted: 0 not given, 1 given, 2 in progress) with
     * the dates (ms) of the doses given.
     */
    public synchronized void addVaccineRecord(String phone, String name, int accepted, long... doses) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long date : doses) list.add(map("name", name, "dose", list.size() + 1, "date", date, "accepted", 1));
        account(phone).records.computeIfAbsent("nipVaccines", kind -> new ArrayList<>())
                .add(map("name", name, "icon", "", "accepted", accepted, "type", "international", "list", list));
    }

    /**
     * A stage of this phone number's immunization journey, with its vaccines given as name, accepted
     * pairs; the stage is passed once every vaccine of it was given.
     */
    public synchronized void addNipStage(String phone, String name, Object... vaccines) {
        List<Map<String, Object>> list = new ArrayList<>();
        boolean passed = true;
        for (int i = 0; i < vaccines.length; i += 2) {
            list.add(map("name", vaccines[i], "accepted", vaccines[i + 1]));
            passed &= Integer.valueOf(1).equals(vaccines[i + 1]);
        }
        account(phone).records.computeIfAbsent("nip", kind -> new ArrayList<>())
                .add(map("name", name, "pic", "", "passed", passed, "vaccineList", list));
    }

    /** A certificate of the group type issued to this phone number's account. */
    public synchronized void addCertificate(String phone, String type, String name) {
        account(phone).records.computeIfAbsent("certificates", kind -> new ArrayList<>())
                .add(map("id", token(), "type", Catalog.text(type), "name", Catalog.text(name), "homeIcon", "", "pic", ""));
    }

    /**
     * An appointment of this phone number's account as the booking leaves it (status "APPROVED"
     * or "CANCEL", date "yyyy-MM-dd", time "HH:mm:ss", tests by name); returns its id.
     */
    public synchronized long addAppointment(String phone, String entityName, String doctorName, String date, String time,
                                            int labelType, String status, String... tests) {
        return Appointments.add(account(phone), entityName, doctorName, date, time, labelType, status, tests);
    }

    /** The reports ({category, eid, issueId, content}) the account of this phone number submitted. */
    public synchronized List<Map<String, Object>> reports(String phone) {
        return account(phone).feedback;
    }

    /** The booking service knows the user of this phone number's account as a patient (gives him a patient id). */
    public synchronized void registerPatient(String phone) {
        Account account = account(phone);
        account.patientIds.put(account.eid.isEmpty() ? account.uid : account.eid, 1000 + account.patientIds.size());
    }

    /** A notification ("system" or "event") for the account of this phone number. */
    public synchronized void postNotification(String phone, String kind, String title, String summary) {
        content.postNotification(account(phone), kind, title, summary);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/uaepass/authorize")) {
            uaePassPage(exchange, query);
            return;
        }
        JsonElement answer;
        synchronized (this) {
            if (path.equals("/stub/otp")) {
                answer = envelope(200, "ok", gson.toJsonTree(map("code", lastOtps.get(query.get("phone")))));
            } else {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), text, query,
                        exchange.getRequestHeaders().getFirst("token"));
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.isJsonNull() ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The UAE PASS sign-in page: asks for the phone number of the account, then sends the browser
     * back to redirect_uri with a code for it.
     */
    private void uaePassPage(HttpExchange exchange, Map<String, String> query) throws IOException {
        String redirect = query.getOrDefault("redirect_uri", "");
        String phone = query.get("phone");
        if (phone != null && !phone.isEmpty()) {
            String code;
            synchronized (this) {
                code = issueUaePassCode(phone);
            }
            exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] page = ("<html><body><form method=\"get\"><input type=\"hidden\" name=\"redirect_uri\" value=\""
                + redirect.replace("\"", "&quot;") + "\"><input name=\"phone\" placeholder=\"Phone number\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    private JsonElement answer(String name, String text, Map<String, String> query, String token) {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) return JsonNull.INSTANCE;
        Call call = new Call();
        JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
        call.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        call.query = query;
        call.user = token == null ? null : sessions.get(token);
        call.token = token;
        try {
            return envelope(200, "ok", gson.toJsonTree(endpoint.answer(call)));
        } catch (ApiError e) {
            return envelope(e.status, e.getMessage(), JsonNull.INSTANCE);
        }
    }

    private static JsonObject envelope(int status, String msg, JsonElement response) {
        JsonObject header = new JsonObject();
        header.addProperty("status", status);
        header.addProperty("version", "1");
        header.addProperty("msg", msg);
        JsonObject envelope = new JsonObject();
        envelope.add("responseHeader", header);
        envelope.add("response", response);
        return envelope;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    // helpers for the endpoint groups

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) digits.append(random.nextInt(10));
        return digits.toString();
    }

    /** Issues a one-time code of the kind for the phone number; a new one replaces the old. */
    void sendOtp(String kind, String phone) {
        String code = digits(6);
        otps.put(kind + ":" + phone, code);
        lastOtps.put(phone, code);
    }

    /** Checks and uses up the code of the kind sent to the phone number. */
    void checkOtp(String kind, String phone, String code) {
        String sent = otps.get(kind + ":" + phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(1002, "Invalid verification code");
        otps.remove(kind + ":" + phone);
    }

    /** The password in the field, sent with a key this server issued (see the top). */
    String password(Call call, String field) {
        String salt = keys.get(call.need("key"));
        if (salt == null) throw new ApiError(1004, "Security key expired");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(call.need("key").getBytes(StandardCharsets.UTF_8), "AES"));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(call.need(field))), StandardCharsets.UTF_8);
            if (!plain.startsWith(salt)) throw new ApiError(1003, "Wrong password");
            return plain.substring(salt.length());
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new ApiError(1003, "Wrong password");
        }
    }

    Account account(String phone) {
        Account account = accounts.get(phone);
        if (account == null) throw new ApiError(1001, "No account for this phone number");
        return account;
    }

    String signIn(Account account) {
        String token = token();
        sessions.put(token, account);
        return token;
    }

    static List<Object> list(JsonElement array) {
        List<Object> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : (JsonArray) array) list.add(e.getAsString());
        return list;
    }
}
