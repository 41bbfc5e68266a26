package server;

import static server.StandInServer.ok;
import static server.StandInServer.refuse;

import com.google.gson.JsonObject;

import server.StandInServer.Req;
import server.StandInServer.Route;
import server.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The app API's Retrofit endpoints (IDianApi on NC.IP) of the stand-in server (stubs/server):
 * account, home page, news, the competition banner and the sign-up.
 */
final class AppRoutes {

    private static final String API = "/index.php/app/";
    private static final String[] REFUSED_SIGN_UP = {"", "您已报名该赛事", "", "名额已满", "报名未开始", "报名截止"};

    static void register(StandInServer server) {
        final Store store = server.store;
        Map<String, Route> app = server.app;

        app.put(API + "login/getVerification", req -> {
            if (!req.p("phone").matches("1\\d{10}")) {
                return refuse("请输入正确手机号");
            }
            Map<String, Object> reply = ok("发送成功", null);
            reply.put("token", store.issueCode(req.p("phone")));
            return reply;
        });
        app.put(API + "login/register", req -> {
            if (!store.codeMatches(req.p("phone"), req.p("verification"), req.p("token"))) {
                return refuse("验证码错误");
            }
            if (store.byPhone(req.p("phone")) != null) {
                return refuse("该手机号已注册");
            }
            if (req.p("password").isEmpty()) {
                return refuse("请输入密码");
            }
            if (!req.p("password").equals(req.p("password2"))) {
                return refuse("两次密码不一致");
            }
            store.codeUsed(req.p("token"));
            User user = new User();
            user.id = String.valueOf(1001 + store.users.size());
            user.phone = req.p("phone");
            user.password = req.p("password");
            user.user_name = "钓友" + user.phone.substring(7);
            store.users.put(user.id, user);
            return session(store, user, "注册成功");
        });
        app.put(API + "login/login", req -> {
            User user = store.byPhone(req.p("phone"));
            if (user == null) {
                return refuse("该手机号未注册");
            }
            if (!user.password.equals(req.p("password"))) {
                return refuse("密码错误");
            }
            return session(store, user, "登录成功");
        });
        app.put(API + "login/sms_login", req -> {
            User user = store.byPhone(req.p("phone"));
            if (!store.codeMatches(req.p("phone"), req.p("verification"), req.p("token"))) {
                return refuse("验证码错误");
            }
            if (user == null) {
                return refuse("该手机号未注册");
            }
            store.codeUsed(req.p("token"));
            return session(store, user, "登录成功");
        });
        app.put(API + "login/retrieve_password", req -> {
            User user = store.byPhone(req.p("phone"));
            if (!store.codeMatches(req.p("phone"), req.p("verification"), req.p("token"))) {
                return refuse("验证码错误");
            }
            if (user == null) {
                return refuse("该手机号未注册");
            }
            if (req.p("password").isEmpty()) {
                return refuse("请输入密码");
            }
            store.codeUsed(req.p("token"));
            user.password = req.p("password");
            return ok("密码修改成功", null);
        });

        // The web mall (NC.SHOP, this server's root): an outside web shop, served as its stand-in page mall.html.
        app.put("/", req -> new Scanner(AppRoutes.class.getResourceAsStream("mall.html"), "UTF-8").useDelimiter("\\A").next()
                .getBytes(StandardCharsets.UTF_8));
        app.put(API + "index/banner", req -> ok("", store.items("banners")));
        app.put(API + "index/message", req -> ok("", store.items("notices")));
        app.put(API + "index/saishi_banner", req -> ok("", store.items("competition_banners")));
        app.put(API + "index/diaochang", req -> ok("", near(store.items("venues"), req)));
        app.put(API + "index/yujudian", req -> ok("", near(store.items("shops"), req)));
        app.put(API + "index/zixun", req -> ok("", news(Store.page(store.items("news"), "1", 4))));
        app.put(API + "consultive/consultive_list", req -> ok("",
                news(Store.page(store.items("news"), req.p("page"), req.p("limit").isEmpty() ? 10 : Integer.parseInt(req.p("limit"))))));
        app.put(API + "consultive/consultive_detail", req -> {
            JsonObject news = store.item("news", req.p("id"));
            if (news == null) {
                return refuse("资讯不存在");
            }
            news.addProperty("dj_num", news.get("dj_num").getAsInt() + 1);
            User user = store.byToken(req.p("token"));
            JsonObject data = Store.pick(news, "id", "title", "content", "dj_num", "sc_num");
            data.addProperty("sc_state", user != null && user.news.contains(req.p("id")) ? "1" : "0");
            return ok("", data);
        });

        app.put(API + "index/baoming", req -> {
            User user = store.byToken(req.header("token"));
            if (user == null) {
                return refuse("请先登录");
            }
            JsonObject match = store.item("competitions", req.p("match_id"));
            if (match == null) {
                return refuse("赛事不存在");
            }
            String state = store.signUpState(match, user);
            if (!state.equals("2")) {
                return refuse(REFUSED_SIGN_UP[Integer.parseInt(state)]);
            }
            user.signups.put(req.p("match_id"), req.p("ss_type"));
            return ok("报名成功", null);
        });
    }

    private static Map<String, Object> session(Store store, User user, String msg) {
        Map<String, Object> reply = ok(msg, user);
        reply.put("token", store.login(user));
        return reply;
    }

    static List<JsonObject> news(List<JsonObject> items) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items) {
            rows.add(Store.pick(item, "id", "title", "dj_num", "sc_num", "pic_arr"));
        }
        return rows;
    }

    /** Venues or shops of the city id ("" or "0" for all), nearest to "zuobiao" first, with "juli". */
    static List<JsonObject> near(List<JsonObject> places, Req req) {
        String zuobiao = req.p("zuobiao");
        places.sort(Comparator.comparingDouble(place -> Store.km(place, zuobiao)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject place : places) {
            if (Store.inCity(place, req.p("city"))) {
                JsonObject row = Store.pick(place, "id", "pic", "title", "address");
                row.addProperty("juli", Store.distance(place, zuobiao));
                rows.add(row);
            }
        }
        return rows;
    }
}
