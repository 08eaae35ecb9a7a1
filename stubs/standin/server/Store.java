// Stand-in for the app's outside servers: the in-memory store behind the stand-in server, seeded
// from seed.json (beside this file) and changed by the requests the app sends.
package standin.server;

import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class Category {
        int id;
        String name;
        List<Category> children = new ArrayList<>();
        transient Category parent;
    }

    static final class FileEntry {
        int id;
        String name;
        long size;
        int scan = 40;
        @SerializedName("default")
        boolean isDefault;
        transient Post post;

        String extension() {
            int dot = name.lastIndexOf('.');
            return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        }
    }

    static final class Post {
        int id;
        String title;
        String description = "";
        int categoryId;
        String userId;
        double daysAgo;
        boolean featured;
        @SerializedName("public")
        boolean isPublic = true;
        boolean approved = true;
        int hits;
        List<String> tags = new ArrayList<>();
        Set<String> likedBy = new LinkedHashSet<>();
        Set<String> dislikedBy = new LinkedHashSet<>();
        List<FileEntry> files = new ArrayList<>();
        transient LocalDateTime uploaded;

        long totalSize() {
            long sum = 0;
            for (FileEntry f : files) sum += f.size;
            return sum;
        }

        /** 30 if any file is infected, else 20 if any is suspicious, else 40 (clean). */
        int scanStatus() {
            int status = 40;
            for (FileEntry f : files) {
                if (f.scan == 30) return 30;
                if (f.scan == 20) status = 20;
            }
            return status;
        }
    }

    /** A user of the file API (uploaders, followers); the signed-in account has the same id. */
    static final class User {
        String id;
        String username;
        String name;
        String email;
        String phone;
        String role = "User";
        double createdDaysAgo;
        String lastLogin;
        String pic;
        Set<String> follows = new LinkedHashSet<>();
        transient LocalDateTime created;
    }

    /** A user of the account server. */
    static final class Account {
        String id;
        String username;
        String password;
        String email;
        String firstName = "";
        String lastName = "";
        String phone = "";
        String dateOfBirth = "";
        String city = "";
        String country = "";
        String gender = "";
        transient byte[] picture;
        transient String pictureType;
        transient int pictureVersion;
    }

    static final class Slider {
        int id;
        String name;
        String description = "";
        int categoryId;
        boolean enable = true;
        String createBy = "";
        List<Integer> posts = new ArrayList<>();
    }

    static final class Seed {
        List<Category> categories = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        Map<String, List<Integer>> favourites = new LinkedHashMap<>();
        List<Slider> sliders = new ArrayList<>();
    }

    final List<Category> roots;
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, FileEntry> files = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Slider> sliders = new LinkedHashMap<>();
    /** userId -> favourite post ids, in the order they were added. */
    final Map<String, LinkedHashSet<Integer>> favourites = new LinkedHashMap<>();

    Store() {
        Seed seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("standin/server/seed.json is not on the class path");
            seed = Http.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        roots = seed.categories;
        for (Category c : roots) index(c, null);
        for (User u : seed.users) {
            u.created = ago(now, u.createdDaysAgo);
            users.put(u.id, u);
        }
        for (Account a : seed.accounts) accounts.put(a.id, a);
        for (Post p : seed.posts) {
            p.uploaded = ago(now, p.daysAgo);
            for (FileEntry f : p.files) {
                f.post = p;
                files.put(f.id, f);
            }
            posts.put(p.id, p);
        }
        seed.favourites.forEach((user, ids) -> favourites.put(user, new LinkedHashSet<>(ids)));
        for (Slider s : seed.sliders) sliders.put(s.id, s);
    }

    private void index(Category c, Category parent) {
        c.parent = parent;
        categories.put(c.id, c);
        if (c.children == null) c.children = new ArrayList<>();
        for (Category child : c.children) index(child, c);
    }

    private static LocalDateTime ago(LocalDateTime now, double days) {
        return now.minusSeconds(Math.round(days * 86400));
    }

    /** True when the category is the given one or lies under it. */
    boolean inCategory(int categoryId, Integer wanted) {
        if (wanted == null) return true;
        for (Category c = categories.get(categoryId); c != null; c = c.parent) if (c.id == wanted) return true;
        return false;
    }

    User userOrNull(String id) {
        return id == null ? null : users.get(id);
    }

    Account accountByLogin(String login) {
        if (login == null) return null;
        for (Account a : accounts.values()) {
            if (a.username.equalsIgnoreCase(login) || (a.email != null && a.email.equalsIgnoreCase(login))) return a;
        }
        return null;
    }

    Set<Integer> favouritesOf(String userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    int favCount(int postId) {
        int n = 0;
        for (Set<Integer> s : favourites.values()) if (s.contains(postId)) n++;
        return n;
    }

    boolean follows(String follower, String followee) {
        User u = userOrNull(follower);
        return u != null && u.follows.contains(followee);
    }

    List<User> followersOf(String userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.follows.contains(userId)) list.add(u);
        return list;
    }

    List<User> followeesOf(String userId) {
        List<User> list = new ArrayList<>();
        User u = userOrNull(userId);
        if (u != null) for (String id : u.follows) if (users.containsKey(id)) list.add(users.get(id));
        return list;
    }

    List<Post> postsBy(String userId) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (p.userId.equals(userId)) list.add(p);
        return list;
    }
}
