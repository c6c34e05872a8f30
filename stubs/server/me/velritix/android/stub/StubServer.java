/*
 * Stand-in for the app's backend: the REST API that service/net/{Session,User,Timeline,Video}Api
 * call, and the REST read of the Firebase Realtime Database's chat tree. For tests and the run
 * only; it listens on 127.0.0.1 on an ephemeral port and keeps its state in memory, starting from
 * stubs/seed.json.
 */
package me.velritix.android.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every answer is the app's Response envelope: {"header":{"status","errorCode"},"body":...}; errors
 * leave out body and carry "debug" (the ResponseError envelope). Times are epoch seconds.
 */
public class StubServer {

    /** Same values as common/ErrorCode. */
    public static final long INVALID_SESSION = 0x02000002;
    public static final long NO_VIDEO = 0x05000001;

    /** A session lasts 7 days from its log-in or renewal. */
    static final long SESSION_LIFETIME = 7 * 86400;
    /** Non-live items per timeline page when the call sends no pageSize. */
    static final int PAGE_SIZE = 5;
    /** ThreadPreviews given with each timeline item, newest first. */
    static final int THREAD_PREVIEWS = 3;

    private static final String SEED = "stubs/seed.json";

    private final Gson gson = new Gson();
    private HttpServer http;

    // State; every request runs under the lock of this server.
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> friends = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    private final Map<Long, JsonObject> threads = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private JsonObject tree;
    private long nextId;

    private final List<Route> routes = new ArrayList<>();

    private StubServer() {
        route("POST", "/api/v2.3/sessions", this::login);
        route("PUT", "/api/v2.3/sessions", this::renewSession);
        route("GET", "/api/v2.3/emails", this::checkEmail);
        route("GET", "/api/v2.3/users", this::searchUsers);
        route("POST", "/api/v2.3/users", this::signup);
        route("GET", "/api/v2.3/users/(\\d+)", this::getUser);
        route("PUT", "/api/v2.3/users/(\\d+)", this::updateUser);
        route("GET", "/api/v2.3/users/(\\d+)/friends", this::getFriends);
        route("POST", "/api/v2.3/users/(\\d+)/friends", this::sendFriendRequest);
        route("GET", "/api/v2.3/users/(\\d+)/friends/(\\d+)", this::getFriend);
        route("PUT", "/api/v2.3/users/(\\d+)/friends/(\\d+)", this::replyFriendRequest);
        route("DELETE", "/api/v2.3/users/(\\d+)/friends/(\\d+)", this::unfriend);
        route("GET", "/api/v2.4/users/(\\d+)/timeline", this::getTimeline);
        route("GET", "/api/v2.4/users/(\\d+)/timeline/(\\d+)", this::getTimelineItem);
        route("GET", "/api/v2.3/videos/(\\d+)", this::getVideo);
        route("PUT", "/api/v2.3/videos/(\\d+)/view-count", this::increaseVideoViewCount);
        route("PUT", "/api/v2.3/videos/(\\d+)/threads/(\\d+)/view-count", this::increaseThreadViewCount);
        route("GET", "/api/v2.3/videos/(\\d+)/threads", this::getThreads);
        route("POST", "/api/v2.3/videos/(\\d+)/reports", this::report);
        route("GET", "/firebase/(.*)\\.json", this::readTree);
    }

