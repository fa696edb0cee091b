// Stand-in for the app vendor's HTTP API (the server behind R.string.default_domain_api and the legacy
// ApiClient's R.string.vitalence_api_url), which cannot be had here. Written from the app's request and
// response classes; it keeps what the app writes and answers it back, in the envelopes the app's parsers read.
// Test and start code only (built with the tests, not into the app): StartApp starts it on the run's port.
//
// - Accounts: "PUT user" registers one (email in use: 406); "user/current" is the account that the request's
//   Basic auth names; a wrong password or unknown email is 401, and after five wrong passwords in a row the
//   account is locked (450). The profile's "pro" is a purchase status: 0 for every account, set only by setPro.
// - Every other write is kept under its path (a list; created items get the ids the app reads back, see
//   ID_KEYS; notes are signed with their writer, see AUTHORED), a write to an item path (".../{id}", or a
//   path holding one object) changes that item, DELETE removes it, and GETs answer what is kept (lists
//   filtered by query fields and paged).
//   A support access grant is kept with its access_until (a week from now; a revoke: 0).
// - club/search answers the data folder's club/search.json clubs in the query's box that offer the services
//   asked for; a write to user/current/clubs makes the account join the club (searchClubs, joinClub).
// - What only the vendor creates is read at start from the data folder: FILE.json holds the answer for the
//   path FILE (a list or one object), e.g. activity/definition.json, club/5.json; accounts.json lists accounts
//   the vendor holds (profile fields and "password", e.g. a club's coach with coach_club_ids), made as registering does.
// - Outside plain-HTTP hosts reach it as the run's proxy (http.proxyHost): api.ipify.org is answered with the
//   caller's address as this server sees it, any other outside host with 502.
package apiserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.BufferedInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer implements Closeable {
    /** A request as received: method, path below api/vN/, query (raw), body and the email its Basic auth names. */
    public static final class Request {
        public final String method, path, query, body, email;

        Request(String method, String path, String query, String body, String email) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.email = email;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (email == null ? "" : " as " + email) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /**
     * The lists the app adds items to (path, '*' any segment) and the key it reads a created item's id
     * back under; a write elsewhere changes the one item at its path.
     */
    private static final String[][] ID_KEYS = {{"activity", "act_inst_id"}, {"bodymetric", "id"}, {"plan/instance", "plan_instance_id"},
            {"plan/definition", "plan_id"}, {"food/plan", "plan_id"}, {"device_registrations", "device_registration_guid"},
            {"medical_info", "guid"}, {"club/*/notes", "note_id"}, {"club/*/member", "member_id"}, {"upload/image", "filename"},
            {"club/*/events", "event_id"}, {"notifications", "push_notification_guid"}};
    /** Lists whose created items the server signs with their writer and time: the prefix of the author fields. */
    private static final String[][] AUTHORED = {{"club/*/notes", "from_user_"}};
    /** Writes to .../comment, .../like, .../message add to the list the app reads as .../comments etc. */
    private static final Map<String, String> LISTS = Map.of("comment", "comments", "like", "likes", "message", "messages");
    /** Query parameters that scope or page a request rather than name a field of the items. */
    private static final Set<String> NOT_FIELDS = Set.of("api_key", "userid", "act_as_club", "act_as_user", "sync_from",
            "page", "max_results", "query", "auth_type", "fb_access_token", "expires", "app_id", "app_version");
    private static final int LOCK_AFTER = 5;

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** Path -> JSONObject (one resource) or JSONArray (a list). Profiles are kept at user/{id}. */
    private final Map<String, Object> store = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final ServerSocket socket;
    private long nextId = 1000;

    /** Serves on localhost:port (0: any free port); the data folder may be null. */
    public ApiServer(int port, File data) throws IOException {
        if (data != null && data.isDirectory()) {
            try (Stream<Path> files = Files.walk(data.toPath())) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).collect(Collectors.toList())) {
                    String path = data.toPath().relativize(file).toString().replace(File.separatorChar, '/');
                    Object value = parse(Files.readString(file));
                    store.put(path.substring(0, path.length() - 5), value);
                    for (JSONObject item : items(value)) nextId = Math.max(nextId, item.optLong("id") + 1);
                }
            }
            try {
                for (JSONObject account : items(store.remove("accounts"))) register(account);
            } catch (JSONException e) {
                throw new IOException("accounts.json: " + e.getMessage(), e);
            }
        }
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("localhost", port));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    new Thread(() -> serve(connection), "api-server").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "api-server");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** Creates an account as registering does; returns its id. */
    public synchronized long createAccount(String email, String password) throws JSONException {
        return register(new JSONObject().put("email", email).put("password", password)).optLong("id");
    }

    /** A test's own call: the account's purchase status (the profile's "pro"). */
    public synchronized void setPro(String email, boolean pro) throws JSONException {
        profile(email).put("pro", pro ? 1 : 0);
    }

    /** The stored profile of the account with this email, or null. */
    public synchronized JSONObject profile(String email) {
        for (Map.Entry<Long, String> account : passwords.entrySet()) {
            JSONObject profile = (JSONObject) store.get("user/" + account.getKey());
            if (profile.optString("email").equalsIgnoreCase(email)) return profile;
        }
        return null;
    }

    /** What is kept at a path (a JSONArray or JSONObject), or null. */
    public synchronized Object get(String path) {
        return store.get(path);
    }

    /** The requests received with this method and path, in order. */
    public List<Request> requests(String method, String path) {
        return requests.stream().filter(r -> r.method.equals(method) && r.path.equals(path)).collect(Collectors.toList());
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void serve(Socket connection) {
        try (Socket s = connection) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String header; !(header = readLine(in)).isEmpty(); ) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    chunks.write(in.readNBytes(size));
                }
                readLine(in);
                body = chunks.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            }
            // The target as sent (the legacy client leaves characters like '<' unencoded); absolute when proxied.
            String target = line[1], host = null;
            if (target.startsWith("http://")) {
                int slash = target.indexOf('/', 7) < 0 ? target.length() : target.indexOf('/', 7);
                host = target.substring(7, slash).split(":")[0];
                target = slash < target.length() ? target.substring(slash) : "/";
            }
            int question = target.indexOf('?');
            Object[] answer;
            if (host != null && !host.equals("localhost")) {
                answer = host.equals("api.ipify.org")
                        ? new Object[]{200, "OK", s.getInetAddress().getHostAddress()} : new Object[]{502, "Bad Gateway", ""};
            } else {
                synchronized (this) {
                    answer = answer(line[0], question < 0 ? target : target.substring(0, question), question < 0 ? null : target.substring(question + 1),
                            headers.get("authorization"), new String(body, StandardCharsets.UTF_8));
                }
            }
            byte[] bytes = answer[2].toString().getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + answer[0] + " " + answer[1] + "\r\nContent-Type: application/json\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') line.append((char) c);
        return line.toString();
    }

    /** Returns {status, reason, body}. */
    private Object[] answer(String method, String rawPath, String rawQuery, String auth, String body) {
        String[] parts = rawPath.split("/", 4);
        if (parts.length < 4 || !parts[1].equals("api") || !parts[2].matches("v[01]")) return envelope(0, 404, "Not Found", null);
        int version = parts[2].charAt(1) - '0';
        String path = parts[3].replaceAll("/+$", "");
        String[] credentials = null;
        try {
            // As the app encodes it: Base64 URL_SAFE of "email:password".
            credentials = new String(Base64.getUrlDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        } catch (RuntimeException noBasicAuth) {
            // none, or not Basic: answered as unauthenticated
        }
        requests.add(new Request(method, path, rawQuery, body, credentials == null ? null : credentials[0]));
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        try {
            boolean registering = method.equals("PUT") && path.equals("user");
            Long user = null;
            if (credentials != null && !registering) {
                JSONObject profile = profile(credentials[0]);
                String email = credentials[0].toLowerCase();
                if (profile == null) return envelope(version, 401, "Unauthorized", null);
                if (failures.getOrDefault(email, 0) >= LOCK_AFTER) return envelope(version, 450, "Account locked", null);
                if (credentials.length < 2 || !credentials[1].equals(passwords.get(profile.getLong("id")))) {
                    failures.merge(email, 1, Integer::sum);
                    return envelope(version, 401, "Unauthorized", null);
                }
                failures.remove(email);
                user = profile.getLong("id");
            }
            if (path.equals("user/current") || path.startsWith("user/current/")) {
                if (user == null) return envelope(version, 401, "Unauthorized", null);
                path = "user/" + user + path.substring(12);
            } else if (user == null && !method.equals("GET") && !registering) {
                return envelope(version, 401, "Unauthorized", null);
            }
            if (registering) {
                JSONObject account = parse(body) instanceof JSONObject ? (JSONObject) parse(body) : new JSONObject();
                if (account.optString("email").isEmpty() || account.optString("password").isEmpty()) return envelope(version, 400, "Email and password are required", null);
                if (profile(account.getString("email")) != null) return envelope(version, 406, "Email address already in use", null);
                return envelope(version, 200, "OK", register(account));
            }
            switch (method) {
                case "GET": return path.equals("club/search") ? searchClubs(version, rawQuery, query) : read(version, path, query);
                case "DELETE": return delete(version, path);
                default: return write(version, path, parse(body), user);
            }
        } catch (JSONException | IllegalArgumentException e) {
            return envelope(version, 400, "Bad Request", null);
        }
    }

    /** A new account; its profile answers user/{id} too, where the app reads the id as user_id. */
    private JSONObject register(JSONObject body) throws JSONException {
        long id = nextId++;
        JSONObject profile = new JSONObject(body.toString());
        profile.remove("password");
        profile.put("id", id).put("user_id", id).put("pro", 0).put("language", body.optString("lang", "en")).put("timestamp_edit", now());
        passwords.put(id, body.getString("password"));
        store.put("user/" + id, profile);
        return profile;
    }

    private Object[] read(int version, String path, Map<String, String> query) throws JSONException {
        Object value = find(path);
        if (value == null && isId(path.substring(path.lastIndexOf('/') + 1))) return envelope(version, 404, "Not Found", null);
        if (!(value instanceof JSONArray)) return envelope(version, 200, "OK", value == null ? new JSONArray() : value);
        List<JSONObject> matching = new ArrayList<>();
        String text = query.getOrDefault("query", "").toLowerCase();
        for (JSONObject item : items(value)) {
            boolean match = item.toString().toLowerCase().contains(text);
            for (Map.Entry<String, String> param : query.entrySet()) {
                if (!NOT_FIELDS.contains(param.getKey()) && !param.getValue().equals("mine") && !param.getValue().isEmpty() && item.has(param.getKey())
                        && !item.get(param.getKey()).toString().equals(param.getValue())) match = false;
            }
            if (match) matching.add(item);
        }
        int size = Integer.parseInt(query.getOrDefault("max_results", "0"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int from = size > 0 ? Math.min(matching.size(), (page - 1) * size) : 0;
        int to = size > 0 ? Math.min(matching.size(), from + size) : matching.size();
        Object[] answer = envelope(version, 200, "OK", new JSONArray(matching.subList(from, to)));
        if (version == 1 && to < matching.size()) {
            JSONObject status = ((JSONObject) answer[2]).getJSONObject("status");
            status.put("results_remaining", matching.size() - to).put("next_page", "page=" + (page + 1));
        }
        return answer;
    }

    /**
     * club/search: the data folder's clubs (club/search.json) whose gps_location lies in the box the query
     * names (north/south_latitude, east/west_longitude; west east of east crosses the 180th meridian) and
     * that offer every service asked for (services[], ids). Its club_id scopes the search to the member's
     * group rather than naming a field of the clubs, so it filters nothing here.
     */
    private Object[] searchClubs(int version, String rawQuery, Map<String, String> query) throws JSONException {
        List<String> services = new ArrayList<>();
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("services[]")) services.add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        double north = Double.parseDouble(query.get("north_latitude")), south = Double.parseDouble(query.get("south_latitude"));
        double east = Double.parseDouble(query.get("east_longitude")), west = Double.parseDouble(query.get("west_longitude"));
        JSONArray found = new JSONArray();
        for (JSONObject club : items(find("club/search"))) {
            JSONObject at = club.getJSONObject("gps_location");
            double lat = at.getDouble("lat"), lng = at.getDouble("lng");
            List<String> offered = new ArrayList<>();
            for (JSONObject service : items(club.optJSONArray("services"))) offered.add(service.getString("id"));
            boolean inBox = lat <= north && lat >= south && (west <= east ? lng >= west && lng <= east : lng >= west || lng <= east);
            if (inBox && offered.containsAll(services)) found.put(club);
        }
        return envelope(version, 200, "OK", found);
    }

    /**
     * user/current/clubs: the account joins the club (club_id), which goes to its profile's club_ids and, as a
     * club search finds it (club/search.json), to the club list the app syncs.
     */
    private void joinClub(long user, long clubId) throws JSONException {
        JSONObject profile = (JSONObject) store.get("user/" + user);
        JSONArray ids = profile.has("club_ids") ? profile.getJSONArray("club_ids") : new JSONArray();
        boolean member = false;
        for (int i = 0; i < ids.length(); i++) member |= ids.getLong(i) == clubId;
        if (!member) profile.put("club_ids", ids.put(clubId));
        for (JSONObject club : items(find("club/search"))) {
            if (club.optLong("club_id") == clubId && find("club/" + clubId) == null) list("club").put(new JSONObject(club.toString()).put("id", clubId));
        }
    }

    private Object[] write(int version, String path, Object body, Long user) throws JSONException {
        JSONObject fields = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        if (path.endsWith("/support_access")) {
            // The vendor grants club staff access to the account for a week; a revoke ends it.
            fields.put("access_until", fields.optBoolean("grant_access") ? now() + 7 * 86400 : 0);
        }
        if (path.equals("user/" + user + "/email")) path = "user/" + user;
        if (path.equals("user/" + user + "/clubs") && fields.has("club_id")) joinClub(user, fields.getLong("club_id"));
        String last = path.substring(path.lastIndexOf('/') + 1);
        Object joined = last.equals("join") && fields.has("join") ? find(path.substring(0, path.lastIndexOf('/'))) : null;
        if (joined instanceof JSONObject) ((JSONObject) joined).put("joined", fields.getInt("join") != 0); // ITEM/join: the item's joined flag
        String listPath = LISTS.containsKey(last) ? path + "s" : path;
        String key = idKey(listPath);
        if (key == null && !(store.get(listPath) instanceof JSONArray)) {
            // Not a list the app adds to: the write changes the one item at this path.
            Object found = find(path);
            JSONObject item = found instanceof JSONObject ? (JSONObject) found : new JSONObject();
            int slash = path.lastIndexOf('/');
            if (found == null && isId(last) && slash > 0) {
                String parent = path.substring(0, slash);
                list(parent).put(item.put(idKey(parent) == null ? "id" : idKey(parent), last.matches("\\d+") ? (Object) Long.parseLong(last) : last));
            } else if (found == null) {
                store.put(path, item);
            }
            boolean own = path.equals("user/" + user);
            for (String name : names(fields)) {
                if (!own || !name.equals("pro") && !name.equals("id")) item.put(name, fields.get(name));
            }
            if (own) item.put("timestamp_edit", now());
            return envelope(version, 200, "OK", item);
        }
        key = key == null ? "id" : key;
        for (JSONObject existing : items(store.get(listPath))) {
            if (fields.has(key) && existing.has(key) && existing.get(key).toString().equals(fields.get(key).toString())) {
                for (String name : names(fields)) existing.put(name, fields.get(name));
                return envelope(version, 200, "OK", existing);
            }
        }
        long id = nextId++;
        JSONObject created = new JSONObject(fields.toString()).put("id", id);
        created.put(key, key.endsWith("guid") ? UUID.randomUUID().toString() : key.equals("filename") ? id + ".jpg" : (Object) id);
        if (!created.has("user_id") && user != null) created.put("user_id", user);
        if (LISTS.containsValue(listPath.substring(listPath.lastIndexOf('/') + 1)) && user != null) {
            // A comment, like or message is answered back with its author and time, as the app's stream rows read them.
            JSONObject author = (JSONObject) store.get("user/" + user);
            created.put("user_displayname", (author.optString("firstname") + " " + author.optString("lastname")).trim())
                    .put("user_avatar", author.optString("user_avatar")).put("timestamp", now());
        }
        for (String[] entry : AUTHORED) {
            JSONObject writer = (JSONObject) store.get("user/" + user);
            if (writer != null && listPath.matches(entry[0].replace("*", "[^/]+"))) {
                created.put(entry[1] + "id", user).put(entry[1] + "avatar", writer.optString("avatar")).put("timestamp", now())
                        .put(entry[1] + "name", (writer.optString("firstname") + " " + writer.optString("lastname")).trim());
            }
        }
        JSONArray days = fields.optJSONArray("act_days");
        if (days != null) {
            // A plan definition's activities get their ids per day, read back as act_ids.
            JSONArray ids = new JSONArray();
            for (int i = 0; i < days.length(); i++) {
                JSONArray day = new JSONArray();
                for (int j = 0; j < days.getJSONArray(i).length(); j++) day.put(nextId++);
                ids.put(day);
            }
            created.put("act_ids", ids);
        }
        list(listPath).put(created);
        return envelope(version, 200, "OK", created);
    }

    private Object[] delete(int version, String path) throws JSONException {
        if (store.remove(path) != null) return envelope(version, 200, "OK", new JSONObject());
        int slash = path.lastIndexOf('/');
        if (slash > 0 && store.get(path.substring(0, slash)) instanceof JSONArray) {
            JSONArray list = (JSONArray) store.get(path.substring(0, slash));
            for (int i = 0; i < list.length(); i++) {
                if (matches(path.substring(0, slash), list.getJSONObject(i), path.substring(slash + 1))) {
                    list.remove(i);
                    return envelope(version, 200, "OK", new JSONObject());
                }
            }
        }
        return envelope(version, 404, "Not Found", null);
    }

    /** What is kept at a path, or the item of its parent list that the last segment names. */
    private Object find(String path) throws JSONException {
        if (store.containsKey(path)) return store.get(path);
        int slash = path.lastIndexOf('/');
        if (slash < 0) return null;
        for (JSONObject item : items(store.get(path.substring(0, slash)))) {
            if (matches(path.substring(0, slash), item, path.substring(slash + 1))) return item;
        }
        return null;
    }

    private static boolean matches(String list, JSONObject item, String id) {
        for (String key : new String[]{String.valueOf(idKey(list)), "id", "guid"}) {
            if (item.has(key) && item.opt(key).toString().equals(id)) return true;
        }
        return false;
    }

    private JSONArray list(String path) {
        if (!(store.get(path) instanceof JSONArray)) store.put(path, new JSONArray());
        return (JSONArray) store.get(path);
    }

    /** The id key of a list the app adds to, or null. */
    private static String idKey(String list) {
        for (String[] entry : ID_KEYS) {
            if (list.matches(entry[0].replace("*", "[^/]+"))) return entry[1];
        }
        return LISTS.containsValue(list.substring(list.lastIndexOf('/') + 1)) ? "id" : null;
    }

    /** A path segment that names an item: a number or a guid. */
    private static boolean isId(String segment) {
        return segment.matches("\\d+|[0-9a-fA-F]{8}-[0-9a-fA-F-]{27}");
    }

    private static List<JSONObject> items(Object value) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; value instanceof JSONArray && i < ((JSONArray) value).length(); i++) {
            if (((JSONArray) value).optJSONObject(i) != null) items.add(((JSONArray) value).optJSONObject(i));
        }
        return items;
    }

    private static List<String> names(JSONObject object) {
        List<String> names = new ArrayList<>();
        object.keys().forEachRemaining(names::add);
        return names;
    }

    private static Object parse(String text) {
        try {
            return text.trim().startsWith("[") ? new JSONArray(text) : new JSONObject(text);
        } catch (JSONException notJson) {
            return new JSONObject();
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The answer as the app's parsers read it: v0 keeps statuscode, statusmessage, timestamp and
     * result_count at the top level, v1 under "status" (with next_page and results_remaining); the
     * result follows, and an object result's fields also stand at the top level (user_privacy_settings
     * is read there).
     */
    private static Object[] envelope(int version, int code, String message, Object result) {
        try {
            JSONObject status = new JSONObject().put("statuscode", code).put("statusmessage", message).put("timestamp", now())
                    .put("result_count", result instanceof JSONArray ? ((JSONArray) result).length() : result == null ? 0 : 1);
            JSONObject answer = version == 1 ? new JSONObject().put("status", status.put("next_page", "").put("results_remaining", 0)) : status;
            if (result instanceof JSONObject) {
                for (String key : names((JSONObject) result)) {
                    if (!answer.has(key) && !key.equals("status")) answer.put(key, ((JSONObject) result).get(key));
                }
            }
            return new Object[]{code, message, answer.put("result", result == null ? new JSONObject() : result)};
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
