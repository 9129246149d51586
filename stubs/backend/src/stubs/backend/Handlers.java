package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendStub.Fail;
import stubs.backend.BackendStub.Reply;
import stubs.backend.BackendStub.Request;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.id;
import static stubs.backend.Store.intOf;
import static stubs.backend.Store.key;
import static stubs.backend.Store.list;
import static stubs.backend.Store.now;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

/** The endpoints of Api.java and TransferApi.java, each answered from the Store's state. */
final class Handlers {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final Store s;

    private Handlers(Store store) {
        this.s = store;
    }

    static void register(BackendStub server, Store store) {
        Handlers h = new Handlers(store);
        // accounts
        server.route("POST", "app/login", h.locked(h::login));
        server.route("POST", "app/user", h.locked(h::createUser));
        server.route("GET", "app/user", h.locked(h::getUser));
        server.route("PUT", "app/user", h.locked(h::editUser));
        server.route("DELETE", "app/user", h.locked(h::deleteUser));
        server.route("POST", "app/user/terms", h.locked(h::acceptTerms));
        server.route("POST", "app/user/resend", h.locked(h::resendEmail));
        server.route("DELETE", "app/user/flags/facebookpixel", h.locked(h::deleteFbPixel));
        server.route("POST", "app/resetpassword", h.locked(h::resetPassword));
        server.route("GET", "app/home", h.locked(h::configs));
        server.route("GET", "terms", h.locked(h::terms));
        server.route("GET", "terms/{locale}", h.locked(h::terms));
        // UserRepository.getTerms(locale) sends a bare locale as a URL relative to the base.
        server.route("GET", "{locale}", h.locked(h::terms));
        // catalogue
        server.route("GET", "app/timeline", h.locked(r -> h.home(r, false)));
        server.route("GET", "app/timeline/auth", h.locked(r -> h.home(r, true)));
        server.route("GET", "app/products/{id}", h.locked(r -> h.productDetail(r, false)));
        server.route("GET", "app/products/{id}/auth", h.locked(r -> h.productDetail(r, true)));
        server.route("POST", "app/products/{id}/favorite", h.locked(r -> h.favoriteProduct(r, true)));
        server.route("DELETE", "app/products/{id}/favorite", h.locked(r -> h.favoriteProduct(r, false)));
        server.route("GET", "app/lessons/favorites", h.locked(h::favoriteLessons));
        server.route("GET", "app/lessons/{id}", h.locked(r -> h.lessonDetail(r, false)));
        server.route("GET", "app/lessons/{id}/auth", h.locked(r -> h.lessonDetail(r, true)));
        server.route("POST", "app/lessons/{id}/favorite", h.locked(r -> h.favoriteLesson(r, true)));
        server.route("DELETE", "app/lessons/{id}/favorite", h.locked(r -> h.favoriteLesson(r, false)));
        server.route("POST", "app/lessons/{id}/rating", h.locked(h::rateLesson));
        server.route("POST", "app/lessons/{id}/seen", h.locked(h::seenLesson));
        server.route("POST", "app/lessons/{id}/annotation", h.locked(h::saveNote));
        server.route("GET", "app/lessons/{id}/comment", h.locked(r -> h.listComments(r, "lesson")));
        server.route("POST", "app/lessons/{id}/comment", h.locked(r -> h.sendComment(r, "lesson")));
        server.route("GET", "app/lessons/{id}/comment/{comment_id}", h.locked(r -> h.getComment(r, "lesson")));
        server.route("PUT", "app/lessons/{id}/comment/{comment_id}", h.locked(r -> h.editComment(r, "lesson")));
        server.route("DELETE", "app/lessons/{id}/comment/{comment_id}", h.locked(r -> h.deleteComment(r, "lesson")));
        server.route("GET", "app/purchases/auth", h.locked(h::purchases));
        server.route("GET", "app/subscriptions/auth", h.locked(h::subscriptions));
        server.route("GET", "app/certificates", h.locked(h::certificates));
        server.route("GET", "certificates/{uuid}", h.locked(h::certificateFile));
        server.route("GET", "app/annotation", h.locked(h::notebook));
        server.route("GET", "app/notifications", h.locked(h::notifications));
        server.route("POST", "app/notifications/allread", h.locked(h::readAllNotifications));
        server.route("GET", "app/search", h.locked(h::search));
        server.route("GET", "app/search/auth", h.locked(h::search));
        server.route("POST", "app/search/update", h.locked(h::updateSearch));
        server.route("POST", "app/search/update/auth", h.locked(h::updateSearch));
        server.route("GET", "app/pspdfkits", h.locked(h::getPdfAnnotations));
        server.route("POST", "app/pspdfkits/{id}", h.locked(h::savePdfAnnotations));
        // community
        server.route("GET", "app/social", h.locked(h::social));
        server.route("POST", "app/viewposts", h.locked(h::viewPosts));
        server.route("GET", "app/posts/timeline/userscanusetags", h.locked(r -> h.tags(r, true)));
        server.route("GET", "app/posts/timeline/segmentedtags", h.locked(r -> h.tags(r, false)));
        server.route("POST", "app/posts", h.locked(h::createPost));
        server.route("GET", "app/posts/{id}", h.locked(h::postDetail));
        server.route("DELETE", "app/posts/{id}", h.locked(h::deletePost));
        server.route("POST", "app/posts/{id}/view", h.locked(h::viewPost));
        server.route("POST", "app/posts/{id}/sharecount", h.locked(h::shareCount));
        server.route("POST", "app/posts/{id}/report", h.locked(h::reportPost));
        server.route("POST", "app/posts/{id}/like", h.locked(r -> h.likePost(r, true)));
        server.route("DELETE", "app/posts/{id}/like", h.locked(r -> h.likePost(r, false)));
        server.route("POST", "app/posts/{id}/vote", h.locked(h::vote));
        server.route("POST", "app/posts/{id}/commenthide", h.locked(r -> h.liveCommentsVisibility(r, true)));
        server.route("POST", "app/posts/{id}/commentshow", h.locked(r -> h.liveCommentsVisibility(r, false)));
        server.route("GET", "app/posts/{id}/live", h.locked(h::liveComments));
        server.route("POST", "app/posts/{id}/live", h.locked(h::sendLiveComment));
        server.route("GET", "app/posts/{id}/comment", h.locked(r -> h.listComments(r, "post")));
        server.route("POST", "app/posts/{id}/comment", h.locked(r -> h.sendComment(r, "post")));
        server.route("GET", "app/posts/{id}/comment/{comment_id}", h.locked(r -> h.getComment(r, "post")));
        server.route("PUT", "app/posts/{id}/comment/{comment_id}", h.locked(r -> h.editComment(r, "post")));
        server.route("DELETE", "app/posts/{id}/comment/{comment_id}", h.locked(r -> h.deleteComment(r, "post")));
        server.route("POST", "app/comments/{id}/like", h.locked(r -> h.likeComment(r, true)));
        server.route("DELETE", "app/comments/{id}/like", h.locked(r -> h.likeComment(r, false)));
        server.route("POST", "app/stories", h.locked(h::createStory));
        server.route("DELETE", "app/stories/{id}", h.locked(h::deleteStory));
        server.route("GET", "app/stories/{id}/details", h.locked(h::storyDetail));
        server.route("POST", "app/stories/view", h.locked(h::storySeen));
        server.route("GET", "app/gamifications/ranking", h.locked(h::ranking));
        server.route("GET", "app/gamifications/rules", h.locked(h::rules));
        // cast to a TV
        server.route("POST", "cast/connect", h.locked(h::castConnect));
        server.route("POST", "cast/playvideo", h.locked(h::castPlay));
        // files
        server.route("POST", "app/file/{type}", h.locked(h::upload));
        server.route("GET", "files/{folder}/{name}", h.locked(h::download));
        server.route("POST", "files/{folder}/{name}", h.locked(h::download));
        server.route("GET", "files/{name}", h.locked(h::download));
        server.route("POST", "files/{name}", h.locked(h::download));
    }

