package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's state: the seed's catalogue, users and community, plus everything the app changes
 * (likes, favorites, seen lessons, notes, comments, uploads...), all in memory. Every JSON view the
 * handlers answer is computed here from that state for the user asking.
 */
final class Store {
    static final int SEEN_PERCENT = 80;

    JsonObject configs;
    JsonObject home;
    JsonObject gamification;
    String termsHtml;
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();
    final Map<Integer, JsonObject> modules = new LinkedHashMap<>();
    final Map<Integer, JsonObject> lessons = new LinkedHashMap<>();
    final List<JsonObject> homeTags = new ArrayList<>();
    final List<JsonObject> communityTags = new ArrayList<>();
    final List<JsonObject> posts = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> notes = new ArrayList<>();
    final List<JsonObject> ratings = new ArrayList<>();
    final List<JsonObject> stories = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final Map<String, JsonObject> seen = new HashMap<>();
    final Set<String> favoriteLessons = new HashSet<>();
    final Set<String> favoriteProducts = new HashSet<>();
    final Set<String> postLikes = new HashSet<>();
    final Set<String> commentLikes = new HashSet<>();
    final Map<String, Integer> votes = new HashMap<>();
    final Set<String> postViews = new HashSet<>();
    final Set<String> storyViews = new HashSet<>();
    final Set<String> reports = new HashSet<>();
    final List<JsonObject> searches = new ArrayList<>();
    final Map<String, JsonObject> pdfAnnotations = new HashMap<>();
    final Map<String, JsonObject> tvConnections = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Map<String, Integer> nextIds = new HashMap<>();

    static final class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;
        final int owner;

