/*
 * Stands in for the app's game server, which can't be had here: the PHP side the app posts to
 * (<base>/android/quizV6/<file>.php), the Python side (<pyBase>/pythonapp/<name>), the images
 * (<base>/images/...) and the Firebase Cloud Messaging pushes that server sends to devices.
 * JDK alone (com.sun.net.httpserver), listening on 127.0.0.1 only. State lives in memory and is
 * seeded at start from standin-data.json next to this file (path: system property
 * "prilato.standin.data", default stubs/com/prilato/standin/standin-data.json relative to the
 * working directory).
 *
 * Start it alone: java -cp target/classes com.prilato.standin.StandInServer <port>  (0 = any; the
 * bound port is printed on the first line). In a test: StandInServer.start(0), then point the app
 * at baseUrl() through the system properties "prilato.baseUrl" and "prilato.pyBaseUrl"
 * (remote/ServerUtil reads them). Every reply is a JSON object with the int "success" (1 = ok,
 * negative = the app's ServerResponse error codes), "msg" and, where the app shows one, "msgShow".
 *
 * Push format. What the real server sends to a device through Firebase is kept here per
 * recipient FCM token and handed out, oldest first, by GET /fcm/<token>: the reply is a JSON
 * array, one object per message, each object being the message's data map
 * (RemoteMessage.getData(): every value a string). A GET empties that token's queue. Keys:
 *   "type"                 "challenge"  to the recipient of requestIzazov;
 *                          "accepted"   to the sender, when the recipient posted acceptIzazov;
 *                          "declined"   to the sender, when the recipient cancelled (cancelIzazov
 *                                       sendNotif=1, from the notification or the home banner);
 *                          "cancelled"  to the recipient, when the sender cancelled (cancelIzazov
 *                                       sendNotif=2, from the waiting screen).
 *   "duelIzazovId"         the duel's id; a challenge's notification id.
 *   "intentDuelHomeStatus" the status for HomeActivity's "DuelStart" broadcast
 *                          (UnitClass.DUEL_STATUS_HOME_*): "2" challenge (show the request),
 *                          "0" accepted (open the requested game), "1" declined or cancelled.
 *   "userOther"            the other side as a User JSON string (for a challenge: the sender,
 *                          with its fcmRegToken), the key Game2Players(Map, boolean) reads.
 *   "title", "body"        Serbian notification texts.
 * A challenge's data therefore builds the received game with new Game2Players(data, false).
 */
