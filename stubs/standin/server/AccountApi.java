// Stand-in for the app's outside account server (token grants, user info, outside sign-in,
// registration, account and picture edits) and for the outside sign-in token exchange.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AccountApi {

    private static final class Issued {
        String userId;
        long expiresAtMillis;
    }

    private final StandInServer server;
    private final Store store;
    private final Map<String, Issued> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** outside sign-in token -> account id */
    private final Map<String, String> outsideLogins = new ConcurrentHashMap<>();
    final Map<String, Integer> grantCounts = new ConcurrentHashMap<>();

    AccountApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.on("POST", "core/connect/token", this::token);
        server.on("GET", "core/connect/userinfo", this::userInfo);
        server.on("GET", "core/connect/(facebook|google)", this::outsideLogin);
        server.on("POST", "core/api/registration", this::registration);
        server.on("POST", "core/api/account", this::updateAccount);
        server.on("PUT", "core/api/account/picture", this::updatePicture);
        server.on("GET", "core/cabinet/picture", this::picture);
        server.on("POST", "oauth2/v4/token", this::exchangeOutsideCode);
    }

    // ---- tokens ----

    private void token(Http.Req r) throws Exception {
        Map<String, String> f = r.form();
        String grant = f.getOrDefault("grant_type", "");
        grantCounts.merge(grant, 1, Integer::sum);
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (StandInServer.CLIENT_ID + ":" + StandInServer.CLIENT_SECRET).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(r.header("Authorization"))) {
            r.json(400, Map.of("error", "invalid_client"));
            return;
        }
        String userId;
        if (grant.equals("password")) {
            Store.Account a;
            synchronized (store) {
                a = store.accountByLogin(f.get("username"));
            }
            if (a == null || !a.password.equals(f.get("password"))) {
                r.json(400, Map.of("error", "invalid_grant", "error_description", "invalid_username_or_password"));
                return;
            }
            userId = a.id;
        } else if (grant.equals("refresh_token")) {
            userId = refreshTokens.get(f.getOrDefault("refresh_token", ""));
            if (userId == null) {
                r.json(400, Map.of("error", "invalid_grant"));
                return;
            }
        } else {
            r.json(400, Map.of("error", "unsupported_grant_type"));
            return;
        }
        r.json(200, issue(userId, grant.equals("refresh_token") ? f.get("refresh_token") : null));
    }

    private Map<String, Object> issue(String userId, String refreshToken) {
        Store.Account a;
        synchronized (store) {
            a = store.accounts.get(userId);
        }
        long now = System.currentTimeMillis();
        long lifetime = server.tokenLifetimeSeconds;
        Map<String, Object> header = Map.of("alg", "RS256", "kid", "standin", "typ", "JWT");
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", server.baseUrl() + "/core");
        claims.put("aud", "api");
        claims.put("nbf", now / 1000);
        claims.put("iat", now / 1000);
        claims.put("exp", now / 1000 + lifetime);
        claims.put("client_id", StandInServer.CLIENT_ID);
        claims.put("scope", List.of(StandInServer.SCOPE.split(" ")));
        claims.put("sub", a.id);
        claims.put("auth_time", now / 1000);
        claims.put("idp", "local");
        claims.put("jti", UUID.randomUUID().toString());
        claims.put("preferred_username", a.username);
        claims.put("name", a.username);
        claims.put("email", a.email);
        claims.put("role", "User");
        claims.put("FirstName", a.firstName);
        claims.put("LastName", a.lastName);
        claims.put("PhoneNumber", a.phone);
        claims.put("PictureSmall", pictureUrl(a, "small"));
        claims.put("PictureLarge", pictureUrl(a, "large"));
        String body = b64(Http.GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + b64(Http.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        // The header names RS256, but this third part is a plain SHA-256 hash of the first two
        // parts with a fixed suffix, not an RSA signature, so a standard JWT check fails. Tokens
        // are accepted only by lookup in accessTokens.
        String jwt = body + "." + b64(sha256(body + ":standin-signature"));
        Issued issued = new Issued();
        issued.userId = userId;
        issued.expiresAtMillis = now + lifetime * 1000;
        accessTokens.put(jwt, issued);
        if (refreshToken == null) {
            refreshToken = b64(sha256(UUID.randomUUID().toString()));
            refreshTokens.put(refreshToken, userId);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", jwt);
        m.put("expires_in", lifetime);
        m.put("token_type", "Bearer");
        m.put("refresh_token", refreshToken);
        m.put("scope", StandInServer.SCOPE);
        return m;
    }

    /**
     * The account id of a request's Bearer token; null when the request carries no token at all.
     * A token that this server did not issue, or that has expired, throws Unauthorized.
     */
    String bearerUser(Http.Req r) {
        String h = r.header("Authorization");
        if (h == null || h.trim().isEmpty()) return null;
        String token = h.trim().regionMatches(true, 0, "Bearer ", 0, 7) ? h.trim().substring(7).trim() : h.trim();
        Issued issued = accessTokens.get(token);
        if (issued == null || issued.expiresAtMillis <= System.currentTimeMillis()) throw new StandInServer.Unauthorized();
        return issued.userId;
    }

    void expireAccessTokens() {
        for (Issued i : accessTokens.values()) i.expiresAtMillis = 0;
    }

    private Store.Account signedIn(Http.Req r) {
        String id = bearerUser(r);
        if (id == null) throw new StandInServer.Unauthorized();
        synchronized (store) {
            Store.Account a = store.accounts.get(id);
            if (a == null) throw new StandInServer.Unauthorized();
            return a;
        }
    }

    private void userInfo(Http.Req r) throws Exception {
        Store.Account a = signedIn(r);
        synchronized (store) {
            r.json(200, userInfoJson(a));
        }
    }

    Map<String, Object> userInfoJson(Store.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sub", a.id);
        m.put("name", a.username);
        m.put("preferred_username", a.username);
        m.put("email", a.email);
        m.put("FirstName", a.firstName);
        m.put("LastName", a.lastName);
        m.put("PictureSmall", pictureUrl(a, "small"));
        m.put("PictureLarge", pictureUrl(a, "large"));
        m.put("PhoneNumber", a.phone);
        m.put("DateOfBirth", a.dateOfBirth);
        m.put("City", a.city);
        m.put("Country", a.country);
        m.put("Gender", a.gender);
        return m;
    }

    private String pictureUrl(Store.Account a, String size) {
        return server.baseUrl() + "/core/cabinet/picture?userId=" + a.id + "&size=" + size + "&v=" + a.pictureVersion;
    }

    // ---- outside sign-in ----

    private void outsideLogin(Http.Req r) throws Exception {
        String provider = r.g(1).toLowerCase();
        String token = r.q("token");
        if (!StandInServer.CLIENT_ID.equals(r.q("clientId"))) {
            r.json(400, Map.of("error", "invalid_client"));
            return;
        }
        if (token == null) {
            r.json(400, Map.of("error", "invalid_grant", "error_description", "token is required"));
            return;
        }
        grantCounts.merge(provider, 1, Integer::sum);
        String userId = outsideLogins.computeIfAbsent(provider + ":" + token, k -> {
            String tag = b64(sha256(k)).replaceAll("[^A-Za-z0-9]", "").substring(0, 8).toLowerCase();
            Store.Account a = new Store.Account();
            a.id = UUID.randomUUID().toString();
            a.username = provider.substring(0, 2) + "_" + tag;
            a.password = UUID.randomUUID().toString();
            a.email = tag + "@" + provider.substring(0, 2) + ".users.example";
            synchronized (store) {
                store.accounts.put(a.id, a);
            }
            return a.id;
        });
        r.json(200, issue(userId, null));
    }

    /** The outside provider's code-for-token exchange the sign-in helper calls first. */
    private void exchangeOutsideCode(Http.Req r) throws Exception {
        Map<String, String> f = r.form();
        if (!StandInServer.GOOGLE_CLIENT_ID.equals(f.get("client_id")) || !StandInServer.GOOGLE_SECRET.equals(f.get("client_secret"))) {
            r.json(401, Map.of("error", "invalid_client"));
            return;
        }
        String code = f.get("code");
        if (code == null || code.isEmpty() || !"authorization_code".equals(f.get("grant_type"))) {
            r.json(400, Map.of("error", "invalid_grant"));
            return;
        }
        // Any non-empty code is accepted and echoed into the access token, while Google's
        // oauth2/v4/token endpoint accepts only codes it issued.
        r.json(200, Map.of("access_token", "outside." + code, "expires_in", 3599, "token_type", "Bearer"));
    }

    // ---- registration and account edits ----

    private void registration(Http.Req r) throws Exception {
        Map<String, Http.Part> parts = r.parts();
        String username = text(parts, "username"), email = text(parts, "email");
        String password = text(parts, "password"), confirm = text(parts, "confirmpassword");
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (email.isEmpty()) add(errors, "Email", "The Email field is required.");
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) add(errors, "Email", "The Email field is not a valid e-mail address.");
        if (username.isEmpty()) add(errors, "Username", "The Username field is required.");
        if (password.isEmpty()) add(errors, "Password", "The Password field is required.");
        if (confirm.isEmpty()) add(errors, "ConfirmPassword", "The ConfirmPassword field is required.");
        else if (!confirm.equals(password)) add(errors, "ConfirmPassword", "The password and confirmation password do not match.");
        if (!errors.isEmpty()) {
            r.json(400, failure("ValidationFailed", "One or more validation errors occurred.", List.of(), errors));
            return;
        }
        List<Map<String, String>> details = new ArrayList<>();
        if (password.length() < 6) detail(details, errors, "Password", "PasswordTooShort", "Passwords must be at least 6 characters.");
        if (!password.matches(".*[0-9].*")) detail(details, errors, "Password", "PasswordRequiresDigit", "Passwords must have at least one digit ('0'-'9').");
        if (!password.matches(".*[a-z].*")) detail(details, errors, "Password", "PasswordRequiresLower", "Passwords must have at least one lowercase ('a'-'z').");
        if (!password.matches(".*[A-Z].*")) detail(details, errors, "Password", "PasswordRequiresUpper", "Passwords must have at least one uppercase ('A'-'Z').");
        synchronized (store) {
            for (Store.Account a : store.accounts.values()) {
                if (a.username.equalsIgnoreCase(username)) detail(details, errors, "Username", "DuplicateUserName", "User name '" + username + "' is already taken.");
                if (a.email != null && a.email.equalsIgnoreCase(email)) detail(details, errors, "Email", "DuplicateEmail", "Email '" + email + "' is already taken.");
            }
            if (!details.isEmpty()) {
                r.json(400, failure("RegistrationFailed", "The user could not be created.", details, errors));
                return;
            }
            Store.Account a = new Store.Account();
            a.id = UUID.randomUUID().toString();
            a.username = username;
            a.email = email;
            a.password = password;
            Http.Part pic = parts.get("userpicture");
            if (pic != null && pic.data.length > 0) {
                a.picture = pic.data;
                a.pictureType = pic.contentType;
                a.pictureVersion = 1;
            }
            store.accounts.put(a.id, a);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("responseStatusCode", "OK");
            m.put("value", Map.of("userId", a.id, "username", a.username, "email", a.email));
            r.json(200, m);
        }
    }

    private static Map<String, Object> failure(String code, String message, List<Map<String, String>> details,
                                               Map<String, List<String>> errors) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("details", details);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("responseStatusCode", "BadRequest");
        m.put("error", error);
        m.put("errors", errors);
        return m;
    }

    private static void add(Map<String, List<String>> errors, String field, String message) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
    }

    private static void detail(List<Map<String, String>> details, Map<String, List<String>> errors,
                               String field, String code, String message) {
        details.add(Map.of("code", code, "message", message));
        add(errors, field, message);
    }

    private static String text(Map<String, Http.Part> parts, String name) {
        Http.Part p = parts.get(name);
        return p == null ? "" : p.text().trim();
    }

    private void updateAccount(Http.Req r) throws Exception {
        Store.Account a = signedIn(r);
        Map<String, String> f = r.form();
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String gender = f.get("gender");
        if (gender != null && !gender.isEmpty() && !gender.equals("0") && !gender.equals("1")) add(errors, "Gender", "The value '" + gender + "' is not valid for Gender.");
        String phone = f.get("phoneNumber");
        if (phone != null && !phone.isEmpty() && !phone.matches("[0-9+ ()-]{4,20}")) add(errors, "PhoneNumber", "The PhoneNumber field is not a valid phone number.");
        String birth = f.get("dateOfBirth");
        if (!errors.isEmpty()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", false);
            m.put("title", "One or more validation errors occurred.");
            m.put("status", 400);
            m.put("errors", errors);
            r.json(400, m);
            return;
        }
        synchronized (store) {
            if (phone != null) a.phone = phone;
            if (gender != null && !gender.isEmpty()) a.gender = gender.equals("0") ? "male" : "female";
            if (birth != null) a.dateOfBirth = birth;
            if (f.get("firstName") != null) a.firstName = f.get("firstName");
            if (f.get("lastName") != null) a.lastName = f.get("lastName");
            if (f.get("country") != null) a.country = f.get("country");
            if (f.get("city") != null) a.city = f.get("city");
        }
        r.json(200, Map.of("success", true, "responseStatusCode", "OK"));
    }

    private void updatePicture(Http.Req r) throws Exception {
        Store.Account a = signedIn(r);
        Http.Part pic = r.parts().get("picture");
        if (pic == null || pic.data.length == 0) {
            r.json(400, Map.of("success", false, "responseStatusCode", "BadRequest",
                    "error", List.of(Map.of("code", "PictureRequired", "message", "A picture is required."))));
            return;
        }
        synchronized (store) {
            a.picture = pic.data;
            a.pictureType = pic.contentType;
            a.pictureVersion++;
        }
        r.json(200, Map.of("success", true, "responseStatusCode", "OK", "error", List.of()));
    }

    private void picture(Http.Req r) throws Exception {
        Store.Account a;
        synchronized (store) {
            a = store.accounts.get(r.q("userId") == null ? "" : r.q("userId"));
        }
        if (a != null && a.picture != null) r.send(200, a.pictureType == null ? "image/jpeg" : a.pictureType, a.picture);
        else r.send(200, "image/png", Http.png(String.valueOf(r.q("userId")).hashCode(), 96));
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
