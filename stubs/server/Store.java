package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's state (part of stubs/server): the seed content read from seed.json, the
 * users with their sessions, the verification codes it has issued, and each user's sign-ups and
 * collections. Callers hold the lock on the store (StandInServer does for every route).
 */
public class Store {

    /** A user; the password and the user's own lists stay out of replies. */
    public static class User {
        public String id;
        public String phone;
        public transient String password;
        public String user_name;
        public String rz_state = "0";
        public String type = "0";
        /** Collected news and competitions, by id. */
        public final transient Set<String> news = new LinkedHashSet<>();
        public final transient Set<String> matches = new LinkedHashSet<>();
        /** Competitions signed up for: id to the ss_type sent. */
        public final transient Map<String, String> signups = new LinkedHashMap<>();
        /** Collected venues and shops, by id. */
        public final transient Set<String> venues = new LinkedHashSet<>();
        public final transient Set<String> shops = new LinkedHashSet<>();
        /** Profile and certification fields (OkhttpRoutes), by their reply names. */
        public final transient Map<String, String> profile = new HashMap<>();
        /** Points earned, oldest first: {day "yyyy-MM-dd", what for, points}. */
        public final transient List<String[]> points = new ArrayList<>();
    }

    private final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** Issued codes: the token handed out with the code, to {phone, code}. */
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    private final Random random = new Random();

    public Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Issues a verification code for the phone, prints it to the log and returns its token. */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        String token = UUID.randomUUID().toString();
        codes.put(token, new String[]{phone, code});
        System.out.println("[stand-in server] verification code for " + phone + ": " + code);
        return token;
    }

    /** The code last issued to the phone, as the log shows it. */
    public synchronized String lastCode(String phone) {
        String code = null;
        for (String[] issued : codes.values()) {
            if (issued[0].equals(phone)) {
                code = issued[1];
            }
        }
        return code;
    }

    /** True when the code was issued to the phone with this token (and not used yet). */
    public boolean codeMatches(String phone, String code, String token) {
        String[] issued = codes.get(token);
        return issued != null && issued[0].equals(phone) && issued[1].equals(code);
    }

    /** Drops a code once it has done its work. */
    public void codeUsed(String token) {
        codes.remove(token);
    }

    public User byPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user of a session token (the app sends it as "token"), or null. */
    public User byToken(String token) {
        return sessions.get(token);
    }

    /** Starts a session for the user and returns its token. */
    public String login(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    /** The seed's items of one kind (banners, notices, news, venues, shops, competitions, ...). */
    public List<JsonObject> items(String kind) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    public JsonObject item(String kind, String id) {
        for (JsonObject item : items(kind)) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** A copy of the item with the given fields only. */
    public static JsonObject pick(JsonObject item, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (item.has(field)) {
                copy.add(field, item.get(field));
            }
        }
        return copy;
    }

    /** One page of a list; page counts from 1, "" means the first. */
    public static <T> List<T> page(List<T> all, String page, int size) {
        int from = (page.isEmpty() ? 0 : Integer.parseInt(page) - 1) * size;
        return all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + size, all.size()));
    }

    /** Whether a venue or shop is in the city id; "" and "0" stand for every city. */
    public static boolean inCity(JsonObject place, String city) {
        return city.isEmpty() || city.equals("0") || city.equals(place.get("city").getAsString());
    }

    /** Distance from "longitude,latitude" to a place with lng/lat, as "1.2km"; "" without a position. */
    public static String distance(JsonObject place, String zuobiao) {
        double km = km(place, zuobiao);
        return Double.isNaN(km) ? "" : String.format("%.1fkm", km);
    }

    public static double km(JsonObject place, String zuobiao) {
        String[] parts = zuobiao.split(",");
        try {
            double lng = Math.toRadians(Double.parseDouble(parts[0]));
            double lat = Math.toRadians(Double.parseDouble(parts[1]));
            double lng2 = Math.toRadians(place.get("lng").getAsDouble());
            double lat2 = Math.toRadians(place.get("lat").getAsDouble());
            double a = Math.pow(Math.sin((lat2 - lat) / 2), 2)
                    + Math.cos(lat) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng) / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(a));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** A day of the seed, given there as days from today, as "yyyy-MM-dd". */
    public static String day(JsonObject item, String field, int index) {
        return LocalDate.now().plusDays(item.getAsJsonArray(field).get(index).getAsInt()).toString();
    }

    /**
     * A competition's sign-up state for a user (null for none): "1" signed up, "2" open, "3" full,
     * "4" not open yet, "5" closed.
     */
    public String signUpState(JsonObject match, User user) {
        String id = match.get("id").getAsString();
        if (user != null && user.signups.containsKey(id)) {
            return "1";
        }
        String today = LocalDate.now().toString();
        if (today.compareTo(day(match, "bm", 0)) < 0) {
            return "4";
        }
        if (today.compareTo(day(match, "bm", 1)) > 0) {
            return "5";
        }
        int signed = 0;
        for (User u : users.values()) {
            signed += u.signups.containsKey(id) ? 1 : 0;
        }
        return signed >= match.get("quota").getAsInt() ? "3" : "2";
    }

    /** Whether the competition itself is to come, under way or over. */
    public static String matchState(JsonObject match) {
        String today = LocalDate.now().toString();
        if (today.compareTo(day(match, "lc", 0)) < 0) {
            return "未开始";
        }
        return today.compareTo(day(match, "lc", 1)) > 0 ? "已结束" : "进行中";
    }
}