package com.prilato.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    private static final String PHP_PATH = "/android/quizV6/";
    private static final String PY_PATH = "/pythonapp/";
    private static final Set<String> PY_NAMES = new HashSet<>(List.of("requestIzazov", "acceptIzazov", "cancelIzazov"));
    /** A challenge not answered within this time has expired. */
    private static final long PENDING_MS = 10 * 60 * 1000L;
    /** An accepted duel counts as being played for this long (a game takes about two minutes). */
    private static final long PLAY_MS = 10 * 60 * 1000L;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    private static final int PAGE_SIZE = 20;
    /** The hangman keyboard: one token each, digraphs included. */
    private static final Set<String> ALPHABET = new HashSet<>(List.of("A", "B", "C", "Č", "Ć", "D", "DŽ", "Đ", "E", "F",
            "G", "H", "I", "J", "K", "L", "LJ", "M", "N", "NJ", "O", "P", "R", "S", "Š", "T", "U", "V", "Z", "Ž"));
    /** A plain 16x16 grey PNG, answered for every path under /images/. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QyJgGNUwqmH4agAAWfdkH0+lDlAAAAAASUVORK5CYII=");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Random random = new Random();
    private final long startMillis = System.currentTimeMillis();
    private boolean verbose;

    private final Map<String, Object> seed;
    private final Map<Integer, Player> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> questions;
    private final List<Map<String, Object>> hangman;
    private final List<Map<String, Object>> merch;
    private final List<Map<String, Object>> packs;
    private final Map<String, Object> month;
    private final Map<Integer, Pit> pitalice = new LinkedHashMap<>();
    private final Map<Integer, Duel> duels = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> purchases = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
    private int nextUserId = 1;
    private int nextDuelId = 1;

    /** A player. */
    private static final class Player {
        int id, points, tokens, won, lost, draw, played, loginMethod;
        int allowAddingQA = 1, duelEnabled = 1, basicEnabled = 1, shopEnabled = 1;
        int qaOk, qaNotOk, hangmanOk, hangmanNotOk, soloGames, answered, answeredOk, hangmanSolved;
        String mail, fullName = "", nickname, profileImg = "", customImg = "", verifyCheck, token = "";
        long millisActive, millisCreated;
        boolean disabled;
        final Set<Integer> blocked = new HashSet<>();
        final List<Map<String, String>> sentQA = new ArrayList<>();
        final List<String> sentHangman = new ArrayList<>();
    }

    /** One player's run in a pitalica. */
    private static final class Res {
        int points;
        boolean ended;
        String dateStarted = "", dateEnded = "";
    }

    private static final class Pit {
        int id;
        Map<String, Object> seed;
        long dueMillis;
        final Map<Integer, Res> results = new LinkedHashMap<>();
    }

    /** A duel: index 0 is the sender (challenger), 1 the recipient. */
    private static final class Duel {
        int id;
        final int[] userId = new int[2];
        final String[] token = new String[2];
        List<Map<String, Object>> qa;
        long created, accepted;
        String status = "pending"; // pending, accepted, declined, cancelled, expired
        final int[][] answers = new int[2][7];
        final int[][] times = new int[2][7];
        final boolean[] started = new boolean[2];
        final boolean[] left = new boolean[2];
        final boolean[] done = new boolean[2];

        int side(int uid) {
            return uid == userId[0] ? 0 : uid == userId[1] ? 1 : -1;
        }
    }

    // ---------------------------------------------------------------- start, stop

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println(server.port());
        System.out.println("Stand-in game server on " + server.baseUrl() + "; point the app at it with -Dprilato.baseUrl="
                + server.baseUrl() + " -Dprilato.pyBaseUrl=" + server.baseUrl());
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port), seeded from the data file. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for both "prilato.baseUrl" and "prilato.pyBaseUrl". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** A new version of the app is out: checkUserHomeActivity tells older ones shouldUpdate. */
    public synchronized void publishVersion(int versionCode) {
        seed.put("latestVersionCode", versionCode);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    @SuppressWarnings("unchecked")
    private StandInServer(int port) throws IOException {
        seed = (Map<String, Object>) parseJson(readData());
        questions = (List<Map<String, Object>>) seed.get("questions");
        hangman = (List<Map<String, Object>>) seed.get("hangman");
        merch = (List<Map<String, Object>>) seed.get("merch");
        packs = (List<Map<String, Object>>) seed.get("tokenPacks");
        month = (Map<String, Object>) seed.get("month");
        for (Map<String, Object> m : (List<Map<String, Object>>) seed.get("users")) {
            Player u = new Player();
            u.id = num(m, "id", 0);
            u.mail = text(m, "mail");
            u.fullName = text(m, "fullName");
            u.nickname = text(m, "nickname");
            u.profileImg = text(m, "profileImg");
            u.customImg = text(m, "customImg");
            u.token = text(m, "fcmRegToken");
            u.points = num(m, "points", 0);
            u.tokens = num(m, "tokens", 0);
            u.won = num(m, "won", 0);
            u.lost = num(m, "lost", 0);
            u.draw = num(m, "draw", 0);
            u.played = num(m, "played", 0);
            u.allowAddingQA = num(m, "allowAddingQA", 1);
            u.duelEnabled = num(m, "duelEnabled", 1);
            u.qaOk = num(m, "qaOk", 0);
            u.qaNotOk = num(m, "qaNotOk", 0);
            u.hangmanOk = num(m, "hangmanOk", 0);
            u.hangmanNotOk = num(m, "hangmanNotOk", 0);
            u.disabled = Boolean.TRUE.equals(m.get("disabled"));
            u.millisActive = startMillis - num(m, "activeMinutesAgo", 60) * 60_000L;
            u.millisCreated = startMillis - 30 * DAY_MS;
            u.verifyCheck = UUID.randomUUID().toString();
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (Map<String, Object> m : (List<Map<String, Object>>) seed.get("pitalice")) {
            Pit pit = new Pit();
            pit.id = num(m, "id", 0);
            pit.seed = m;
            pit.dueMillis = startMillis + num(m, "dueInDays", 7) * DAY_MS;
            for (Map<String, Object> r : (List<Map<String, Object>>) m.get("results")) {
                Res res = new Res();
                res.points = num(r, "points", 0);
                res.ended = true;
                res.dateStarted = res.dateEnded = date(pit.dueMillis - 2 * DAY_MS);
                pit.results.put(num(r, "userId", 0), res);
            }
            pitalice.put(pit.id, pit);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        // Bound to the loopback address, so unlike the game server the app normally reaches over
        // the network, only clients on this same machine can connect. Port 0 lets the operating
        // system pick a free port, which port() then reads back from the bound address.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    private static String readData() throws IOException {
        File file = new File(System.getProperty("prilato.standin.data", "stubs/com/prilato/standin/standin-data.json"));
        if (!file.isFile()) throw new IOException("stand-in data file not found: " + file.getAbsolutePath());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", PNG);
                return;
            }
            if (path.startsWith("/fcm/") && "GET".equals(method)) {
                String token = path.substring("/fcm/".length());
                List<Map<String, String>> queue;
                synchronized (this) {
                    queue = pushes.remove(token);
                }
                sendJson(ex, queue == null ? Collections.emptyList() : queue);
                return;
            }
            String name = null;
            String check = null;
            if (path.startsWith(PHP_PATH) && path.endsWith(".php")) {
                name = path.substring(PHP_PATH.length(), path.length() - 4);
                check = "phpCheck";
                if (PY_NAMES.contains(name)) name = null;
            } else if (path.startsWith(PY_PATH)) {
                name = path.substring(PY_PATH.length());
                check = "pyAppPassCheck";
                if (!PY_NAMES.contains(name)) name = null;
            }
            if (name == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = form(ex);
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port());
            Map<String, Object> reply;
            synchronized (this) {
                reply = p.containsKey(check) ? answer(name, p, base) : fail(-2, "Nedostaje polje " + check);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (verbose) System.out.println(name + " " + p.keySet() + " -> success " + reply.get("success"));
            sendJson(ex, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || data.length == 0 ? -1 : data.length);
        if (!head) ex.getResponseBody().write(data);
        ex.close();
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");

    /** The posted form: multipart/form-data (what the app sends) or url-encoded, plus the query. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        urlEncoded(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            int at = raw.indexOf(delim);
            while (at >= 0) {
                int start = at + delim.length();
                if (raw.startsWith("--", start)) break;
                int headEnd = raw.indexOf("\r\n\r\n", start);
                if (headEnd < 0) break;
                int next = raw.indexOf("\r\n" + delim, headEnd + 4);
                if (next < 0) break;
                Matcher m = PART_NAME.matcher(raw.substring(start, headEnd));
                if (m.find()) p.put(utf8(m.group(1)), utf8(raw.substring(headEnd + 4, next)));
                at = next + 2;
            }
        } else {
            urlEncoded(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void urlEncoded(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> answer(String name, Map<String, String> p, String base) {
        switch (name) {
            case "registerUserProvider": return registerUserProvider(p, base);
            case "checkUserHomeActivity": return checkUserHomeActivity(p, base);
            case "make7QA": return make7QA(p, base);
            case "get7Hangman": return get7Hangman(p);
            case "updateQAUser": return updateQAUser(p);
            case "updateHangman": return updateHangman(p);
            case "updatePoints": return updatePoints(p);
            case "updatePlayAlone": return updatePlayAlone(p);
            case "updateTokens": return updateTokens(p);
            case "requestIzazov": return requestIzazov(p, base);
            case "acceptIzazov": return acceptIzazov(p, base);
            case "cancelIzazov": return cancelIzazov(p, base);
            case "playersGameListener": return playersGameListener(p);
            case "userLeftGame": return userLeftGame(p);
            case "updateTwoPlayersDone": return updateTwoPlayersDone(p);
            case "getPitalice": return getPitalice(p, base);
            case "startPitalica": return startPitalica(p);
            case "updatePitalicaDone": return updatePitalicaDone(p);
            case "getPitaliceHistoryV2": return getPitaliceHistoryV2(p, base);
            case "getPitaliceResult": return getPitaliceResult(p, base);
            case "getDuelUsers": return getDuelUsers(p, base);
            case "getUsersWithOffset": return getUsersWithOffset(p, base);
            case "getMerch": return getMerch(p);
            case "orderMerch": return orderMerch(p);
            case "getBoughtTokens": return getBoughtTokens(p);
            case "buyTokens": return buyTokens(p);
            case "getUserInputStats": return getUserInputStats(p);
            case "postUserQA": return postUserQA(p);
            case "postUserHangman": return postUserHangman(p);
            case "updateNickname": return updateNickname(p);
            case "uploadNewProfImg": return uploadNewProfImg(p);
            case "notifSettingsUser": return notifSettingsUser(p);
            case "blockUser": return blockUser(p, true);
            case "unblockUser": return blockUser(p, false);
            default: return null;
        }
    }

    /** registerUserProvider.php {loginMethod, mail, fullName, profileImg, millisCreated}: finds or makes the user by mail. */
    private Map<String, Object> registerUserProvider(Map<String, String> p, String base) {
        String mail = str(p, "mail");
        if (mail == null || !mail.contains("@")) return fail(-2, "Neispravan mejl");
        Player u = null;
        for (Player x : users.values()) if (x.mail.equalsIgnoreCase(mail.trim())) u = x;
        if (u == null) {
            u = new Player();
            u.id = nextUserId++;
            u.mail = mail.trim();
            u.fullName = orEmpty(str(p, "fullName"));
            String img = orEmpty(str(p, "profileImg"));
            u.profileImg = img.equals("none") ? "" : img;
            u.loginMethod = num(p, "loginMethod", 0);
            u.millisCreated = numLong(p, "millisCreated", System.currentTimeMillis());
            u.nickname = uniqueNickname(u.mail.substring(0, u.mail.indexOf('@')));
            u.tokens = num(seed, "newUserTokens", 0);
            u.verifyCheck = UUID.randomUUID().toString();
            users.put(u.id, u);
        }
        if (u.disabled) return fail(-98, "Nalog je onemogućen");
        touch(u);
        Map<String, Object> r = ok();
        r.put("user", own(u, base));
        return r;
    }

    /** checkUserHomeActivity.php {verifyCheck, mail, id, fcmRegToken, versionCode}: the user, base info and a pending duel. */
    private Map<String, Object> checkUserHomeActivity(Map<String, String> p, String base) {
        Player u = users.get(num(p, "id", 0));
        if (u == null || u.disabled || !u.mail.equals(str(p, "mail")) || !u.verifyCheck.equals(str(p, "verifyCheck")))
            return fail(-3, "Prijavite se ponovo");
        String token = str(p, "fcmRegToken");
        if (token != null) setToken(u, token);
        touch(u);
        Map<String, Object> r = ok();
        r.put("user", own(u, base));
        List<Object> skus = new ArrayList<>();
        for (Map<String, Object> pack : packs) {
            Map<String, Object> s = new LinkedHashMap<>(pack);
            s.put("imgUrl", abs(base, text(pack, "imgUrl")));
            skus.add(s);
        }
        r.put("skuList", skus);
        List<Object> story = new ArrayList<>();
        for (Player x : othersByActivity(u)) if (story.size() < 10) story.add(pub(x, u, base));
        r.put("storyUserList", story);
        int activePitalice = 0;
        for (Pit pit : pitalice.values()) if (pit.dueMillis > System.currentTimeMillis()) activePitalice++;
        int activePacks = 0;
        for (Map<String, Object> pack : packs) if (num(pack, "active", 0) == 1) activePacks++;
        r.put("homeRedDotsList", List.of(redDot(1, activePitalice), redDot(2, questions.size()),
                redDot(5, hangman.size()), redDot(7, activePacks)));
        r.put("descHomeTxt", text(seed, "descHomeTxt"));
        r.put("showPitalica", activePitalice > 0);
        r.put("showPitalicaResult", !pitalice.isEmpty());
        r.put("shopCo", merch.size());
        r.put("shouldUpdate", num(p, "versionCode", 0) < num(seed, "latestVersionCode", 0));
        Map<String, Object> game = pendingGame(u, base);
        if (game != null) r.put("game", game);
        return r;
    }

    /**
     * The duel CheckUserStartTask should act on: a challenge waiting for this user as recipient
     * (full game, isSender false: the app accepts it), else an accepted challenge this user sent
     * and has not started playing (full game, isSender true: the app opens it), else a challenge
     * this user sent that is still waiting (no qaList, so only part-OK: the app keeps its stored
     * request and goes home). Nothing otherwise, and the app drops its stored duels.
     */
    private Map<String, Object> pendingGame(Player u, String base) {
        Duel found = null;
        for (Duel d : duels.values()) if (d.userId[1] == u.id && "pending".equals(refresh(d).status)) found = d;
        if (found != null) return gameKeys(found, 1, base, true);
        for (Duel d : duels.values())
            if (d.userId[0] == u.id && "accepted".equals(d.status) && live(d) && !d.started[0]) found = d;
        if (found != null) return gameKeys(found, 0, base, true);
        for (Duel d : duels.values()) if (d.userId[0] == u.id && "pending".equals(refresh(d).status)) found = d;
        if (found != null) return gameKeys(found, 0, base, false);
        return null;
    }

    /** make7QA.php {id, mail, mode, pitalicaId}: seven questions; mode 1 the user's accepted duel. */
    private Map<String, Object> make7QA(Map<String, String> p, String base) {
        Player u = users.get(num(p, "id", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        int mode = num(p, "mode", 0);
        if (mode == 1) {
            Duel found = null;
            for (Duel d : duels.values()) if (d.side(u.id) >= 0 && live(d) && "accepted".equals(d.status)) found = d;
            if (found == null) return fail(-1, "Duel nije pronađen");
            Map<String, Object> r = ok();
            r.putAll(gameKeys(found, found.side(u.id), base, true));
            return r;
        }
        if (mode == 2) {
            Pit pit = pitalice.get(num(p, "pitalicaId", 0));
            if (pit == null || pit.dueMillis <= System.currentTimeMillis()) return fail(-2, "Pitalica nije aktivna");
        }
        Map<String, Object> r = ok();
        r.put("qaList", draw7());
        return r;
    }

    /** get7Hangman.php {idUser}: seven terms. */
    private Map<String, Object> get7Hangman(Map<String, String> p) {
        Player u = users.get(num(p, "idUser", 0));
        if (u == null) return fail(-1, "Korisnik nije pronađen");
        touch(u);
        List<Map<String, Object>> all = new ArrayList<>(hangman);
        Collections.shuffle(all, random);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> h : all.subList(0, Math.min(7, all.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", num(h, "id", 0));
            m.put("mainWord", text(h, "mainWord"));
            m.put("category", text(h, "category"));
            m.put("shortDesc", text(h, "shortDesc"));
            m.put("points", 0);
            m.put("lives", 7);
            out.add(m);
        }
        Map<String, Object> r = ok();
        r.put("hangmanArray", out);
        return r;
    }

    /** updateQAUser.php {userId, quizId, quizPoints, userPoints}: one solo answer; userPoints is the user's total. */
    private Map<String, Object> updateQAUser(Map<String, String> p) {
        Player u = users.get(num(p, "userId", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        u.answered++;
        if (num(p, "quizPoints", 0) == 1) u.answeredOk++;
        setPoints(u, p, "userPoints");
        return ok();
    }

    /** updateHangman.php {idMain, idHangman, pointsHangman, pointsUser}: one finished term. */
    private Map<String, Object> updateHangman(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        if (num(p, "pointsHangman", 0) == 1) u.hangmanSolved++;
        setPoints(u, p, "pointsUser");
        return ok();
    }

    /** updatePoints.php {points, idMain}: the user's total after a solo quiz or hangman. */
    private Map<String, Object> updatePoints(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        setPoints(u, p, "points");
        return ok();
    }

    /** updatePlayAlone.php {idMain}: a solo game started from questions the app already held. */
    private Map<String, Object> updatePlayAlone(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        u.soloGames++;
        return ok();
    }

    /** updateTokens.php {idMain, tokensDelta, type "sub" (or "add")}. */
    private Map<String, Object> updateTokens(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        int delta = num(p, "tokensDelta", -1);
        String type = str(p, "type");
        if (delta < 0 || !("sub".equals(type) || "add".equals(type))) return fail(-2, "Neispravan zahtev");
        touch(u);
        u.tokens = "sub".equals(type) ? Math.max(0, u.tokens - delta) : u.tokens + delta;
        return ok();
    }

    // ---------------------------------------------------------------- duel

    /**
     * requestIzazov {fcmRegTokenSender, fcmRegTokenRecipient, userSenderId, userRecipientId,
     * request 1/0}: request 1 makes the duel and pushes the challenge; request 0 reports on the
     * sender's last duel with that recipient. subStatus as ServerResponse.REQUEST_IZAZOV_*.
     */
    private Map<String, Object> requestIzazov(Map<String, String> p, String base) {
        Player s = users.get(num(p, "userSenderId", 0));
        if (s == null) return fail(-3, "Korisnik nije pronađen");
        Player r = users.get(num(p, "userRecipientId", 0));
        String senderToken = str(p, "fcmRegTokenSender");
        if (senderToken != null) setToken(s, senderToken);
        touch(s);
        if (r == null || r == s || r.disabled) return izazov(-1, "Takmičar nije pronađen");
        Duel last = null;
        for (Duel d : duels.values()) if (d.userId[0] == s.id && d.userId[1] == r.id) last = refresh(d);
        if (num(p, "request", 0) != 1) {
            if (last == null) return izazov(-1, "Poziv nije pronađen");
            switch (last.status) {
                case "pending": return izazov(2, "Poziv je poslat. Čekamo odgovor takmičara.", gameKeys(last, 0, base, true));
                case "accepted":
                    if (live(last) && !last.started[0])
                        return izazov(3, "Takmičar je prihvatio poziv", gameKeys(last, 0, base, true));
                    return izazov(-1, "Duel je završen");
                case "expired": return izazov(-1, "Poziv je istekao");
                default: return izazov(-4, "Takmičar je odbio poziv");
            }
        }
        if (last != null && "pending".equals(last.status))
            return izazov(2, "Poziv je poslat. Čekamo odgovor takmičara.", gameKeys(last, 0, base, true));
        if (r.blocked.contains(s.id)) return izazov(-3, "Takmičar Vas je blokirao");
        if (s.blocked.contains(r.id)) return izazov(-1, "Blokirali ste ovog takmičara");
        String recipientToken = okToken(str(p, "fcmRegTokenRecipient")) ? str(p, "fcmRegTokenRecipient") : r.token;
        if (r.duelEnabled != 1 || !okToken(recipientToken)) return izazov(-2, "Takmičar je isključio obaveštenja za duel");
        for (Duel d : duels.values())
            if (live(d) && (d.side(r.id) >= 0 || d.side(s.id) >= 0)) return izazov(1, "Takmičar trenutno igra drugi duel");
        Duel d = new Duel();
        d.id = nextDuelId++;
        d.userId[0] = s.id;
        d.userId[1] = r.id;
        d.token[0] = okToken(s.token) ? s.token : "";
        d.token[1] = recipientToken;
        d.qa = draw7();
        d.created = System.currentTimeMillis();
        for (int[] row : d.answers) java.util.Arrays.fill(row, -1);
        for (int[] row : d.times) java.util.Arrays.fill(row, -1);
        duels.put(d.id, d);
        push(d, 1, "challenge", "2", "Duel", s.nickname + " Vas je izazvao na Duel", base);
        return izazov(2, "Poziv je poslat. Čekamo odgovor takmičara.", gameKeys(d, 0, base, true));
    }

    /** acceptIzazov {duelIzazovId, fcmRegTokenSender, userSenderId, userRecipientId}: pushes "accepted" to the sender. */
    private Map<String, Object> acceptIzazov(Map<String, String> p, String base) {
        Duel d = duels.get(num(p, "duelIzazovId", 0));
        if (d == null || d.userId[0] != num(p, "userSenderId", 0) || d.userId[1] != num(p, "userRecipientId", 0))
            return fail(-2, "Duel nije pronađen");
        refresh(d);
        if ("expired".equals(d.status)) return fail(-5, "Poziv je istekao");
        if (!"pending".equals(d.status) && !"accepted".equals(d.status)) return fail(-6, "Poziv je otkazan");
        touch(users.get(d.userId[1]));
        if ("pending".equals(d.status)) {
            d.status = "accepted";
            d.accepted = System.currentTimeMillis();
            users.get(d.userId[0]).played++;
            users.get(d.userId[1]).played++;
            String token = str(p, "fcmRegTokenSender");
            if (okToken(token)) d.token[0] = token;
            push(d, 0, "accepted", "0", "Duel", users.get(d.userId[1]).nickname + " je prihvatio Vaš poziv", base);
        }
        return ok();
    }

    /**
     * cancelIzazov {duelIzazovId, sendNotif}: 1 = the recipient declines (pushes "declined" to the
     * sender), 2 = the sender withdraws (pushes "cancelled" to the recipient). A duel already
     * accepted counts as left by the cancelling side.
     */
    private Map<String, Object> cancelIzazov(Map<String, String> p, String base) {
        Duel d = duels.get(num(p, "duelIzazovId", 0));
        int sendNotif = num(p, "sendNotif", 0);
        if (d == null || (sendNotif != 1 && sendNotif != 2)) return fail(-2, "Neispravan zahtev");
        refresh(d);
        int canceller = sendNotif == 1 ? 1 : 0;
        if ("pending".equals(d.status)) {
            d.status = sendNotif == 1 ? "declined" : "cancelled";
        } else if ("accepted".equals(d.status) && live(d)) {
            d.left[canceller] = true;
        } else {
            return fail(-6, "Poziv nije aktivan");
        }
        Player u = users.get(d.userId[canceller]);
        if (sendNotif == 1) push(d, 0, "declined", "1", "Duel", u.nickname + " je odbio poziv", base);
        else push(d, 1, "cancelled", "1", "Duel", u.nickname + " je otkazao poziv", base);
        return ok();
    }

    /**
     * playersGameListener.php {mainUserId, userId1 (sender), userId2 (recipient), curGameId,
     * answersMainString, timeMainString, setOrListen, points, tokens, posOfQuestion,
     * isMainUserCorrect}: keeps the poster's answers and times up to posOfQuestion and returns the
     * other player's (answersOther, timeOther: seven "_"-joined ints, -1 = not yet); -6 once the
     * other has left.
     */
    private Map<String, Object> playersGameListener(Map<String, String> p) {
        Duel d = duels.get(num(p, "curGameId", 0));
        int main = num(p, "mainUserId", 0);
        if (d == null || d.side(main) < 0 || d.userId[0] != num(p, "userId1", 0) || d.userId[1] != num(p, "userId2", 0))
            return fail(-2, "Duel nije pronađen");
        int side = d.side(main);
        int other = 1 - side;
        Player u = users.get(main);
        touch(u);
        if (!"accepted".equals(d.status) || d.left[other]) return fail(-6, "Igrač je napustio igru");
        int pos = num(p, "posOfQuestion", -1);
        String[] answers = orEmpty(str(p, "answersMainString")).split("_");
        String[] times = orEmpty(str(p, "timeMainString")).split("_");
        for (int i = 0; i <= Math.min(pos, 6); i++) {
            d.answers[side][i] = i < answers.length ? toInt(answers[i], -1) : -1;
            d.times[side][i] = i < times.length ? toInt(times[i], -1) : -1;
        }
        d.started[side] = true;
        if (num(p, "setOrListen", 0) == 1) setPoints(u, p, "points");
        Map<String, Object> r = ok();
        r.put("answersOther", joined(d.answers[other]));
        r.put("timeOther", joined(d.times[other]));
        return r;
    }

    /** userLeftGame.php {gameId, isSender, idMain, idOther}: the other's next listener call gets -6. */
    private Map<String, Object> userLeftGame(Map<String, String> p) {
        Duel d = duels.get(num(p, "gameId", 0));
        int main = num(p, "idMain", 0);
        if (d == null || d.side(main) < 0) return fail(-2, "Duel nije pronađen");
        d.left[d.side(main)] = true;
        touch(users.get(main));
        return ok();
    }

    /** updateTwoPlayersDone.php {curGameId, points, gameResultStatus (0 won, 1 lost, 2 draw, 3 other left), idMain}. */
    private Map<String, Object> updateTwoPlayersDone(Map<String, String> p) {
        Duel d = duels.get(num(p, "curGameId", 0));
        int main = num(p, "idMain", 0);
        Player u = users.get(main);
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        if (d == null || d.side(main) < 0) return fail(-2, "Duel nije pronađen");
        touch(u);
        int side = d.side(main);
        int status = num(p, "gameResultStatus", -1);
        if (status < 0 || status > 3) return fail(-2, "Neispravan rezultat");
        if (!d.done[side]) {
            d.done[side] = true;
            if (status == 0 || status == 3) u.won++;
            else if (status == 1) u.lost++;
            else u.draw++;
        }
        setPoints(u, p, "points");
        return ok();
    }

    // ---------------------------------------------------------------- pitalice

    /** getPitalice.php {idMain}: the active pitalice (the list the pitalica screen shows). */
    private Map<String, Object> getPitalice(Map<String, String> p, String base) {
        Player u = users.get(num(p, "idMain", 0));
        List<Object> list = new ArrayList<>();
        for (Pit pit : pitalice.values()) if (pit.dueMillis > System.currentTimeMillis()) list.add(pitJson(pit, null, base));
        if (u != null) touch(u);
        Map<String, Object> r = ok();
        r.put("pitalice", list);
        return r;
    }

    /** startPitalica.php {idMain, pitalicaId, dateStarted}: seven questions for an active pitalica. */
    private Map<String, Object> startPitalica(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        Pit pit = pitalice.get(num(p, "pitalicaId", 0));
        if (pit == null || pit.dueMillis <= System.currentTimeMillis()) return fail(-2, "Pitalica nije aktivna");
        touch(u);
        Res res = pit.results.computeIfAbsent(u.id, k -> new Res());
        String started = str(p, "dateStarted");
        if (started != null) res.dateStarted = started;
        Map<String, Object> r = ok();
        r.put("qaList", draw7());
        return r;
    }

    /** updatePitalicaDone.php {pitalicaId, dateEnded, points, idMain}: keeps the user's best result. */
    private Map<String, Object> updatePitalicaDone(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        Pit pit = pitalice.get(num(p, "pitalicaId", 0));
        int points = num(p, "points", -1);
        if (pit == null || points < 0) return fail(-2, "Pitalica nije pronađena");
        touch(u);
        Res res = pit.results.computeIfAbsent(u.id, k -> new Res());
        if (!res.ended || points > res.points) {
            res.points = points;
            String ended = str(p, "dateEnded");
            res.dateEnded = ended != null ? ended : date(System.currentTimeMillis());
        }
        res.ended = true;
        return ok();
    }

    /** getPitaliceHistoryV2.php {idMain}: every pitalica, with the user's own result where there is one. */
    private Map<String, Object> getPitaliceHistoryV2(Map<String, String> p, String base) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        List<Object> list = new ArrayList<>();
        for (Pit pit : pitalice.values()) list.add(pitJson(pit, u, base));
        Map<String, Object> r = ok();
        r.put("pitalice", list);
        return r;
    }

    /** getPitaliceResult.php {idMain, pitalicaId}: top 25 by points, plus the user as 26th when below. */
    private Map<String, Object> getPitaliceResult(Map<String, String> p, String base) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        Pit pit = pitalice.get(num(p, "pitalicaId", 0));
        if (pit == null) return fail(-2, "Pitalica nije pronađena");
        touch(u);
        List<Integer> ranking = ranking(pit);
        List<Object> list = new ArrayList<>();
        for (int id : ranking.subList(0, Math.min(25, ranking.size()))) list.add(ranked(pit, id, u, base));
        boolean mainPlayed = ranking.contains(u.id);
        boolean mainWasLast = mainPlayed && ranking.indexOf(u.id) >= 25;
        if (mainWasLast) list.add(ranked(pit, u.id, u, base));
        Map<String, Object> r = ok();
        r.put("mainPlayed", mainPlayed);
        r.put("mainWasLast", mainWasLast);
        r.put("users", list);
        return r;
    }

    private List<Integer> ranking(Pit pit) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Res> e : pit.results.entrySet())
            if (e.getValue().ended && users.containsKey(e.getKey()) && !users.get(e.getKey()).disabled) ids.add(e.getKey());
        ids.sort((a, b) -> Integer.compare(pit.results.get(b).points, pit.results.get(a).points));
        return ids;
    }

    private Map<String, Object> ranked(Pit pit, int id, Player viewer, String base) {
        Map<String, Object> m = pub(users.get(id), viewer, base);
        m.put("pitalicaPoints", pit.results.get(id).points);
        return m;
    }

    private Map<String, Object> pitJson(Pit pit, Player u, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", pit.id);
        for (String k : List.of("sponsorName", "sponsorImg", "sponsorDesc", "sponsorGifts", "regulations"))
            m.put(k, text(pit.seed, k));
        m.put("sponsorWebPage", abs(base, text(pit.seed, "sponsorWebPage")));
        m.put("dueDate", date(pit.dueMillis));
        m.put("dueMillis", pit.dueMillis);
        m.put("userSize", ranking(pit).size());
        Res res = u == null ? null : pit.results.get(u.id);
        if (res != null) {
            m.put("dateStarted", res.dateStarted);
            m.put("dateEnded", res.dateEnded);
            m.put("points", res.points);
        }
        return m;
    }

    // ---------------------------------------------------------------- users, leaderboard

    /** getDuelUsers.php {id}: every other player, most recently active first. */
    private Map<String, Object> getDuelUsers(Map<String, String> p, String base) {
        Player u = users.get(num(p, "id", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        List<Object> list = new ArrayList<>();
        for (Player x : othersByActivity(u)) list.add(pub(x, u, base));
        Map<String, Object> r = ok();
        r.put("users", list);
        return r;
    }

    /**
     * getUsersWithOffset.php {id, offset, month (0-11), year}: the month's ranking by points, 20 a
     * page. The app's offset is its item count, header row included, so offset - 1 users are
     * skipped. The current month ranks every player; earlier months have no ranking kept. An empty
     * later page answers -8 (no data).
     */
    private Map<String, Object> getUsersWithOffset(Map<String, String> p, String base) {
        Player u = users.get(num(p, "id", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        Calendar now = Calendar.getInstance();
        int m = num(p, "month", now.get(Calendar.MONTH));
        int y = num(p, "year", now.get(Calendar.YEAR));
        List<Player> ranking = new ArrayList<>();
        if (m == now.get(Calendar.MONTH) && y == now.get(Calendar.YEAR))
            for (Player x : users.values()) if (!x.disabled) ranking.add(x);
        ranking.sort((a, b) -> Integer.compare(b.points, a.points));
        int offset = num(p, "offset", 0);
        int skip = Math.max(0, offset - 1);
        List<Object> page = new ArrayList<>();
        for (int i = skip; i < Math.min(ranking.size(), skip + PAGE_SIZE); i++) page.add(pub(ranking.get(i), u, base));
        if (page.isEmpty() && offset > 0) return fail(-8, "Nema više korisnika");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("month", m);
        content.put("year", y);
        content.put("numOfRewarded", num(month, "numOfRewarded", 3));
        for (String k : List.of("titleWhenActive", "titleWhenInactive", "descWhenActive", "descWhenInactive", "callToActionTxt"))
            content.put(k, text(month, k));
        content.put("callToActionUrl", abs(base, text(month, "callToActionUrl")));
        List<Object> gifts = new ArrayList<>();
        for (Object id : (List<?>) month.get("giftMerchIds")) {
            Map<String, Object> item = merchById(((Number) id).intValue());
            if (item != null) gifts.add(merchJson(item));
        }
        content.put("merchList", gifts);
        content.put("userList", page);
        Map<String, Object> r = ok();
        r.put("monthContent", content);
        return r;
    }

    // ---------------------------------------------------------------- shop, tokens

    /** getMerch.php {idMain}: the shop. */
    private Map<String, Object> getMerch(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u != null) touch(u);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : merch) list.add(merchJson(item));
        Map<String, Object> r = list.isEmpty() ? fail(-8, "Nema proizvoda") : ok();
        r.put("merchList", list);
        r.put("freeShippingLimit", num(seed, "freeShippingLimit", 0));
        return r;
    }

    /**
     * orderMerch.php {orderMain: the Order JSON, cartList + user + totalOrder + date + millis}:
     * checks the cart against the shop and the address fields and keeps the order.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> orderMerch(Map<String, String> p) {
        Object parsed;
        try {
            parsed = parseJson(orEmpty(str(p, "orderMain")));
        } catch (RuntimeException e) {
            return fail(-2, "Neispravna porudžbina");
        }
        if (!(parsed instanceof Map)) return fail(-2, "Neispravna porudžbina");
        Map<String, Object> order = (Map<String, Object>) parsed;
        Object cart = order.get("cartList");
        Object user = order.get("user");
        if (!(cart instanceof List) || ((List<?>) cart).isEmpty() || !(user instanceof Map)) return fail(-2, "Korpa je prazna");
        for (String k : List.of("fullName", "mail", "phone", "zipCode", "city", "address"))
            if (text((Map<String, Object>) user, k).trim().isEmpty()) return fail(-2, "Popunite sva polja");
        List<Object> lines = new ArrayList<>();
        for (Object o : (List<?>) cart) {
            if (!(o instanceof Map)) return fail(-2, "Neispravna porudžbina");
            Map<String, Object> line = (Map<String, Object>) o;
            Map<String, Object> item = merchById(num(line, "id", 0));
            int amount = num(line, "amount", 1);
            int size = num(line, "sizeChart", 1);
            if (item == null) return fail(-2, "Proizvod više nije dostupan");
            if (amount < 1 || amount > 5 || (num(item, "showSizeChart", 0) == 1 && (size < 1 || size > 4)))
                return fail(-2, "Neispravna količina ili veličina");
            lines.add(new LinkedHashMap<>(Map.of("id", num(item, "id", 0), "amount", amount, "sizeChart", size)));
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("userId", num((Map<String, Object>) user, "userId", 0));
        kept.put("user", user);
        kept.put("lines", lines);
        kept.put("millis", System.currentTimeMillis());
        orders.add(kept);
        Player u = users.get(num((Map<String, Object>) user, "userId", 0));
        if (u != null) touch(u);
        return ok();
    }

    /** The orders orderMerch.php has kept, oldest first, as it keeps them (for tests). */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** getBoughtTokens.php {userId}: the user's token purchases as the server knows them. */
    private Map<String, Object> getBoughtTokens(Map<String, String> p) {
        Player u = users.get(num(p, "userId", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : purchases.values()) {
            if (num(m, "userId", 0) != u.id) continue;
            Map<String, Object> copy = new LinkedHashMap<>(m);
            copy.remove("userId");
            copy.remove("credited");
            list.add(copy);
        }
        Map<String, Object> r = ok();
        r.put("mPurchaseList", list);
        return r;
    }

    /**
     * buyTokens.php {userId, orderId, skuId, amount, purchaseToken, purchaseState,
     * purchaseStateOk, acknowledged, purchaseMillis}: keeps the purchase by its token and credits
     * the pack's own amount (not the posted one) once, when it arrives as purchased
     * (purchaseStateOk 1); a pending purchase is kept but not credited. Replies curTokens.
     */
    private Map<String, Object> buyTokens(Map<String, String> p) {
        Player u = users.get(num(p, "userId", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        Map<String, Object> pack = null;
        for (Map<String, Object> x : packs) if (text(x, "id").equals(str(p, "skuId"))) pack = x;
        String token = str(p, "purchaseToken");
        if (pack == null || !okToken(token)) return fail(-2, "Neispravna kupovina");
        Map<String, Object> m = purchases.get(token);
        if (m != null && num(m, "userId", 0) != u.id) return fail(-2, "Kupovina pripada drugom nalogu");
        touch(u);
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put("userId", u.id);
            m.put("credited", false);
            purchases.put(token, m);
        }
        m.put("orderId", orEmpty(str(p, "orderId")));
        m.put("skuId", text(pack, "id"));
        m.put("purchaseToken", token);
        m.put("purchaseState", num(p, "purchaseState", 0));
        m.put("acknowledged", num(p, "acknowledged", 0));
        m.put("amount", num(pack, "amount", 0));
        m.put("purchaseMillis", numLong(p, "purchaseMillis", System.currentTimeMillis()));
        if (num(p, "purchaseStateOk", 0) == 1 && num(p, "purchaseState", 0) == 1 && !Boolean.TRUE.equals(m.get("credited"))) {
            u.tokens += num(pack, "amount", 0);
            m.put("credited", true);
        }
        Map<String, Object> r = ok();
        r.put("curTokens", u.tokens);
        return r;
    }

    // ---------------------------------------------------------------- creative

    /** getUserInputStats.php {id}: questions and terms sent, approved and rejected. */
    private Map<String, Object> getUserInputStats(Map<String, String> p) {
        Player u = users.get(num(p, "id", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        touch(u);
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("numQa", u.qaOk + u.qaNotOk + u.sentQA.size());
        stats.put("numQaOk", u.qaOk);
        stats.put("numQaNotOk", u.qaNotOk);
        stats.put("numHangman", u.hangmanOk + u.hangmanNotOk + u.sentHangman.size());
        stats.put("numHangmanOk", u.hangmanOk);
        stats.put("numHangmanNotOk", u.hangmanNotOk);
        Map<String, Object> r = ok();
        r.put("creativeStats", stats);
        return r;
    }

    /** postUserQA.php {idUser, question, correct, wrong1, wrong2, wrong3}: kept as pending. */
    private Map<String, Object> postUserQA(Map<String, String> p) {
        Player u = users.get(num(p, "idUser", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        if (u.allowAddingQA != 1) return fail(-98, "Dozvola za postavljanje je oduzeta");
        Map<String, String> qa = new LinkedHashMap<>();
        for (String k : List.of("question", "correct", "wrong1", "wrong2", "wrong3")) {
            String v = orEmpty(str(p, k)).trim();
            if (v.isEmpty() || v.length() > (k.equals("question") ? 60 : 36)) return fail(-2, "Neispravno pitanje");
            qa.put(k, v);
        }
        touch(u);
        u.sentQA.add(qa);
        return ok();
    }

    /** postUserHangman.php {idUser, mainWord}: keyboard tokens joined by '.', kept as pending. */
    private Map<String, Object> postUserHangman(Map<String, String> p) {
        Player u = users.get(num(p, "idUser", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        if (u.allowAddingQA != 1) return fail(-98, "Dozvola za postavljanje je oduzeta");
        String word = orEmpty(str(p, "mainWord"));
        String[] tokens = word.split("\\.", -1);
        int letters = 0;
        for (String t : tokens) {
            if (ALPHABET.contains(t)) letters++;
            else if (!t.isEmpty() && !t.equals("*")) return fail(-2, "Neispravan pojam");
        }
        if (letters < 2 || tokens.length > 31 || tokens[0].isEmpty()) return fail(-2, "Neispravan pojam");
        touch(u);
        u.sentHangman.add(word);
        return ok();
    }

    // ---------------------------------------------------------------- profile

    /** updateNickname.php {id, nickname}: -7 when another player has it. */
    private Map<String, Object> updateNickname(Map<String, String> p) {
        Player u = users.get(num(p, "id", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        String nick = orEmpty(str(p, "nickname")).trim();
        if (!nicknameOk(nick)) return fail(-2, "Neispravno ime");
        for (Player x : users.values()) if (x != u && x.nickname.equalsIgnoreCase(nick)) return fail(-7, "Ime već postoji");
        touch(u);
        u.nickname = nick;
        return ok();
    }

    /** uploadNewProfImg.php {id, imageBytes (Base64)}: names the new picture (served as the placeholder). */
    private Map<String, Object> uploadNewProfImg(Map<String, String> p) {
        Player u = users.get(num(p, "id", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(orEmpty(str(p, "imageBytes")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) return fail(-2, "Slika nije poslata");
        touch(u);
        u.customImg = "user_" + u.id + "_" + System.currentTimeMillis() + ".jpg";
        Map<String, Object> r = ok();
        r.put("customImgName", u.customImg);
        return r;
    }

    /** notifSettingsUser.php {idMain, channelId 0 duel / 1 basic / 2 shop, enabled 1/0}. */
    private Map<String, Object> notifSettingsUser(Map<String, String> p) {
        Player u = users.get(num(p, "idMain", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        int channel = num(p, "channelId", -1);
        int enabled = num(p, "enabled", -1);
        if (channel < 0 || channel > 2 || (enabled != 0 && enabled != 1)) return fail(-2, "Neispravan zahtev");
        touch(u);
        if (channel == 0) u.duelEnabled = enabled;
        else if (channel == 1) u.basicEnabled = enabled;
        else u.shopEnabled = enabled;
        return ok();
    }

    /** blockUser.php / unblockUser.php {userMain, userOther}. */
    private Map<String, Object> blockUser(Map<String, String> p, boolean block) {
        Player u = users.get(num(p, "userMain", 0));
        Player other = users.get(num(p, "userOther", 0));
        if (u == null) return fail(-3, "Korisnik nije pronađen");
        if (other == null || other == u) return fail(-2, "Takmičar nije pronađen");
        touch(u);
        if (block) u.blocked.add(other.id);
        else u.blocked.remove(other.id);
        return ok();
    }

    // ---------------------------------------------------------------- helpers

    private Duel refresh(Duel d) {
        if ("pending".equals(d.status) && System.currentTimeMillis() - d.created > PENDING_MS) d.status = "expired";
        return d;
    }

    /** Waiting for an answer, or accepted and still being played by both. */
    private boolean live(Duel d) {
        refresh(d);
        if ("pending".equals(d.status)) return true;
        return "accepted".equals(d.status) && System.currentTimeMillis() - d.accepted < PLAY_MS
                && !d.left[0] && !d.left[1] && !(d.done[0] && d.done[1]);
    }

    /** The duel as Game2Players.update reads it, seen from one side (0 sender, 1 recipient). */
    private Map<String, Object> gameKeys(Duel d, int side, String base, boolean withQa) {
        Player me = users.get(d.userId[side]);
        Player other = users.get(d.userId[1 - side]);
        Map<String, Object> otherJson = pub(other, me, base);
        otherJson.put("fcmRegToken", orEmpty(d.token[1 - side]));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gameMode", 1);
        m.put("duelIzazovId", d.id);
        m.put("userOther", otherJson);
        m.put("isSender", side == 0);
        m.put("gameMillis", d.created);
        m.put("request", "pending".equals(d.status));
        if (withQa) m.put("qaList", d.qa);
        return m;
    }

    /** Queues a push for one side of the duel, addressed by that side's token (see the top comment). */
    private void push(Duel d, int toSide, String type, String homeStatus, String title, String body, String base) {
        String token = d.token[toSide];
        if (!okToken(token)) return;
        Player from = users.get(d.userId[1 - toSide]);
        Map<String, Object> fromJson = pub(from, users.get(d.userId[toSide]), base);
        fromJson.put("fcmRegToken", orEmpty(d.token[1 - toSide]));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("duelIzazovId", String.valueOf(d.id));
        data.put("intentDuelHomeStatus", homeStatus);
        data.put("userOther", toJson(fromJson));
        data.put("title", title);
        data.put("body", body);
        // Firebase Cloud Messaging delivers each message to the device that holds the token. Here
        // the message only waits in that token's list, and no onMessageReceived runs until a
        // client fetches the list with GET /fcm/<token> and hands the entries on itself. Messages
        // for a token that nobody fetches stay in memory for as long as this server object lives.
        pushes.computeIfAbsent(token, k -> new ArrayList<>()).add(data);
    }

    private List<Map<String, Object>> draw7() {
        List<Map<String, Object>> all = new ArrayList<>(questions);
        Collections.shuffle(all, random);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : all.subList(0, Math.min(7, all.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", num(q, "id", 0));
            for (String k : List.of("question", "correct", "wrong1", "wrong2", "wrong3", "imgUrl")) m.put(k, text(q, k));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> merchById(int id) {
        for (Map<String, Object> item : merch) if (num(item, "id", 0) == id) return item;
        return null;
    }

    private Map<String, Object> merchJson(Map<String, Object> item) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", num(item, "id", 0));
        for (String k : List.of("title", "shortDesc", "thumbnail", "lowImg", "highImg")) m.put(k, text(item, k));
        for (String k : List.of("price", "regularPrice", "showSizeChart")) m.put(k, num(item, k, 0));
        m.put("endMillis", startMillis + num(item, "endInDays", 30) * DAY_MS);
        return m;
    }

    private static Map<String, Object> redDot(int id, int co) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("co", co);
        return m;
    }

    private List<Player> othersByActivity(Player me) {
        List<Player> list = new ArrayList<>();
        for (Player x : users.values()) if (x != me && !x.disabled) list.add(x);
        list.sort((a, b) -> Long.compare(b.millisActive, a.millisActive));
        return list;
    }

    /** A player as others see it; friendsStatus from the viewer's side (1 viewer blocked them, 2 they blocked the viewer). */
    private Map<String, Object> pub(Player u, Player viewer, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nickname", u.nickname);
        m.put("profileImg", profileImg(u, base));
        m.put("customImg", u.customImg);
        m.put("points", u.points);
        m.put("friendsStatus", viewer == null ? 0 : viewer.blocked.contains(u.id) ? 1 : u.blocked.contains(viewer.id) ? 2 : 0);
        m.put("playedWithPlayer", u.played);
        m.put("wonLostDrawTotal", u.won + "_" + u.lost + "_" + u.draw);
        m.put("millisActive", u.millisActive);
        m.put("fcmRegToken", u.token);
        m.put("duelEnabled", u.duelEnabled);
        return m;
    }

    /** The player's own record, as "user" in registerUserProvider and checkUserHomeActivity. */
    private Map<String, Object> own(Player u, String base) {
        Map<String, Object> m = pub(u, null, base);
        m.put("verifyCheck", u.verifyCheck);
        m.put("mail", u.mail);
        m.put("fullName", u.fullName);
        m.put("tokens", u.tokens);
        m.put("allowAddingQA", u.allowAddingQA);
        m.put("basicEnabled", u.basicEnabled);
        m.put("shopEnabled", u.shopEnabled);
        return m;
    }

    /**
     * A picture on this server keeps its path; one from a sign-in provider (an outside address)
     * is handed out as a placeholder on this server, so the app never fetches an outside address.
     */
    private static String profileImg(Player u, String base) {
        String img = u.profileImg;
        if (img == null || img.isEmpty()) return "";
        if (img.startsWith("/")) return base + img;
        if (img.startsWith(base)) return img;
        return base + "/images/users/provider/" + u.id + ".png";
    }

    private static String abs(String base, String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private void setToken(Player u, String token) {
        if (!okToken(token)) return;
        for (Player x : users.values()) if (x != u && token.equals(x.token)) x.token = "";
        u.token = token;
    }

    private static void touch(Player u) {
        if (u != null) u.millisActive = System.currentTimeMillis();
    }

    private static void setPoints(Player u, Map<String, String> p, String key) {
        int points = num(p, key, -1);
        if (points >= 0) u.points = points;
    }

    private String uniqueNickname(String from) {
        StringBuilder b = new StringBuilder();
        for (char c : from.toLowerCase(Locale.ROOT).toCharArray())
            if (Character.isLetterOrDigit(c) || c == '.' || c == '_') b.append(c);
        String nick = b.toString().replaceAll("^\\.+|\\.+$", "");
        if (!nicknameOk(nick)) nick = "igrac";
        String candidate = nick;
        for (int i = 2; ; i++) {
            boolean taken = false;
            for (Player x : users.values()) if (x.nickname.equalsIgnoreCase(candidate)) taken = true;
            if (!taken) return candidate;
            candidate = nick + i;
        }
    }

    /** The app's CheckUtil.checkUsername rules. */
    private static boolean nicknameOk(String n) {
        if (n.isEmpty() || n.startsWith(".") || n.endsWith(".")) return false;
        boolean letter = false;
        for (char c : n.toCharArray()) {
            if (Character.isLetter(c)) letter = true;
            else if (!Character.isDigit(c) && c != '.' && c != '_') return false;
        }
        return letter;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ITALY).format(new Date(millis));
    }

    private static String joined(int[] values) {
        StringBuilder b = new StringBuilder();
        for (int v : values) b.append(b.length() == 0 ? "" : "_").append(v);
        return b.toString();
    }

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", 1);
        m.put("msg", "Ok");
        return m;
    }

    private static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", status);
        m.put("msg", msg);
        m.put("msgShow", msg);
        return m;
    }

    private static Map<String, Object> izazov(int subStatus, String msgShow) {
        return izazov(subStatus, msgShow, Collections.emptyMap());
    }

    private static Map<String, Object> izazov(int subStatus, String msgShow, Map<String, Object> game) {
        Map<String, Object> m = ok();
        m.put("subStatus", subStatus);
        m.put("msgShow", msgShow);
        m.putAll(game);
        return m;
    }

    /** A posted value; the app sends null as "null", which counts as absent. */
    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? null : v;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static boolean okToken(String token) {
        return token != null && !token.trim().isEmpty() && !token.equals("null");
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    private static int num(Map<String, ?> m, String key, int def) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        return v instanceof String && !v.equals("null") ? toInt((String) v, def) : def;
    }

    private static long numLong(Map<String, String> p, String key, long def) {
        try {
            return Long.parseLong(p.get(key).trim());
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    private static String text(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    // ---------------------------------------------------------------- JSON

    /** Reads JSON into Map (LinkedHashMap), List, String, Long, Double, Boolean and null. */
    static Object parseJson(String s) {
        int[] at = {0};
        Object v = readValue(s, at);
        skipSpace(s, at);
        if (at[0] != s.length()) throw new IllegalArgumentException("JSON: trailing text at " + at[0]);
        return v;
    }

    private static Object readValue(String s, int[] at) {
        skipSpace(s, at);
        if (at[0] >= s.length()) throw new IllegalArgumentException("JSON: unexpected end");
        char c = s.charAt(at[0]);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            at[0]++;
            skipSpace(s, at);
            if (s.startsWith("}", at[0])) {
                at[0]++;
                return m;
            }
            while (true) {
                skipSpace(s, at);
                Object key = readValue(s, at);
                if (!(key instanceof String)) throw new IllegalArgumentException("JSON: key expected at " + at[0]);
                expect(s, at, ':');
                m.put((String) key, readValue(s, at));
                skipSpace(s, at);
                if (expect(s, at, ',', '}') == '}') return m;
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            at[0]++;
            skipSpace(s, at);
            if (s.startsWith("]", at[0])) {
                at[0]++;
                return list;
            }
            while (true) {
                list.add(readValue(s, at));
                skipSpace(s, at);
                if (expect(s, at, ',', ']') == ']') return list;
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            at[0]++;
            while (true) {
                if (at[0] >= s.length()) throw new IllegalArgumentException("JSON: unterminated string");
                char d = s.charAt(at[0]++);
                if (d == '"') return b.toString();
                if (d != '\\') {
                    b.append(d);
                    continue;
                }
                char e = s.charAt(at[0]++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16)); at[0] += 4; break;
                    default: b.append(e);
                }
            }
        }
        for (String word : List.of("true", "false", "null")) {
            if (s.startsWith(word, at[0])) {
                at[0] += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = at[0];
        while (at[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(at[0])) >= 0) at[0]++;
        String n = s.substring(start, at[0]);
        if (n.isEmpty()) throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
        return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) Double.valueOf(n) : (Object) Long.valueOf(n);
    }

    private static void skipSpace(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) at[0]++;
    }

    private static char expect(String s, int[] at, char... allowed) {
        skipSpace(s, at);
        char c = at[0] < s.length() ? s.charAt(at[0]) : 0;
        for (char a : allowed) {
            if (c == a) {
                at[0]++;
                return c;
            }
        }
        throw new IllegalArgumentException("JSON: expected one of " + new String(allowed) + " at " + at[0]);
    }

    /** Writes Map, Collection, String, Number, Boolean and null as JSON. */
    static String toJson(Object o) {
        StringBuilder b = new StringBuilder();
        writeJson(b, o);
        return b.toString();
    }

    private static void writeJson(StringBuilder b, Object o) {
        if (o == null) {
            b.append("null");
        } else if (o instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) b.append(',');
                first = false;
                writeJson(b, String.valueOf(e.getKey()));
                b.append(':');
                writeJson(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            boolean first = true;
            for (Object x : (Collection<?>) o) {
                if (!first) b.append(',');
                first = false;
                writeJson(b, x);
            }
            b.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else {
            String s = String.valueOf(o);
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
