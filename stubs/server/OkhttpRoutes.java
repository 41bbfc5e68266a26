package server;

import static server.StandInServer.ok;
import static server.StandInServer.refuse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StandInServer.Req;
import server.StandInServer.Route;
import server.Store.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The app API's endpoints that the app reaches through okhttp/Okhttp (on NC.IP) of the stand-in server
 * (stubs/server): venues and shops with their collections, the member centre (profile, certification,
 * face check, sign-in, points), system messages, search, and the app's version with its package. The
 * user is the one whose session the "token" header names; replies are {"code","msg","data"}.
 */
final class OkhttpRoutes {

    private static final String API = "/index.php/app/";
    /** The points each member level needs, from level 1 up (the member centre's table). */
    private static final int[] LEVELS = {50, 100, 500, 1000, 1500, 2000, 3000, 4000, 5000};
    private static final String[] PROFILE = {"tx_pic", "rztx_pic", "rz_name", "identity_type", "identity", "sex",
            "birthday", "address", "age", "team"};
    private static final String SIGN_IN = "每日签到";
    private static final int SIGN_IN_POINTS = 5;

    private interface UserRoute {
        Object answer(Req req, User user) throws Exception;
    }

    static void register(StandInServer server) {
        final Store store = server.store;
        Map<String, Route> app = server.app;

        app.put(API + "commercial/commercial_type", req -> ok("", store.items("venue_types")));
        app.put(API + "commercial/commercial_list", req -> ok("", rows(places(store.items("venues"), req), req)));
        app.put(API + "commercial/fishing_list", req -> ok("", rows(places(store.items("shops"), req), req)));
        app.put(API + "commercial/surrounding_diaochang", req -> {
            List<JsonObject> venues = store.items("venues");
            venues.sort(Comparator.comparingDouble(venue -> Store.km(venue, req.p("zuobiao"))));
            return ok("", rows(Store.page(venues, "1", 5), req));
        });
        app.put(API + "commercial/commercial_detail", req -> detail(store, req, "venues"));
        app.put(API + "commercial/fishing_detail", req -> detail(store, req, "shops"));
        put(server, "commercial/commercial_collection", (req, user) -> collect(store, user.venues, "venues", req.p("id")));
        put(server, "commercial/fishing_collection", (req, user) -> collect(store, user.shops, "shops", req.p("id")));
        put(server, "consultive/consultive_collection", (req, user) -> {
            JsonObject news = store.item("news", req.p("id"));
            Object reply = collect(store, user.news, "news", req.p("id"));
            if (news != null) {
                news.addProperty("sc_num", news.get("sc_num").getAsInt() + (user.news.contains(req.p("id")) ? 1 : -1));
            }
            return reply;
        });
        put(server, "center/diaochang_collect", (req, user) -> ok("", rows(collected(store, user.venues, "venues", req), req)));
        put(server, "center/fishing_collection", (req, user) -> ok("", rows(collected(store, user.shops, "shops", req), req)));
        put(server, "center/zixun_collect", (req, user) -> ok("", AppRoutes.news(collected(store, user.news, "news", req))));

        put(server, "center/is_complete_information", (req, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_name", user.user_name);
            data.put("type", user.type);
            data.put("rz_state", user.rz_state);
            data.put("user_number", "JD" + (100000 + Integer.parseInt(user.id)));
            int points = 0;
            for (String[] entry : user.points) {
                points += Integer.parseInt(entry[2]);
            }
            data.put("allcode", points);
            data.put("level", String.valueOf(level(points)));
            data.put("grade", "0");
            data.put("grade_code", 0);
            for (String field : PROFILE) {
                data.put(field, user.profile.getOrDefault(field, field.equals("sex") ? "1" : ""));
            }
            return ok("", data);
        });
        put(server, "center/user_information_submit", (req, user) -> {
            String picture = keep(server, req, req.p("rztx_pic"));
            if (picture == null) {
                return refuse("请上传头像");
            }
            if (req.p("user_name").isEmpty() || req.p("identity").isEmpty()) {
                return refuse("请填写姓名和证件号");
            }
            user.profile.put("rztx_pic", picture);
            user.profile.put("rz_name", req.p("user_name"));
            for (String field : new String[]{"sex", "identity_type", "identity", "birthday", "address", "age", "team"}) {
                user.profile.put(field, req.p(field));
            }
            return ok("提交成功", null);
        });
        // The face check of the certification: the photo taken (an upload named "file") after the details
        // were submitted; an image passes and certifies the user.
        put(server, "center/face_rz", (req, user) -> {
            if (!user.profile.containsKey("rztx_pic")) {
                return refuse("请先提交认证信息");
            }
            byte[] photo = req.file("file");
            if (photo == null || ImageIO.read(new ByteArrayInputStream(photo)) == null) {
                return refuse("未检测到人脸，请重试");
            }
            user.rz_state = "1";
            user.type = "1";
            return ok("认证成功", null);
        });
        // Personal details: each field sent (not empty) replaces the stored one; tx_pic is a data URL.
        put(server, "center/edit_information", (req, user) -> {
            if (!req.p("tx_pic").isEmpty()) {
                String picture = keep(server, req, req.p("tx_pic"));
                if (picture == null) {
                    return refuse("头像格式错误");
                }
                user.profile.put("tx_pic", picture);
            }
            if (!req.p("user_name").isEmpty()) {
                user.user_name = req.p("user_name");
            }
            for (String field : new String[]{"sex", "birthday", "address", "team"}) {
                if (!req.p(field).isEmpty()) {
                    user.profile.put(field, req.p(field));
                }
            }
            return ok("修改成功", null);
        });
        put(server, "login/set_password", (req, user) -> {
            if (req.p("password").isEmpty()) {
                return refuse("请输入密码");
            }
            if (!req.p("password").equals(req.p("password2"))) {
                return refuse("两次密码不一致");
            }
            user.password = req.p("password");
            return ok("设置成功", null);
        });

        put(server, "center/sign", (req, user) -> {
            String today = LocalDate.now().toString();
            if (signIns(user, today) > 0) {
                return refuse("今日已签到");
            }
            user.points.add(new String[]{today, SIGN_IN, String.valueOf(SIGN_IN_POINTS)});
            return ok("签到成功，积分+" + SIGN_IN_POINTS, null);
        });
        put(server, "center/sign_info", (req, user) -> {
            String today = LocalDate.now().toString();
            Map<String, Object> reply = ok("", null);
            reply.put("type", signIns(user, today) > 0 ? "1" : "0");
            reply.put("num", String.valueOf(signIns(user, today.substring(0, 7))));
            return reply;
        });
        put(server, "center/level_log", (req, user) -> ok("", pointsLog(user)));

        app.put(API + "index/system_message", req -> ok("", store.items("system_messages")));
        app.put(API + "index/select_diaochang", req -> ok("", page(found(store, "venues", req, "id", "pic", "title"), req)));
        app.put(API + "index/select_yujudian", req -> ok("", page(found(store, "shops", req, "id", "pic", "title", "address", "content"), req)));
        app.put(API + "index/select_zixun", req -> ok("", page(foundNews(store, req), req)));
        app.put(API + "index/select_all", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diaochang", found(store, "venues", req, "id", "pic", "title", "address"));
            data.put("yujudian", found(store, "shops", req, "id", "pic", "title", "address", "content"));
            data.put("zixun", foundNews(store, req));
            return ok("", data);
        });

