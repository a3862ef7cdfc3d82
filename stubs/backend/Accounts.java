/*
 * 替身：远程后台的账号部分（user/ 下的验证码、登录、注册、资料、认证、图片、推送、国号、省市、路线、语音设置，
 * 以及 Conta_web 网页端扫码登录）。数据存在 Server.db 里。
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static backend.Server.*;

class Accounts {

    private static final Random RANDOM = new Random();

    static void register() {
        route(Accounts::sendCode, "user/send_code", "send_code", "user/sendVcode");
        route(r -> {
            if (!r.has("mobile") || !r.has("code")) throw new Fail("手机号不能为空");
            db.imgCodes.put(r.str("mobile"), r.str("code"));
            return null;
        }, "user/setCode");
        route(r -> {
            checkCode(r.str("mobile"), r.str("sms_code"));
            return null;
        }, "user/check_mobile_code");
        route(Accounts::login, "user/doLogin", "user/sms_login");
        route(Accounts::reg, "user/reg");
        route(r -> info(r.me()), "user/get_info");
        route(Accounts::otherInfo, "user/get_other_info");
        route(Accounts::updateInfo, "user/update_info");
        route(Accounts::updateMobile, "user/update_mobile");
        route(Accounts::headPic, "user/update_head_pic");
        route(r -> {
            r.me();
            JsonObject o = new JsonObject();
            o.addProperty("pic", picUrl(keepPic(r.str("pic_stream"), r.str("pic_type"))));
            return o;
        }, "user/upload_pic");
        route(r -> {
            copy(r, r.me(), "wxopenid");
            return null;
        }, "user/bindWx");
        route(Accounts::identity, "user/identity_auth");
        route(Accounts::company, "user/getCompanyInfo");
        route(Accounts::searchCar, "user/searchCar");
        route(r -> {
            r.me().addProperty("push_status", r.num("status"));
            return null;
        }, "user/set_push_status");
        route(r -> {
            copy(r, r.me(), "device", "platform");
            return null;
        }, "user/push_device");
        route(r -> {
            r.me();
            db.tokens.remove(r.token);
            return null;
        }, "user/logout");
        route(r -> data("prefix.json"), "user/prefix");
        route(r -> cityTree(), "user/city_list");
        route(Accounts::recentCities, "user/city_common");
        route(Accounts::lineList, "user/goods_line_list");
        route(Accounts::addLine, "user/add_goods_line");
        route(r -> {
            JsonObject l = db.lines.get(r.str("id"));
            if (l == null || !s(l, "user_id").equals(s(r.me(), "user_id"))) throw new Fail("路线不存在");
            db.lines.remove(r.str("id"));
            return null;
        }, "user/del_goods_line");
        route(Accounts::voice, "user/set_voicep");
        route(r -> {
            if (!r.has("randnum")) throw new Fail("二维码无效");
            db.webLogins.put(r.str("randnum"), "");
            return null;
        }, "Conta_web/Login/login_record");
        route(r -> {
            if (!db.webLogins.containsKey(r.str("randnum"))) throw new Fail("二维码已失效，请刷新后重新扫描");
            if (!r.has("uname")) throw new Fail("用户名不能为空");
            db.webLogins.put(r.str("randnum"), r.str("uname"));
            return null;
        }, "Conta_web/Login/get_uname");
    }

    // ---- 验证码 ----

    private static Object sendCode(Server.Req r) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty()) throw new Fail("手机号不能为空");
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        db.codes.put(mobile, code);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    static void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(db.codes.get(mobile))) throw new Fail("验证码错误");
    }

    static JsonObject byMobile(String mobile) {
        for (JsonObject u : db.users.values()) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    // ---- 登录与注册 ----

    /** 短信验证码登录；sms_login 也接受声纹验证后的 user_id（voicep_type 1）。 */
    private static Object login(Server.Req r) {
        JsonObject u;
        if (r.has("user_id") && r.str("voicep_type").equals("1")) {
            u = user(r.str("user_id"));
            if (u.get("is_voicep").getAsInt() != 1) throw new Fail("未开启声纹登录");
        } else {
            checkCode(r.str("mobile"), r.str("code"));
            u = byMobile(r.str("mobile"));
            if (u == null) throw new Fail("用户未注册");
            db.codes.remove(r.str("mobile"));
        }
        return info(newToken(u));
    }

    private static Object reg(Server.Req r) {
        String mobile = r.str("mobile");
        checkCode(mobile, r.str("check_code"));
        if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
        long type = r.num("user_type");
        if (type != 1 && type != 2) throw new Fail("请选择角色");
        JsonObject u = new JsonObject();
        String id = nextId();
        u.addProperty("user_id", Long.parseLong(id));
        u.addProperty("userid", Long.parseLong(id));
        u.addProperty("mobile", mobile);
        u.addProperty("user_type", type);
        u.addProperty("auth_status", 0);
        u.addProperty("money", 0);
        u.addProperty("push_status", 1);
        u.addProperty("pay_password_set", 0);
        u.addProperty("voicep", 0);
        u.addProperty("is_voicep", 0);
        u.addProperty("pay_voicep", 0);
        u.addProperty("name", "");
        u.addProperty("head_pic", "");
        u.add("bank_card", new JsonArray());
        u.addProperty("add_time", now());
        db.users.put(id, u);
        db.codes.remove(mobile);
        return info(newToken(u));
    }

    private static JsonObject newToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, s(u, "user_id"));
        u.addProperty("token", token);
        return u;
    }

    // ---- 资料 ----

    /** 用户资料，连同由所存数据算出的消息数、进行中订单数和评价数。 */
    static JsonObject info(JsonObject u) {
        String id = s(u, "user_id");
        JsonObject o = u.deepCopy();
        int msgs = 0, busy = 0, good = 0, mid = 0, bad = 0;
        for (JsonObject m : db.messages.values()) if (s(m, "user_id").equals(id)) msgs++;
        for (JsonObject ord : db.orders.values())
            if ((s(ord, "driver_id").equals(id) || s(ord, "shipper_id").equals(id)) && Orders.group(ord) == 3) busy++;
        for (JsonObject c : db.comments)
            if (s(c, "to_id").equals(id)) {
                long level = c.get("comment_level").getAsLong();
                if (level == 1) good++;
                else if (level == 2) mid++;
                else bad++;
            }
        o.addProperty("message_num", String.valueOf(msgs));
        o.addProperty("order_num", String.valueOf(busy));
        o.addProperty("goods_num", String.valueOf(busy));
        o.addProperty("service_num", String.valueOf(good + mid + bad));
        o.addProperty("good_comments", String.valueOf(good));
        o.addProperty("medium_comments", String.valueOf(mid));
        o.addProperty("bad_comments", String.valueOf(bad));
        return o;
    }

    /** 别人的资料（不含令牌），带上与调用者是否好友。 */
    private static Object otherInfo(Server.Req r) {
        JsonObject me = r.me();
        JsonObject o = info(user(r.str("user_id")));
        o.remove("token");
        List<String> friends = db.contacts.get(s(me, "user_id"));
        o.addProperty("is_friend", friends != null && friends.contains(r.str("user_id")) ? 1 : 0);
        o.addProperty("weight", Math.round(d(o, "weight")));
        o.addProperty("style", Math.round(d(o, "style")));
        if (s(o, "length").isEmpty()) o.addProperty("length", "0");
        return o;
    }

    private static Object updateInfo(Server.Req r) {
        JsonObject u = r.me();
        copy(r, u, "name", "campany", "address", "address_detail", "business_license_number", "company_load_number",
                "company_do_thing", "fix_phone", "plate_number", "axis_number", "weight", "year", "road_transport",
                "vehicle_owner", "length");
        Cargo.copyNum(r, u, "im_or_ex", "is_white", "car_color", "style");
        return null;
    }

    private static Object updateMobile(Server.Req r) {
        JsonObject u = r.me();
        String mobile = r.str("mobile");
        checkCode(mobile, r.str("sms_code"));
        JsonObject other = byMobile(mobile);
        if (other != null && other != u) throw new Fail("该手机号已被注册");
        u.addProperty("mobile", mobile);
        db.codes.remove(mobile);
        return null;
    }

    /** 把 base64 图片存下，回答它的名字。 */
    static String keepPic(String b64, String type) {
        if (b64.isEmpty()) throw new Fail("请选择图片");
        String name = nextId() + "." + (type.isEmpty() ? "jpeg" : type);
        db.pics.put(name, b64);
        return name;
    }

    private static Object headPic(Server.Req r) {
        JsonObject u = r.me();
        String path = "/pic/" + keepPic(r.str("head_pic_stream"), r.str("head_pic_type"));
        u.addProperty("head_pic", path);
        JsonObject o = new JsonObject();
        o.addProperty("head_pic", path);
        o.addProperty("pic", picUrl(path.substring(5)));
        return o;
    }

    /** 实名认证：存下资料，状态变为待审核。 */
    private static Object identity(Server.Req r) {
        JsonObject u = r.me();
        if (!r.has("name")) throw new Fail("请输入真实姓名");
        u.addProperty("name", r.str("name"));
        if (r.has("id_card")) {
            JsonObject card = new JsonObject();
            card.addProperty("name", r.str("name"));
            card.addProperty("id_card_num", r.str("id_card"));
            u.add("id_card", card);
        }
        if (r.has("business_card")) u.add("business_card", array(r.str("business_card").split(",")));
        if (r.has("driver_licence_num")) {
            JsonObject lic = new JsonObject();
            lic.addProperty("name", r.str("name"));
            lic.addProperty("driver_licence_num", r.str("driver_licence_num"));
            lic.addProperty("car_licence_num", r.str("car_licence_num"));
            lic.addProperty("car_licence_img", r.str("car_licence_img"));
            u.add("driver_licence", lic);
        }
        u.addProperty("auth_status", 1);
        return null;
    }

    /** 按公司名查所存货主的公司资料。 */
    private static Object company(Server.Req r) {
        String name = r.str("campany");
        for (JsonObject u : db.users.values())
            if (!name.isEmpty() && s(u, "campany").equals(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", name);
                o.addProperty("address", s(u, "address_detail"));
                o.addProperty("license_number", s(u, "business_license_number"));
                o.addProperty("permitNumber", s(u, "company_load_number"));
                o.addProperty("businessScope", s(u, "company_do_thing"));
                return o;
            }
        throw new Fail("未查询到该公司信息");
    }

    /** 按车牌查所存车辆的道路运输证号和车主。 */
    private static Object searchCar(Server.Req r) {
        for (JsonObject u : db.users.values())
            if (r.has("plate_number") && s(u, "plate_number").equalsIgnoreCase(r.str("plate_number"))
                    && !s(u, "road_transport").isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("roadTranSport", s(u, "road_transport"));
                o.addProperty("owerName", s(u, "vehicle_owner"));
                return o;
            }
        throw new Fail("未查询到该车辆信息");
    }

    // ---- 省市与路线 ----

    /** 由地区 id 找出省、市、区（数据文件里省 id 末四位为 0，市 id 末两位为 0）。 */
    static JsonObject region(long id) {
        JsonObject out = new JsonObject();
        for (JsonElement pe : data("cities.json").getAsJsonArray()) {
            JsonObject p = pe.getAsJsonObject();
            if (p.get("province_id").getAsLong() != id / 10000 * 10000) continue;
            out.add("province", node(p.get("province_id").getAsLong(), s(p, "province_name")));
            out.add("city", node(0, ""));
            out.add("area", node(0, ""));
            for (JsonElement ce : p.getAsJsonArray("child")) {
                JsonObject c = ce.getAsJsonObject();
                if (id % 10000 == 0 || c.get("city_id").getAsLong() != id / 100 * 100) continue;
                out.add("city", node(c.get("city_id").getAsLong(), s(c, "city_name")));
                for (JsonElement ae : c.getAsJsonArray("child")) {
                    JsonObject a = ae.getAsJsonObject();
                    if (a.get("area_id").getAsLong() == id) out.add("area", node(id, s(a, "area_name")));
                }
            }
            return out;
        }
        return null;
    }

    /** 选地区的页面把每一列的第 0 行当作上一级的全部：全国 id 1，全省为省的 id，全市为市的 id。 */
    private static JsonArray cityTree() {
        JsonArray tree = data("cities.json").getAsJsonArray();
        for (JsonElement pe : tree) {
            JsonObject p = pe.getAsJsonObject();
            long id = p.get("province_id").getAsLong();
            for (JsonElement ce : p.getAsJsonArray("child")) {
                JsonObject c = ce.getAsJsonObject();
                c.add("child", first(place("area", c.get("city_id").getAsLong(), "全市", null), c.getAsJsonArray("child")));
            }
            p.add("child", first(place("city", id, "全省", place("area", id, "全省", null)), p.getAsJsonArray("child")));
        }
        return first(place("province", 1, "全国", place("city", 1, "全国", place("area", 1, "全国", null))), tree);
    }

    private static JsonObject place(String level, long id, String name, JsonObject whole) {
        JsonObject o = new JsonObject();
        o.addProperty(level + "_id", id);
        o.addProperty(level + "_name", name);
        if (whole != null) o.add("child", first(whole, new JsonArray()));
        return o;
    }

    private static JsonArray first(JsonObject row, JsonArray rest) {
        JsonArray out = new JsonArray();
        out.add(row);
        out.addAll(rest);
        return out;
    }

    private static JsonObject node(long id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("region_id", id);
        o.addProperty("region_name", name);
        return o;
    }

    /** 地区的名字（区、市或省中最细的一级）。 */
    static String regionName(long id) {
        JsonObject g = region(id);
        if (g == null) return "";
        for (String k : new String[]{"area", "city", "province"}) {
            String n = s(g.getAsJsonObject(k), "region_name");
            if (!n.isEmpty()) return n;
        }
        return "";
    }

    /** 地区 a 是否落在地区 b 之内（b 为 0 或全国的 1 表示不限）。 */
    static boolean within(long a, long b) {
        return b <= 1 || a == b || (b % 10000 == 0 && a / 10000 == b / 10000) || (b % 100 == 0 && a / 100 == b / 100);
    }

    /** 记下用户最近用过的城市（最多 8 个，新的在前）。 */
    static void usedCity(JsonObject u, long id) {
        if (id == 0 || region(id) == null) return;
        List<String> list = db.recentCities.computeIfAbsent(s(u, "user_id"), k -> new ArrayList<>());
        list.remove(String.valueOf(id));
        list.add(0, String.valueOf(id));
        while (list.size() > 8) list.remove(list.size() - 1);
    }

    private static Object recentCities(Server.Req r) {
        JsonArray out = new JsonArray();
        for (String id : db.recentCities.getOrDefault(s(r.me(), "user_id"), new ArrayList<>())) {
            JsonObject o = new JsonObject();
            o.addProperty("city_id", Long.parseLong(id));
            o.addProperty("city_name", regionName(Long.parseLong(id)));
            out.add(o);
        }
        return out;
    }

    private static Object addLine(Server.Req r) {
        JsonObject u = r.me();
        if (region(r.num("goods_start")) == null || region(r.num("goods_end")) == null) throw new Fail("请选择起点和终点");
        JsonObject l = new JsonObject();
        String id = nextId();
        l.addProperty("id", Long.parseLong(id));
        l.addProperty("user_id", u.get("user_id").getAsLong());
        l.addProperty("type", r.str("type").isEmpty() ? "1" : r.str("type"));
        l.addProperty("start_id", r.num("goods_start"));
        l.addProperty("end_id", r.num("goods_end"));
        db.lines.put(id, l);
        usedCity(u, r.num("goods_start"));
        usedCity(u, r.num("goods_end"));
        return null;
    }

    /** 路线列表：每条带起终点的省市区和当前这条路线上的货源数。 */
    private static Object lineList(Server.Req r) {
        String uid = r.has("user_id") ? r.str("user_id") : s(r.me(), "user_id");
        JsonArray out = new JsonArray();
        for (JsonObject l : db.lines.values()) {
            if (!s(l, "user_id").equals(uid) || (r.has("type") && !s(l, "type").equals(r.str("type")))) continue;
            JsonObject o = new JsonObject();
            o.add("id", l.get("id"));
            long from = l.get("start_id").getAsLong(), to = l.get("end_id").getAsLong();
            o.add("goods_start", region(from));
            o.add("goods_end", region(to));
            o.addProperty("goods_num", Cargo.goodsOnLine(from, to));
            out.add(o);
        }
        return out;
    }

    /** 声纹：1 录入声纹，2 声纹登录开关，3 声纹支付开关。 */
    private static Object voice(Server.Req r) {
        JsonObject u = r.me();
        String key = r.str("voicep_type").equals("1") ? "voicep" : r.str("voicep_type").equals("2") ? "is_voicep" : "pay_voicep";
        u.addProperty(key, r.num("voicep"));
        return null;
    }
}