    /** One request at a time changes or reads the state. */
    private BackendStub.Handler locked(BackendStub.Handler handler) {
        return r -> {
            synchronized (s) {
                return handler.handle(r);
            }
        };
    }

    private static Reply ok(Request r, JsonElement body) {
        return Reply.json(200, body, r.base);
    }

    private static Reply status(Request r, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return ok(r, o);
    }

    private static Fail fail(int status, String msg) {
        return new Fail(status, msg);
    }

    private static String text(JsonObject body, String... keys) {
        for (String k : keys) {
            String v = str(body, k, null);
            if (v != null && !v.isBlank()) return v.trim();
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private void notify(int userId, String title, String message, String type, String url) {
        if (userId == 0) return;
        JsonObject n = new JsonObject();
        n.addProperty("id", s.nextId("notification", s.notifications, 0));
        n.addProperty("appuser_id", userId);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("type", type);
        n.addProperty("url", url);
        n.addProperty("created_at", now());
        n.add("read_at", null);
        s.notifications.add(n);
    }

    /** A deep link into the app, with the configured URL scheme (a bare scheme, as NotificationsFragment reads it). */
    private String link(String path) {
        return str(s.configs, "urlscheme", "garreno") + "://" + path;
    }

    // ---------------------------------------------------------------- accounts

    private Reply login(Request r) {
        JsonObject body = r.json();
        String email = text(body, "email", "login", "username");
        String password = str(body, "password", null);
        if (email == null || password == null || password.isEmpty()) throw fail(422, "Enter your e-mail and password");
        JsonObject u = s.userByEmail(email);
        if (u == null || !password.equals(str(u, "password", null))) throw fail(401, "Incorrect e-mail or password");
        if (bool(u, "blocked")) throw fail(403, "This account has been blocked");
        if (str(u, "api_token", null) == null) u.addProperty("api_token", Store.newToken());
        u.addProperty("last_login_at", now());
        return ok(r, s.selfView(u));
    }

    private Reply createUser(Request r) {
        JsonObject body = r.json();
        String name = text(body, "name");
        String email = text(body, "email");
        String password = str(body, "password", null);
        if (name == null) throw fail(422, "Enter your name");
        if (email == null || !EMAIL.matcher(email).matches()) throw fail(422, "Enter a valid e-mail");
        if (password == null || password.length() < 6) throw fail(422, "The password needs at least 6 characters");
        if (s.userByEmail(email) != null) throw fail(422, "This e-mail is already registered");
        if (s.configs.has("register") && !bool(s.configs, "register")) throw fail(403, "Sign-up is closed, ask the producer for access");
        boolean terms = bool(body, "terms_accepted") || bool(body, "terms_check_accepted") || bool(body, "terms");
        if (bool(s.configs, "terms_required") && !terms) {
            throw fail(422, "Accept the terms of use to register");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId("user", s.users, 0));
        u.addProperty("name", name);
        u.addProperty("email", email.toLowerCase(Locale.ROOT));
        u.addProperty("password", password);
        u.addProperty("image", s.fileUrl(text(body, "image")));
        u.addProperty("phone", text(body, "phone"));
        u.addProperty("language", text(body, "language"));
        u.addProperty("terms_accepted", terms);
        u.addProperty("email_confirmed", false);
        u.addProperty("created_at", now());
        u.addProperty("api_token", Store.newToken());
        u.add("purchases", new JsonArray());
        String voucher = text(body, "voucher", "coupon");
        if (voucher != null && !bool(obj(obj(s.configs, "features"), "activation_coupon"), "enabled")) throw fail(422, "Coupons are not accepted");
        if (voucher != null) {
            JsonObject coupon = null;
            for (JsonObject c : s.coupons) if (voucher.equalsIgnoreCase(str(c, "code", ""))) coupon = c;
            if (coupon == null) throw fail(422, "Invalid coupon");
            JsonObject p = new JsonObject();
            p.addProperty("product_id", intOf(coupon, "product_id", 0));
            p.addProperty("purchased_at", now());
            p.addProperty("validate", Store.stamp(Instant.now().plus(Duration.ofDays(365)).toString()));
            p.addProperty("origin", "coupon " + str(coupon, "code", ""));
            u.getAsJsonArray("purchases").add(p);
        }
        s.users.add(u);
        notify(id(u), "Welcome, " + name + "!", "Confirm your e-mail to unlock every course.", "welcome", null);
        return ok(r, s.selfView(u));
    }

    private Reply getUser(Request r) {
        return ok(r, s.selfView(r.requireUser()));
    }

    private Reply editUser(Request r) {
        JsonObject u = r.requireUser();
        JsonObject body = r.json();
        String password = str(body, "password", null);
        if (password != null && !password.isEmpty()) {
            String current = text(body, "current_password", "old_password");
            if (current != null && !current.equals(str(u, "password", null))) throw fail(422, "The current password is wrong");
            String confirmation = str(body, "password_confirmation", null);
            if (confirmation != null && !confirmation.equals(password)) throw fail(422, "The passwords do not match");
            if (password.length() < 6) throw fail(422, "The password needs at least 6 characters");
            u.addProperty("password", password);
        }
        String email = text(body, "email");
        if (email != null && !email.equalsIgnoreCase(str(u, "email", ""))) {
            if (!EMAIL.matcher(email).matches()) throw fail(422, "Enter a valid e-mail");
            if (s.userByEmail(email) != null) throw fail(422, "This e-mail is already registered");
            u.addProperty("email", email.toLowerCase(Locale.ROOT));
            u.addProperty("email_confirmed", false);
        }
        if (body.has("name") && text(body, "name") == null && !body.get("name").isJsonNull()) throw fail(422, "Enter your name");
        for (String k : new String[]{"name", "image", "phone", "language", "doc_number", "country"}) {
            String v = text(body, k);
            if (v != null) u.addProperty(k, k.equals("image") ? s.fileUrl(v) : v);
        }
        return ok(r, s.selfView(u));
    }

    private Reply deleteUser(Request r) {
        JsonObject u = r.requireUser();
        int uid = id(u);
        s.users.remove(u);
        s.notes.removeIf(n -> intOf(n, "appuser_id", 0) == uid);
        s.notifications.removeIf(n -> intOf(n, "appuser_id", 0) == uid);
        s.favoriteLessons.removeIf(k -> k.startsWith(uid + ":"));
        s.favoriteProducts.removeIf(k -> k.startsWith(uid + ":"));
        s.seen.keySet().removeIf(k -> k.startsWith(uid + ":"));
        return status(r, "deleted");
    }

    private Reply acceptTerms(Request r) {
        JsonObject u = r.requireUser();
        u.addProperty("terms_accepted", true);
        u.addProperty("terms_accepted_at", now());
        return status(r, "accepted");
    }

    private Reply resendEmail(Request r) {
        JsonObject u = r.requireUser();
        if (bool(u, "email_confirmed")) throw fail(422, "Your e-mail is already confirmed");
        u.addProperty("confirmation_emails_sent", intOf(u, "confirmation_emails_sent", 0) + 1);
        return ok(r, s.selfView(u));
    }

    private Reply deleteFbPixel(Request r) {
        JsonObject u = r.requireUser();
        JsonObject flags = obj(u, "flags");
        flags.remove("facebookpixel");
        u.add("flags", flags);
        return ok(r, s.selfView(u));
    }

    /** 200 with appuser: e-mail sent; 200 without: no such account; 202: more data needed. */
    private Reply resetPassword(Request r) {
        JsonObject body = r.json();
        String email = text(body, "email");
        if (email == null) throw fail(422, "Enter your e-mail");
        JsonObject u = s.userByEmail(email);
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("msg", "We found no account with the e-mail " + email);
            return ok(r, o);
        }
        String doc = text(body, "document", "doc_number", "cpf");
        String known = str(u, "doc_number", null);
        if (known != null && doc != null && !known.replaceAll("\\D", "").equals(doc.replaceAll("\\D", ""))) {
            o.addProperty("msg", "The document does not match this account");
            return Reply.json(202, o, r.base);
        }
        String info = text(body, "info", "phone");
        String phone = str(u, "phone", null);
        if (phone != null && info != null && !phone.replaceAll("\\D", "").endsWith(info.replaceAll("\\D", ""))) {
            o.addProperty("msg", "The phone number does not match this account");
            return Reply.json(202, o, r.base);
        }
        u.addProperty("password_reset_requested_at", now());
        o.addProperty("msg", "We sent a link to reset your password to " + email);
        JsonObject who = new JsonObject();
        who.addProperty("id", id(u));
        who.addProperty("name", str(u, "name", null));
        who.addProperty("email", str(u, "email", null));
        o.add("appuser", who);
        return ok(r, o);
    }

    private Reply configs(Request r) {
        JsonObject c = s.configs.deepCopy();
        c.addProperty("terms", str(c, "terms", "{base}terms"));
        c.addProperty("privacy", str(c, "privacy", "{base}terms/privacy"));
        return ok(r, c);
    }

    private Reply terms(Request r) {
        String locale = r.param("locale");
        if (locale != null && !locale.equals("privacy") && !locale.matches("[a-z]{2}([-_][A-Za-z]{2})?")) throw fail(404, "Not found: /" + r.path);
        String html = s.termsHtml;
        if ("privacy".equals(r.param("locale"))) html = html.replace("Terms of use", "Privacy policy");
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---------------------------------------------------------------- catalogue

    private Reply home(Request r, boolean auth) {
        JsonObject u = auth ? r.requireUser() : null;
        JsonObject out = new JsonObject();
        JsonObject main = obj(s.home, "main").deepCopy();
        Integer mainProduct = intOf(main, "product_id", null);
        if (mainProduct != null) {
            main.add("product", s.productView(s.product(mainProduct), u, false));
            main.add("action", s.access(u, s.product(mainProduct), null));
        }
        out.add("main", main);
        out.add("highlights", s.home.has("highlights") ? s.home.get("highlights").deepCopy() : new JsonArray());
        out.addProperty("highlight_timer", intOf(obj(s.configs, "features"), "highlight_timer", 5000));
        out.add("tags", array(s.homeTags));
        out.add("menu", s.home.has("menu") ? s.home.get("menu").deepCopy() : null);
        JsonArray categories = new JsonArray();
        int order = 0;
        if (u != null) {
            List<JsonObject> watching = new ArrayList<>();
            List<Map.Entry<String, JsonObject>> started = new ArrayList<>(s.seen.entrySet());
            started.sort(Comparator.comparing((Map.Entry<String, JsonObject> e) -> str(e.getValue(), "seen_at", ""), Comparator.reverseOrder()));
            for (Map.Entry<String, JsonObject> e : started) {
                if (!e.getKey().startsWith(id(u) + ":")) continue;
                if (e.getValue().get("percent").getAsFloat() >= Store.SEEN_PERCENT) continue;
                JsonObject l = s.lessons.get(Integer.parseInt(e.getKey().substring(e.getKey().indexOf(':') + 1)));
                if (l != null) watching.add(s.lessonView(l, u, false));
            }
            if (!watching.isEmpty()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", -1);
                c.addProperty("title", "Continue watching");
                c.addProperty("type", "lessons");
                c.addProperty("order", order++);
                c.add("lessons", array(watching));
                categories.add(c);
            }
        }
        for (JsonObject cat : list(s.home, "categories")) {
            String type = str(cat, "type", "default");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : s.products) {
                boolean in = false;
                for (JsonElement e : cat.has("product_ids") ? cat.getAsJsonArray("product_ids") : new JsonArray()) in |= e.getAsInt() == id(p);
                if (type.equals("favorite_products")) in = u != null && s.favoriteProducts.contains(key(id(u), id(p)));
                if (type.equals("user_products")) in = u != null && (s.purchased(u, id(p)) || bool(p, "free"));
                if (type.equals("user_products_only_bought")) in = u != null && s.purchased(u, id(p));
                if (in) items.add(s.productView(p, u, false));
            }
            if (items.isEmpty() && !type.equals("default")) continue;
            JsonObject c = new JsonObject();
            for (String k : new String[]{"id", "title", "short_desc", "type", "tags_ids"}) if (cat.has(k)) c.add(k, cat.get(k));
            c.addProperty("order", order++);
            c.add("products", array(items));
            categories.add(c);
        }
        out.add("productsByCategory", categories);
        return ok(r, out);
    }

    private Reply productDetail(Request r, boolean auth) {
        JsonObject u = auth ? r.requireUser() : null;
        return ok(r, s.productView(s.product(r.intParam("id")), u, true));
    }

    private Reply favoriteProduct(Request r, boolean add) {
        JsonObject u = r.requireUser();
        JsonObject p = s.product(r.intParam("id"));
        String k = key(id(u), id(p));
        if (add) s.favoriteProducts.add(k);
        else s.favoriteProducts.remove(k);
        JsonObject o = new JsonObject();
        o.addProperty("product_id", id(p));
        o.addProperty("favorite", add);
        return ok(r, o);
    }

    private Reply lessonDetail(Request r, boolean auth) {
        JsonObject u = auth ? r.requireUser() : null;
        return ok(r, s.lessonView(s.lesson(r.intParam("id")), u, true));
    }

    private Reply favoriteLesson(Request r, boolean add) {
        JsonObject u = r.requireUser();
        JsonObject l = s.lesson(r.intParam("id"));
        String k = key(id(u), id(l));
        if (add) s.favoriteLessons.add(k);
        else s.favoriteLessons.remove(k);
        JsonObject o = new JsonObject();
        o.addProperty("lesson_id", id(l));
        o.addProperty("favorite", add);
        return ok(r, o);
    }

    private Reply favoriteLessons(Request r) {
        JsonObject u = r.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.lessons.values()) if (s.favoriteLessons.contains(key(id(u), id(l)))) out.add(s.lessonView(l, u, false));
        return ok(r, array(out));
    }