    /**
     * Starts a server on 127.0.0.1 with an ephemeral port, loaded from stubs/seed.json (relative to
     * the working directory, the project's root under Maven).
     */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.reset();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        return server;
    }

    /** Address without a trailing slash, e.g. http://127.0.0.1:40123 */
    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** ========================
     *     Accessors for tests
     *  ======================== **/

    /** Drops all state (sessions too) and loads the seed file again. */
    public synchronized void reset() throws IOException {
        users.clear();
        friends.clear();
        requests.clear();
        videos.clear();
        threads.clear();
        reports.clear();
        sessions.clear();
        nextId = 1000;

        JsonObject seed;
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(id(user), user.getAsJsonObject());
            friends.put(id(user), new LinkedHashSet<>());
        }
        for (JsonElement pair : seed.getAsJsonArray("friends")) {
            makeFriends(pair.getAsJsonArray().get(0).getAsLong(), pair.getAsJsonArray().get(1).getAsLong());
        }
        for (JsonElement request : seed.getAsJsonArray("requests")) {
            requests.add(request.getAsJsonObject());
        }
        for (JsonElement video : seed.getAsJsonArray("videos")) {
            videos.put(id(video), video.getAsJsonObject());
        }
        for (JsonElement thread : seed.getAsJsonArray("threads")) {
            threads.put(id(thread), thread.getAsJsonObject());
        }
        tree = seed.getAsJsonObject("tree");
    }

    /** Sets the session of this token to expired; the server then answers it with 401. */
    public synchronized void expireSession(String token) {
        JsonObject session = sessions.get(token);
        if (session != null) {
            session.addProperty("expirationDate", now() - 1);
        }
    }

    /** Removes a video and its threads, as if its owner deleted it. */
    public synchronized void removeVideo(long vid) {
        videos.remove(vid);
        threads.values().removeIf(thread -> thread.get("pvid").getAsLong() == vid);
    }

    /** Stored reports, oldest first, in the Report shape (uid is the reporter). */
    public synchronized List<JsonObject> reports() {
        return copy(reports);
    }

    /** Ids of the user's friends. */
    public synchronized Set<Long> friendsOf(long uid) {
        return new LinkedHashSet<>(friends.get(uid));
    }

    /** Pending friend requests (id, sender, receiver, requestDate). */
    public synchronized List<JsonObject> pendingRequests() {
        return copy(requests);
    }

    /**
     * The stored account with this email (all profile fields, "password", and "picture" set once
     * a picture part was sent), or null.
     */
    public synchronized JsonObject user(String email) {
        JsonObject user = findByEmail(email);
        return user == null ? null : gson.fromJson(user, JsonObject.class);
    }

    /** ========================
     *          Sessions
     *  ======================== **/

    private Object login(Call call) {
        JsonObject request = call.json();
        JsonObject user = findByEmail(string(request, "email"));
        if (user == null || !user.get("password").getAsString().equals(string(request, "password"))) {
            throw new Fail(404, 0, "Wrong email or password");
        }
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("firebaseToken", "firebase-" + UUID.randomUUID());
        session.addProperty("latestNotiId", 0);
        session.addProperty("userId", id(user));
        sessions.put(session.get("token").getAsString(), session);
        return loginResult(user, session);
    }

    /** Renews the sent token: it keeps its value and gets a new expiry. */
    private Object renewSession(Call call) {
        JsonObject session = sessions.get(call.header("Authorization"));
        long uid = call.uid();
        return loginResult(users.get(uid), session);
    }

    private JsonObject loginResult(JsonObject user, JsonObject session) {
        long now = now();
        session.addProperty("expirationDate", now + SESSION_LIFETIME);
        user.addProperty("latestLoginDate", now);

        JsonObject result = new JsonObject();
        result.add("user", currentUserInfo(user));
        result.add("session", pick(session, "token", "firebaseToken", "expirationDate", "latestNotiId"));
        return result;
    }

    /** ========================
     *           Users
     *  ======================== **/

    /** result is true when the email is free. */
    private Object checkEmail(Call call) {
        String email = call.query("email");
        if (email == null || email.isEmpty()) {
            throw new Fail(400, 0, "No email");
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", findByEmail(email) == null);
        return result;
    }

    private Object signup(Call call) {
        Map<String, Part> parts = call.multipart();
        String[] required = {"email", "password", "firstName", "lastName", "birthday", "gender"};
        for (String name : required) {
            if (parts.get(name) == null || parts.get(name).text().isEmpty()) {
                throw new Fail(400, 0, "Missing " + name);
            }
        }
        String email = parts.get("email").text();
        if (findByEmail(email) != null) {
            throw new Fail(409, 0, "Email already registered");
        }
        long now = now();
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("email", email);
        user.addProperty("password", parts.get("password").text());
        user.addProperty("registrationDate", now);
        user.addProperty("nickname", parts.get("firstName").text() + " " + parts.get("lastName").text());
        setProfile(user, parts, now);
        users.put(id(user), user);
        friends.put(id(user), new LinkedHashSet<>());

        JsonObject result = new JsonObject();
        result.addProperty("email", email);
        return result;
    }

    private Object getUser(Call call) {
        call.uid();
        return currentUserInfo(user(call.id(1)));
    }

    /** Only the signed-in user's own profile can be changed. */
    private Object updateUser(Call call) {
        call.owner(1);
        JsonObject user = users.get(call.id(1));
        setProfile(user, call.multipart(), now());
        return currentUserInfo(user);
    }

    /**
     * Copies the sent profile fields. A file part sets the picture (named after the part's file);
     * a picture text field of "false" keeps the current one.
     */
    private void setProfile(JsonObject user, Map<String, Part> parts, long now) {
        for (String name : new String[] {"firstName", "lastName", "birthday", "bio"}) {
            if (parts.containsKey(name)) {
                user.addProperty(name, parts.get(name).text());
            }
        }
        if (parts.containsKey("gender")) {
            try {
                user.addProperty("gender", Integer.parseInt(parts.get("gender").text()));
            } catch (NumberFormatException e) {
                throw new Fail(400, 0, "Bad gender");
            }
        }
        Part file = parts.get("file");
        if (file != null && file.filename != null) {
            user.addProperty("picture", id(user) + "/" + file.filename);
        }
        user.addProperty("updateTime", now);
    }

    /** Matches nickname, names or email, case-insensitive; the caller is left out. */
    private Object searchUsers(Call call) {
        long uid = call.uid();
        String term = call.query("search");
        JsonArray result = new JsonArray();
        if (term == null || term.trim().isEmpty()) {
            return result;
        }
        term = term.trim().toLowerCase(Locale.ROOT);
        for (JsonObject user : users.values()) {
            if (id(user) == uid) continue;
            for (String field : new String[] {"nickname", "firstName", "lastName", "email"}) {
                String value = string(user, field);
                if (value != null && value.toLowerCase(Locale.ROOT).contains(term)) {
                    result.add(userInfo(user));
                    break;
                }
            }
        }
        return result;
    }

    /** ========================
     *          Friends
     *  ======================== **/

    private Object getFriends(Call call) {
        long uid = call.owner(1);
        JsonArray friendList = new JsonArray();
        for (long fid : friends.get(uid)) {
            friendList.add(friendInfo(users.get(fid)));
        }
        JsonArray sent = new JsonArray();
        JsonArray received = new JsonArray();
        for (JsonObject request : requests) {
            if (request.get("sender").getAsLong() == uid) {
                sent.add(requestInfo(request, request.get("receiver").getAsLong()));
            } else if (request.get("receiver").getAsLong() == uid) {
                received.add(requestInfo(request, request.get("sender").getAsLong()));
            }
        }
        JsonObject result = new JsonObject();
        result.add("friends", friendList);
        result.add("sentFriends", sent);
        result.add("receivedFriends", received);
        return result;
    }

    private Object getFriend(Call call) {
        long uid = call.owner(1);
        long fid = call.id(2);
        if (!friends.get(uid).contains(fid)) {
            throw new Fail(404, 0, "Not a friend");
        }
        return friendInfo(users.get(fid));
    }

    private Object sendFriendRequest(Call call) {
        long uid = call.owner(1);
        JsonElement receiver = call.json().get("receiver");
        long fid = receiver == null || receiver.isJsonNull() ? 0 : receiver.getAsLong();
        user(fid);
        if (fid == uid) {
            throw new Fail(400, 0, "Request to oneself");
        }
        if (friends.get(uid).contains(fid) || findRequest(uid, fid) != null || findRequest(fid, uid) != null) {
            throw new Fail(409, 0, "Already friends or requested");
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", nextId++);
        request.addProperty("sender", uid);
        request.addProperty("receiver", fid);
        request.addProperty("requestDate", now());
        requests.add(request);
        return "OK";
    }

    /** Answers the request that {friendId} sent to {userId}; op is "accept" or "refuse". */
    private Object replyFriendRequest(Call call) {
        long uid = call.owner(1);
        long fid = call.id(2);
        String op = string(call.json(), "op");
        JsonObject request = findRequest(fid, uid);
        if (request == null) {
            throw new Fail(404, 0, "No such friend request");
        }
        if ("accept".equals(op)) {
            makeFriends(uid, fid);
        } else if (!"refuse".equals(op)) {
            throw new Fail(400, 0, "Unknown op");
        }
        requests.remove(request);
        return "OK";
    }

    private Object unfriend(Call call) {
        long uid = call.owner(1);
        long fid = call.id(2);
        if (!friends.get(uid).remove(fid)) {
            throw new Fail(404, 0, "Not a friend");
        }
        friends.get(fid).remove(uid);
        return "OK";
    }

    private void makeFriends(long a, long b) {
        friends.get(a).add(b);
        friends.get(b).add(a);
    }

    private JsonObject findRequest(long sender, long receiver) {
        for (JsonObject request : requests) {
            if (request.get("sender").getAsLong() == sender && request.get("receiver").getAsLong() == receiver) {
                return request;
            }
        }
        return null;
    }

    /** ========================
     *          Timeline
     *  ======================== **/

    /**
     * The "main" timeline: videos of the user and friends. Without from (or from 0) the page
     * holds every live (status 0 or 4) and the newest other items; with from, the next older
     * items created before it. Newest first.
     */
    private Object getTimeline(Call call) {
        long uid = call.owner(1);
        if (!"main".equals(call.query("type"))) {
            throw new Fail(400, 0, "Unknown timeline type");
        }
        long from = call.longQuery("from", 0);
        long pageSize = call.longQuery("pageSize", PAGE_SIZE);

        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (canSee(uid, video)) visible.add(video);
        }
        visible.sort(Comparator.comparingLong((JsonObject v) -> v.get("creationDate").getAsLong()).reversed());

        JsonArray page = new JsonArray();
        int others = 0;
        for (JsonObject video : visible) {
            int status = video.get("status").getAsInt();
            long created = video.get("creationDate").getAsLong();
            if (status == 0 || status == 4) {
                if (from <= 0) page.add(timelineItem(video));
            } else if ((from <= 0 || created < from) && others < pageSize) {
                page.add(timelineItem(video));
                others++;
            }
        }
        return page;
    }

    private Object getTimelineItem(Call call) {
        long uid = call.owner(1);
        JsonObject video = video(call.id(2));
        if (!canSee(uid, video)) {
            throw new Fail(404, NO_VIDEO, "No video");
        }
        return timelineItem(video);
    }

    private boolean canSee(long uid, JsonObject video) {
        long owner = video.get("uid").getAsLong();
        return owner == uid || friends.get(uid).contains(owner);
    }

    /** ========================
     *           Videos
     *  ======================== **/

    private Object getVideo(Call call) {
        call.uid();
        return videoInfo(video(call.id(1)));
    }

    private Object increaseVideoViewCount(Call call) {
        call.uid();
        JsonObject video = video(call.id(1));
        video.addProperty("viewCount", video.get("viewCount").getAsLong() + 1);
        return videoInfo(video);
    }

    private Object increaseThreadViewCount(Call call) {
        call.uid();
        JsonObject thread = threads.get(call.id(2));
        if (thread == null || thread.get("pvid").getAsLong() != call.id(1)) {
            throw new Fail(404, NO_VIDEO, "No thread");
        }
        thread.addProperty("viewCount", thread.get("viewCount").getAsLong() + 1);
        return thread;
    }

    /** Threads of the video, oldest first. */
    private Object getThreads(Call call) {
        call.uid();
        JsonArray result = new JsonArray();
        for (JsonObject thread : threadsOf(video(call.id(1)))) {
            result.add(thread);
        }
        return result;
    }

    /** Stores one report per call, for the video and the reporting user. */
    private Object report(Call call) {
        long uid = call.uid();
        long vid = id(video(call.id(1)));
        String type = string(call.json(), "type");
        if (type == null || type.isEmpty()) {
            throw new Fail(400, 0, "No report type");
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", nextId++);
        report.addProperty("uid", uid);
        report.addProperty("vid", vid);
        report.addProperty("type", type);
        report.addProperty("status", 0);
        report.addProperty("issueDate", now());
        report.addProperty("doneDate", 0);
        reports.add(report);
        return report;
    }

    private List<JsonObject> threadsOf(JsonObject video) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject thread : threads.values()) {
            if (thread.get("pvid").getAsLong() == id(video)) result.add(thread);
        }
        result.sort(Comparator.comparingLong(t -> t.get("creationDate").getAsLong()));
        return result;
    }

    /** ========================
     *   Firebase database tree
     *  ======================== **/

    /** The subtree at the path, or null when nothing is there. */
    private Object readTree(Call call) {
        // The path is read with no check of the request's auth or access_token parameter, unlike
        // the Firebase Realtime Database REST API, which evaluates them against the database's
        // security rules and can answer with a permission error. Query parameters such as shallow,
        // orderBy or limitToFirst are also ignored, so the whole subtree comes back, whereas
        // Firebase applies them to the result.
        JsonElement node = tree;
        for (String key : call.matcher.group(1).split("/")) {
            if (key.isEmpty()) continue;
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node == null ? JsonNull.INSTANCE : node;
    }

    /** ========================
     *      Response shapes
     *  ======================== **/

    private JsonObject userInfo(JsonObject user) {
        return pick(user, "id", "firstName", "lastName", "nickname", "picture", "bio", "email");
    }

    private JsonObject currentUserInfo(JsonObject user) {
        JsonObject info = pick(user, "id", "firstName", "lastName", "nickname", "picture", "bio",
                "updateTime", "email", "birthday", "gender", "phoneNumber", "verifiedPhoneNumber",
                "facebookId", "registrationDate", "latestLoginDate");
        info.addProperty("friendCount", friends.get(id(user)).size());
        return info;
    }

    /** newVideo counts the friend's videos, newVideoDate is the newest one's creationDate. */
    private JsonObject friendInfo(JsonObject user) {
        JsonObject info = userInfo(user);
        long count = 0;
        long newest = 0;
        for (JsonObject video : videos.values()) {
            if (video.get("uid").getAsLong() == id(user)) {
                count++;
                newest = Math.max(newest, video.get("creationDate").getAsLong());
            }
        }
        info.addProperty("friendCount", friends.get(id(user)).size());
        info.addProperty("newVideo", count);
        info.addProperty("newVideoDate", newest);
        return info;
    }

    /** user is the other side of the request. */
    private JsonObject requestInfo(JsonObject request, long otherId) {
        JsonObject info = pick(request, "id", "sender", "receiver", "requestDate");
        info.add("user", userInfo(users.get(otherId)));
        return info;
    }

    private JsonObject videoInfo(JsonObject video) {
        JsonObject info = pick(video, "id", "uid", "title", "sharedType", "status", "channel",
                "thumbnail", "runTime", "sharedGroup", "viewCount", "svcVersion", "creationDate",
                "closeDate", "updateDate");
        info.addProperty("threadCount", threadsOf(video).size());
        return info;
    }

    private JsonObject timelineItem(JsonObject video) {
        JsonObject item = pick(video, "id", "uid", "title", "status", "thumbnail", "runTime",
                "viewCount", "svcVersion", "creationDate");
        List<JsonObject> videoThreads = threadsOf(video);
        JsonArray previews = new JsonArray();
        for (int i = videoThreads.size() - 1; i >= 0 && previews.size() < THREAD_PREVIEWS; i--) {
            JsonObject thread = videoThreads.get(i);
            JsonObject preview = pick(thread, "id", "uid", "creationDate");
            preview.add("pid", thread.get("pvid"));
            previews.add(preview);
        }
        item.addProperty("threadCount", videoThreads.size());
        item.add("threads", previews);
        return item;
    }

    /** ========================
     *          Helpers
     *  ======================== **/

    private JsonObject user(long id) {
        JsonObject user = users.get(id);
        if (user == null) {
            throw new Fail(404, 0, "No user");
        }
        return user;
    }

    private JsonObject video(long id) {
        JsonObject video = videos.get(id);
        if (video == null) {
            throw new Fail(404, NO_VIDEO, "No video");
        }
        return video;
    }

    private JsonObject findByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (email != null && email.equalsIgnoreCase(string(user, "email"))) return user;
        }
        return null;
    }

    private static JsonObject pick(JsonObject source, String... names) {
        JsonObject result = new JsonObject();
        for (String name : names) {
            if (source.has(name)) result.add(name, source.get(name));
        }
        return result;
    }

    private List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject object : list) {
            result.add(gson.fromJson(object, JsonObject.class));
        }
        return result;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long id(JsonElement object) {
        return object.getAsJsonObject().get("id").getAsLong();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** ========================
     *       HTTP plumbing
     *  ======================== **/

    private interface Action {
        Object run(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Action action;

        Route(String method, Pattern pattern, Action action) {
            this.method = method;
            this.pattern = pattern;
            this.action = action;
        }
    }

    /** An answer with the ResponseError envelope. */
    private static final class Fail extends RuntimeException {
        final int status;
        final long errorCode;

        Fail(int status, long errorCode, String debug) {
            super(debug);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    private void route(String method, String path, Action action) {
        routes.add(new Route(method, Pattern.compile(path), action));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        JsonElement body = null;
        boolean raw = false;
        try {
            Object result = null;
            boolean found = false;
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(exchange.getRequestURI().getPath());
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    Call call = new Call(exchange, matcher);
                    synchronized (this) {
                        result = route.action.run(call);
                    }
                    raw = route.pattern.pattern().startsWith("/firebase");
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new Fail(404, 0, "No route " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            }
            body = gson.toJsonTree(result);
        } catch (Fail fail) {
            status = fail.status;
            envelope.add("header", header(fail.status, fail.errorCode));
            envelope.addProperty("debug", fail.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.add("header", header(500, 0));
            envelope.addProperty("debug", String.valueOf(e));
        }
        if (status == 200 && !raw) {
            envelope.add("header", header(200, 0));
            envelope.add("body", body);
        }
        byte[] bytes = gson.toJson(status == 200 && raw ? body : envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject header(int status, long errorCode) {
        JsonObject header = new JsonObject();
        header.addProperty("status", status);
        header.addProperty("errorCode", errorCode);
        return header;
    }

    /** One request: its path groups, query, body and token. */
    private final class Call {
        final HttpExchange exchange;
        final Matcher matcher;
        private Map<String, String> query;

        Call(HttpExchange exchange, Matcher matcher) {
            this.exchange = exchange;
            this.matcher = matcher;
        }

        long id(int group) {
            try {
                return Long.parseLong(matcher.group(group));
            } catch (NumberFormatException e) {
                throw new Fail(404, 0, "Bad id");
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The user of the Authorization token; 401 INVALID_SESSION when unknown or expired. */
        long uid() {
            String token = header("Authorization");
            JsonObject session = token == null ? null : sessions.get(token);
            if (session == null || session.get("expirationDate").getAsLong() <= now()) {
                throw new Fail(401, INVALID_SESSION, "Invalid session");
            }
            return session.get("userId").getAsLong();
        }

        /** Like uid(), and the path's user must be that user (403 otherwise). */
        long owner(int group) {
            long uid = uid();
            if (id(group) != uid) {
                throw new Fail(403, 0, "Not this user's resource");
            }
            return uid;
        }

        String query(String name) {
            if (query == null) {
                query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                if (raw != null) {
                    for (String pair : raw.split("&")) {
                        int eq = pair.indexOf('=');
                        query.put(decode(eq < 0 ? pair : pair.substring(0, eq)),
                                eq < 0 ? "" : decode(pair.substring(eq + 1)));
                    }
                }
            }
            return query.get(name);
        }

        long longQuery(String name, long fallback) {
            String value = query(name);
            try {
                return value == null ? fallback : Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, 0, "Bad " + name);
            }
        }

        JsonObject json() {
            String text = new String(bytes(), StandardCharsets.UTF_8);
            JsonElement element = text.trim().isEmpty() ? null : new JsonParser().parse(text);
            if (element == null || !element.isJsonObject()) {
                throw new Fail(400, 0, "Body is not a JSON object");
            }
            return element.getAsJsonObject();
        }

        /** multipart/form-data parts by name. */
        Map<String, Part> multipart() {
            String type = header("Content-Type");
            Matcher boundary = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (boundary == null || !boundary.find()) {
                throw new Fail(400, 0, "Not multipart");
            }
            // ISO-8859-1 keeps one char per byte, so part contents keep their bytes.
            String body = new String(bytes(), StandardCharsets.ISO_8859_1);
            Map<String, Part> parts = new HashMap<>();
            for (String chunk : body.split(Pattern.quote("--" + boundary.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = chunk.substring(0, split);
                String content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    parts.put(name.group(1), new Part(filename.find() ? filename.group(1) : null,
                            content.getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
            return parts;
        }

        private byte[] bytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
    }

    private static final class Part {
        final String filename;
        final byte[] content;

        Part(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
