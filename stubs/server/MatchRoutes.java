package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The match API (NC.COMPETITION_IP, /app_sercet/activity/*.php) of the stand-in server
 * (stubs/server). Each request carries one parameter, keys: the request's JSON, Base64 of its UTF-8
 * bytes (the app's EncodeUtil). Replies are plain JSON {"success":1|0|-1,"message":..,...}; the
 * user is the one whose id the keys give as app_uid.
 */
final class MatchRoutes {

    private interface KeysRoute {
        Object answer(JsonObject keys, User user);
    }

    static void register(StandInServer server) {
        final Store store = server.store;
        put(server, "match_list.php", (keys, user) -> {
            String city = text(keys, "cityname").replace("市", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject match : store.items("competitions")) {
                if (match.get("city").getAsString().startsWith(city)
                        && (text(keys, "type").isEmpty() || text(keys, "type").equals(match.get("type").getAsString()))) {
                    rows.add(row(store, match, user));
                }
            }
            return list(Store.page(rows, text(keys, "page"), 10));
        });
        put(server, "match_info.php", (keys, user) -> {
            JsonObject match = store.item("competitions", text(keys, "id"));
            if (match == null) {
                return reply(0, "赛事不存在");
            }
            JsonObject data = row(store, match, user);
            data.add("content", match.get("content"));
            data.addProperty("sc_state", user != null && user.matches.contains(text(keys, "id")) ? "1" : "0");
            Map<String, Object> reply = reply(1, "");
            reply.put("data", data);
            return reply;
        });
        put(server, "match_collect.php", (keys, user) -> {
            if (user == null) {
                return reply(-1, "请先登录");
            }
            if (store.item("competitions", text(keys, "matchidid")) == null) {
                return reply(0, "赛事不存在");
            }
            if ("0".equals(text(keys, "edit"))) {
                user.matches.remove(text(keys, "matchidid"));
                return reply(1, "已取消收藏");
            }
            user.matches.add(text(keys, "matchidid"));
            return reply(1, "收藏成功");
        });
        put(server, "match_collectlist.php", (keys, user) -> {
            if (user == null) {
                return reply(-1, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String id : user.matches) {
                rows.add(row(store, store.item("competitions", id), user));
            }
            return list(Store.page(rows, text(keys, "page"), 10));
        });
        // zt: "1" every sign-up, "2" those not over yet, "3" those over
        put(server, "match_bmlist.php", (keys, user) -> {
            if (user == null) {
                return reply(-1, "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String id : user.signups.keySet()) {
                JsonObject match = store.item("competitions", id);
                boolean over = Store.matchState(match).equals("已结束");
                String zt = text(keys, "zt");
                if (!(zt.equals("2") && over || zt.equals("3") && !over)) {
                    rows.add(row(store, match, user));
                }
            }
            return list(Store.page(rows, text(keys, "page"), 10));
        });
    }

    private static void put(StandInServer server, String name, KeysRoute route) {
        server.match.put("/app_sercet/activity/" + name, req -> {
            JsonObject keys;
            try {
                keys = JsonParser.parseString(new String(Base64.getDecoder().decode(req.p("keys")), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (RuntimeException e) {
                return reply(-1, "参数错误");
            }
            return route.answer(keys, server.store.users.get(text(keys, "app_uid")));
        });
    }

    /** A competition as the lists and the detail show it, with its state for the user. */
    private static JsonObject row(Store store, JsonObject match, User user) {
        JsonObject row = Store.pick(match, "id", "title", "city", "address", "type");
        row.addProperty("bmzt", store.signUpState(match, user));
        row.addProperty("bmstaut", Store.matchState(match));
        row.addProperty("bmtimes", Store.day(match, "bm", 0));
        row.addProperty("bmtimee", Store.day(match, "bm", 1));
        row.addProperty("lc_times", Store.day(match, "lc", 0));
        row.addProperty("lc_timee", Store.day(match, "lc", 1));
        return row;
    }

    private static String text(JsonObject keys, String name) {
        return keys.has(name) && !keys.get(name).isJsonNull() ? keys.get(name).getAsString() : "";
    }

    private static Map<String, Object> reply(int success, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("message", message);
        return reply;
    }

    private static Map<String, Object> list(List<JsonObject> rows) {
        Map<String, Object> reply = reply(1, "");
        reply.put("list", rows);
        return reply;
    }
}
