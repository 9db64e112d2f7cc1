// Stand-in for the game's GraphQL API (not served), part of StandInServer: answers each operation by
// its operationName, under the root field its query document selects, with data in the shape the
// SDK's generated operation classes read, computed from the variables, the caller's sign-in token
// (Authorization: Bearer) and the in-memory state. Failures are GraphQL "errors" entries with a
// numeric "code", as GraphqlClient reads them.
package server;

import static server.StandInServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GraphqlApi {
    private static final List<String> STORES = Arrays.asList("google", "one", "galaxy");
    private static final String LATEST_VERSION_NAME = "2.0.0", LATEST_VERSION_CODE = "2";
    /**
     * Finds the first name after the first opening brace, and that name is taken as the only root
     * field; a GraphQL server answers every root field the operation selects, while only the first
     * one gets data here.
     */
    private static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(\\w+)");

    private static JsonObject vars;
    private static String token, base;
    private static Map<String, String> headers;

    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static synchronized String answer(JsonObject request, String token, String base, Map<String, String> headers) {
        GraphqlApi.token = token;
        GraphqlApi.base = base;
        GraphqlApi.headers = headers;
        String op = String.valueOf(text(request, "operationName"));
        operations.add(op);
        vars = request.has("variables") && request.get("variables").isJsonObject() ? request.getAsJsonObject("variables") : new JsonObject();
        try {
            Object result = run(op);
            Matcher root = ROOT_FIELD.matcher(String.valueOf(text(request, "query")));
            if (!root.find()) {
                throw new Failure(400, "Must provide a query document.");
            }
            // The whole result map is sent whatever the selection set names, __typename included;
            // a GraphQL server returns only the fields the query selects.
            Map<String, Object> data = object(null, root.group(1), result);
            if (op.equals("AppStatus")) {
                // Adds a second key beside the root field under data even when the document does
                // not select it, which a GraphQL server would not do.
                data.put("update", appStatus.endsWith("pdate") ? updateInfo() : null);
            }
            return GSON.toJson(object(null, "data", data));
        } catch (Failure f) {
            return error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            return error(400, "Bad input: " + e);
        }
    }

    static String error(int code, String message) {
        // The numeric code is a top-level key of each error entry, whereas the GraphQL spec places
        // additional error fields under extensions.
        return GSON.toJson(object(null, "errors", list(object(null, "message", message, "code", code)), "data", null));
    }

    private static Object run(String op) {
        // The operation is chosen by operationName alone, and the query text is read only for its
        // first field; a GraphQL server executes the document itself and uses operationName only
        // to pick among the operations it defines.
        switch (op) {
            case "InitializeV2": return initialize(store());
            case "Gdpr": return object("Gdpr", "round", 1, "url", "/consent", "categoryIds", list("gdpr_push_normal", "gdpr_push_night"));
            case "InitializeUrls": {
                String q = "?projectid=" + req("projectId");
                return object("InitializeUrls", "cs_term", base + "/page/terms" + q, "cs_privacy", base + "/page/privacy" + q,
                        "cs_refund", base + "/page/refund" + q);
            }
            case "ProjectInfo": return object("Project", "ncp_project_id", "ncp-" + req("id"), "extra_permission", "");
            case "SocketInfo": return object("SocketInfo", "enabled", !req("projectId").isEmpty());
            case "AppStatus": return maintenance(store());
            case "CheckAppStatusUpdateUrl": return object("UpdateApp", "url", base + "/page/update?store=" + store());
            case "NoticeApp": return notice(store());
            case "ItemList": return items(opt("type"), "store_id".equals(opt("field")) ? opt("value") : null);
            case "Members": {
                Member m = caller();
                List<Object> list = new ArrayList<>();
                for (Link l : links) {
                    if (l.memberId.equals(m.id)) {
                        list.add(object("MemberLinking", "provider", object("Provider", "id", nodeId("Linking", l.id), "name", l.provider)));
                    }
                }
                if (m.deviceId != null) {
                    // the guest record is one of the member's linkings too: unlinking a channel falls back to it
                    list.add(object("MemberLinking", "provider", object("Provider", "id", nodeId("Linking", "guest-" + m.id), "name", "guest")));
                }
                return object("MemberList", "list", list);
            }
            case "FindLinking": {
                req("projectId");
                Link l = link(req("provider"), req("userId"));
                return l == null ? null : object("Linking", "member", memberNode(l.memberId));
            }
            case "TokenSignIn": {
                String userId = req("userId");
                store();
                for (Member m : members.values()) {
                    if (userId.equals(m.externalId)) {
                        return object("SignIn", "member", memberNode(m.id));
                    }
                }
                Member m = newMember("");
                m.externalId = userId;
                return object("SignIn", "member", memberNode(m.id));
            }
            case "CreateMember": store(); return object("CreateMember", "member", memberNode(newMember(opt("password")).id));
            case "signInV2": return signIn(req("memberId"), req("password"));
            case "signOut": {
                Member m = own("memberId");
                tokens.remove(token);
                return object("SignOut", "member", memberNode(m.id));
            }
            case "CreateLinking": {
                Member m = own("memberId");
                String provider = nonEmpty("provider"), userId = nonEmpty("username");
                Link existing = link(provider, userId);
                if (existing != null || linkOf(m.id, provider) != null) {
                    throw new Failure(403, "The account or the member is already linked.");
                }
                Link l = new Link(nextId(), m.id, provider, userId);
                links.add(l);
                return object("CreateLinking", "linking", object("Linking", "id", nodeId("Linking", l.id)));
            }
            case "UpdateLinking": {
                Link l = linkOf(own("memberId").id, opt("provider"));
                return object("UpdateLinking", "linking", l == null ? null : object("Linking", "id", nodeId("Linking", l.id)));
            }
            case "DeleteLinking": {
                Member m = caller();
                for (Link l : links) {
                    if (l.id.equals(req("id")) && l.memberId.equals(m.id)) {
                        links.remove(l);
                        return object("DeleteLinking", "id", nodeId("Linking", l.id));
                    }
                }
                throw new Failure(404, "Linking not found.");
            }
            case "DeleteMember": {
                Member m = own("id");
                store();
                m.withdrewAt = System.currentTimeMillis() / 1000;
                m.deviceId = null;
                tokens.values().removeIf(m.id::equals);
                return object("DeleteMember", "member", memberNode(m.id));
            }
            case "WithdrawMember": {
                Member m = own("memberId");
                m.withdrewAt = null;
                return object("WithdrawMember", "member", memberNode(m.id));
            }
            case "Guest": {
                req("projectId");
                for (Member m : members.values()) {
                    if (req("deviceId").equals(m.deviceId)) {
                        return guestNode(m);
                    }
                }
                return null;
            }
            case "createGuest": {
                Member m = members.get(req("userId"));
                if (m == null || m.withdrewAt != null) {
                    throw new Failure(404, "Member " + req("userId") + " not found.");
                }
                for (Member other : members.values()) {
                    if (req("deviceId").equals(other.deviceId)) {
                        other.deviceId = null;
                    }
                }
                m.deviceId = req("deviceId");
                m.guestPassword = req("password");
                if (opt("userData") != null && !opt("userData").isEmpty()) {
                    m.userdata = opt("userData");
                }
                return object("CreateGuest", "guest", guestNode(m));
            }
            case "getNcpSignature": {
                caller();
                String timestamp = String.valueOf(System.currentTimeMillis());
                return object("NcpSignature", "signature", signature(req("method").toUpperCase(), req("url"), timestamp),
                        "accesskey", accessKey, "timestamp", timestamp);
            }
            case "setMember": return setMember(caller());
            case "UserData": return object("Member", "userdata", caller().userdata);
            case "VoidedPurchases": {
                Member m = own("memberId");
                List<Object> list = new ArrayList<>();
                for (Purchase p : voided) {
                    if (p.memberId.equals(m.id)) {
                        Product product = find(p.store, p.productId);
                        list.add(object("VoidedPurchase", "id", p.id, "item", object("VoidedItem", "orderId", p.orderKey, "productId", p.productId,
                                "productName", product == null ? p.productId : product.name, "price", p.price, "currency", p.currency,
                                "voidedAt", p.voidedAt)));
                    }
                }
                return object("VoidedPurchases", "count", list.size(), "list", list);
            }
            case "CheckPurchase": {
                Member m = caller();
                if (find(store(), req("productId")) == null) {
                    return object("CheckPurchase", "status", 0, "code", "unknown_product", "userId", m.id);
                }
                // MyCard's purchase needs the auth code the server issues for it
                return object("CheckPurchase", "status", 1, "code", "ok", "userId", "mycard".equals(opt("paymentId")) ? "MC-AUTH-" + randomText(9) : m.id);
            }
            case "createPurchase": return object("CreatePurchase", "purchase", object("Purchase", "id", record(caller(), null)));
            case "createPurchaseVoided": {
                Member m = caller();
                for (Purchase p : voided) {
                    if (p.id.equals(req("voidedId")) && p.memberId.equals(m.id)) {
                        String id = record(m, p.voidedAt);
                        voided.remove(p);
                        return object("CreatePurchaseVoided", "purchase", object("Purchase", "id", id));
                    }
                }
                throw new Failure(404, "Voided purchase not found.");
            }
            default:
                throw new Failure(400, op.equals("null") ? "Must provide an operation name." : "Unknown operation \"" + op + "\".");
        }
    }

    private static Object initialize(String store) {
        String pid = req("projectId"), pkg = headers.getOrDefault("packageid", pid), flag = appStatus.endsWith("pdate") ? "1" : "0";
        Map<String, Object> itemlist = object("ItemList");
        for (String s : STORES) {
            List<Object> ids = new ArrayList<>();
            for (Product p : products.getOrDefault(s, new ArrayList<>())) {
                ids.add(object("Item", "productId", p.id));
            }
            itemlist.put(s, ids);
        }
        return object("InitializeV2",
                "project", object("Project", "hashKey", hashKeys,
                        "plugIn", object("PlugIn", "url", base, "authorized", true),
                        "sens", object("Sens", "serviceId", "sens-" + pid),
                        "onestore", object("Onestore", "publicKey", oneStorePublicKey),
                        "storeIds", object("StoreIds", "google", pkg, "one", pkg, "galaxy", pkg)),
                "itemlist", itemlist,
                "config", list(),
                "sandbox", true,
                "appStatus", object("AppStatus", "flags", object("Flags", "google", flag, "one", flag, "galaxy", flag),
                        "messages", list(object("Message", "languages", list("en"), "message",
                                "Version " + LATEST_VERSION_NAME + " is available.", "isDefault", true)),
                        "url", base + "/page/update?store=" + store, "version_name", LATEST_VERSION_NAME,
                        "is_force", appStatus.equals("forceUpdate")),
                "update", flag.equals("1") ? updateInfo() : null);
    }

    private static Map<String, Object> updateInfo() {
        return object("Update", "store_name", "", "version_name", LATEST_VERSION_NAME, "version_code", LATEST_VERSION_CODE,
                "is_force", appStatus.equals("forceUpdate"));
    }

    private static Object maintenance(String store) {
        if (!appStatus.equals("maintenance")) {
            return null;
        }
        long now = System.currentTimeMillis();
        return object("Maintenance", "storeFlags", object("Flags", "google", "1", "one", "1", "galaxy", "1"),
                "messages", list(object("Message", "language", "en", "message", "The game is under maintenance.", "isDefault", true)),
                "startedAt", time(now), "finishedAt", time(now + 3600000), "url", base + "/page/maintenance?store=" + store);
    }

    private static Object notice(String store) {
        req("projectId");
        List<Object> items = new ArrayList<>();
        for (Notice n : notices) {
            items.add(object("NoticeItem", "node", object("NoticeNode", "url", n.url.startsWith("/") ? base + n.url : n.url, "scheme", n.scheme),
                    "imageSet", object("ImageSet", "images", list(object("Image", "url", n.image, "languages", list("en", "ko"), "isDefault", true)))));
        }
        return object("Notice", "count", items.size(), "baseUrl", base + "/notice/", "items", items);
    }

    private static Object items(String type, String store) {
        req("projectId");
        List<Object> list = new ArrayList<>();
        for (String s : STORES) {
            if ((store == null || store.equals(s)) && (type == null || type.equals("inapp"))) {
                for (Product p : products.getOrDefault(s, new ArrayList<>())) {
                    list.add(object("ItemNode", "item", object("Item", "name", p.name, "type", "inapp",
                            "prices", list(object("Price", "currencyCode", p.currency, "price", p.price, "productId", p.id)))));
                }
            }
        }
        return object("Items", "list", list);
    }

    private static Object signIn(String memberId, String password) {
        store();
        Member m = members.get(memberId);
        if (m == null || (!m.password.isEmpty() && !password.isEmpty() && !m.password.equals(password))) {
            throw new Failure(406, "The member id or password is incorrect.");
        }
        if (appStatus.equals("maintenance")) {
            long now = System.currentTimeMillis();
            throw new Failure(411, GSON.toJson(object(null, "localeMessage", "The game is under maintenance.",
                    "url", base + "/page/maintenance", "startedAt", time(now), "endedAt", time(now + 3600000))));
        }
        String issued = randomText(24);
        tokens.put(issued, m.id);
        if (m.withdrewAt != null) {
            throw new Failure(409, GSON.toJson(object(null, "message", "This account was deleted.",
                    "withdrewAt", String.valueOf(m.withdrewAt), "token", issued, "id", m.id)));
        }
        for (Purchase p : voided) {
            if (p.memberId.equals(m.id)) {
                // the client keeps the token, shows the voided purchases and signs in again once they are bought
                throw new Failure(408, issued);
            }
        }
        return object("SignInV2", "token", issued, "member", object("Member", "push", m.push, "night", m.night, "ad", m.ad,
                "gdpr", object("MemberGdpr", "checked_story_category_ids", m.gdprIds)));
    }

    private static Object setMember(Member m) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        for (String key : Arrays.asList("adid", "device", "network", "version", "model", "token", "agree_termsofuse", "agree_privacypolicy")) {
            if (opt(key) != null) {
                m.info.put(key, opt(key));
                m.info.put(key + "At", now);
            }
        }
        m.push = bool("push", m.push);
        m.night = bool("night", m.night);
        m.ad = bool("ad", m.ad);
        if (vars.has("gdpr") && vars.get("gdpr").isJsonObject()) {
            JsonObject gdpr = vars.getAsJsonObject("gdpr");
            m.gdprIds = new ArrayList<>();
            for (JsonElement e : gdpr.has("ids") && gdpr.get("ids").isJsonArray() ? gdpr.getAsJsonArray("ids") : new com.google.gson.JsonArray()) {
                m.gdprIds.add(e.getAsString());
            }
        }
        String terms = m.info.get("agree_termsofuseAt"), privacy = m.info.get("agree_privacypolicyAt");
        return object("SetMember", "member", object("Member", "id", nodeId("Member", m.id), "push", m.push, "night", m.night, "ad", m.ad,
                "agree", object("Agree", "termsofuse", m.info.get("agree_termsofuse"), "privacypolicy", m.info.get("agree_privacypolicy"),
                        "termsofuseAt", terms == null ? null : Integer.valueOf(terms), "privacypolicyAt", privacy == null ? null : Integer.valueOf(privacy))));
    }

    /** Records the caller's purchase; 405 when the store's order (its order id or token in the receipt) was already provided. */
    private static String record(Member m, String voidedAt) {
        String store = store(), productId = req("itemId"), receipt = req("receipt"), key = receipt;
        if (find(store, productId) == null) {
            throw new Failure(404, "Item " + productId + " is not sold in " + store + ".");
        }
        try {
            JsonObject r = JsonParser.parseString(receipt).getAsJsonObject();
            for (String k : Arrays.asList("orderId", "purchaseToken", "mPurchaseId", "mycardTradeNo")) {
                if (text(r, k) != null && !text(r, k).isEmpty()) {
                    key = text(r, k);
                    break;
                }
            }
        } catch (RuntimeException notJson) {
            // the whole receipt names the order
        }
        for (Purchase done : purchases) {
            if (done.store.equals(store) && done.orderKey.equals(key)) {
                throw new Failure(405, "The item of this order was already provided.");
            }
        }
        String id = nodeId("Purchase", nextId());
        purchases.add(new Purchase(id, m.id, key, productId, store, opt("currency"),
                opt("price") == null ? 0 : vars.get("price").getAsDouble(), receipt, voidedAt));
        return id;
    }

    // ---- helpers ----

    static String nodeId(String type, String raw) {
        return Base64.getEncoder().encodeToString((type + ":" + raw).getBytes());
    }

    private static Map<String, Object> memberNode(String memberId) {
        return object("Member", "id", nodeId("Member", memberId));
    }

    private static Map<String, Object> guestNode(Member m) {
        return object("Guest", "project_id", req("projectId"), "id", nodeId("Guest", m.id), "device_id", m.deviceId,
                "user_id", m.id, "password", m.guestPassword, "userdata", m.userdata);
    }

    private static Member newMember(String password) {
        Member m = new Member(nextId(), password == null ? "" : password);
        members.put(m.id, m);
        return m;
    }

    /** The member of the request's sign-in token. */
    private static Member caller() {
        String memberId = tokens.get(token);
        Member m = memberId == null ? null : members.get(memberId);
        if (m == null) {
            throw new Failure(401, "Unauthorized: sign in first.");
        }
        return m;
    }

    /** The caller, who must be the member the variable names. */
    private static Member own(String variable) {
        Member m = caller();
        if (!m.id.equals(req(variable))) {
            throw new Failure(403, "Forbidden: not your member.");
        }
        return m;
    }

    private static Link link(String provider, String userId) {
        for (Link l : links) {
            if (l.provider.equals(provider) && l.userId.equals(userId)) {
                return l;
            }
        }
        return null;
    }

    private static Link linkOf(String memberId, String provider) {
        for (Link l : links) {
            if (l.memberId.equals(memberId) && l.provider.equals(provider)) {
                return l;
            }
        }
        return null;
    }

    private static String store() {
        if (!STORES.contains(req("storeId"))) {
            throw new Failure(400, "Unknown store \"" + req("storeId") + "\".");
        }
        return req("storeId");
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static String opt(String name) {
        return text(vars, name);
    }

    private static String req(String name) {
        if (opt(name) == null) {
            throw new Failure(400, "Variable \"$" + name + "\" of required type was not provided.");
        }
        return opt(name);
    }

    private static String nonEmpty(String name) {
        if (req(name).isEmpty()) {
            throw new Failure(400, "Variable \"$" + name + "\" must not be empty.");
        }
        return req(name);
    }

    private static boolean bool(String name, boolean current) {
        return opt(name) == null ? current : vars.get(name).getAsBoolean();
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** An object with "__typename" first (none when type is null), then the key/value pairs. */
    private static Map<String, Object> object(String type, Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (type != null) {
            map.put("__typename", type);
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
