// Stand-in for the game's outside servers (not served): the GraphQL API (/graphql, see GraphqlApi),
// the chat socket (engine.io v3 / socket.io over websocket, /socket.io/), the SENS push API
// (/push/v2/services/{sid}/users), the plug-in login API (/v1/auth/external), the NELO collector
// (/_store), the Puree custom-log collector (/CustomLog), and the pages and notice banners the API
// hands out (/page/..., /notice/...), on one NanoHTTPD port of 127.0.0.1: "server.port", default
// 18080 as in the app's settings. Answers come from the request and the in-memory state below, which
// tests read; tests change the settings, reset() restores them. The license server (/config) refuses.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoWSD;

import static fi.iki.elonen.NanoHTTPD.MIME_HTML;
import static fi.iki.elonen.NanoHTTPD.MIME_PLAINTEXT;
import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

/**
 * Routes each HTTP request by method and path in route() and hands websocket upgrades to
 * ChatSocket. Every answer is built from the static in-memory collections, which the handlers and
 * GraphqlApi share and reset() clears under the GraphqlApi class lock. Nothing is stored anywhere
 * else, so all members, tokens, purchases and logs are gone when the JVM stops.
 */
public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Http running;

    // ---- settings ----
    /** "normal", "update", "forceUpdate" or "maintenance". */
    public static volatile String appStatus;
    /** The project's registered signing-key hashes, comma-separated (empty by default). */
    public static volatile String hashKeys;
    /** The ONE store public key handed out at start-up (empty by default). */
    public static volatile String oneStorePublicKey;
    /** The product catalogue per store id (google, one, galaxy). */
    public static final Map<String, List<Product>> products = new ConcurrentHashMap<>();
    public static final List<Notice> notices = new CopyOnWriteArrayList<>();
    /** Plug-in server users: "provider:socialId" to the external user id. */
    private static final Map<String, String> plugInUsers = new ConcurrentHashMap<>();

    // ---- state ----
    public static final Map<String, Member> members = new ConcurrentHashMap<>();
    /** Sign-in tokens to member ids. */
    public static final Map<String, String> tokens = new ConcurrentHashMap<>();
    public static final List<Link> links = new CopyOnWriteArrayList<>();
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** Voided purchases not yet bought again. */
    public static final List<Purchase> voided = new CopyOnWriteArrayList<>();
    /** Every GraphQL operation name received, in order. */
    public static final List<String> operations = new CopyOnWriteArrayList<>();
    /** SENS registrations: user id to the registration body. */
    public static final Map<String, JsonObject> sens = new ConcurrentHashMap<>();
    /** The user id of every SENS registration done, in order (a user registers again on each setting change). */
    public static final List<String> sensRegistrations = new CopyOnWriteArrayList<>();
    public static final List<JsonObject> neloEvents = new CopyOnWriteArrayList<>();
    public static final List<JsonObject> customLogs = new CopyOnWriteArrayList<>();
    /** "connect:<memberId>" and "disconnect:<memberId>" for each chat socket. */
    public static final List<String> socketEvents = new CopyOnWriteArrayList<>();
    /**
     * The access key and secret are drawn at random once per JVM, and secretKey stays private. A
     * request can pass sens() only with a signature made by signature() in this same process,
     * whereas NCP issues fixed keys to an account.
     */
    static final String accessKey = randomText(10);
    private static final byte[] secretKey = randomText(20).getBytes();
    private static int sequence;

    static {
        reset();
    }

    public static final class Member {
        public final String id, password;
        /** externalId: TokenSignIn's third-party user id; deviceId, guestPassword: the guest record. */
        public String externalId, userdata, deviceId, guestPassword;
        public boolean push, night, ad;
        public List<String> gdprIds = new ArrayList<>();
        /** setMember's adid, device, network, version, model, token (push), agree_termsofuse, agree_privacypolicy. */
        public final Map<String, String> info = new HashMap<>();
        /** Seconds since the epoch when the member was deleted (withdrawn), or null. */
        public Long withdrewAt;

        Member(String id, String password) {
            this.id = id;
            this.password = password;
        }
    }

    public static final class Link {
        public final String id, memberId, provider, userId;

        Link(String id, String memberId, String provider, String userId) {
            this.id = id;
            this.memberId = memberId;
            this.provider = provider;
            this.userId = userId;
        }
    }

    public static final class Purchase {
        public final String id, memberId, orderKey, productId, store, currency, receipt, voidedAt;
        public final double price;

        Purchase(String id, String memberId, String orderKey, String productId, String store, String currency, double price,
                 String receipt, String voidedAt) {
            this.id = id;
            this.memberId = memberId;
            this.orderKey = orderKey;
            this.productId = productId;
            this.store = store;
            this.currency = currency;
            this.price = price;
            this.receipt = receipt;
            this.voidedAt = voidedAt;
        }
    }

    public static final class Product {
        public final String id, name, price, currency;

        Product(String id, String name, String price, String currency) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.currency = currency;
        }
    }

    /** A notice: its banner image under /notice/, its landing url (a path here, or a full url) and scheme. */
    public static final class Notice {
        public final String image, url, scheme;

        public Notice(String image, String url, String scheme) {
            this.image = image;
            this.url = url;
            this.scheme = scheme;
        }
    }

    public static synchronized void start() throws IOException {
        if (running == null) {
            Http server = new Http(Integer.parseInt(System.getProperty("server.port", "18080")));
            // daemon threads; an idle connection closes after a minute (the chat socket pings every 25 s)
            server.start(60000, true);
            running = server;
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    /** Forgets every member, purchase and received request, and restores the default settings. */
    public static void reset() {
        synchronized (GraphqlApi.class) {
            appStatus = "normal";
            hashKeys = "";
            oneStorePublicKey = "";
            products.clear();
            product("google", "gem_100", "Gems", "1.99", "USD");
            product("one", "gem_100", "Gems", "1200", "KRW");
            product("galaxy", "gem_100", "Gems", "1200", "KRW");
            notices.clear();
            notices.add(new Notice("banner-1.png", "/page/notice/1", ""));
            plugInUsers.clear();
            for (java.util.Collection<?> c : Arrays.asList(members.values(), tokens.values(), links, purchases, voided,
                    operations, sens.values(), sensRegistrations, neloEvents, customLogs, socketEvents)) {
                c.clear();
            }
            sequence = 1000;
        }
    }

    public static void product(String store, String productId, String name, String price, String currency) {
        products.computeIfAbsent(store, k -> new CopyOnWriteArrayList<>()).add(new Product(productId, name, price, currency));
    }

    public static void plugInUser(String provider, String socialId, String userId) {
        plugInUsers.put(provider + ":" + socialId, userId);
    }

    /** Test hook: a voided (refunded) Google purchase of a catalogue product for a member; returns its id. */
    public static String voidPurchase(String memberId, String productId) {
        synchronized (GraphqlApi.class) {
            Product p = find("google", productId);
            if (p == null || !members.containsKey(memberId)) {
                throw new IllegalArgumentException("unknown member or product: " + memberId + ", " + productId);
            }
            String id = nextId(), nodeId = GraphqlApi.nodeId("VoidedPurchase", id);
            voided.add(new Purchase(nodeId, memberId, "GPA.voided-" + id, p.id, "google", p.currency,
                    Double.parseDouble(p.price), "", time(System.currentTimeMillis())));
            return nodeId;
        }
    }

    static Product find(String store, String productId) {
        for (Product p : products.getOrDefault(store, new ArrayList<>())) {
            if (p.id.equals(productId)) {
                return p;
            }
        }
        return null;
    }

    static String nextId() {
        return String.valueOf(++sequence);
    }

    static String randomText(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The NCP API gateway signature of one call: HMAC-SHA256 of "METHOD path\ntimestamp\naccessKey". */
    static String signature(String method, String path, String timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal((method + " " + path + "\n" + timestamp + "\n" + accessKey).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Http extends NanoWSD {
        Http(int port) {
            super("127.0.0.1", port);
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            try {
                return route(session, session.getUri(), session.getMethod(), session.getHeaders());
            } catch (Exception e) {
                return json(Response.Status.BAD_REQUEST, "{\"message\":" + GSON.toJson(String.valueOf(e.getMessage())) + "}");
            }
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            return new ChatSocket(handshake);
        }
    }

    private static Response route(IHTTPSession session, String uri, Method method, Map<String, String> headers) throws Exception {
        if (method == Method.POST && uri.equals("/graphql")) {
            JsonObject request;
            try {
                request = JsonParser.parseString(body(session)).getAsJsonObject();
            } catch (RuntimeException e) {
                return json(Response.Status.BAD_REQUEST, GraphqlApi.error(400, "Request body is not a GraphQL request."));
            }
            String auth = headers.getOrDefault("authorization", "");
            return json(Response.Status.OK, GraphqlApi.answer(request, auth.startsWith("Bearer ") ? auth.substring(7) : "",
                    "http://" + headers.get("host"), headers));
        }
        if (uri.startsWith("/push/v2/services/") && (method == Method.POST || method == Method.DELETE)) {
            return sens(session, uri, method, headers);
        }
        if (method == Method.POST && uri.equals("/v1/auth/external")) {
            return plugIn(JsonParser.parseString(body(session)).getAsJsonObject(), headers);
        }
        if (method == Method.POST && uri.equals("/_store")) {
            neloEvents.add(JsonParser.parseString(body(session)).getAsJsonObject());
            return json(Response.Status.OK, "{\"status\":\"OK\"}");
        }
        if (method == Method.POST && uri.equals("/CustomLog")) {
            if (headers.getOrDefault("x-api-key", "").isEmpty()) {
                return json(Response.Status.UNAUTHORIZED, "{\"status\":0,\"message\":\"x-api-key is missing\"}");
            }
            for (JsonElement e : JsonParser.parseString(body(session)).getAsJsonArray()) {
                customLogs.add(e.getAsJsonObject());
            }
            return json(Response.Status.OK, "{\"status\":1}");
        }
        if (method == Method.GET && uri.equals("/config")) {
            return json(Response.Status.FORBIDDEN, "{\"message\":\"license refused\"}");
        }
        if (method == Method.GET && uri.startsWith("/page/")) {
            // a small HTML page named after the last part of the path: terms, privacy, refund, question, ...
            String name = uri.substring(uri.lastIndexOf('/') + 1).replaceAll("\\W", "");
            return newFixedLengthResponse(Response.Status.OK, MIME_HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + name + "</title></head><body><h1>" + name + "</h1><p>" + uri.replaceAll("[<>&\"]", "") + "</p><p>project "
                    + session.getParms().getOrDefault("projectid", "").replaceAll("[<>&\"]", "") + "</p></body></html>");
        }
        if (method == Method.GET && uri.startsWith("/notice/")) {
            for (Notice notice : notices) {
                if (uri.equals("/notice/" + notice.image)) {
                    // the banner: one solid colour, taken from its name
                    BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
                    int[] pixels = new int[640 * 240];
                    Arrays.fill(pixels, 0x205080 + (notice.image.hashCode() & 0x3f3f3f));
                    img.setRGB(0, 0, 640, 240, pixels, 0, 640);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", out);
                    return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(out.toByteArray()), out.size());
                }
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + uri);
    }

    private static String body(IHTTPSession session) throws Exception {
        Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        return files.getOrDefault("postData", "");
    }

    private static Response json(Response.IStatus status, String text) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", text);
    }

    /** SENS: registers (POST .../users) or removes (DELETE .../users/{id}) a device, signed with a signature issued here. */
    private static Response sens(IHTTPSession session, String uri, Method method, Map<String, String> headers) throws Exception {
        if (!accessKey.equals(headers.get("x-ncp-iam-access-key")) || !signature(method.name(), uri,
                headers.getOrDefault("x-ncp-apigw-timestamp", "")).equals(headers.get("x-ncp-apigw-signature-v2"))) {
            return json(Response.Status.UNAUTHORIZED, "{\"error\":{\"errorCode\":\"200\",\"message\":\"Authentication Failed\"}}");
        }
        String[] parts = uri.split("/");
        if (method == Method.POST && parts.length == 6 && parts[5].equals("users")) {
            JsonObject registration = JsonParser.parseString(body(session)).getAsJsonObject();
            if (!registration.has("userId") || !registration.has("deviceToken")) {
                return json(Response.Status.BAD_REQUEST, "{\"error\":{\"message\":\"userId and deviceToken are required\"}}");
            }
            sens.put(registration.get("userId").getAsString(), registration);
            sensRegistrations.add(registration.get("userId").getAsString());
            return json(Response.Status.CREATED, "{}");
        }
        if (method == Method.DELETE && parts.length == 7 && parts[5].equals("users") && sens.remove(parts[6]) != null) {
            return json(Response.Status.OK, "{}");
        }
        return json(Response.Status.NOT_FOUND, "{\"error\":{\"message\":\"not found\"}}");
    }

    /** Plug-in login: status 1 with the user id for a known social account, 0 for one to link. */
    private static Response plugIn(JsonObject request, Map<String, String> headers) {
        if (headers.getOrDefault("projectid", "").isEmpty()) {
            return json(Response.Status.UNAUTHORIZED, "{\"status\":-1,\"message\":\"projectId header is missing\"}");
        }
        String socialId = request.has("socialId") ? request.get("socialId").getAsString() : "";
        String userId = plugInUsers.get((request.has("socialProvider") ? request.get("socialProvider").getAsString() : "") + ":" + socialId);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", socialId.isEmpty() ? 2 : userId != null ? 1 : 0);
        answer.addProperty("userId", userId != null ? userId : "");
        answer.addProperty("message", socialId.isEmpty() ? "socialId is empty" : userId != null ? "ok" : "not linked");
        return json(Response.Status.OK, answer.toString());
    }

    /** The chat socket: the engine.io v3 open packet, then socket.io's connect for "/" when auth_token is a sign-in token. */
    private static final class ChatSocket extends NanoWSD.WebSocket {
        private String memberId;

        ChatSocket(IHTTPSession handshake) {
            super(handshake);
        }

        @Override
        protected void onOpen() {
            try {
                memberId = tokens.get(getHandshakeRequest().getParms().getOrDefault("auth_token", ""));
                send("0{\"sid\":\"" + randomText(15) + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
                if (memberId == null) {
                    send("44{\"message\":\"invalid auth_token\"}");
                    close(NanoWSD.WebSocketFrame.CloseCode.PolicyViolation, "unauthorized", false);
                    return;
                }
                socketEvents.add("connect:" + memberId);
                send("40");
            } catch (IOException ignored) {
            }
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame message) {
            try {
                if ("2".equals(message.getTextPayload())) {
                    send("3");
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            if (memberId != null) {
                socketEvents.add("disconnect:" + memberId);
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
        }
    }
}
