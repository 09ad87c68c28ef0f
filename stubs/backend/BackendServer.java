// Stand-in for the app's back end (Client.BASE_URL, ApiScheme) and the newsletter subscription
// service (SubscriptionApiScheme), which can't be had: one small HTTP/1.1 server on a loopback port
// that serves both from the content data file beside it (museum.json) and its images/ and audio/.
// It reads requests itself: the raw request line, headers and a Content-Length body.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** The data file, relative to the project root; images/ and audio/ lie beside it. */
    public static final String DATA_FILE = "stubs/backend/museum.json";
    /** Path of the subscription service on this server. */
    public static final String SUBSCRIPTION_PATH = "subscriptions/api/v1/";

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Base URL for the setting fwfm.api.url (ends in "/", as Client's signature expects). */
    public final String apiUrl;
    /** Base URL for the setting fwfm.subscription.url. */
    public final String subscriptionUrl;

    /** API paths (less "api/", e.g. "floors") answered 503, as in an outage; tests fill it. */
    public final Set<String> unavailable = ConcurrentHashMap.newKeySet();

    private final ServerSocket mSocket;
    private final Path mDataFile;
    private final Map<String, String> mSecrets = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> mSubscribers = new LinkedHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    private BackendServer(int port, Path dataFile) throws IOException {
        mDataFile = dataFile;
        mSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        apiUrl = "http://127.0.0.1:" + mSocket.getLocalPort() + "/";
        subscriptionUrl = apiUrl + SUBSCRIPTION_PATH;
    }

    /** Starts the server on the port (0: any free one) with the data file given. */
    public static BackendServer start(int port, String dataFile) throws IOException {
        BackendServer server = new BackendServer(port, Paths.get(dataFile));
        new Thread(server::accept, "backend-stand-in").start();
        return server;
    }

    /** The subscribers stored so far, by e-mail address. */
    public synchronized Map<String, JsonObject> getSubscribers() {
        return new LinkedHashMap<>(mSubscribers);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("Back end stand-in running:\n  -Dfwfm.api.url=" + server.apiUrl
                + "\n  -Dfwfm.subscription.url=" + server.subscriptionUrl);
    }

    private void accept() {
        while (!mSocket.isClosed()) {
            try {
                Socket socket = mSocket.accept();
                Thread connection = new Thread(() -> serve(socket));
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                // a failed accept: keep listening
            }
        }
    }

    /** Reads one request (request line, headers, Content-Length body), answers it and closes. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            if (requestLine.length < 3) {
                return;
            }
            Exchange exchange = new Exchange();
            exchange.method = requestLine[0];
            exchange.target = requestLine[1];
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    exchange.headers.putIfAbsent(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            String length = exchange.headers.get("Content-Length");
            exchange.body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
            handle(exchange);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + exchange.code + " " + (exchange.code < 400 ? "OK" : "Error") + "\r\nContent-Type: "
                    + exchange.contentType + "\r\nContent-Length: " + exchange.answer.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(exchange.answer);
            out.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void handle(Exchange exchange) {
        int code;
        try {
            byte[] body = exchange.body;
            // The raw request target, e.g. "/api/floors".
            String target = exchange.target;
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "");
            Map<String, String> query = parseForm(q < 0 ? "" : target.substring(q + 1));
            String route = exchange.method + " " + path;
            if (path.startsWith("api/")) {
                code = api(exchange, route.replaceFirst(" api/", " "), query, body, target);
            } else if (route.equals("POST " + SUBSCRIPTION_PATH + "newsletter/savesubscriber")) {
                code = subscribe(exchange, body);
            } else if (route.startsWith("GET images/") || route.startsWith("GET audio/")) {
                code = file(exchange, path);
            } else {
                code = send(exchange, 404, error("not found"));
            }
        } catch (NumberFormatException e) {
            code = send(exchange, 400, error("bad number: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            code = send(exchange, 500, error(String.valueOf(e)));
        }
        System.out.println("backend: " + exchange.method + " " + exchange.target + " -> " + code);
    }

    private int api(Exchange exchange, String route, Map<String, String> query, byte[] body, String target)
            throws IOException, GeneralSecurityException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(mDataFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        Map<String, String> headers = exchange.headers;
        // A client that asks to be checked must speak the data file's API version.
        if ("true".equals(headers.get("Should-Check-Version"))
                && !data.get("api_version").getAsString().equals(headers.get("Accept-Version"))) {
            return send(exchange, 426, error("app update required"));
        }
        if (unavailable.contains(route.substring(route.indexOf(' ') + 1))) {
            return send(exchange, 503, error("unavailable"));
        }
        if (route.equals("POST users/get_key.json")) {
            String uuid = parseForm(new String(body, StandardCharsets.UTF_8)).get("uuid");
            if (uuid == null || uuid.isEmpty()) {
                return send(exchange, 400, error("uuid missing"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("secret", mSecrets.computeIfAbsent(uuid, u -> newSecret()));
            return send(exchange, 200, answer);
        }
        boolean signed = isSignedCorrectly(exchange, body, target);
        if (route.equals("POST users/check_authorization.json")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", signed);
            return send(exchange, 200, answer);
        }
        if (!signed) {
            return send(exchange, 401, error("bad or missing APIAuth signature"));
        }
        String[] parts = route.split("/");
        JsonElement result;
        if (route.equals("GET sections.json") || route.equals("GET sections/full_list")) {
            JsonArray sections = new JsonArray();
            for (JsonElement section : data.getAsJsonArray("sections")) {
                JsonObject copy = copyWithout(section.getAsJsonObject(), "pois");
                if (route.endsWith("full_list")) {
                    copy.add("pois", pois(data, copy.get("id").getAsLong(), true));
                }
                sections.add(copy);
            }
            result = sections;
        } else if (route.equals("GET points_of_interest.json")) {
            result = pois(data, query.containsKey("section_id") ? Long.parseLong(query.get("section_id")) : null, false);
        } else if (route.startsWith("GET points_of_interest/") && parts.length == 2) {
            result = byId(pois(data, null, true), Long.parseLong(parts[1]));
        } else if (route.equals("GET achievement")) {
            result = data.get("achievement");
        } else if (route.equals("GET floors")) {
            result = data.get("floors");
        } else if (route.equals("GET stats/last_updated")) {
            JsonObject updated = new JsonObject();
            updated.addProperty("updated_at", Instant.ofEpochMilli(Files.getLastModifiedTime(mDataFile).toMillis()).toString());
            result = updated;
        } else if (route.equals("GET legal_notes")) {
            result = data.get("legal_notes");
        } else if (route.equals("GET museum_info_items")) {
            result = data.get("museum_info_items");
        } else if (route.equals("GET treasure_hunt_steps")) {
            JsonArray steps = new JsonArray();
            for (JsonElement step : data.getAsJsonArray("treasure_hunt_steps")) {
                steps.add(copyWithout(step.getAsJsonObject(), "questions"));
            }
            result = steps;
        } else if (route.equals("GET questions")) {
            result = questions(data, query.containsKey("treasure_hunt_step_id") ? Long.parseLong(query.get("treasure_hunt_step_id")) : null);
        } else if (route.startsWith("GET questions/") && parts.length == 2) {
            result = byId(questions(data, null), Long.parseLong(parts[1]));
        } else if (route.equals("GET places_and_beacons")) {
            result = data.get("places_and_beacons");
        } else {
            return send(exchange, 404, error("not found"));
        }
        if (result == null) {
            return send(exchange, 404, error("not found"));
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return send(exchange, 200, answer);
    }

    /**
     * Rebuilds Client's APIAuth signature: Base64 HMAC-SHA1 under the uuid's secret of
     * "method,content type,Base64 body MD5,URL less BASE_URL,date". The content type signed is
     * application/json unless the caller set one (then upper-cased).
     */
    private boolean isSignedCorrectly(Exchange exchange, byte[] body, String target) throws GeneralSecurityException {
        Map<String, String> headers = exchange.headers;
        String auth = headers.get("Authorization");
        String date = headers.get("Date");
        if (auth == null || date == null || !auth.startsWith("APIAuth ") || auth.lastIndexOf(':') < 0) {
            return false;
        }
        String secret = mSecrets.get(auth.substring("APIAuth ".length(), auth.lastIndexOf(':')));
        if (secret == null) {
            return false;
        }
        byte[] signature = auth.substring(auth.lastIndexOf(':') + 1).getBytes(StandardCharsets.UTF_8);
        String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body));
        // BASE_URL is this server's root and ends in "/", so the signed part is the target less one "/".
        String url = target.substring(1);
        String contentType = headers.get("Content-Type");
        for (String type : new String[]{"application/json", contentType == null ? null : contentType.toUpperCase(Locale.US)}) {
            if (type == null) {
                continue;
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String data = exchange.method + "," + type + "," + md5 + "," + url + "," + date;
            byte[] expected = Base64.getEncoder().encode(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
            if (MessageDigest.isEqual(expected, signature)) {
                return true;
            }
        }
        return false;
    }

    private int subscribe(Exchange exchange, byte[] body) throws IOException {
        String auth = exchange.headers.get("Authorization");
        if (auth == null || !auth.startsWith("SportDataLayer key=") || auth.length() == "SportDataLayer key=".length()) {
            return send(exchange, 401, error("API key missing"));
        }
        JsonElement parsed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        JsonElement email = parsed.isJsonObject() ? parsed.getAsJsonObject().get("email") : null;
        if (email == null || !email.isJsonPrimitive() || !EMAIL.matcher(email.getAsString()).matches()) {
            JsonObject answer = error("malformed e-mail address");
            answer.addProperty("success", false);
            return send(exchange, 400, answer);
        }
        synchronized (this) {
            mSubscribers.put(email.getAsString().toLowerCase(Locale.US), parsed.getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return send(exchange, 200, answer);
    }

    private int file(Exchange exchange, String path) throws IOException {
        Path folder = mDataFile.toAbsolutePath().getParent().resolve(path.substring(0, path.indexOf('/'))).normalize();
        Path file = folder.getParent().resolve(URLDecoder.decode(path, "UTF-8")).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            return send(exchange, 404, error("not found"));
        }
        exchange.answer = Files.readAllBytes(file);
        exchange.contentType = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        return exchange.code = 200;
    }

    /** The POIs with their section_id, of one section or of all; with or without chapters. */
    private static JsonArray pois(JsonObject data, Long sectionId, boolean withChapters) {
        JsonArray pois = new JsonArray();
        for (JsonElement section : data.getAsJsonArray("sections")) {
            long id = section.getAsJsonObject().get("id").getAsLong();
            if (sectionId != null && sectionId != id) {
                continue;
            }
            for (JsonElement poi : section.getAsJsonObject().getAsJsonArray("pois")) {
                JsonObject copy = withChapters ? copyWithout(poi.getAsJsonObject()) : copyWithout(poi.getAsJsonObject(), "chapters");
                copy.addProperty("section_id", id);
                pois.add(copy);
            }
        }
        return pois;
    }

    /** The questions of one treasure-hunt step, or of all. */
    private static JsonArray questions(JsonObject data, Long stepId) {
        JsonArray questions = new JsonArray();
        for (JsonElement step : data.getAsJsonArray("treasure_hunt_steps")) {
            if (stepId == null || stepId == step.getAsJsonObject().get("id").getAsLong()) {
                questions.addAll(step.getAsJsonObject().getAsJsonArray("questions"));
            }
        }
        return questions;
    }

    private static JsonElement byId(JsonArray items, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject copyWithout(JsonObject object, String... keys) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!Arrays.asList(keys).contains(entry.getKey())) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }

    private String newSecret() {
        byte[] bytes = new byte[24];
        mRandom.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.add("error", new JsonPrimitive(message));
        return error;
    }

    /** Sends the JSON with {server} replaced by the address the client used to reach this server. */
    private int send(Exchange exchange, int code, JsonElement json) {
        String host = exchange.headers.get("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + mSocket.getLocalPort());
        exchange.answer = GSON.toJson(json).replace("{server}", origin).getBytes(StandardCharsets.UTF_8);
        exchange.contentType = "application/json; charset=utf-8";
        return exchange.code = code;
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** One request and its answer. */
    private static class Exchange {
        String method;
        String target;
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body;
        int code;
        String contentType;
        byte[] answer;
    }
}
