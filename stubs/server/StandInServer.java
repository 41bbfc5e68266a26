package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend, which can't be had here. Plain Java (the JDK's HTTP server and
 * Gson), listening on loopback with two listeners: the app API (NC.IP, setting jingdiao.ip) and the
 * match API (NC.COMPETITION_IP, setting jingdiao.competition_ip, /app_sercet/activity/*.php). It does
 * the work from its own state ({@link Store}) and the seed file seed.json beside it.
 *
 * Endpoints are a table per listener, path to {@link Route}: AppRoutes, OkhttpRoutes and MatchRoutes fill them,
 * and more are added the same way (app.put(path, route)). A route returns an object that is sent as
 * JSON, or bytes that are sent as they are (the root "/" as HTML: the web mall's stand-in page).
 * Pictures named "pic/RRGGBB.png" in the seed are served as solid squares of that colour, and such
 * names in replies become full URLs on this server.
 *
 * Start it alone: java -cp ... server.StandInServer [appPort] [matchPort] (README).
 */
public class StandInServer {

    public interface Route {
        Object answer(Req req) throws Exception;
    }

    public final Map<String, Route> app = new HashMap<>();
    public final Map<String, Route> match = new HashMap<>();
    public final Store store = new Store();
    private final Gson gson = new Gson();
    private final HttpServer appServer;
    private final HttpServer matchServer;

    public StandInServer(int appPort, int matchPort) throws IOException {
        AppRoutes.register(this);
        MatchRoutes.register(this);
        OkhttpRoutes.register(this);
        appServer = listen(appPort, app);
        matchServer = listen(matchPort, match);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("[stand-in server] app API http://127.0.0.1:" + server.appPort()
                + ", match API http://127.0.0.1:" + server.matchPort());
    }

    public int appPort() {
        return appServer.getAddress().getPort();
    }

    public int matchPort() {
        return matchServer.getAddress().getPort();
    }

    private HttpServer listen(int port, final Map<String, Route> routes) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, routes));
        server.start();
        return server;
    }

    private void answer(HttpExchange exchange, Map<String, Route> routes) throws IOException {
        Req req = new Req(exchange);
        Route route = routes.get(req.path);
        int status = 200;
        String type = "application/json; charset=utf-8";
        Object result;
        try {
            if (route != null) {
                synchronized (store) {
                    result = route.answer(req);
                }
            } else if (req.path.startsWith("/pic/")) {
                result = picture(req.path.substring(5, req.path.length() - 4));
            } else {
                status = 404;
                result = reply(404, "没有这个接口", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = reply(500, "服务器错误：" + e, null);
        }
        byte[] body;
        if (result instanceof byte[]) {
            body = (byte[]) result;
            type = req.path.endsWith(".png") ? "image/png" : req.path.equals("/") ? "text/html; charset=utf-8" : "application/octet-stream";
        } else {
            JsonElement json = gson.toJsonTree(result);
            fullUrls(json, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stand-in server] " + req.method + " " + req.path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Turns every "pic/..." string of a reply into a URL on this server. */
    private static void fullUrls(JsonElement json, String base) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (isPic(e.getValue())) {
                    e.setValue(new JsonPrimitive(base + e.getValue().getAsString()));
                } else {
                    fullUrls(e.getValue(), base);
                }
            }
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isPic(array.get(i))) {
                    array.set(i, new JsonPrimitive(base + array.get(i).getAsString()));
                } else {
                    fullUrls(array.get(i), base);
                }
            }
        }
    }

    private static boolean isPic(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsString().startsWith("pic/");
    }

    private static byte[] picture(String colour) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(colour, 16)).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The app API's reply: {"code":..,"msg":..,"data":..}; 200 is success, 300 a refusal. */
    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply(200, msg, data);
    }

    static Map<String, Object> refuse(String msg) {
        return reply(300, msg, null);
    }

    /** One request: its path, its query and form parameters, its uploaded files and its headers. */
    public static class Req {
        final String method;
        final String path;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();
        private final HttpExchange exchange;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                multipart(new String(out.toByteArray(), StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            }
        }

        /** A multipart form's parts: text parts become parameters, file parts files. */
        private void multipart(String body, String boundary) {
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) {
                    continue;
                }
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** A parameter, "" when absent. */
        public String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** An uploaded file's bytes, null when absent. */
        public byte[] file(String name) {
            return files.get(name);
        }

        /** A header, "" when absent. */
        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }
}