        StoredFile(String name, String contentType, byte[] bytes, int owner) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.owner = owner;
        }
    }

    Store(JsonObject seed) {
        load(seed);
    }

    synchronized void load(JsonObject seed) {
        for (Object c : new Object[]{users, products, homeTags, communityTags, posts, comments, notifications, notes, ratings, stories, coupons, searches}) {
            ((List<?>) c).clear();
        }
        modules.clear();
        lessons.clear();
        seen.clear();
        favoriteLessons.clear();
        favoriteProducts.clear();
        postLikes.clear();
        commentLikes.clear();
        votes.clear();
        postViews.clear();
        storyViews.clear();
        reports.clear();
        pdfAnnotations.clear();
        tvConnections.clear();
        files.clear();
        nextIds.clear();

        seed = seed.deepCopy();
        configs = obj(seed, "configs");
        home = obj(seed, "home");
        gamification = obj(seed, "gamification");
        termsHtml = str(seed, "terms_html", "<html><body><h1>Terms of use</h1></body></html>");
        addAll(users, seed, "users");
        addAll(homeTags, seed, "tags");
        addAll(communityTags, seed, "community_tags");
        addAll(posts, seed, "posts");
        addAll(comments, seed, "comments");
        addAll(notifications, seed, "notifications");
        addAll(notes, seed, "notes");
        addAll(ratings, seed, "ratings");
        addAll(stories, seed, "stories");
        addAll(coupons, seed, "coupons");
        for (JsonObject p : list(seed, "products")) {
            products.add(p);
            int pid = p.get("id").getAsInt();
            for (JsonObject m : list(p, "modules")) {
                m.addProperty("product_id", pid);
                modules.put(m.get("id").getAsInt(), m);
                for (JsonObject l : list(m, "lessons")) {
                    l.addProperty("product_id", pid);
                    l.addProperty("module_id", m.get("id").getAsInt());
                    lessons.put(l.get("id").getAsInt(), l);
                }
            }
        }
        for (JsonObject s : list(seed, "seen")) {
            JsonObject v = new JsonObject();
            v.addProperty("time_seconds", intOf(s, "time_seconds", 0));
            v.addProperty("max_time_seconds", intOf(s, "time_seconds", 0));
            v.addProperty("percent", s.has("percent") ? s.get("percent").getAsFloat() : 0f);
            v.addProperty("seen_at", str(s, "seen_at", now()));
            seen.put(key(intOf(s, "appuser_id", 0), intOf(s, "lesson_id", 0)), v);
        }
        for (JsonObject f : list(seed, "favorite_lessons")) favoriteLessons.add(key(intOf(f, "appuser_id", 0), intOf(f, "lesson_id", 0)));
        for (JsonObject f : list(seed, "favorite_products")) favoriteProducts.add(key(intOf(f, "appuser_id", 0), intOf(f, "product_id", 0)));
        for (JsonObject f : list(seed, "post_likes")) postLikes.add(key(intOf(f, "appuser_id", 0), intOf(f, "post_id", 0)));
        for (JsonObject f : list(seed, "comment_likes")) commentLikes.add(key(intOf(f, "appuser_id", 0), intOf(f, "comment_id", 0)));
        for (JsonObject f : list(seed, "votes")) votes.put(key(intOf(f, "appuser_id", 0), intOf(f, "post_id", 0)), intOf(f, "choice_id", 0));
        for (JsonObject f : list(seed, "post_views")) postViews.add(key(intOf(f, "appuser_id", 0), intOf(f, "post_id", 0)));
        JsonObject seedFiles = obj(seed, "files");
        for (Map.Entry<String, JsonElement> e : seedFiles.entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            files.put(e.getKey(), new StoredFile(e.getKey(), str(f, "content_type", "application/octet-stream"), Generated.bytes(e.getKey(), f), 0));
        }
    }

    // ---------------------------------------------------------------- small helpers

    static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static void addAll(List<JsonObject> into, JsonObject seed, String k) {
        into.addAll(list(seed, k));
    }

    static String str(JsonObject o, String k, String def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    static Integer intOf(JsonObject o, String k, Integer def) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return def;
        try {
            return o.get(k).getAsInt();
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static String key(int a, int b) {
        return a + ":" + b;
    }

    static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** A stored ISO instant as the app's dates are sent ("yyyy-MM-dd HH:mm:ss", AppUtils.formatDate). */
    static String stamp(String iso) {
        try {
            return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC).format(Instant.parse(iso));
        } catch (RuntimeException e) {
            return iso;
        }
    }

    static String date(String iso) {
        try {
            return DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneOffset.UTC).format(Instant.parse(iso));
        } catch (RuntimeException e) {
            return iso;
        }
    }

    /** "3 days ago"-style text from a stored ISO instant. */
    static String ago(String iso) {
        if (iso == null) return null;
        try {
            long s = Math.max(0, Duration.between(Instant.parse(iso), Instant.now()).getSeconds());
            if (s < 60) return "just now";
            if (s < 3600) return plural(s / 60, "minute");
            if (s < 86400) return plural(s / 3600, "hour");
            if (s < 86400L * 30) return plural(s / 86400, "day");
            if (s < 86400L * 365) return plural(s / (86400L * 30), "month");
            return plural(s / (86400L * 365), "year");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String plural(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    synchronized int nextId(String kind, List<JsonObject> existing, int floor) {
        int max = floor;
        for (JsonObject o : existing) max = Math.max(max, intOf(o, "id", 0));
        int next = Math.max(nextIds.getOrDefault(kind, 0), max) + 1;
        nextIds.put(kind, next);
        return next;
    }

    static BackendStub.Fail fail(int status, String msg) {
        return new BackendStub.Fail(status, msg);
    }

    // ---------------------------------------------------------------- users

    JsonObject userById(Integer id) {
        if (id == null) return null;
        for (JsonObject u : users) if (intOf(u, "id", -1).equals(id)) return u;
        return null;
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users) if (email.trim().equalsIgnoreCase(str(u, "email", ""))) return u;
        return null;
    }

    synchronized JsonObject userForToken(String token) {
        if (token == null) return null;
        for (JsonObject u : users) if (token.equals(str(u, "api_token", null))) return u;
        return null;
    }

    static int id(JsonObject o) {
        return intOf(o, "id", 0);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    int score(JsonObject u) {
        int uid = id(u);
        int score = intOf(u, "bonus_score", 0);
        JsonObject points = obj(gamification, "points");
        for (Map.Entry<String, JsonObject> s : seen.entrySet()) {
            if (s.getKey().startsWith(uid + ":") && s.getValue().get("percent").getAsFloat() >= SEEN_PERCENT) {
                score += intOf(points, "lesson_seen", 10);
            }
        }
        for (JsonObject c : comments) if (intOf(c, "appuser_id", 0) == uid) score += intOf(points, "comment", 5);
        for (JsonObject p : posts) if (intOf(p, "appuser_id", 0) == uid && !bool(p, "deleted")) score += intOf(points, "post", 10);
        for (JsonObject r : ratings) if (intOf(r, "appuser_id", 0) == uid) score += intOf(points, "rating", 2);
        return score;
    }

    /** Users ordered by score, best first (ties by id). */
    List<JsonObject> ranking() {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject u : users) if (!bool(u, "is_producer")) ranked.add(u);
        ranked.sort(Comparator.comparingInt((JsonObject u) -> -score(u)).thenComparingInt(Store::id));
        return ranked;
    }

    JsonObject level(int score, boolean next) {
        JsonObject current = null;
        for (JsonObject l : list(gamification, "levels")) {
            int min = intOf(l, "min_score", 0);
            if (score >= min) current = l;
            else if (next) return l;
        }
        return next ? null : current;
    }

    JsonObject gamificationOf(JsonObject u, boolean full) {
        if (list(gamification, "levels").isEmpty()) return null;
        int score = score(u);
        String label = str(gamification, "score_label", "points");
        JsonObject g = new JsonObject();
        JsonObject lvl = level(score, false);
        g.addProperty("level", lvl == null ? null : str(lvl, "name", null));
        g.addProperty("level_image", lvl == null ? null : str(lvl, "image", null));
        if (!full) return g;
        g.addProperty("score", score);
        g.addProperty("score_str", score + " " + label);
        g.addProperty("scoreLabel", label);
        JsonObject next = level(score, true);
        if (next != null) {
            int min = intOf(next, "min_score", 0);
            int from = lvl == null ? 0 : intOf(lvl, "min_score", 0);
            g.addProperty("next_level", str(next, "name", null));
            g.addProperty("next_level_score", min);
            g.addProperty("score_to_next_level", min - score);
            g.addProperty("percent_to_next_level", min == from ? 100 : (int) (100L * (score - from) / (min - from)));
        }
        int position = ranking().indexOf(u) + 1;
        g.addProperty("position", position);
        g.addProperty("position_str", position > 0 ? position + "º" : null);
        return g;
    }

    /** The author as shown on posts, comments and stories. */
    JsonObject publicUser(Integer id) {
        JsonObject u = userById(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        if (u == null) {
            o.addProperty("name", "Deleted user");
            return o;
        }
        o.addProperty("name", str(u, "name", null));
        o.addProperty("image", str(u, "image", null));
        o.addProperty("is_producer", bool(u, "is_producer"));
        o.addProperty("verified", bool(u, "verified"));
        o.addProperty("stamp", str(u, "stamp", null));
        o.add("gamification", gamificationOf(u, false));
        return o;
    }

    /** The signed-in user as login, getUser and editUser answer it (never the password). */
    JsonObject selfView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("bonus_score");
        o.remove("purchases");
        o.remove("subscriptions");
        o.remove("blocked");
        int uid = id(u);
        o.add("gamification", gamificationOf(u, true));
        o.addProperty("hasDefaultAvatar", str(u, "image", "").isEmpty());
        o.addProperty("is_admin", bool(u, "is_admin"));
        String phone = str(u, "phone", null);
        String dial = str(u, "dial_code", null);
        o.addProperty("localPhoneNumber", phone != null && dial != null && phone.startsWith(dial) ? phone.substring(dial.length()) : phone);
        o.remove("dial_code");
        int unread = 0;
        for (JsonObject n : notifications) if (intOf(n, "appuser_id", 0) == uid && str(n, "read_at", null) == null) unread++;
        o.addProperty("notifications_count", unread);
        boolean hasNotes = false;
        for (JsonObject n : notes) if (intOf(n, "appuser_id", 0) == uid) hasNotes = true;
        o.addProperty("hasAnnotations", hasNotes);
        o.addProperty("hasCertificates", !certificates(u).isEmpty());
        o.addProperty("purchased", !list(u, "purchases").isEmpty());
        o.addProperty("subscribed", !list(u, "subscriptions").isEmpty());
        long seconds = 0;
        for (Map.Entry<String, JsonObject> s : seen.entrySet()) {
            if (s.getKey().startsWith(uid + ":")) seconds += s.getValue().get("max_time_seconds").getAsLong();
        }
        o.addProperty("total_hours", String.valueOf(seconds / 3600));
        try {
            o.addProperty("total_days", String.valueOf(Duration.between(Instant.parse(str(u, "created_at", now())), Instant.now()).toDays()));
        } catch (RuntimeException e) {
            o.addProperty("total_days", "0");
        }
        return o;
    }

    boolean purchased(JsonObject u, int productId) {
        if (u == null) return false;
        for (JsonObject p : list(u, "purchases")) if (intOf(p, "product_id", 0) == productId) return true;
        for (JsonObject s : list(u, "subscriptions")) {
            if (!"active".equalsIgnoreCase(str(s, "status", ""))) continue;
            for (JsonElement e : s.has("product_ids") ? s.getAsJsonArray("product_ids") : new JsonArray()) {
                if (e.getAsInt() == productId) return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject product(int id) {
        for (JsonObject p : products) if (id(p) == id) return p;
        throw fail(404, "Product not found");
    }

    JsonObject lesson(int id) {
        JsonObject l = lessons.get(id);
        if (l == null) throw fail(404, "Lesson not found");
        return l;
    }

    List<JsonObject> productLessons(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mods = list(p, "modules");
        mods.sort(Comparator.comparingInt(m -> intOf(m, "order", 0)));
        for (JsonObject m : mods) {
            List<JsonObject> ls = list(m, "lessons");
            ls.sort(Comparator.comparingInt(l -> intOf(l, "order", 0)));
            out.addAll(ls);
        }
        return out;
    }

    /** What the user may do with the product's content: the Action the app routes on. */
    JsonObject access(JsonObject u, JsonObject p, JsonObject l) {
        JsonObject a = new JsonObject();
        String release = l == null ? null : str(l, "release_at", null);
        boolean free = bool(p, "free") || (l != null && bool(l, "preview"));
        if (u == null && !(l != null && bool(l, "preview"))) {
            a.addProperty("can_access", false);
            a.addProperty("type", "REGISTER");
        } else if (u != null && bool(configs, "require_email_confirmation") && !bool(u, "email_confirmed") && !(l != null && bool(l, "preview"))) {
            a.addProperty("can_access", false);
            a.addProperty("type", "EMAIL_CONFIRMATION");
        } else if (!free && !purchased(u, id(p))) {
            a.addProperty("can_access", false);
            a.addProperty("type", "PAYWALL");
            a.addProperty("url", str(p, "checkout_url", null));
        } else if (release != null && Instant.parse(release).isAfter(Instant.now())) {
            a.addProperty("can_access", false);
            a.addProperty("type", "WAITING");
        } else {
            a.addProperty("can_access", true);
            String type = l == null ? "PRODUCT" : str(l, "type", "VIDEO");
            a.addProperty("type", type);
            if (l != null && ("EXTERNAL_URL".equals(type) || "INTERNAL_URL".equals(type))) a.addProperty("url", str(l, "url", null));
            // A video's action names its web player's address: the lesson's video file.
            if (l != null && "VIDEO".equals(type)) a.addProperty("url", str(l, "file", null));
        }
        return a;
    }

    float percentSeen(JsonObject u, int lessonId) {
        if (u == null) return 0;
        JsonObject s = seen.get(key(id(u), lessonId));
        return s == null ? 0 : s.get("percent").getAsFloat();
    }

    int productPercent(JsonObject u, JsonObject p) {
        List<JsonObject> ls = productLessons(p);
        if (u == null || ls.isEmpty()) return 0;
        int done = 0;
        for (JsonObject l : ls) if (percentSeen(u, id(l)) >= SEEN_PERCENT) done++;
        return 100 * done / ls.size();
    }

    static JsonObject productRef(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "thumb", "image"}) if (p.has(k)) o.add(k, p.get(k));
        return o;
    }

    JsonObject lessonView(JsonObject l, JsonObject u, boolean detail) {
        JsonObject p = product(intOf(l, "product_id", 0));
        JsonObject o = l.deepCopy();
        o.remove("release_at");
        o.remove("preview");
        int lid = id(l);
        JsonObject action = access(u, p, l);
        boolean open = action.get("can_access").getAsBoolean();
        o.add("action", action);
        o.add("product", productRef(p));
        if (o.has("attachments")) {
            for (JsonElement a : o.getAsJsonArray("attachments")) a.getAsJsonObject().addProperty("lesson_id", lid);
        }
        JsonArray qs = o.has("questions") ? o.getAsJsonArray("questions") : null;
        o.addProperty("questions_count", qs == null ? 0 : qs.size());
        if (!open) {
            for (String k : new String[]{"file", "hls", "html_url", "video_id", "questions", "attachments", "url"}) o.remove(k);
        } else if (!detail) {
            o.remove("questions");
        }
        if ("WAITING".equals(str(action, "type", null))) {
            o.addProperty("waiting_title", str(l, "waiting_title", "Coming soon"));
            o.addProperty("waiting_subtitle", "Available on " + date(str(l, "release_at", now())));
        }
        JsonObject s = u == null ? null : seen.get(key(id(u), lid));
        o.addProperty("percent_seen", s == null ? 0 : Math.round(s.get("percent").getAsFloat()));
        o.addProperty("lesson_seen", s != null && s.get("percent").getAsFloat() >= SEEN_PERCENT);
        o.addProperty("last_time_seconds", s == null ? 0 : s.get("time_seconds").getAsInt());
        o.addProperty("max_time_seconds", s == null ? 0 : s.get("max_time_seconds").getAsInt());
        o.addProperty("favorite", u != null && favoriteLessons.contains(key(id(u), lid)));
        List<JsonObject> ordered = productLessons(p);
        for (int i = 0; i < ordered.size(); i++) {
            if (id(ordered.get(i)) == lid) {
                o.addProperty("next_lesson_id", i + 1 < ordered.size() ? id(ordered.get(i + 1)) : null);
            }
        }
        int sum = 0, count = 0;
        JsonObject mine = null;
        for (JsonObject r : ratings) {
            if (intOf(r, "lesson_id", 0) != lid) continue;
            sum += intOf(r, "rating", 0);
            count++;
            if (u != null && intOf(r, "appuser_id", 0) == id(u)) mine = r;
        }
        o.addProperty("rating_avg", count == 0 ? 0f : (float) sum / count);
        o.add("rating", mine == null ? null : ratingView(mine));
        JsonObject note = u == null ? null : noteFor(id(u), lid);
        o.add("annotation", note == null ? null : noteView(note));
        if (!o.has("chromecast")) o.addProperty("chromecast", bool(obj(configs, "features"), "is_chromecast_enabled"));
        return o;
    }

    JsonObject productView(JsonObject p, JsonObject u, boolean detail) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().equals("modules") && !e.getKey().equals("checkout_url")) o.add(e.getKey(), e.getValue().deepCopy());
        }
        int pid = id(p);
        o.addProperty("favorite", u != null && favoriteProducts.contains(key(id(u), pid)));
        o.add("action", access(u, p, null));
        o.addProperty("can_access", o.getAsJsonObject("action").get("can_access").getAsBoolean());
        o.addProperty("percent_seen", productPercent(u, p));
        List<JsonObject> ls = productLessons(p);
        o.addProperty("lessons_count", ls.size());
        if (u != null) {
            for (JsonObject pu : list(u, "purchases")) {
                if (intOf(pu, "product_id", 0) == pid) {
                    o.addProperty("purchasedAt", stamp(str(pu, "purchased_at", null)));
                    o.addProperty("validate", str(pu, "validate", null));
                }
            }
            JsonObject cert = certificateFor(u, p);
            o.addProperty("certificateUrl", cert == null ? null : str(cert, "url", null));
            JsonObject next = null;
            for (JsonObject l : ls) {
                if (percentSeen(u, id(l)) < SEEN_PERCENT) {
                    next = l;
                    break;
                }
            }
            if (next != null) {
                JsonObject nl = new JsonObject();
                nl.addProperty("button_title", productPercent(u, p) == 0 ? "Start" : "Continue");
                nl.add("lesson", lessonView(next, u, false));
                o.add("next_lesson", nl);
            }
        }
        if (detail) {
            JsonArray mods = new JsonArray();
            List<JsonObject> ms = list(p, "modules");
            ms.sort(Comparator.comparingInt(m -> intOf(m, "order", 0)));
            for (JsonObject m : ms) {
                JsonObject mo = new JsonObject();
                for (Map.Entry<String, JsonElement> e : m.entrySet()) if (!e.getKey().equals("lessons")) mo.add(e.getKey(), e.getValue().deepCopy());
                JsonArray la = new JsonArray();
                List<JsonObject> mls = list(m, "lessons");
                mls.sort(Comparator.comparingInt(l -> intOf(l, "order", 0)));
                int total = 0, done = 0;
                for (JsonObject l : mls) {
                    la.add(lessonView(l, u, false));
                    total += intOf(l, "duration", 0);
                    if (percentSeen(u, id(l)) >= SEEN_PERCENT) done++;
                }
                mo.add("lessons", la);
                mo.addProperty("duration", (total / 60) + " min");
                mo.addProperty("tasks", done + "/" + mls.size());
                mo.addProperty("all_tasks_closed", !mls.isEmpty() && done == mls.size());
                mods.add(mo);
            }
            o.add("modules", mods);
        }
        return o;
    }

    JsonObject certificateFor(JsonObject u, JsonObject p) {
        if (u == null || !bool(p, "certificate")) return null;
        List<JsonObject> ls = productLessons(p);
        if (ls.isEmpty()) return null;
        String last = null;
        for (JsonObject l : ls) {
            JsonObject s = seen.get(key(id(u), id(l)));
            if (s == null || s.get("percent").getAsFloat() < SEEN_PERCENT) return null;
            String at = str(s, "seen_at", now());
            if (last == null || at.compareTo(last) > 0) last = at;
        }
        String uuid = UUID.nameUUIDFromBytes((id(u) + "/" + id(p)).getBytes(StandardCharsets.UTF_8)).toString();
        JsonObject c = new JsonObject();
        c.addProperty("uuid", uuid);
        c.addProperty("product_name", str(p, "name", null));
        c.addProperty("product_image", str(p, "image", null));
        c.addProperty("conclusion_at", stamp(last));
        c.addProperty("date", last);
        c.addProperty("url", "{base}certificates/" + uuid + ".pdf");
        return c;
    }

    List<JsonObject> certificates(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            JsonObject c = certificateFor(u, p);
            if (c != null) out.add(c);
        }
        return out;
    }

    JsonObject ratingView(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", intOf(r, "id", null));
        o.addProperty("rating", intOf(r, "rating", null));
        o.addProperty("comment", str(r, "comment", null));
        o.addProperty("lesson_id", intOf(r, "lesson_id", null));
        return o;
    }

    JsonObject noteFor(int uid, int lessonId) {
        for (JsonObject n : notes) if (intOf(n, "appuser_id", 0) == uid && intOf(n, "lesson_id", 0) == lessonId) return n;
        return null;
    }

    JsonObject noteView(JsonObject n) {
        JsonObject o = new JsonObject();
        JsonObject l = lessons.get(intOf(n, "lesson_id", 0));
        o.addProperty("id", intOf(n, "id", null));
        o.addProperty("lesson_id", intOf(n, "lesson_id", null));
        o.addProperty("annotation", str(n, "annotation", null));
        o.addProperty("ago", ago(str(n, "updated_at", null)));
        if (l != null) {
            o.addProperty("lesson_name", str(l, "name", null));
            o.addProperty("lesson_thumb", str(l, "thumb", null));
            o.addProperty("product_name", str(product(intOf(l, "product_id", 0)), "name", null));
        }
        return o;
    }

    // ---------------------------------------------------------------- community

    JsonObject post(int id) {
        for (JsonObject p : posts) if (id(p) == id && !bool(p, "deleted")) return p;
        throw fail(404, "Post not found");
    }

    JsonObject communityTag(Integer id) {
        if (id == null) return null;
        for (JsonObject t : communityTags) if (id(t) == id) return t;
        return null;
    }

    boolean tagVisible(JsonObject tag, JsonObject u) {
        if (tag == null || !bool(tag, "private")) return true;
        if (u == null) return false;
        if (bool(u, "is_producer")) return true;
        for (JsonElement e : tag.has("member_ids") ? tag.getAsJsonArray("member_ids") : new JsonArray()) {
            if (e.getAsInt() == id(u)) return true;
        }
        return false;
    }

    boolean canUseTag(JsonObject tag, JsonObject u) {
        return u != null && tagVisible(tag, u) && (bool(tag, "can_users_use") || bool(u, "is_producer"));
    }

    JsonObject tagView(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "private", "can_users_use", "order"}) if (t.has(k)) o.add(k, t.get(k));
        return o;
    }

    List<JsonObject> threadComments(String target, int targetId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (target.equals(str(c, "target", "post")) && intOf(c, "post_or_lesson_id", 0) == targetId) out.add(c);
        }
        return out;
    }

    JsonObject comment(String target, int targetId, int commentId) {
        for (JsonObject c : threadComments(target, targetId)) if (id(c) == commentId) return c;
        throw fail(404, "Comment not found");
    }

    JsonObject commentById(int commentId) {
        for (JsonObject c : comments) if (id(c) == commentId) return c;
        throw fail(404, "Comment not found");
    }

    JsonObject commentView(JsonObject c, JsonObject u, boolean withReplies) {
        JsonObject o = new JsonObject();
        int cid = id(c);
        String target = str(c, "target", "post");
        o.addProperty("id", cid);
        o.addProperty("post_or_lesson_id", intOf(c, "post_or_lesson_id", null));
        o.addProperty(target.equals("lesson") ? "lesson_id" : "post_id", intOf(c, "post_or_lesson_id", null));
        o.addProperty("comment", str(c, "comment", null));
        o.addProperty("comment_reply_id", intOf(c, "comment_reply_id", null));
        o.addProperty("appuser_id", intOf(c, "appuser_id", null));
        o.add("appuser", publicUser(intOf(c, "appuser_id", null)));
        o.addProperty("to_appuser_id", intOf(c, "to_appuser_id", null));
        o.addProperty("created_at", str(c, "created_at", null));
        o.addProperty("ago", ago(str(c, "created_at", null)));
        o.addProperty("edited", bool(c, "edited"));
        int likes = 0;
        for (String k : commentLikes) if (k.endsWith(":" + cid)) likes++;
        o.addProperty("likes_count", likes);
        o.addProperty("has_like", u != null && commentLikes.contains(key(id(u), cid)));
        if (withReplies && intOf(c, "comment_reply_id", null) == null) {
            JsonArray replies = new JsonArray();
            for (JsonObject r : repliesOf(c)) replies.add(commentView(r, u, false));
            o.add("reply", replies);
            o.addProperty("replies_count", replies.size());
        }
        return o;
    }

    List<JsonObject> repliesOf(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : threadComments(str(c, "target", "post"), intOf(c, "post_or_lesson_id", 0))) {
            if (intOf(r, "comment_reply_id", -1) == id(c)) out.add(r);
        }
        out.sort(Comparator.comparingInt(Store::id));
        return out;
    }

    JsonObject pollView(JsonObject p, JsonObject u) {
        JsonObject poll = obj(p, "poll");
        int pid = id(p);
        List<JsonObject> choices = list(poll, "choices");
        Map<Integer, Integer> counts = new HashMap<>();
        int total = 0;
        for (Map.Entry<String, Integer> v : votes.entrySet()) {
            if (v.getKey().endsWith(":" + pid)) {
                counts.merge(v.getValue(), 1, Integer::sum);
                total++;
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject ch : choices) {
            int n = counts.getOrDefault(id(ch), 0);
            JsonObject r = new JsonObject();
            r.addProperty("id", id(ch));
            r.addProperty("order", intOf(ch, "order", 0));
            r.addProperty("description", str(ch, "description", null));
            r.addProperty("label", str(ch, "label", null));
            r.addProperty("votes_count", n);
            r.addProperty("percent", total == 0 ? 0 : Math.round(100f * n / total));
            result.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", intOf(poll, "id", pid));
        o.add("result", result);
        o.addProperty("votes_count", total);
        o.addProperty("voted", u != null && votes.containsKey(key(id(u), pid)));
        return o;
    }

    JsonObject postView(JsonObject p, JsonObject u) {
        JsonObject o = p.deepCopy();
        int pid = id(p);
        o.remove("liked_by");
        o.remove("poll");
        o.remove("live_comments_hidden");
        o.remove("share_count");
        o.add("appuser", publicUser(intOf(p, "appuser_id", null)));
        o.addProperty("ago", ago(str(p, "created_at", null)));
        int likes = 0, views = 0;
        for (String k : postLikes) if (k.endsWith(":" + pid)) likes++;
        for (String k : postViews) if (k.endsWith(":" + pid)) views++;
        o.addProperty("likes_count", likes);
        o.addProperty("views_count", views + intOf(p, "extra_views", 0));
        o.remove("extra_views");
        o.addProperty("has_like", u != null && postLikes.contains(key(id(u), pid)));
        o.addProperty("has_view", u != null && postViews.contains(key(id(u), pid)));
        o.addProperty("shares_count", intOf(p, "share_count", 0));
        List<JsonObject> cs = threadComments("post", pid);
        o.addProperty("comments_count", cs.size());
        boolean mine = false;
        JsonObject last = null;
        for (JsonObject c : cs) {
            if (u != null && intOf(c, "appuser_id", 0) == id(u)) mine = true;
            if (last == null || id(c) > id(last)) last = c;
        }
        o.addProperty("has_comment", mine);
        o.add("last_comment", last == null ? null : commentView(last, u, false));
        if (p.has("poll")) {
            JsonObject poll = pollView(p, u);
            o.add("poll", poll);
            o.addProperty("hasVote", poll.get("voted").getAsBoolean());
        }
        JsonObject tag = communityTag(intOf(p, "tag_id", null));
        o.add("tag", tag == null ? null : tagView(tag));
        JsonObject action = new JsonObject();
        boolean open = u != null || !bool(p, "members_only");
        action.addProperty("can_access", open);
        action.addProperty("type", open ? str(p, "type", "TEXT") : "REGISTER");
        if (p.has("call_to_action_link")) action.addProperty("url", str(p, "call_to_action_link", null));
        o.add("action", action);
        if (!open) o.addProperty("label_can_access", "Log in to see this post");
        if (bool(p, "is_live")) o.addProperty("polling_url", "{base}app/posts/" + pid + "/live");
        o.addProperty("url_share", "{base}share/posts/" + pid);
        o.addProperty("blocked", false);
        if (!o.has("chromecast")) o.addProperty("chromecast", bool(obj(configs, "features"), "is_chromecast_enabled") && "VIDEO".equals(str(p, "type", null)));
        return o;
    }

    List<JsonObject> visiblePosts(JsonObject u, Integer tagId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) {
            if (bool(p, "deleted")) continue;
            if (u != null && reports.contains(key(id(u), id(p)))) continue;
            JsonObject tag = communityTag(intOf(p, "tag_id", null));
            if (!tagVisible(tag, u)) continue;
            if (tagId != null && !tagId.equals(intOf(p, "tag_id", null))) continue;
            out.add(p);
        }
        out.sort(Comparator.comparing((JsonObject p) -> !bool(p, "fixed")).thenComparing((JsonObject p) -> str(p, "created_at", ""), Comparator.reverseOrder()).thenComparing(Store::id, Comparator.reverseOrder()));
        return out;
    }

    /** Stories grouped by author (group id = author id), newest first, each group with its items; a story's lifetime ("duration", hours; none in the seed) over, it is left out. */
    JsonArray storiesView(JsonObject u) {
        Map<Integer, JsonArray> byAuthor = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject s : stories) if (!bool(s, "deleted") && (intOf(s, "duration", null) == null || Instant.parse(str(s, "created_at", now())).plus(Duration.ofHours(intOf(s, "duration", 0))).isAfter(Instant.now()))) sorted.add(s);
        sorted.sort(Comparator.comparing((JsonObject s) -> str(s, "created_at", ""), Comparator.reverseOrder()));
        for (JsonObject s : sorted) byAuthor.computeIfAbsent(intOf(s, "appuser_id", 0), k -> new JsonArray()).add(storyItem(s, u));
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byAuthor.entrySet()) out.add(storyGroup(e.getKey(), e.getValue()));
        return out;
    }

    JsonObject storyGroup(int authorId, JsonArray items) {
        JsonObject author = publicUser(authorId);
        JsonObject g = new JsonObject();
        g.addProperty("id", authorId);
        g.addProperty("name", str(author, "name", null));
        g.addProperty("thumb", str(author, "image", null));
        g.addProperty("image", str(author, "image", null));
        g.addProperty("ago", items.isEmpty() ? null : str(items.get(0).getAsJsonObject(), "ago", null));
        boolean viewed = true;
        for (JsonElement i : items) viewed &= i.getAsJsonObject().get("viewed").getAsBoolean();
        g.addProperty("seen", viewed);
        g.addProperty("viewed", viewed);
        g.add("stories", items);
        return g;
    }

    JsonObject storyItem(JsonObject s, JsonObject u) {
        JsonObject o = s.deepCopy();
        o.remove("deleted");
        o.addProperty("ago", ago(str(s, "created_at", now())));
        o.addProperty("viewed", u != null && storyViews.contains(key(id(u), id(s))));
        int views = 0;
        for (String k : storyViews) if (k.endsWith(":" + id(s))) views++;
        o.addProperty("views_count", views);
        o.add("appuser", publicUser(intOf(s, "appuser_id", null)));
        o.addProperty("likes_count", 0);
        if ("VIDEO".equals(str(s, "type", null))) o.addProperty("hls", str(s, "file", null));
        else o.addProperty("image", str(s, "file", null));
        return o;
    }

    // ---------------------------------------------------------------- files

    /**
     * A user's picture or a post's image as the app sends it after an upload (the upload's "file", its
     * storage key, or a bare file name) stored as the file's URL, which the app shows; any other value is kept.
     */
    String fileUrl(String v) {
        if (v == null || v.contains("://") || v.contains("{base}")) return v;
        if (files.containsKey(v)) return "{base}files/" + v;
        for (String key : files.keySet()) if (key.endsWith("/" + v)) return "{base}files/" + key;
        return v;
    }

    StoredFile storeUpload(String original, String contentType, byte[] bytes, int owner, String folder) {
        String ext = "";
        int dot = original == null ? -1 : original.lastIndexOf('.');
        if (dot >= 0 && original.length() - dot <= 6) ext = original.substring(dot).toLowerCase();
        String name = folder + "/" + UUID.randomUUID().toString().substring(0, 12) + ext;
        StoredFile f = new StoredFile(name, contentType, bytes, owner);
        files.put(name, f);
        return f;
    }

    static String base64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }
}
