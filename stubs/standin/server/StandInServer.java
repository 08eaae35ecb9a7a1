// Stand-in for the app's outside servers: the file API, the account server, the IP-echo and report
// endpoints and the update JSON, served by one JDK HTTP server on a loopback port from an in-memory
// store seeded from seed.json. Tests and the start command run it; pointAppHere() aims the app at it.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** Client settings the token endpoint accepts (Basic base64(CLIENT_ID:CLIENT_SECRET)). */
    public static final String CLIENT_ID = "share-app";
    public static final String CLIENT_SECRET = "standin-secret";
    public static final String SCOPE = "openid profile email offline_access api";
    public static final String GOOGLE_CLIENT_ID = "standin-google-client";
    public static final String GOOGLE_SECRET = "standin-google-secret";
    public static final String ACCOUNT_TYPE = "com.evderen.share.account";

    /** The seeded account (seed.json); it is also a file-API user with followers and favourites. */
    public static final String SEED_USER_ID = "u-tester";
    public static final String SEED_USERNAME = "tester";
    public static final String SEED_EMAIL = "tester@users.example";
    public static final String SEED_PASSWORD = "Tester123";

    static final class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Unauthorized() {
            super(null, null, false, false);
        }
    }

    interface Handler {
        void handle(Http.Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store = new Store();
    private final AccountApi accountApi = new AccountApi(this, store);
    private final FileApi fileApi = new FileApi(this, store);
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> userInfoReports = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    volatile long tokenLifetimeSeconds = 3600;
    volatile int downloadDelayMillis;
    private volatile String updateVersion = "1.0.0";
    private volatile int updateVersionCode = 1;
    private volatile String failingPath;

    private StandInServer() {
        fileApi.register();
        accountApi.register();
        on("GET", "", r -> r.empty(204));
        on("GET", "generate_204", r -> r.empty(204));
        // An IP-echo service answers with the caller's address as it sees it, which for a device
        // on the internet is its public address; this server listens only on the loopback address,
        // so every client reaches it over loopback, and this route, /clip and /report_mapping
        // always report a loopback address.
        on("GET", "whatismyip", r -> r.text(200, caller(r)));
        on("GET", "clip", r -> r.json(200, Map.of("ip", caller(r))));
        on("GET", "report_mapping", r -> r.text(200, caller(r) + " => standin-loopback : stand-in mapping"));
        on("POST", "api/info/userInfo", this::userInfoReport);
        on("GET", "api/apps/5", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("latestVersion", updateVersion);
            m.put("latestVersionCode", updateVersionCode);
            m.put("url", baseUrl + "/apps/5/download");
            m.put("releaseNotes", "Version " + updateVersion + " of the app (stand-in release notes).");
            r.json(200, m);
        });
        on("GET", "apps/5/download", r -> r.send(200, "text/html; charset=utf-8",
                ("<html><body>Download version " + updateVersion + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() {
        StandInServer s = new StandInServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::dispatch);
        s.http.start();
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Sets the System properties the app reads where it names each outside server. */
    public void pointAppHere() {
        System.setProperty("share.api.url", baseUrl + "/");
        System.setProperty("share.account.url", baseUrl + "/");
        System.setProperty("share.update.url", baseUrl + "/api/apps/5");
        System.setProperty("share.ipinfo.mediaUrl", baseUrl + "/whatismyip");
        System.setProperty("share.ipinfo.shareUrl", baseUrl + "/whatismyip");
        System.setProperty("share.ipinfo.tvUrl", baseUrl + "/whatismyip");
        System.setProperty("share.ipinfo.clipUrl", baseUrl + "/clip");
        System.setProperty("share.ipinfo.redirectorUrl", baseUrl + "/report_mapping?di=no");
        System.setProperty("share.ipinfo.userInfoUrl", baseUrl + "/api/info/userInfo");
        System.setProperty("share.connectivity.url", baseUrl);
        System.setProperty("share.google.token.url", baseUrl + "/oauth2/v4/token");
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- what tests look at or set ----

    /** Every request seen, as "METHOD /path?query", in arrival order. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public int userInfoReportCount() {
        return userInfoReports.size();
    }

    /** The IP reports posted so far (keys Device-ID, info, clientDate). */
    public List<Map<String, String>> userInfoReports() {
        synchronized (userInfoReports) {
            return new ArrayList<>(userInfoReports);
        }
    }

    public void setUpdateVersion(String version, int versionCode) {
        updateVersion = version;
        updateVersionCode = versionCode;
    }

    /** Answers 500 to every request whose path (no leading slash) starts with this; null ends it. */
    public void failRequests(String pathPrefix) {
        failingPath = pathPrefix;
    }

    public String updateVersion() {
        return updateVersion;
    }

    public int updateVersionCode() {
        return updateVersionCode;
    }

    /** Lifetime (expires_in and the JWT's exp) of access tokens issued from now on. */
    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** Makes every access token issued so far expired (refresh tokens stay valid). */
    public void expireAccessTokens() {
        accountApi.expireAccessTokens();
    }

    /** How many token requests came with this grant_type ("password", "refresh_token"), or "facebook"/"google". */
    public int grantCount(String grantType) {
        return accountApi.grantCounts.getOrDefault(grantType, 0);
    }

    /** Sleep after each 8 KiB of a file download, so a test can pause one midway. */
    public void setDownloadDelayMillis(int millis) {
        downloadDelayMillis = millis;
    }

    /** The post ids in a user's favourites, newest first. */
    public List<Integer> favouritesOf(String userId) {
        synchronized (store) {
            List<Integer> list = new ArrayList<>(store.favouritesOf(userId));
            Collections.reverse(list);
            return list;
        }
    }

    public boolean follows(String followerId, String followeeId) {
        synchronized (store) {
            return store.follows(followerId, followeeId);
        }
    }

    public int likesCount(int postId) {
        synchronized (store) {
            Store.Post p = store.posts.get(postId);
            return p == null ? 0 : p.likedBy.size();
        }
    }

    /** The account's id, or null when no account has this username or e-mail. */
    public String accountId(String usernameOrEmail) {
        synchronized (store) {
            Store.Account a = store.accountByLogin(usernameOrEmail);
            return a == null ? null : a.id;
        }
    }

    /** What core/connect/userinfo answers for this account, or null. */
    public Map<String, Object> accountInfo(String usernameOrEmail) {
        synchronized (store) {
            Store.Account a = store.accountByLogin(usernameOrEmail);
            return a == null ? null : accountApi.userInfoJson(a);
        }
    }

    /** What users/{id}/stat answers for this file-API user (as seen anonymously), or null. */
    public Map<String, Object> fileUser(String userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : fileApi.userJson(u, null);
        }
    }

    /** The exact bytes the download URL of this file serves, or null for an unknown file. */
    public byte[] fileBytes(int fileId) {
        synchronized (store) {
            Store.FileEntry f = store.files.get(fileId);
            return f == null ? null : FileApi.fileBytes(f, 0, FileApi.servedLength(f));
        }
    }

    // ---- plumbing ----

    void on(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), handler));
    }

    /** The account id of the request's Bearer token (null without one); 401 for a bad or expired token. */
    String asker(Http.Req r) {
        return accountApi.bearerUser(r);
    }

    private void dispatch(HttpExchange ex) {
        Http.Req r = new Http.Req(ex);
        String raw = ex.getRequestURI().getRawQuery();
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        requestLog.add(r.method + " /" + path + (raw == null ? "" : "?" + raw));
        String method = r.method.equals("HEAD") ? "GET" : r.method;
        try {
            String failing = failingPath;
            if (failing != null && path.startsWith(failing)) {
                reply(r, 500, "stand-in failure: " + path);
                return;
            }
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(method)) continue;
                r.groups = m;
                route.handler.handle(r);
                return;
            }
            r.json(pathKnown ? 405 : 404, Map.of("error", (pathKnown ? "method not allowed: " : "not found: ") + path));
        } catch (Unauthorized e) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            reply(r, 401, "invalid_token");
        } catch (NumberFormatException | java.time.format.DateTimeParseException e) {
            reply(r, 400, "bad value: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply(r, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void reply(Http.Req r, int code, String error) {
        try {
            r.json(code, Map.of("error", error));
        } catch (IOException | RuntimeException ignored) {
            // the answer had already begun
        }
    }

    private static String caller(Http.Req r) {
        return r.ex.getRemoteAddress().getAddress().getHostAddress();
    }

    private void userInfoReport(Http.Req r) throws IOException {
        Map<String, String> form = r.form();
        Map<String, String> report = new LinkedHashMap<>();
        report.put("Device-ID", r.header("Device-ID"));
        report.put("info", form.get("info"));
        report.put("clientDate", form.get("clientDate"));
        userInfoReports.add(report);
        r.json(200, Map.of("success", true));
    }
}
