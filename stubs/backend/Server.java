/*
 * 替身：应用的远程后台服务器（AppConfig.URL.BASE_URL 的 .../Conta/ 下各接口、URL1 下的 Conta_web 网页端登录接口，
 * 以及聊天替身用的 em/ 消息交换）。在本机 127.0.0.1 上用 JDK 的 HttpServer 监听，数据存在内存里
 * （给了系统属性 backend.store 时同时存成那个 JSON 文件），每个回答都按 HttpResult 信封返回：
 * 成功 {"resultcode":"200","reason":"","result":...}，失败为其他代码加中文原因。
 * 本文件：路由表、信封、请求参数、令牌与存储；各业务在 Accounts、Cargo、Orders、Money、Misc 中。
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {

    /** 一个接口：由请求算出 result，出错时抛 Fail。 */
    interface Route {
        Object handle(Req r);
    }

    /** 失败回答：code 不是 "200"，reason 是给用户看的中文。 */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String reason) {
            this("400", reason);
        }

        Fail(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /** 存下的全部数据。 */
    static class Db {
        long seq = 1000;
        Map<String, String> codes = new HashMap<>();          // 手机号 -> 最近发出的验证码
        Map<String, String> imgCodes = new HashMap<>();       // 手机号 -> 图形验证码
        Map<String, String> tokens = new HashMap<>();         // 令牌 -> 用户id
        Map<String, String> payPass = new HashMap<>();        // 用户id -> 支付密码
        Map<String, JsonObject> users = new LinkedHashMap<>();
        Map<String, JsonObject> goods = new LinkedHashMap<>();   // 发布的货源
        Map<String, JsonObject> cars = new LinkedHashMap<>();    // 发布的车源
        Map<String, JsonObject> lines = new LinkedHashMap<>();   // 路线
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        Map<String, JsonObject> bills = new LinkedHashMap<>();
        Map<String, JsonObject> messages = new LinkedHashMap<>(); // 系统消息
        Map<String, JsonObject> payOrders = new LinkedHashMap<>(); // 第三方支付单，始终未付
        List<JsonObject> reports = new ArrayList<>();
        List<JsonObject> feedback = new ArrayList<>();
        List<JsonObject> comments = new ArrayList<>();
        Map<String, List<String>> collects = new HashMap<>();  // 用户id -> 收藏的用户id
        Map<String, List<String>> contacts = new HashMap<>();  // 用户id -> 好友id
        Map<String, List<String>> recentCities = new HashMap<>(); // 用户id -> 最近选的城市id
        Map<String, String> pics = new HashMap<>();            // 图片名 -> base64
        Map<String, String> webLogins = new HashMap<>();       // 网页端随机数 -> 状态或用户名
        Map<String, String> emUsers = new HashMap<>();         // 聊天账号 -> 密码
        List<JsonObject> emMessages = new ArrayList<>();
    }

    /** 一次请求：参数、令牌、所属用户。 */
    static class Req {
        final JsonObject p;
        final String token;

        Req(JsonObject p, String token) {
            this.p = p;
            this.token = token;
        }

        String str(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean has(String k) {
            return !str(k).isEmpty();
        }

        long num(String k) {
            try {
                return (long) Double.parseDouble(str(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(str(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** 带令牌的调用者；没有或失效时回答“请先登录”。 */
        JsonObject me() {
            String id = token == null ? null : db.tokens.get(token);
            JsonObject u = id == null ? null : db.users.get(id);
            if (u == null) throw new Fail("401", "请先登录");
            return u;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, Route> ROUTES = new HashMap<>();
    static Db db = new Db();
    static HttpServer server;
    static String host;

    static {
        Accounts.register();
        Cargo.register();
        Orders.register();
        Money.register();
        Misc.register();
    }

    static void route(Route r, String... paths) {
        for (String p : paths) ROUTES.put(p, r);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("backend 已启动: http://" + host + "/Conta/");
    }

    public static synchronized void start(int port) throws Exception {
        String file = System.getProperty("backend.store");
        db = file != null && Files.exists(Paths.get(file))
                ? GSON.fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Db.class)
                : new Db();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", Server::serve);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** 实际监听的端口（start(0) 时由系统分配）。 */
    public static int port() {
        return server.getAddress().getPort();
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("pic/")) {
                String b64 = db.pics.get(path.substring(4));
                byte[] bytes = b64 == null ? new byte[0] : Base64.getMimeDecoder().decode(b64);
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.sendResponseHeaders(b64 == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                if (bytes.length > 0) ex.getResponseBody().write(bytes);
                ex.close();
                return;
            }
            if (path.startsWith("Conta/")) path = path.substring(6);
            JsonObject out = new JsonObject();
            Route r = ROUTES.get(path);
            synchronized (Server.class) {
                try {
                    if (r == null) throw new Fail("404", "接口不存在");
                    Object result = r.handle(new Req(params(ex), ex.getRequestHeaders().getFirst("x-token")));
                    out.addProperty("resultcode", "200");
                    out.addProperty("reason", "");
                    out.add("result", GSON.toJsonTree(result));
                    save();
                } catch (Fail f) {
                    out.addProperty("resultcode", f.code);
                    out.addProperty("reason", f.getMessage());
                    out.add("result", null);
                }
            }
            byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    /** 参数：JSON 体、表单体或查询串，合成一个对象。 */
    private static JsonObject params(HttpExchange ex) throws Exception {
        JsonObject p = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = buf.toString("UTF-8").trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                p.add(e.getKey(), e.getValue());
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, JsonObject p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void save() throws Exception {
        String file = System.getProperty("backend.store");
        if (file != null) Files.write(Paths.get(file), GSON.toJson(db).getBytes(StandardCharsets.UTF_8));
    }

    // ---- 各业务共用的小工具 ----

    static String nextId() {
        return String.valueOf(++db.seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 读类路径上的数据文件（stubs/backend/*.json）。 */
    static JsonElement data(String name) {
        InputStream in = Server.class.getResourceAsStream("/backend/" + name);
        if (in == null) throw new Fail("500", "数据文件缺失：" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    static JsonObject user(String id) {
        JsonObject u = db.users.get(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 把请求里给的字段抄到对象上（只抄给了的）。 */
    static void copy(Req r, JsonObject to, String... keys) {
        for (String k : keys) if (r.p.has(k)) to.add(k, r.p.get(k));
    }

    /** 一页：page 从 1 起，每页 10 条。 */
    static <T> List<T> page(List<T> all, Req r) {
        int page = (int) Math.max(1, r.num("page"));
        int from = Math.min(all.size(), (page - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    /** 两点间的球面距离，单位米；经度 j、纬度 w。 */
    static double distance(double j1, double w1, double j2, double w2) {
        double a = Math.toRadians(w1), b = Math.toRadians(w2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(j2 - j1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static JsonArray array(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /** 图片地址：本服务自己提供的 /pic/ 下。 */
    static String picUrl(String name) {
        return "http://" + host + "/pic/" + name;
    }
}