        app.put(API + "appversion/android", req -> {
            JsonObject version = latest(store).deepCopy();
            version.addProperty("oss_url", "http://" + req.header("Host") + "/apk/jingdiao.apk");
            return ok("", version);
        });
        app.put("/apk/jingdiao.apk", req -> {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("竞钓天下 " + latest(store).get("app_version_name").getAsString()
                        + " (stand-in package)").getBytes(StandardCharsets.UTF_8));
            }
            return apk.toByteArray();
        });
    }

    /** The newest of the app's versions (the seed's last). */
    private static JsonObject latest(Store store) {
        List<JsonObject> versions = store.items("app_versions");
        return versions.get(versions.size() - 1);
    }

    /** A route for signed-in users only. */
    private static void put(StandInServer server, String path, UserRoute route) {
        server.app.put(API + path, req -> {
            User user = server.store.byToken(req.header("token"));
            return user == null ? refuse("请先登录") : route.answer(req, user);
        });
    }

    private static int limit(Req req) {
        return req.p("limit").isEmpty() ? 10 : Integer.parseInt(req.p("limit"));
    }

    private static Map<String, Object> page(List<JsonObject> rows, Req req) {
        Map<String, Object> page = new HashMap<>();
        page.put("data", Store.page(rows, req.p("page"), limit(req)));
        return page;
    }

    /**
     * One page of venues or shops by the list's filters: title, distance (km from zuobiao), city and
     * county ids ("" or "0" for all), filtrate (venue type); sort "1" (or none) nearest, "2" best rated, "3" newest.
     */
    private static List<JsonObject> places(List<JsonObject> places, Req req) {
        String zuobiao = req.p("zuobiao");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject place : places) {
            if (place.get("title").getAsString().contains(req.p("title"))
                    && (req.p("distance").isEmpty() || !(Store.km(place, zuobiao) > Double.parseDouble(req.p("distance"))))
                    && Store.inCity(place, req.p("city"))
                    && (req.p("county").isEmpty() || req.p("county").equals(place.get("county").getAsString()))
                    && (req.p("filtrate").isEmpty() || req.p("filtrate").equals(place.get("type").getAsString()))) {
                rows.add(place);
            }
        }
        if (req.p("sort").equals("1") || req.p("sort").isEmpty()) {
            rows.sort(Comparator.comparingDouble(place -> Store.km(place, zuobiao)));
        } else if (req.p("sort").equals("2")) {
            rows.sort(Comparator.comparingDouble(place -> -place.get("level").getAsDouble()));
        } else if (req.p("sort").equals("3")) {
            rows.sort(Comparator.comparingInt(place -> -place.get("id").getAsInt()));
        }
        return Store.page(rows, req.p("page"), limit(req));
    }

    /** Venues or shops as the lists show them, with the distance from zuobiao. */
    private static List<JsonObject> rows(List<JsonObject> places, Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject place : places) {
            JsonObject row = Store.pick(place, "id", "pic", "title", "address", "content", "dc_type", "pz_type", "level");
            row.addProperty("juli", Store.distance(place, req.p("zuobiao")));
            rows.add(row);
        }
        return rows;
    }

    private static Object detail(Store store, Req req, String kind) {
        JsonObject place = store.item(kind, req.p("id"));
        if (place == null) {
            return refuse("不存在或已下架");
        }
        User user = store.byToken(req.header("token"));
        Set<String> collected = user == null ? null : kind.equals("venues") ? user.venues : user.shops;
        JsonObject data = Store.pick(place, "title", "address", "content", "phone", "dc_type", "pz_type", "level");
        data.addProperty("sc_state", collected != null && collected.contains(req.p("id")) ? "1" : "0");
        data.add("pic", place.get("pics"));
        return ok("", data);
    }

    /** Collects the item or, when collected, lets it go. */
    private static Object collect(Store store, Set<String> collected, String kind, String id) {
        if (store.item(kind, id) == null) {
            return refuse("不存在或已下架");
        }
        if (collected.remove(id)) {
            return ok("取消收藏", null);
        }
        collected.add(id);
        return ok("收藏成功", null);
    }

    private static List<JsonObject> collected(Store store, Set<String> ids, String kind, Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) {
            items.add(store.item(kind, id));
        }
        return Store.page(items, req.p("page"), limit(req));
    }

    /** Items of a kind whose title contains the searched one, with the given fields. */
    private static List<JsonObject> found(Store store, String kind, Req req, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : store.items(kind)) {
            if (item.get("title").getAsString().contains(req.p("title"))) {
                rows.add(Store.pick(item, fields));
            }
        }
        return rows;
    }

    /** Found news with its first picture ("" without one). */
    private static List<JsonObject> foundNews(Store store, Req req) {
        List<JsonObject> rows = found(store, "news", req, "id", "title", "dj_num", "sc_num", "pic_arr");
        for (JsonObject row : rows) {
            JsonElement pictures = row.remove("pic_arr");
            row.addProperty("pic", pictures.getAsJsonArray().size() == 0 ? "" : pictures.getAsJsonArray().get(0).getAsString());
        }
        return rows;
    }

    /** Keeps a picture sent as a data URL (or plain Base64) and returns its URL here; null when it is none. */
    private static String keep(StandInServer server, Req req, String dataUrl) {
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(dataUrl.substring(dataUrl.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (picture.length == 0) {
            return null;
        }
        String path = "/upload/" + UUID.randomUUID() + ".jpg";
        server.app.put(path, r -> picture);
        return "http://" + req.header("Host") + path;
    }

    private static int level(int points) {
        int level = 1;
        while (level < LEVELS.length && points >= LEVELS[level]) {
            level++;
        }
        return level;
    }

    /** The user's sign-ins on a day, or in a month ("yyyy-MM"). */
    private static int signIns(User user, String when) {
        int count = 0;
        for (String[] entry : user.points) {
            count += entry[0].startsWith(when) && entry[1].equals(SIGN_IN) ? 1 : 0;
        }
        return count;
    }

    /**
     * The points log, newest first, by year (with its total) and month; a month where the user went
     * up a level says so in leve_up.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> pointsLog(User user) {
        List<Object> years = new ArrayList<>();
        Map<String, Map<String, Object>> byKey = new HashMap<>();
        int points = 0;
        for (String[] entry : user.points) {
            int earned = Integer.parseInt(entry[2]);
            int before = level(points);
            points += earned;
            Map<String, Object> year = byKey.get(entry[0].substring(0, 4));
            if (year == null) {
                year = object("year", entry[0].substring(0, 4), "allcode", 0, "data", new ArrayList<>());
                byKey.put(entry[0].substring(0, 4), year);
                years.add(0, year);
            }
            year.put("allcode", (int) year.get("allcode") + earned);
            Map<String, Object> month = byKey.get(entry[0].substring(0, 7));
            if (month == null) {
                month = object("date", Integer.parseInt(entry[0].substring(5, 7)) + "月", "leve_up", "", "list", new ArrayList<>());
                byKey.put(entry[0].substring(0, 7), month);
                ((List<Object>) year.get("data")).add(0, month);
            }
            ((List<Object>) month.get("list")).add(0, object("type", entry[1], "code", "+" + earned, "code_type", 1));
            if (level(points) > before) {
                month.put("leve_up", "升级为" + level(points) + "级");
            }
        }
        return years;
    }

    private static Map<String, Object> object(Object... fields) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            object.put((String) fields[i], fields[i + 1]);
        }
        return object;
    }
}
