// Stand-in for the app's outside file API (posts, categories, users, favourites, likes, follows,
// sliders, scan status and file bytes), answered from the in-memory Store.
package standin.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class FileApi {

    /** Bytes actually served for one file; the declared FileSizeBytes may be far larger. */
    static final int MAX_SERVED_BYTES = 512 * 1024;

    private final StandInServer server;
    private final Store store;

    FileApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.on("POST", "Users", this::upsertUser);
        server.on("PUT", "users/([^/]+)/followers/([^/]+)", this::toggleFollow);
        server.on("PUT", "users/([^/]+)/favposts/(\\d+)", r -> favourite(r, true));
        server.on("DELETE", "users/([^/]+)/favposts/(\\d+)", r -> favourite(r, false));
        server.on("GET", "users/([^/]+)/favposts", this::favourites);
        server.on("GET", "users/([^/]+)/(followers|followees)", this::followList);
        server.on("GET", "users/([^/]+)/stat", this::userStat);
        server.on("PUT", "posts/(\\d+)/(likes|dislikes)", this::like);
        server.on("GET", "posts", this::search);
        server.on("GET", "posts/trending", this::trending);
        server.on("GET", "posts/BestOf", this::bestOf);
        server.on("GET", "popularposts", this::popular);
        server.on("GET", "posts/(\\d+)/details", this::details);
        server.on("GET", "posts/(\\d+)/files/([^/]+)/url", this::fileUrl);
        server.on("GET", "categories", r -> r.json(200, Map.of("RootCategories", categoriesJson(store.roots))));
        server.on("GET", "topuploaders", this::topUploaders);
        server.on("GET", "Slider/GetListsInCategory/(-?\\d+)", this::sliderLists);
        server.on("GET", "Slider/GetPostsInSlider/(\\d+)", this::sliderPosts);
        server.on("GET", "FileScan/(\\d+)/Status", this::scanStatus);
        server.on("GET", "download/(\\d+)/[^/]*", this::download);
        server.on("GET", "images/(posts|users)/([^/]+)\\.png", r -> r.send(200, "image/png", Http.png(r.g(2).hashCode(), 64)));
    }

    // ---- writes ----

    private void upsertUser(Http.Req r) throws Exception {
        Map<String, String> f = r.form();
        String id = f.get("UserId");
        if (id == null || id.isEmpty()) {
            r.json(400, Map.of("error", "UserId is required"));
            return;
        }
        synchronized (store) {
            Store.User u = ensureUser(id);
            if (notEmpty(f.get("Username"))) u.username = f.get("Username");
            if (notEmpty(f.get("Name"))) u.name = f.get("Name");
            if (notEmpty(f.get("Email"))) u.email = f.get("Email");
            if (notEmpty(f.get("Phone"))) u.phone = f.get("Phone");
            if (notEmpty(f.get("Role"))) u.role = f.get("Role");
            if (notEmpty(f.get("LastLoginDateTime"))) u.lastLogin = f.get("LastLoginDateTime");
            String pic = firstNonEmpty(f.get("UserPicSmall"), f.get("UserPic"), f.get("UserPicMedium"));
            if (pic != null) u.pic = pic;
            r.json(200, userJson(u, server.asker(r)));
        }
    }

    private void toggleFollow(Http.Req r) throws Exception {
        String followee = r.g(1), follower = r.g(2);
        synchronized (store) {
            if (!store.users.containsKey(followee) || follower.equals(followee)) {
                r.json(followee.equals(follower) ? 400 : 404, Map.of("error", "cannot follow " + followee));
                return;
            }
            Store.User u = ensureUser(follower);
            if (!u.follows.remove(followee)) u.follows.add(followee);
        }
        r.empty(200);
    }

    private void favourite(Http.Req r, boolean add) throws Exception {
        String userId = r.g(1);
        int postId = Integer.parseInt(r.g(2));
        synchronized (store) {
            if (!store.posts.containsKey(postId)) {
                r.json(404, Map.of("error", "no post " + postId));
                return;
            }
            ensureUser(userId);
            if (add) store.favouritesOf(userId).add(postId);
            else store.favouritesOf(userId).remove(postId);
        }
        r.empty(200);
    }

    private void like(Http.Req r) throws Exception {
        int postId = Integer.parseInt(r.g(1));
        String userId = r.q("userId");
        synchronized (store) {
            Store.Post p = store.posts.get(postId);
            if (p == null || userId == null) {
                r.json(p == null ? 404 : 400, Map.of("error", p == null ? "no post " + postId : "userId is required"));
                return;
            }
            if (r.g(2).equals("likes")) {
                p.likedBy.add(userId);
                p.dislikedBy.remove(userId);
            } else {
                p.likedBy.remove(userId);
                p.dislikedBy.add(userId);
            }
        }
        r.empty(200);
    }

    // ---- post lists ----

    private void search(Http.Req r) throws Exception {
        String asker = server.asker(r);
        String title = lower(r.q("searchParamsDto.postTitle"));
        Integer categoryId = r.qInt("searchParamsDto.categoryId");
        String fileTitle = lower(r.q("searchParamsDto.fileTitle"));
        String ext = lower(r.q("searchParamsDto.fileExtension"));
        if (ext != null && ext.startsWith(".")) ext = ext.substring(1);
        LocalDateTime dateMin = date(r.q("searchParamsDto.postDateMin"), false);
        LocalDateTime dateMax = date(r.q("searchParamsDto.postDateMax"), true);
        Long sizeMin = r.qLong("searchParamsDto.fileSizeMin");
        Long sizeMax = r.qLong("searchParamsDto.fileSizeMax");
        String userId = r.q("searchParamsDto.userId");
        String username = lower(r.q("searchParamsDto.username"));
        String tag = r.q("searchParamsDto.tag");
        Boolean featured = r.qBool("searchParamsDto.featured");
        Boolean isPublic = r.qBool("searchParamsDto.public");
        Boolean approved = r.qBool("searchParamsDto.approved");
        String extension = ext;
        synchronized (store) {
            List<Store.Post> list = filter(p ->
                    (title == null || p.title.toLowerCase().contains(title))
                            && store.inCategory(p.categoryId, categoryId)
                            && (fileTitle == null || p.files.stream().anyMatch(f -> f.name.toLowerCase().contains(fileTitle)))
                            && (extension == null || p.files.stream().anyMatch(f -> f.extension().equals(extension)))
                            && (dateMin == null || !p.uploaded.isBefore(dateMin))
                            && (dateMax == null || p.uploaded.isBefore(dateMax))
                            && (sizeMin == null || p.totalSize() >= sizeMin * 1024 * 1024)
                            && (sizeMax == null || p.totalSize() <= sizeMax * 1024 * 1024)
                            && (userId == null || p.userId.equals(userId))
                            && (username == null || usernameOf(p.userId).toLowerCase().contains(username))
                            && (tag == null || p.tags.stream().anyMatch(t -> t.equalsIgnoreCase(tag)))
                            && (featured == null || p.featured == featured)
                            && (isPublic == null ? p.isPublic || p.userId.equals(asker) : p.isPublic == isPublic)
                            && (approved == null ? p.approved || p.userId.equals(asker) : p.approved == approved));
            Integer field = r.qInt("sortParamsDto.sortFieldId");
            Boolean asc = r.qBool("sortParamsDto.asc");
            Comparator<Store.Post> order;
            if (field != null && field == 2) order = Comparator.comparingInt(p -> p.hits);
            else if (field != null && field == 4) order = Comparator.comparingLong(Store.Post::totalSize);
            else order = Comparator.comparing(p -> p.uploaded);
            order = order.thenComparingInt(p -> p.id);
            list.sort(Boolean.TRUE.equals(asc) ? order : order.reversed());
            r.json(200, page(list, r, asker));
        }
    }

    private void trending(Http.Req r) throws Exception {
        String asker = server.asker(r);
        Integer categoryId = r.qInt("categoryId");
        LocalDateTime now = LocalDateTime.now();
        synchronized (store) {
            List<Store.Post> list = filter(p -> visible(p, asker) && store.inCategory(p.categoryId, categoryId));
            list.sort(Comparator.comparingDouble((Store.Post p) ->
                    p.hits / (java.time.Duration.between(p.uploaded, now).toHours() / 24.0 + 2)).reversed()
                    .thenComparingInt(p -> p.id));
            r.json(200, page(list, r, asker));
        }
    }

    private void bestOf(Http.Req r) throws Exception {
        String asker = server.asker(r);
        Integer type = r.qInt("BestOfParamsDto");
        LocalDateTime since = since(type == null ? "" : type == 1 ? "ThisWeek" : type == 2 ? "ThisMonth" : type == 3 ? "ThisYear" : "");
        synchronized (store) {
            List<Store.Post> list = filter(p -> visible(p, asker) && (since == null || p.uploaded.isAfter(since)));
            list.sort(Comparator.comparingInt((Store.Post p) -> p.likedBy.size()).thenComparingInt(p -> p.hits)
                    .reversed().thenComparingInt(p -> p.id));
            r.json(200, page(list, r, asker));
        }
    }

    private void popular(Http.Req r) throws Exception {
        String asker = server.asker(r);
        LocalDateTime from = date(r.q("from"), false), to = date(r.q("to"), true);
        if (from == null || to == null) {
            r.json(400, Map.of("error", "from and to are required"));
            return;
        }
        synchronized (store) {
            List<Store.Post> list = filter(p -> visible(p, asker) && !p.uploaded.isBefore(from) && p.uploaded.isBefore(to));
            list.sort(Comparator.comparingInt((Store.Post p) -> p.hits).reversed().thenComparingInt(p -> p.id));
            r.json(200, page(list, r, asker));
        }
    }

    private void favourites(Http.Req r) throws Exception {
        String userId = r.g(1);
        String asker = server.asker(r);
        synchronized (store) {
            List<Store.Post> list = new ArrayList<>();
            for (Integer id : store.favouritesOf(userId)) {
                Store.Post p = store.posts.get(id);
                if (p != null && visible(p, asker)) list.add(0, p); // newest favourite first
            }
            r.json(200, page(list, r, asker != null ? asker : userId));
        }
    }

    private void details(Http.Req r) throws Exception {
        String asker = server.asker(r);
        synchronized (store) {
            Store.Post p = store.posts.get(Integer.parseInt(r.g(1)));
            if (p == null || !visible(p, asker)) {
                r.json(404, Map.of("error", "no post " + r.g(1)));
                return;
            }
            r.json(200, postJson(p, asker));
        }
    }

    private void sliderLists(Http.Req r) throws Exception {
        int categoryId = Integer.parseInt(r.g(1));
        String asker = server.asker(r);
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Slider s : store.sliders.values()) {
                if (s.categoryId != categoryId || !s.enable) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("SliderId", s.id);
                m.put("Name", s.name);
                m.put("Description", s.description);
                m.put("Enable", s.enable);
                m.put("CreateBy", s.createBy);
                m.put("CategoryId", s.categoryId);
                m.put("PostsCount", sliderPostList(s, asker).size());
                list.add(m);
            }
            r.json(200, list);
        }
    }

    private void sliderPosts(Http.Req r) throws Exception {
        String asker = server.asker(r);
        synchronized (store) {
            Store.Slider s = store.sliders.get(Integer.parseInt(r.g(1)));
            if (s == null) {
                r.json(404, Map.of("error", "no slider " + r.g(1)));
                return;
            }
            r.json(200, page(sliderPostList(s, asker), r, asker));
        }
    }

    private List<Store.Post> sliderPostList(Store.Slider s, String asker) {
        List<Store.Post> list = new ArrayList<>();
        for (Integer id : s.posts) {
            Store.Post p = store.posts.get(id);
            if (p != null && visible(p, asker)) list.add(p);
        }
        return list;
    }

    // ---- users ----

    private void followList(Http.Req r) throws Exception {
        String userId = r.g(1);
        String asker = server.asker(r);
        synchronized (store) {
            if (!store.users.containsKey(userId)) {
                r.json(404, Map.of("error", "no user " + userId));
                return;
            }
            List<Store.User> list = r.g(2).equals("followers") ? store.followersOf(userId) : store.followeesOf(userId);
            int offset = offset(r), limit = limit(r);
            List<Object> items = new ArrayList<>();
            for (int i = offset; i < Math.min(list.size(), offset + limit); i++) items.add(userJson(list.get(i), asker));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Total", list.size());
            m.put("Offset", offset);
            m.put("Limit", limit);
            m.put("Items", items);
            r.json(200, m);
        }
    }

    private void userStat(Http.Req r) throws Exception {
        String asker = server.asker(r);
        synchronized (store) {
            Store.User u = store.users.get(r.g(1));
            if (u == null) {
                r.json(404, Map.of("error", "no user " + r.g(1)));
                return;
            }
            r.json(200, userJson(u, asker));
        }
    }

    private void topUploaders(Http.Req r) throws Exception {
        String type = r.q("type");
        if (type != null && !List.of("ThisWeek", "ThisMonth", "ThisYear", "AllTime").contains(type)) {
            r.json(400, Map.of("error", "unknown type " + type));
            return;
        }
        LocalDateTime since = since(type == null ? "AllTime" : type);
        synchronized (store) {
            Map<String, List<Store.Post>> byUser = new LinkedHashMap<>();
            for (Store.Post p : store.posts.values()) {
                if (visible(p, null) && (since == null || p.uploaded.isAfter(since))) {
                    byUser.computeIfAbsent(p.userId, k -> new ArrayList<>()).add(p);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            byUser.forEach((id, posts) -> list.add(uploaderJson(id, posts)));
            list.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("UploadedFiles"))
                    .thenComparingDouble(m -> (Double) m.get("UploadedFilesSize")).reversed());
            r.json(200, list.subList(0, Math.min(10, list.size())));
        }
    }

    // ---- files ----

    private void fileUrl(Http.Req r) throws Exception {
        synchronized (store) {
            Store.Post p = store.posts.get(Integer.parseInt(r.g(1)));
            Store.FileEntry f = p == null ? null : fileOf(p, r.g(2));
            if (f == null) {
                r.json(404, Map.of("error", "no file " + r.g(2) + " in post " + r.g(1)));
                return;
            }
            r.json(200, Map.of("url", downloadUrl(f)));
        }
    }

    /** The file with this id in the post, else the post's default file (callers pass a post id too). */
    private static Store.FileEntry fileOf(Store.Post p, String fileId) {
        Store.FileEntry fallback = null;
        for (Store.FileEntry f : p.files) {
            if (String.valueOf(f.id).equals(fileId)) return f;
            if (fallback == null || f.isDefault && !fallback.isDefault) fallback = f;
        }
        return fallback;
    }

    String downloadUrl(Store.FileEntry f) {
        return server.baseUrl() + "/download/" + f.id + "/" + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The file the path names, or null after answering 404. */
    private Store.FileEntry fileOr404(Http.Req r) throws Exception {
        Store.FileEntry f;
        synchronized (store) {
            f = store.files.get(Integer.parseInt(r.g(1)));
        }
        if (f == null) {
            r.json(404, Map.of("error", "no file " + r.g(1)));
        }
        return f;
    }

    private void scanStatus(Http.Req r) throws Exception {
        Store.FileEntry f = fileOr404(r);
        if (f == null) {
            return;
        }
        int passed = f.scan == 30 ? 41 : f.scan == 20 ? 57 : 60;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileHash", String.format("%064x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("SHA-256").digest(fileBytes(f, 0, servedLength(f))))));
        m.put("totalEngines", 60);
        m.put("passedEngines", passed);
        m.put("passedPercentage", Math.round(passed * 1000.0 / 60) / 10.0);
        m.put("url", server.baseUrl() + "/FileScan/" + f.id + "/Status");
        m.put("scanDate", f.post.uploaded.plusHours(1).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        m.put("scanResult", f.scan == 30 ? "Infected" : f.scan == 20 ? "Suspicious" : "Clean");
        m.put("scanResultCode", f.scan);
        m.put("scanResultDetails", f.scan == 30 ? "Known malware found" : f.scan == 20 ? "Heuristic warning" : "No threats found");
        m.put("signatures", f.scan == 30 ? List.of("Trojan.StandIn.Test") : f.scan == 20 ? List.of("Heur.Suspicious.Packer") : List.of());
        r.json(200, m);
    }

    private void download(Http.Req r) throws Exception {
        Store.FileEntry f = fileOr404(r);
        if (f == null) {
            return;
        }
        long total = servedLength(f), start = 0, end = total - 1;
        String range = r.header("Range");
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            if (!se[0].isEmpty()) start = Long.parseLong(se[0].trim());
            if (se.length > 1 && !se[1].isEmpty()) end = Math.min(end, Long.parseLong(se[1].trim()));
            if (start >= total) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                r.empty(416);
                return;
            }
            code = 206;
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        if (start == 0 && r.method.equals("GET")) {
            synchronized (store) {
                f.post.hits++;
            }
        }
        var h = r.ex.getResponseHeaders();
        h.set("Content-Type", "application/octet-stream");
        h.set("Accept-Ranges", "bytes");
        h.set("ETag", "\"file-" + f.id + "\"");
        h.set("Content-Disposition", "attachment; filename=\"" + f.name + "\"");
        long length = end - start + 1;
        if (r.method.equals("HEAD")) {
            h.set("Content-Length", String.valueOf(length));
            r.ex.sendResponseHeaders(code, -1);
            r.ex.close();
            return;
        }
        r.ex.sendResponseHeaders(code, length);
        try (var out = r.ex.getResponseBody()) {
            for (long pos = start; pos <= end; pos += 8192) {
                int n = (int) Math.min(8192, end - pos + 1);
                out.write(fileBytes(f, pos, n));
                int delay = server.downloadDelayMillis;
                if (delay > 0) Thread.sleep(delay);
            }
        }
        r.ex.close();
    }

    static long servedLength(Store.FileEntry f) {
        return Math.min(f.size, MAX_SERVED_BYTES);
    }

    /** The deterministic content of a file: byte i depends only on the file id and i. */
    static byte[] fileBytes(Store.FileEntry f, long from, long count) {
        byte[] b = new byte[(int) count];
        for (int i = 0; i < b.length; i++) {
            long at = from + i;
            b[i] = (byte) (f.id * 131 + at * 7 + (at >> 8));
        }
        return b;
    }

    // ---- JSON shapes ----

    Map<String, Object> postJson(Store.Post p, String asker) {
        Store.User u = store.userOrNull(p.userId);
        String poster = server.baseUrl() + "/images/posts/" + p.id + ".png";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PostId", p.id);
        m.put("Title", p.title);
        m.put("Description", p.description);
        m.put("TotalPostSize", p.totalSize());
        m.put("UploadDateTime", p.uploaded.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        m.put("Public", p.isPublic);
        m.put("Category", postCategoryJson(p.categoryId));
        m.put("UserId", p.userId);
        m.put("Username", usernameOf(p.userId));
        m.put("UserPicUrl", userPic(u, p.userId));
        m.put("PosterPath", poster);
        m.put("PosterImage", poster);
        m.put("PosterImageSmall", poster);
        m.put("PosterImageMedium", poster);
        m.put("PosterImageBig", poster);
        m.put("PosterImageXl", poster);
        m.put("Tags", p.tags);
        List<Object> files = new ArrayList<>();
        for (Store.FileEntry f : p.files) {
            Map<String, Object> fm = new LinkedHashMap<>();
            fm.put("FileId", f.id);
            fm.put("FileName", f.name);
            fm.put("FileExtension", f.extension());
            fm.put("FileSizeBytes", f.size);
            fm.put("SizeInMb", String.format(java.util.Locale.ROOT, "%.2f", f.size / 1048576.0));
            fm.put("FileScanStatus", f.scan);
            fm.put("IsDefaultDownLoadFile", f.isDefault);
            fm.put("UploadStatus", 2);
            fm.put("UploadType", "File");
            fm.put("Description", "");
            files.add(fm);
        }
        m.put("FilePostSearchResults", files);
        m.put("Featured", p.featured);
        m.put("CommentsOff", false);
        m.put("PostComments", List.of());
        m.put("Comments", List.of());
        m.put("CommentsCount", 0);
        m.put("LikesCount", p.likedBy.size());
        m.put("FavCount", store.favCount(p.id));
        m.put("DownloadHitsCount", p.hits);
        m.put("IsApproved", p.approved);
        m.put("ScanStatus", p.scanStatus());
        m.put("IsLiked", asker != null && p.likedBy.contains(asker));
        m.put("IsFav", asker != null && store.favouritesOf(asker).contains(p.id));
        m.put("StarCount", p.likedBy.size());
        m.put("Uploader", uploaderJson(p.userId, store.postsBy(p.userId)));
        return m;
    }

    private Map<String, Object> postCategoryJson(int categoryId) {
        Store.Category c = store.categories.get(categoryId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CategoryID", categoryId);
        m.put("id", categoryId);
        m.put("Id", categoryId);
        if (c == null) return m;
        m.put("Category", c.name);
        m.put("name", c.name);
        m.put("ParentCategoryId", c.parent == null ? 0 : c.parent.id);
        m.put("ParentId", c.parent == null ? 0 : c.parent.id);
        List<Map<String, Object>> tree = new ArrayList<>();
        for (Store.Category at = c; at != null; at = at.parent) tree.add(0, Map.of("Id", at.id, "Category", at.name));
        m.put("CategoryTree", Http.GSON.toJson(tree));
        return m;
    }

    private List<Object> categoriesJson(List<Store.Category> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Category c : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("Id", c.id);
            m.put("CategoryID", c.id);
            m.put("name", c.name);
            m.put("ParentId", c.parent == null ? 0 : c.parent.id);
            m.put("ParentCategoryId", c.parent == null ? 0 : c.parent.id);
            m.put("children", categoriesJson(c.children));
            out.add(m);
        }
        return out;
    }

    Map<String, Object> userJson(Store.User u, String asker) {
        List<Store.Post> posts = store.postsBy(u.id);
        long space = 0;
        int hits = 0;
        for (Store.Post p : posts) {
            space += p.totalSize();
            hits += p.hits;
        }
        int points = posts.size() * 10 + hits / 10;
        int rank = rankIndex(points);
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("UserId", u.id);
        stats.put("IdentityUserId", u.id);
        stats.put("FilesCount", posts.size());
        stats.put("OccupiedDiscSpace", space);
        stats.put("FollowersCount", store.followersOf(u.id).size());
        stats.put("FollowingsCount", store.followeesOf(u.id).size());
        stats.put("RankName", RANKS[rank]);
        stats.put("NextRankName", RANKS[Math.min(rank + 1, RANKS.length - 1)]);
        stats.put("RankIndex", rank);
        stats.put("PointsToNextLevel", rank + 1 < RANKS.length ? RANK_POINTS[rank + 1] - points : 0);
        stats.put("Points", points);
        stats.put("UserPicUrl", userPic(u, u.id));
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("IsFollower", asker != null && store.follows(asker, u.id));
        current.put("IsFollowee", asker != null && store.follows(u.id, asker));
        current.put("IsBlocked", false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserStatistics", stats);
        m.put("SubjectId", u.id);
        m.put("Username", u.username);
        m.put("Name", u.name);
        m.put("CreateDateTime", u.created.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        m.put("CurrentUserInfo", current);
        return m;
    }

    private Map<String, Object> uploaderJson(String userId, List<Store.Post> posts) {
        Store.User u = store.userOrNull(userId);
        double size = 0;
        int hits = 0;
        for (Store.Post p : posts) {
            size += p.totalSize();
            hits += p.hits;
        }
        int rank = rankIndex(store.postsBy(userId).size() * 10 + hits / 10);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Username", usernameOf(userId));
        m.put("UserId", userId);
        m.put("UserPic", userPic(u, userId));
        m.put("UserPicUrl", userPic(u, userId));
        m.put("UploadedFiles", posts.size());
        m.put("UploadedFilesSize", size);
        m.put("UserRankIndex", rank);
        m.put("UserRankName", RANKS[rank]);
        return m;
    }

    private static final String[] RANKS = {"Newcomer", "Member", "Contributor", "Expert", "Legend"};
    private static final int[] RANK_POINTS = {0, 50, 200, 500, 2000};

    private static int rankIndex(int points) {
        int rank = 0;
        while (rank + 1 < RANK_POINTS.length && points >= RANK_POINTS[rank + 1]) rank++;
        return rank;
    }

    // ---- helpers ----

    /** A file-API user record for this id, made from the account (or bare) when missing. */
    private Store.User ensureUser(String id) {
        Store.User u = store.users.get(id);
        if (u != null) return u;
        u = new Store.User();
        u.id = id;
        Store.Account a = store.accounts.get(id);
        u.username = a != null ? a.username : id;
        u.name = a != null ? (a.firstName + " " + a.lastName).trim() : id;
        u.email = a != null ? a.email : null;
        u.created = LocalDateTime.now().withNano(0);
        store.users.put(id, u);
        return u;
    }

    private String usernameOf(String userId) {
        Store.User u = store.userOrNull(userId);
        return u != null && u.username != null ? u.username : userId;
    }

    private String userPic(Store.User u, String userId) {
        return u != null && u.pic != null ? u.pic : server.baseUrl() + "/images/users/" + userId + ".png";
    }

    private static boolean visible(Store.Post p, String asker) {
        return p.isPublic && p.approved || p.userId.equals(asker);
    }

    private List<Store.Post> filter(Predicate<Store.Post> test) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : store.posts.values()) if (test.test(p)) list.add(p);
        return list;
    }

    private Map<String, Object> page(List<Store.Post> list, Http.Req r, String asker) {
        int offset = offset(r), limit = limit(r);
        List<Object> items = new ArrayList<>();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) items.add(postJson(list.get(i), asker));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Limit", limit);
        m.put("Offset", offset);
        m.put("Total", list.size());
        m.put("Items", items);
        return m;
    }

    private static int offset(Http.Req r) {
        Integer o = r.qInt("offset");
        return o == null || o < 0 ? 0 : o;
    }

    private static int limit(Http.Req r) {
        Integer l = r.qInt("limit");
        return l == null || l <= 0 ? 10 : l;
    }

    /** Start of a rolling period ending now, or null for all time. */
    private static LocalDateTime since(String type) {
        LocalDateTime now = LocalDateTime.now();
        switch (type) {
            case "ThisWeek": return now.minusDays(7);
            case "ThisMonth": return now.minusDays(30);
            case "ThisYear": return now.minusDays(365);
            default: return null;
        }
    }

    /** "yyyy-MM-dd" (or a full date-time); an end date covers its whole day. */
    private static LocalDateTime date(String s, boolean end) {
        if (s == null) return null;
        s = s.trim();
        if (s.length() > 10) return LocalDateTime.parse(s.replace(' ', 'T'));
        LocalDate d = LocalDate.parse(s);
        return (end ? d.plusDays(1) : d).atStartOfDay();
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase();
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty() && !s.equals("null");
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) if (notEmpty(v)) return v;
        return null;
    }
}