    private JsonObject openLesson(Request r, JsonObject u) {
        JsonObject l = s.lesson(r.intParam("id"));
        JsonObject action = s.access(u, s.product(intOf(l, "product_id", 0)), l);
        if (!action.get("can_access").getAsBoolean()) throw fail(403, "You have no access to this lesson");
        return l;
    }

    private Reply rateLesson(Request r) {
        JsonObject u = r.requireUser();
        JsonObject l = openLesson(r, u);
        JsonObject body = r.json();
        Integer rating = intOf(body, "rating", null);
        if (rating == null || rating < 1 || rating > 5) throw fail(422, "The rating goes from 1 to 5");
        JsonObject mine = null;
        for (JsonObject x : s.ratings) if (intOf(x, "lesson_id", 0) == id(l) && intOf(x, "appuser_id", 0) == id(u)) mine = x;
        Integer ratingId = intOf(body, "rating_id", null);
        if (bool(body, "isEdit") && ratingId != null && (mine == null || id(mine) != ratingId)) throw fail(404, "Rating not found");
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("id", s.nextId("rating", s.ratings, 0));
            mine.addProperty("appuser_id", id(u));
            mine.addProperty("lesson_id", id(l));
            s.ratings.add(mine);
        }
        mine.addProperty("rating", rating);
        String t = text(body, "comment", "text");
        if (t != null) mine.addProperty("comment", t);
        mine.addProperty("updated_at", now());
        return ok(r, s.ratingView(mine));
    }

    private Reply seenLesson(Request r) {
        JsonObject u = r.requireUser();
        JsonObject l = openLesson(r, u);
        JsonObject body = r.json();
        int time = Math.max(0, intOf(body, "time_seconds", 0));
        float percent = body.has("percent") && !body.get("percent").isJsonNull() ? body.get("percent").getAsFloat() : 0f;
        if (percent < 0 || percent > 100) throw fail(422, "percent goes from 0 to 100");
        String k = key(id(u), id(l));
        JsonObject v = s.seen.get(k);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("percent", 0f);
            v.addProperty("max_time_seconds", 0);
            s.seen.put(k, v);
        }
        v.addProperty("time_seconds", time);
        v.addProperty("max_time_seconds", Math.max(time, v.get("max_time_seconds").getAsInt()));
        v.addProperty("percent", Math.max(percent, v.get("percent").getAsFloat()));
        v.addProperty("seen_at", now());
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id(u));
        o.addProperty("time_seconds", time);
        o.addProperty("percent", v.get("percent").getAsFloat());
        return ok(r, o);
    }

    private Reply saveNote(Request r) {
        JsonObject u = r.requireUser();
        JsonObject l = s.lesson(r.intParam("id"));
        JsonObject body = r.json();
        String annotation = str(body, "annotation", null);
        JsonObject n = s.noteFor(id(u), id(l));
        if (annotation == null || annotation.isBlank()) {
            if (n == null) throw fail(422, "Write something in the note");
            s.notes.remove(n);
            // A removed note is answered as the app reads one: without an id or a text.
            JsonObject o = s.noteView(n);
            o.remove("id");
            o.add("annotation", null);
            return ok(r, o);
        }
        if (n == null) {
            n = new JsonObject();
            n.addProperty("id", s.nextId("note", s.notes, 0));
            n.addProperty("appuser_id", id(u));
            n.addProperty("lesson_id", id(l));
            s.notes.add(n);
        }
        n.addProperty("annotation", annotation);
        n.addProperty("updated_at", now());
        return ok(r, s.noteView(n));
    }

    private Reply notebook(Request r) {
        JsonObject u = r.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : s.notes) if (intOf(n, "appuser_id", 0) == id(u)) mine.add(n);
        mine.sort(Comparator.comparing((JsonObject n) -> str(n, "updated_at", ""), Comparator.reverseOrder()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : mine) out.add(s.noteView(n));
        return ok(r, array(out));
    }

    private Reply purchases(Request r) {
        JsonObject u = r.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pu : list(u, "purchases")) {
            JsonObject p = null;
            for (JsonObject x : s.products) if (id(x) == intOf(pu, "product_id", 0)) p = x;
            if (p != null) out.add(s.productView(p, u, false));
        }
        return ok(r, array(out));
    }

    private Reply subscriptions(Request r) {
        JsonObject u = r.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : list(u, "subscriptions")) {
            JsonObject o = sub.deepCopy();
            o.remove("product_ids");
            List<JsonObject> ps = new ArrayList<>();
            for (JsonElement e : sub.has("product_ids") ? sub.getAsJsonArray("product_ids") : new JsonArray()) {
                for (JsonObject p : s.products) if (id(p) == e.getAsInt()) ps.add(Store.productRef(p));
            }
            o.add("products", array(ps));
            out.add(o);
        }
        return ok(r, array(out));
    }

    private Reply certificates(Request r) {
        return ok(r, array(s.certificates(r.requireUser())));
    }

    private Reply certificateFile(Request r) {
        String uuid = r.param("uuid").replaceAll("\\.pdf$", "");
        for (JsonObject u : s.users) {
            for (JsonObject c : s.certificates(u)) {
                if (uuid.equals(str(c, "uuid", null))) {
                    String text = "Certificate of completion\n\n" + str(u, "name", "") + "\ncompleted the course\n"
                            + str(c, "product_name", "") + "\non " + str(c, "conclusion_at", "") + "\n\nCode " + uuid;
                    return new Reply(200, Generated.pdf(text), "application/pdf");
                }
            }
        }
        throw fail(404, "Certificate not found");
    }

    private Reply notifications(Request r) {
        JsonObject u = r.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.notifications) {
            if (intOf(n, "appuser_id", 0) != id(u)) continue;
            JsonObject o = n.deepCopy();
            o.addProperty("ago", Store.ago(str(n, "created_at", null)));
            if (!o.has("read_at")) o.add("read_at", null);
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject n) -> str(n, "created_at", ""), Comparator.reverseOrder()));
        return ok(r, array(out));
    }

    private Reply readAllNotifications(Request r) {
        JsonObject u = r.requireUser();
        JsonObject last = null;
        int changed = 0;
        for (JsonObject n : s.notifications) {
            if (intOf(n, "appuser_id", 0) != id(u)) continue;
            if (n.get("read_at") == null || n.get("read_at").isJsonNull()) {
                n.addProperty("read_at", now());
                changed++;
            }
            if (last == null || str(n, "created_at", "").compareTo(str(last, "created_at", "")) > 0) last = n;
        }
        JsonObject o = last == null ? new JsonObject() : last.deepCopy();
        o.addProperty("marked_read", changed);
        return ok(r, o);
    }

    private Reply search(Request r) {
        JsonObject u = r.path.endsWith("/auth") ? r.requireUser() : null;
        // The screen searches with an empty text as it opens: that matches everything.
        String q = r.query("q") == null ? "" : r.query("q");
        String needle = q.toLowerCase(Locale.ROOT).trim();
        List<JsonObject> ps = new ArrayList<>();
        List<JsonObject> ls = new ArrayList<>();
        for (JsonObject p : s.products) {
            if ((str(p, "name", "") + " " + str(p, "short_desc", "") + " " + str(p, "description", "")).toLowerCase(Locale.ROOT).contains(needle)) {
                ps.add(s.productView(p, u, false));
            }
        }
        for (JsonObject l : s.lessons.values()) {
            if ((str(l, "name", "") + " " + str(l, "short_desc", "") + " " + str(l, "description", "")).toLowerCase(Locale.ROOT).contains(needle)) {
                ls.add(s.lessonView(l, u, false));
            }
        }
        JsonArray result = new JsonArray();
        if (!ps.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 1);
            c.addProperty("title", "Courses");
            c.addProperty("type", "default");
            c.addProperty("order", 0);
            c.add("products", array(ps));
            result.add(c);
        }
        if (!ls.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 2);
            c.addProperty("title", "Lessons");
            c.addProperty("type", "lessons");
            c.addProperty("order", 1);
            c.add("lessons", array(ls));
            result.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("searchResult", result);
        return ok(r, o);
    }

    private Reply updateSearch(Request r) {
        JsonObject u = r.path.endsWith("/auth") ? r.requireUser() : null;
        JsonObject body = r.json();
        String q = text(body, "query", "q", "search", "text", "term");
        if (q == null) throw fail(422, "No search term");
        JsonObject e = new JsonObject();
        e.addProperty("appuser_id", u == null ? null : id(u));
        e.addProperty("query", q);
        e.addProperty("at", now());
        s.searches.add(e);
        int count = 0;
        for (JsonObject x : s.searches) if (q.equalsIgnoreCase(str(x, "query", ""))) count++;
        JsonObject o = new JsonObject();
        o.addProperty("query", q);
        o.addProperty("count", count);
        return ok(r, o);
    }

    private Reply getPdfAnnotations(Request r) {
        JsonObject u = r.requireUser();
        String pdf = r.query("pdf_id");
        if (pdf == null) throw fail(422, "pdf_id is missing");
        JsonObject a = s.pdfAnnotations.get(id(u) + ":" + pdf);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("pdfid", pdf);
            a.addProperty("detail", "[]");
        }
        return ok(r, a);
    }

    private Reply savePdfAnnotations(Request r) {
        JsonObject u = r.requireUser();
        JsonObject body = r.json();
        String pdf = r.param("id");
        body.addProperty("pdfid", pdf);
        body.addProperty("changing", now());
        s.pdfAnnotations.put(id(u) + ":" + pdf, body);
        return ok(r, body);
    }

    // ---------------------------------------------------------------- community

    private Reply social(Request r) {
        int limit = parse(r.query("limit"), 15);
        int offset = parse(r.query("offset"), 0);
        Integer tag = r.query("tag") == null ? null : parse(r.query("tag"), -1);
        if (tag != null) {
            JsonObject t = s.communityTag(tag);
            if (t == null) throw fail(404, "Tag not found");
            if (!s.tagVisible(t, r.user)) throw fail(403, "This tag is private");
        }
        List<JsonObject> all = s.visiblePosts(r.user, tag);
        List<JsonObject> page = new ArrayList<>();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(s.postView(all.get(i), r.user));
        JsonObject o = new JsonObject();
        o.add("posts", array(page));
        o.add("stories", offset == 0 ? s.storiesView(r.user) : new JsonArray());
        o.addProperty("total", all.size());
        return ok(r, o);
    }

    private static int parse(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw fail(422, "Not a number: " + v);
        }
    }

    private Reply viewPosts(Request r) {
        JsonObject u = r.requireUser();
        JsonObject body = r.json();
        int added = 0;
        for (JsonElement e : body.has("posts") && body.get("posts").isJsonArray() ? body.getAsJsonArray("posts") : new JsonArray()) {
            try {
                s.post(e.getAsInt());
                if (s.postViews.add(key(id(u), e.getAsInt()))) added++;
            } catch (Fail unknown) {
                // Posts deleted meanwhile are skipped.
            }
        }
        return ok(r, new JsonPrimitive(added + " views"));
    }

    private Reply tags(Request r, boolean usable) {
        JsonObject u = r.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.communityTags) {
            if (usable ? s.canUseTag(t, u) : s.tagVisible(t, u)) out.add(s.tagView(t));
        }
        return ok(r, array(out));
    }

    private Reply createPost(Request r) {
        JsonObject u = r.requireUser();
        JsonObject body = r.json();
        if (!bool(obj(s.configs, "features"), "can_post") && !bool(u, "is_producer")) throw fail(403, "Posting is closed in this community");
        String type = str(body, "type", "TEXT").toUpperCase(Locale.ROOT);
        String desc = text(body, "desc");
        String image = s.fileUrl(text(body, "image"));
        if (!List.of("TEXT", "IMAGE", "VIDEO").contains(type)) throw fail(422, "Unknown post type " + type);
        if (type.equals("IMAGE") && image == null) throw fail(422, "An image post needs an image");
        if (desc == null && image == null) throw fail(422, "Write something to post");
        String tagText = text(body, "tag");
        Integer tagId = null;
        if (tagText != null) {
            tagId = parse(tagText, -1);
            JsonObject t = s.communityTag(tagId);
            if (t == null) throw fail(404, "Tag not found");
            if (!s.canUseTag(t, u)) throw fail(403, "You cannot post with this tag");
        }
        if (bool(body, "fixed") && !bool(u, "is_producer")) throw fail(403, "Only the producer can pin posts");
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId("post", s.posts, 0));
        p.addProperty("appuser_id", id(u));
        p.addProperty("type", type);
        p.addProperty("desc", desc);
        p.addProperty("image", image);
        p.addProperty("thumb", image);
        p.addProperty("tag_id", tagId);
        p.addProperty("fixed", bool(body, "fixed"));
        p.addProperty("created_at", now());
        s.posts.add(p);
        return ok(r, s.postView(p, u));
    }

    private Reply postDetail(Request r) {
        JsonObject p = s.post(r.intParam("id"));
        if (!s.tagVisible(s.communityTag(intOf(p, "tag_id", null)), r.user)) throw fail(403, "This post is in a private tag");
        return ok(r, s.postView(p, r.user));
    }

    private Reply deletePost(Request r) {
        JsonObject u = r.requireUser();
        JsonObject p = s.post(r.intParam("id"));
        if (intOf(p, "appuser_id", 0) != id(u) && !bool(u, "is_producer")) throw fail(403, "You can only delete your own posts");
        p.addProperty("deleted", true);
        return status(r, "deleted");
    }

    private Reply viewPost(Request r) {
        JsonObject u = r.requireUser();
        JsonObject p = s.post(r.intParam("id"));
        s.postViews.add(key(id(u), id(p)));
        return ok(r, new JsonPrimitive(String.valueOf(s.postView(p, u).get("views_count").getAsInt())));
    }

    private Reply shareCount(Request r) {
        JsonObject p = s.post(r.intParam("id"));
        p.addProperty("share_count", intOf(p, "share_count", 0) + 1);
        JsonObject o = new JsonObject();
        o.addProperty("post_id", id(p));
        o.addProperty("shares_count", intOf(p, "share_count", 0));
        return ok(r, o);
    }

    private Reply reportPost(Request r) {
        JsonObject u = r.requireUser();
        JsonObject p = s.post(r.intParam("id"));
        if (intOf(p, "appuser_id", 0) == id(u)) throw fail(422, "You cannot report your own post");
        s.reports.add(key(id(u), id(p)));
        p.addProperty("reports_count", intOf(p, "reports_count", 0) + 1);
        JsonObject o = s.postView(p, u);
        o.addProperty("reported", true);
        return ok(r, o);
    }

    private Reply likePost(Request r, boolean like) {
        JsonObject u = r.requireUser();
        JsonObject p = s.post(r.intParam("id"));
        String k = key(id(u), id(p));
        if (like) {
            if (s.postLikes.add(k) && intOf(p, "appuser_id", 0) != id(u)) {
                notify(intOf(p, "appuser_id", 0), str(u, "name", "") + " liked your post", str(p, "desc", ""), "post", link("timeline/" + id(p)));
            }
        } else {
            s.postLikes.remove(k);
        }
        return ok(r, s.postView(p, u));
    }

    private Reply vote(Request r) {
        JsonObject u = r.requireUser();
        JsonObject p = s.post(r.intParam("id"));
        if (!p.has("poll")) throw fail(422, "This post has no poll");
        Integer choice = intOf(r.json(), "pollchoice_id", intOf(r.json(), "pollChoiceId", null)); // the app sends pollchoice_id (SelectPollChoiceRequest)
        boolean known = false;
        for (JsonObject c : list(obj(p, "poll"), "choices")) known |= choice != null && id(c) == choice;
        if (!known) throw fail(422, "Unknown poll choice");
        if (s.votes.containsKey(key(id(u), id(p)))) throw fail(409, "You have already voted in this poll");
        s.votes.put(key(id(u), id(p)), choice);
        return ok(r, s.postView(p, u));
    }

    private Reply liveCommentsVisibility(Request r, boolean hide) {
        JsonObject u = r.requireUser();
        JsonObject p = s.post(r.intParam("id"));
        if (intOf(p, "appuser_id", 0) != id(u) && !bool(u, "is_producer")) throw fail(403, "Only the host can change the live comments");
        p.addProperty("live_comments_hidden", hide);
        JsonObject o = new JsonObject();
        o.addProperty("post_id", id(p));
        o.addProperty("comment", !hide);
        o.addProperty("hide", hide);
        return ok(r, o);
    }

    private Reply liveComments(Request r) {
        JsonObject p = s.post(r.intParam("id"));
        if (!bool(p, "is_live")) throw fail(404, "This post is not a live");
        JsonObject o = new JsonObject();
        List<JsonObject> cs = s.threadComments("post", id(p));
        cs.sort(Comparator.comparingInt(Store::id));
        JsonArray a = new JsonArray();
        boolean hidden = bool(p, "live_comments_hidden");
        if (!hidden) for (JsonObject c : cs.subList(Math.max(0, cs.size() - 50), cs.size())) a.add(s.commentView(c, r.user, false));
        o.add("comments", a);
        o.addProperty("refresh_in", intOf(p, "refresh_in", 5));
        o.addProperty("hide", hidden);
        o.addProperty("views_count", s.postView(p, r.user).get("views_count").getAsInt());
        o.add("messages", new JsonArray());
        return ok(r, o);
    }

    private Reply sendLiveComment(Request r) {
        JsonObject p = s.post(r.intParam("id"));
        if (!bool(p, "is_live")) throw fail(404, "This post is not a live");
        if (bool(p, "live_comments_hidden")) throw fail(403, "Comments are closed in this live");
        // Answered as the live's comment list shows it (no replies), so the app's list holds it once.
        return sendComment(r, "post", false);
    }

    // ---------------------------------------------------------------- comments (lessons and posts)

    private JsonObject target(Request r, String target, JsonObject u) {
        if (target.equals("lesson")) {
            JsonObject l = s.lesson(r.intParam("id"));
            if (!bool(obj(s.configs, "features"), "enable_comments_lessons")) throw fail(403, "Comments are off for lessons");
            return l;
        }
        JsonObject p = s.post(r.intParam("id"));
        if (!s.tagVisible(s.communityTag(intOf(p, "tag_id", null)), u)) throw fail(403, "This post is in a private tag");
        return p;
    }

    /**
     * Lessons page with limit/offset and last_id as a cursor (older than that id). Posts page with
     * offset as a cursor comment id (0: from the newest) and last_id as the parent whose replies
     * are asked for (CommunityRepository.loadMoreComments).
     */
    private Reply listComments(Request r, String target) {
        JsonObject owner = target(r, target, r.user);
        int limit = Math.max(1, parse(r.query("limit"), 40));
        int offset = parse(r.query("offset"), 0);
        Integer lastId = r.query("last_id") == null ? null : parse(r.query("last_id"), 0);
        List<JsonObject> thread = s.threadComments(target, id(owner));
        List<JsonObject> pick = new ArrayList<>();
        if (target.equals("post") && lastId != null) {
            for (JsonObject c : thread) if (intOf(c, "comment_reply_id", -1).equals(lastId) && id(c) > offset) pick.add(c);
            pick.sort(Comparator.comparingInt(Store::id));
            return ok(r, array(views(pick.subList(0, Math.min(limit, pick.size())), r.user, false)));
        }
        for (JsonObject c : thread) if (intOf(c, "comment_reply_id", null) == null) pick.add(c);
        pick.sort(Comparator.comparingInt(Store::id).reversed());
        int from = 0;
        if (target.equals("post") && offset > 0) {
            pick.removeIf(c -> id(c) >= offset);
        } else if (target.equals("lesson") && lastId != null) {
            pick.removeIf(c -> id(c) >= lastId);
        } else {
            from = Math.min(offset, pick.size());
        }
        return ok(r, array(views(pick.subList(from, Math.min(pick.size(), from + limit)), r.user, true)));
    }

    private List<JsonObject> views(List<JsonObject> cs, JsonObject u, boolean replies) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cs) out.add(s.commentView(c, u, replies));
        return out;
    }

    private Reply sendComment(Request r, String target) {
        return sendComment(r, target, true);
    }

    private Reply sendComment(Request r, String target, boolean withReplies) {
        JsonObject u = r.requireUser();
        JsonObject owner = target(r, target, u);
        if (target.equals("lesson")) {
            JsonObject action = s.access(u, s.product(intOf(owner, "product_id", 0)), owner);
            if (!action.get("can_access").getAsBoolean()) throw fail(403, "You have no access to this lesson");
        }
        JsonObject body = r.json();
        String text = text(body, "comment");
        if (text == null) throw fail(406, "The comment is empty");
        Integer replyTo = intOf(body, "comment_reply_id", null);
        Integer toUser = null;
        if (replyTo != null) {
            JsonObject parent = s.comment(target, id(owner), replyTo);
            // Replies stay one level deep: a reply to a reply hangs from the same parent.
            Integer grand = intOf(parent, "comment_reply_id", null);
            toUser = intOf(parent, "appuser_id", null);
            if (grand != null) replyTo = grand;
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("comment", s.comments, 0));
        c.addProperty("target", target);
        c.addProperty("post_or_lesson_id", id(owner));
        c.addProperty("appuser_id", id(u));
        c.addProperty("comment", text);
        c.addProperty("comment_reply_id", replyTo);
        c.addProperty("to_appuser_id", toUser);
        c.addProperty("created_at", now());
        s.comments.add(c);
        int ownerUser = toUser != null ? toUser : target.equals("post") ? intOf(owner, "appuser_id", 0) : 0;
        if (ownerUser != id(u)) {
            notify(ownerUser, str(u, "name", "") + (toUser != null ? " replied to your comment" : " commented on your post"), text,
                    target.equals("post") ? "comment" : "lesson", link(target + "/" + id(owner) + "?comment_id=" + id(c)));
        }
        return ok(r, s.commentView(c, u, withReplies));
    }

    private Reply getComment(Request r, String target) {
        JsonObject owner = target(r, target, r.user);
        return ok(r, s.commentView(s.comment(target, id(owner), r.intParam("comment_id")), r.user, true));
    }

    private Reply editComment(Request r, String target) {
        JsonObject u = r.requireUser();
        JsonObject owner = target(r, target, u);
        JsonObject c = s.comment(target, id(owner), r.intParam("comment_id"));
        if (intOf(c, "appuser_id", 0) != id(u)) throw fail(403, "You can only edit your own comments");
        String text = text(r.json(), "comment");
        if (text == null) throw fail(406, "The comment is empty");
        c.addProperty("comment", text);
        c.addProperty("edited", true);
        c.addProperty("updated_at", now());
        return ok(r, s.commentView(c, u, true));
    }

    private Reply deleteComment(Request r, String target) {
        JsonObject u = r.requireUser();
        JsonObject owner = target(r, target, u);
        JsonObject c = s.comment(target, id(owner), r.intParam("comment_id"));
        boolean postOwner = target.equals("post") && intOf(owner, "appuser_id", 0) == id(u);
        if (intOf(c, "appuser_id", 0) != id(u) && !postOwner && !bool(u, "is_producer")) throw fail(403, "You can only delete your own comments");
        List<JsonObject> gone = s.repliesOf(c);
        gone.add(c);
        s.comments.removeAll(gone);
        for (JsonObject g : gone) s.commentLikes.removeIf(k -> k.endsWith(":" + id(g)));
        JsonObject o = new JsonObject();
        o.addProperty("status", "deleted");
        o.addProperty("deleted", gone.size());
        return ok(r, o);
    }

    private Reply likeComment(Request r, boolean like) {
        JsonObject u = r.requireUser();
        JsonObject c = s.commentById(r.intParam("id"));
        String k = key(id(u), id(c));
        if (like) s.commentLikes.add(k);
        else s.commentLikes.remove(k);
        return ok(r, s.commentView(c, u, true));
    }

    // ---------------------------------------------------------------- stories and gamification

    private Reply createStory(Request r) {
        JsonObject u = r.requireUser();
        if (!bool(obj(s.configs, "features"), "stories_enabled")) throw fail(403, "Stories are off");
        JsonObject body = r.json();
        String file = text(body, "file", "url", "image", "video", "media", "path");
        if (file == null) throw fail(422, "A story needs a picture or a video");
        String tagText = text(body, "tag", "tag_id");
        if (tagText != null) {
            JsonObject t = s.communityTag(parse(tagText, -1));
            if (t == null || !s.canUseTag(t, u)) throw fail(403, "You cannot use this tag");
        }
        JsonObject st = new JsonObject();
        st.addProperty("id", s.nextId("story", s.stories, 0));
        st.addProperty("appuser_id", id(u));
        st.addProperty("type", str(body, "type", file.matches("(?i).*\\.(mp4|mov|webm)$") ? "VIDEO" : "IMAGE").toUpperCase(Locale.ROOT));
        st.addProperty("file", file);
        st.addProperty("thumb", text(body, "thumb"));
        st.addProperty("duration", intOf(body, "duration", 24));
        st.addProperty("tag_id", tagText == null ? null : parse(tagText, -1));
        st.addProperty("created_at", now());
        s.stories.add(st);
        return ok(r, s.storyItem(st, u));
    }

    private JsonObject story(int id) {
        for (JsonObject st : s.stories) if (id(st) == id && !bool(st, "deleted")) return st;
        throw fail(404, "Story not found");
    }

    private Reply deleteStory(Request r) {
        JsonObject u = r.requireUser();
        JsonObject st = story(r.intParam("id"));
        if (intOf(st, "appuser_id", 0) != id(u) && !bool(u, "is_producer")) throw fail(403, "You can only delete your own stories");
        st.addProperty("deleted", true);
        return status(r, "deleted");
    }

    private Reply storyDetail(Request r) {
        JsonObject st = story(r.intParam("id"));
        JsonArray items = new JsonArray();
        items.add(s.storyItem(st, r.user));
        JsonObject o = new JsonObject();
        o.add("currentStory", s.storyGroup(intOf(st, "appuser_id", 0), items));
        JsonObject tag = s.communityTag(intOf(st, "tag_id", null));
        o.add("tag", tag == null ? null : s.tagView(tag));
        JsonArray viewers = new JsonArray();
        if (r.user != null && intOf(st, "appuser_id", 0) == id(r.user)) {
            for (String k : s.storyViews) {
                if (k.endsWith(":" + id(st))) viewers.add(s.publicUser(Integer.parseInt(k.substring(0, k.indexOf(':')))));
            }
        }
        o.add("viewers", viewers);
        return ok(r, o);
    }

    private Reply storySeen(Request r) {
        JsonObject u = r.requireUser();
        JsonObject body = r.json();
        // SeenStoryRequest carries one list of story ids; its key is taken as it comes.
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getValue().isJsonArray()) ids = e.getValue().getAsJsonArray();
        if (ids.isEmpty()) throw fail(422, "No story to mark as seen");
        int marked = 0;
        for (JsonElement e : ids) {
            story(e.getAsInt());
            if (s.storyViews.add(key(id(u), e.getAsInt()))) marked++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("marked", marked);
        return ok(r, o);
    }

    private Reply ranking(Request r) {
        JsonObject u = r.requireUser();
        String label = str(s.gamification, "score_label", "points");
        List<JsonObject> ranked = s.ranking();
        JsonArray list = new JsonArray();
        JsonObject top = new JsonObject();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject x = ranked.get(i);
            int score = s.score(x);
            JsonObject lvl = s.level(score, false);
            JsonObject o = new JsonObject();
            o.addProperty("id", id(x));
            o.addProperty("position", i + 1);
            o.addProperty("name", str(x, "name", null));
            o.addProperty("image", str(x, "image", null));
            o.addProperty("level", lvl == null ? null : str(lvl, "name", null));
            o.addProperty("level_image", lvl == null ? null : str(lvl, "image", null));
            o.addProperty("score", score);
            // The score alone: the ranking prints the label (scoreLabel) beside it.
            o.addProperty("score_str", String.valueOf(score));
            o.addProperty("loggedUser", id(x) == id(u));
            if (i < 3) top.add("position" + (i + 1), o);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", str(s.gamification, "ranking_title", "Ranking"));
        out.addProperty("description", str(s.gamification, "rules_description", null));
        out.addProperty("rankingImage", str(s.gamification, "ranking_image", null));
        out.addProperty("scoreLabel", label);
        out.add("topThree", top);
        out.add("ranking", list);
        int position = ranked.indexOf(u) + 1;
        out.addProperty("userAlert", position == 0 ? "Producers are not ranked" : "You are number " + position + " with " + s.score(u) + " " + label);
        return ok(r, out);
    }

    private Reply rules(Request r) {
        String label = str(s.gamification, "score_label", "points");
        JsonArray rules = new JsonArray();
        for (JsonObject rule : list(s.gamification, "rules")) {
            JsonObject o = rule.deepCopy();
            o.addProperty("title", str(rule, "name", null));
            o.addProperty("scoreLabel", label);
            rules.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", str(s.gamification, "rules_title", "How to earn " + label));
        out.addProperty("description", str(s.gamification, "rules_description", null));
        out.addProperty("scoreLabel", label);
        out.add("rules", rules);
        out.add("levels", s.gamification.has("levels") ? s.gamification.get("levels").deepCopy() : new JsonArray());
        JsonObject u = r.user;
        out.addProperty("userAlert", u == null ? null : "You have " + s.score(u) + " " + label);
        return ok(r, out);
    }

    // ---------------------------------------------------------------- cast to a TV

    private Reply castConnect(Request r) {
        String key = r.query("key");
        String uid = r.query("uid");
        if (key == null || !key.matches("[A-Za-z0-9]{4,8}")) throw fail(422, "Type the code shown on the TV");
        JsonObject c = s.tvConnections.get(key.toUpperCase(Locale.ROOT));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("key", key.toUpperCase(Locale.ROOT));
            c.addProperty("connected_at", now());
            s.tvConnections.put(key.toUpperCase(Locale.ROOT), c);
        }
        c.addProperty("uid", uid);
        c.addProperty("status", "connected");
        c.addProperty("msg", "Connected to the TV " + c.get("key").getAsString());
        return ok(r, c.deepCopy());
    }

    private Reply castPlay(Request r) {
        String key = r.query("key");
        JsonObject c = key == null ? null : s.tvConnections.get(key.toUpperCase(Locale.ROOT));
        if (c == null) throw fail(404, "No TV connected with this code");
        Integer lessonId = r.query("lid") == null ? null : parse(r.query("lid"), 0);
        if (lessonId != null) {
            JsonObject l = s.lesson(lessonId);
            JsonObject u = s.userById(r.query("uid") == null ? null : parse(r.query("uid"), 0));
            if (!s.access(u, s.product(intOf(l, "product_id", 0)), l).get("can_access").getAsBoolean()) throw fail(403, "You have no access to this lesson");
            c.addProperty("lesson_id", lessonId);
            c.addProperty("lesson_name", str(l, "name", null));
        }
        c.addProperty("video_id", r.query("video_id"));
        c.addProperty("host", r.query("host"));
        c.addProperty("status", "playing");
        c.addProperty("msg", "Playing on the TV" + (c.has("lesson_name") ? ": " + c.get("lesson_name").getAsString() : ""));
        c.addProperty("started_at", now());
        return ok(r, c.deepCopy());
    }

    // ---------------------------------------------------------------- files

    private Reply upload(Request r) {
        String type = r.param("type");
        // The sign-up form uploads its avatar before the account exists, so a profile picture needs no log-in.
        JsonObject u = "profile".equals(type) ? r.user : r.requireUser();
        Multipart.Part file = null;
        Map<String, Multipart.Part> parts = Multipart.parse(r.contentType, r.body);
        for (Multipart.Part p : parts.values()) if (p.filename != null && file == null) file = p;
        if (file == null) throw fail(422, "No file was sent");
        if (file.data.length == 0) throw fail(422, "The file is empty");
        long max = intOf(s.configs, "upload_max_mb", 20) * 1024L * 1024L;
        if (file.data.length > max) throw fail(413, "The file is larger than " + (max / 1024 / 1024) + " MB");
        String contentType = file.contentType == null || file.contentType.endsWith("*") ? guess(file.filename) : file.contentType;
        Store.StoredFile f = s.storeUpload(file.filename, contentType, file.data, id(u), type.replaceAll("[^A-Za-z0-9_-]", ""));
        JsonObject o = new JsonObject();
        o.addProperty("file", f.name);
        o.addProperty("url", "{base}files/" + f.name);
        o.addProperty("type", parts.containsKey("type") ? new String(parts.get("type").data, StandardCharsets.UTF_8) : type);
        o.addProperty("size", f.bytes.length);
        return ok(r, o);
    }

    private static String guess(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /**
     * Serves stored files; GET for downloads, POST for TransferApi.downloadPandaFile. Files are
     * public like on a CDN (the transfer client sends no token): lessons hide their file URLs
     * from users without access instead.
     */
    private Reply download(Request r) {
        String name = r.param("folder") == null ? r.param("name") : r.param("folder") + "/" + r.param("name");
        Store.StoredFile f = s.files.get(name);
        if (f == null) throw fail(404, "File not found: " + name);
        String range = r.headers.get("range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty()) && f.bytes.length > 0) {
            int len = f.bytes.length;
            int from = m.group(1).isEmpty() ? Math.max(0, len - Integer.parseInt(m.group(2))) : Integer.parseInt(m.group(1));
            int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(m.group(2)));
            if (from >= len || from > to) {
                Reply no = new Reply(416, new byte[0], f.contentType);
                no.headers.put("Content-Range", "bytes */" + len);
                return no;
            }
            Reply part = new Reply(206, java.util.Arrays.copyOfRange(f.bytes, from, to + 1), f.contentType);
            part.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + len);
            part.headers.put("Accept-Ranges", "bytes");
            return part;
        }
        Reply whole = new Reply(200, f.bytes, f.contentType);
        whole.headers.put("Accept-Ranges", "bytes");
        return whole;
    }
}
