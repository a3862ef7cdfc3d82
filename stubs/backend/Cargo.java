/*
 * 替身：远程后台的货源与车源部分（order/ 下的发布货源、发布空车、货源和车源列表、附近车辆、我的车辆、司机位置，
 * user/ 下的人员收藏）。列表按请求里的筛选条件和页码从所存数据算出，距离由调用者与司机的位置算出。
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Server.*;

class Cargo {

    static final String[] GOODS_TEXT = {"start_address", "end_address", "start_address_detail", "end_address_detail",
            "goods_style", "remark", "check_address", "get_address", "suitcases_address", "get_contacts", "conta_size",
            "conta_type", "size_type", "case_number", "suitcase_number"};
    static final String[] GOODS_NUM = {"start_map_j", "start_map_w", "end_map_j", "end_map_w", "goods_weight",
            "goods_volume", "deposit", "number", "declare_type", "is_check", "suitcases_map_j", "suitcases_map_w",
            "take_map_j", "take_map_w", "check_map_j", "check_map_w", "is_collect", "type"};
    static final String[] GOODS_DATE = {"loading_time", "put_time", "stop_time", "delivery_time"};

    /** 新发布的在前（同一秒内按编号） */
    static final Comparator<JsonObject> NEWEST = Comparator.<JsonObject>comparingDouble(o -> -d(o, "add_time"))
            .thenComparingDouble(o -> -d(o, "id"));

    static void register() {
        route(Cargo::addGoods, "order/add_goods");
        route(Cargo::publish, "order/user_publish");
        route(r -> {
            JsonObject g = mine(db.goods, r.str("goods_id"), r.me());
            g.addProperty("add_time", now());
            return null;
        }, "order/update_goods");
        route(r -> {
            String id = r.str("id");
            mine(db.goods.containsKey(id) ? db.goods : db.cars, id, r.me());
            db.goods.remove(id);
            db.cars.remove(id);
            return null;
        }, "order/del_publish");
        route(r -> {
            mine(db.goods, r.str("id"), r.me()).addProperty("is_collect", 0);
            return null;
        }, "order/del_collect");
        route(Cargo::goodsList, "order/goods_list");
        route(Cargo::addCar, "order/add_car");
        route(r -> {
            mine(db.cars, r.str("id"), r.me()).addProperty("add_time", now());
            return null;
        }, "order/update_car");
        route(r -> carList(r, false), "order/car_list");
        route(r -> carList(r, true), "order/nearCarList");
        route(Cargo::collectedCars, "order/my_cars");
        route(Cargo::myDrivers, "user/my_driver");
        route(Cargo::searchDriver, "order/searchDriver");
        route(r -> {
            JsonObject u = r.me();
            u.addProperty("map_j", r.str("map_j"));
            u.addProperty("map_w", r.str("map_w"));
            return null;
        }, "order/update_driver_position");
        route(r -> {
            String me = s(r.me(), "user_id"), other = s(user(r.str("user_id")), "user_id");
            List<String> list = db.collects.computeIfAbsent(me, k -> new ArrayList<>());
            if (list.contains(other)) throw new Fail("已收藏");
            list.add(other);
            return null;
        }, "user/collect_user");
        route(r -> {
            if (!db.collects.getOrDefault(s(r.me(), "user_id"), new ArrayList<>()).remove(r.str("user_id")))
                throw new Fail("未收藏该用户");
            return null;
        }, "user/cancel_user");
        route(Cargo::collectList, "user/collect_list");
    }

    /** 调用者自己的一条记录，否则失败。 */
    static JsonObject mine(java.util.Map<String, JsonObject> map, String id, JsonObject me) {
        JsonObject o = map.get(id);
        if (o == null || !s(o, "user_id").equals(s(me, "user_id"))) throw new Fail("记录不存在");
        return o;
    }

    // ---- 参数规整：数值存成数，日期（yyyyMMd 或 yyyyMMdd）存成秒 ----

    static void copyNum(Server.Req r, JsonObject to, String... keys) {
        for (String k : keys)
            if (r.p.has(k)) {
                double v = r.dbl(k);
                if (v == Math.rint(v)) to.addProperty(k, (long) v);
                else to.addProperty(k, v);
            }
    }

    static void copyDate(Server.Req r, JsonObject to, String... keys) {
        for (String k : keys) if (r.p.has(k)) to.addProperty(k, date(r.str(k)));
    }

    static long date(String s) {
        s = s.replaceAll("\\D", "");
        if (s.length() < 7) return 0;
        if (s.length() > 8) return Long.parseLong(s);
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            String padded = s.substring(0, 6) + (s.length() == 7 ? "0" : "") + s.substring(6);
            return f.parse(padded).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static void owner(JsonObject o, JsonObject u) {
        o.add("user_id", u.get("user_id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("head_pic", s(u, "head_pic"));
        o.addProperty("mobile", s(u, "mobile"));
    }

    // ---- 货源 ----

    private static Object addGoods(Server.Req r) {
        JsonObject u = r.me();
        if (!r.has("type")) throw new Fail("请选择货源类型");
        JsonObject g = new JsonObject();
        String id = nextId();
        g.addProperty("id", Long.parseLong(id));
        owner(g, u);
        copy(r, g, GOODS_TEXT);
        g.addProperty("size_type", s(g, "conta_size") + s(g, "conta_type"));
        copyNum(r, g, GOODS_NUM);
        for (String k : GOODS_DATE) g.addProperty(k, 0);
        copyDate(r, g, GOODS_DATE);
        // 全国货源不填箱量，按一单运输
        if (!g.has("case_number")) g.addProperty("case_number", "1");
        // 列表按 im_or_ex 1 进口、2 出口、0 不限显示（类型 2 进口、1 出口、3 全国）
        g.addProperty("im_or_ex", r.num("type") == 2 ? 1 : r.num("type") == 1 ? 2 : 0);
        g.addProperty("goods_start_id", r.num("goods_start"));
        g.addProperty("goods_end_id", r.num("goods_end"));
        g.addProperty("goods_start", Accounts.regionName(r.num("goods_start")));
        g.addProperty("goods_end", Accounts.regionName(r.num("goods_end")));
        g.addProperty("status", 1);
        g.addProperty("add_time", now());
        db.goods.put(id, g);
        Accounts.usedCity(u, r.num("goods_start"));
        Accounts.usedCity(u, r.num("goods_end"));
        return null;
    }

    /** 用户发布的：司机为车源；货主为货源，publish_type 2 为常发货源。 */
    private static Object publish(Server.Req r) {
        String uid = r.has("user_id") ? r.str("user_id") : s(r.me(), "user_id");
        JsonObject u = user(uid);
        List<JsonObject> out = new ArrayList<>();
        if (u.get("user_type").getAsInt() == 1 && !r.has("publish_type")) {
            for (JsonObject c : db.cars.values()) if (s(c, "user_id").equals(uid)) out.add(car(c, null));
        } else {
            for (JsonObject g : db.goods.values())
                if (s(g, "user_id").equals(uid) && (!r.str("publish_type").equals("2") || d(g, "is_collect") == 1))
                    out.add(g);
        }
        out.sort(NEWEST);
        return r.has("page") ? page(out, r) : out;
    }

    /** 某路线上可接的货源数。 */
    static int goodsOnLine(long from, long to) {
        int n = 0;
        for (JsonObject g : db.goods.values())
            if (d(g, "status") == 1 && Accounts.within((long) d(g, "goods_start_id"), from)
                    && Accounts.within((long) d(g, "goods_end_id"), to)) n++;
        return n;
    }

    /** 重量档：1 十吨以下，2 十到二十吨，3 二十到三十吨，4 三十吨以上；0 不限。 */
    static boolean weightIn(double w, long band) {
        return band <= 0 || (band == 1 ? w < 10 : band == 4 ? w >= 30 : w >= (band - 1) * 10 && w < band * 10);
    }

    private static Object goodsList(Server.Req r) {
        JsonObject me = r.me();
        long type = r.num("type"), biz = r.num("im_or_ex"), sort = r.num("sort");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.goods.values()) {
            if (d(g, "status") != 1) continue;
            if (type > 0 && d(g, "type") != type) continue;
            if (biz == 1 && d(g, "type") != 2 || biz == 2 && d(g, "type") != 1) continue;
            if (!Accounts.within((long) d(g, "goods_start_id"), r.num("goods_start"))
                    || !Accounts.within((long) d(g, "goods_end_id"), r.num("goods_end"))) continue;
            if (r.has("conta_size") && !s(g, "conta_size").equals(r.str("conta_size"))) continue;
            if (r.has("conta_type") && !s(g, "conta_type").equals(r.str("conta_type"))) continue;
            if (!weightIn(d(g, "goods_weight"), r.num("goods_weight"))) continue;
            JsonObject o = g.deepCopy();
            double dis = away(me, d(g, "start_map_j"), d(g, "start_map_w"));
            o.addProperty("dis", dis < 0 ? 0 : km(dis));
            out.add(o);
        }
        if (sort == 2) out.sort(Comparator.comparingDouble(o -> -d(o, "deposit")));
        else if (sort == 1 || !located(me)) out.sort(NEWEST);
        else out.sort(Comparator.comparingDouble(o -> d(o, "dis")));
        JsonObject res = new JsonObject();
        res.add("goods_list", GSON.toJsonTree(page(out, r)));
        res.add("sys_message", new JsonArray());
        return res;
    }

    // ---- 车源 ----

    private static Object addCar(Server.Req r) {
        JsonObject u = r.me();
        if (u.get("user_type").getAsInt() != 1) throw new Fail("只有司机可以发布空车");
        if (Accounts.region(r.num("car_start")) == null || Accounts.region(r.num("car_end")) == null)
            throw new Fail("请选择出发地和目的地");
        JsonObject c = new JsonObject();
        String id = nextId();
        c.addProperty("id", Long.parseLong(id));
        c.add("user_id", u.get("user_id"));
        c.addProperty("car_start_id", r.num("car_start"));
        c.addProperty("car_end_id", r.num("car_end"));
        JsonElement ie = r.p.get("im_or_ex");
        c.add("im_or_ex", ie != null && ie.isJsonArray() ? ie : array(r.str("im_or_ex").split(",")));
        copy(r, c, "remark", "car_start_detail", "car_end_detail");
        c.addProperty("status", 1);
        c.addProperty("add_time", now());
        db.cars.put(id, c);
        Accounts.usedCity(u, r.num("car_start"));
        Accounts.usedCity(u, r.num("car_end"));
        return null;
    }

    /** 一条车源连同司机和车辆资料、省市区名和离 viewer 的距离。 */
    static JsonObject car(JsonObject c, JsonObject viewer) {
        JsonObject o = c.deepCopy();
        JsonObject u = user(s(c, "user_id"));
        owner(o, u);
        for (String k : new String[]{"plate_number", "length", "weight", "year", "axis_number"}) o.addProperty(k, s(u, k));
        o.addProperty("style", (long) d(u, "style"));
        o.addProperty("is_white", (long) d(u, "is_white"));
        o.addProperty("car_start", Accounts.regionName((long) d(c, "car_start_id")));
        o.addProperty("car_end", Accounts.regionName((long) d(c, "car_end_id")));
        for (String end : new String[]{"start", "end"}) {
            JsonObject g = Accounts.region((long) d(c, "car_" + end + "_id"));
            for (String k : new String[]{"province", "city", "area"})
                o.addProperty("car_" + end + "_" + k, g == null ? "" : s(g.getAsJsonObject(k), "region_name"));
        }
        double dis = viewer == null ? -1 : away(viewer, d(u, "map_j"), d(u, "map_w"));
        o.addProperty("distance", dis < 0 ? 0 : km(dis));
        o.addProperty("dis", dis < 0 ? "" : String.valueOf(km(dis)));
        return o;
    }

    /** 米换成公里，保留一位小数（列表都以公里显示）。 */
    static double km(double m) {
        return Math.round(m / 100) / 10.0;
    }

    static boolean located(JsonObject u) {
        return d(u, "map_j") != 0 || d(u, "map_w") != 0;
    }

    /** u 到某点的距离（米）；任一方没有位置时为 -1。 */
    static double away(JsonObject u, double j, double w) {
        if (!located(u) || (j == 0 && w == 0)) return -1;
        return distance(d(u, "map_j"), d(u, "map_w"), j, w);
    }

    /** 空车列表；near 为附近车辆：只要有位置的，由近到远。 */
    private static Object carList(Server.Req r, boolean near) {
        JsonObject me = r.me();
        long biz = r.num("im_or_ex");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.cars.values()) {
            if (d(c, "status") != 1) continue;
            if (!Accounts.within((long) d(c, "car_start_id"), r.num("goods_start"))
                    || !Accounts.within((long) d(c, "car_end_id"), r.num("goods_end"))) continue;
            if (biz > 0 && !c.getAsJsonArray("im_or_ex").contains(GSON.toJsonTree(String.valueOf(biz)))) continue;
            JsonObject o = car(c, me);
            if (!weightIn(d(o, "weight"), r.num("goods_weight"))) continue;
            if (near && s(o, "dis").isEmpty()) continue;
            out.add(o);
        }
        if (near || (r.num("sort") == 0 && located(me))) out.sort(Comparator.comparingDouble(o -> s(o, "dis").isEmpty() ? Double.MAX_VALUE : d(o, "distance")));
        else out.sort(NEWEST);
        JsonObject res = new JsonObject();
        res.add("car_list", GSON.toJsonTree(page(out, r)));
        res.add("sys_message", new JsonArray());
        return res;
    }

    /** 司机的车辆与位置资料（搜索司机、收藏的车辆、我的车辆共用）。 */
    static JsonObject truck(JsonObject u, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.add("user_id", u.get("user_id"));
        o.addProperty("userid", s(u, "user_id"));
        for (String k : new String[]{"name", "mobile", "head_pic", "plate_number", "campany", "address_detail"})
            o.addProperty(k, s(u, k));
        o.addProperty("axis_number", (long) d(u, "axis_number"));
        double w = d(u, "weight");
        o.addProperty("weight", w == Math.rint(w) ? (Number) (long) w : w);
        o.addProperty("is_white", (long) d(u, "is_white"));
        o.addProperty("map_j", d(u, "map_j"));
        o.addProperty("map_w", d(u, "map_w"));
        double dis = away(viewer, d(u, "map_j"), d(u, "map_w"));
        o.addProperty("dis", dis < 0 ? "" : String.valueOf(km(dis)));
        return o;
    }

    private static Object searchDriver(Server.Req r) {
        JsonObject me = r.me();
        String q = r.str("mobile");
        for (JsonObject u : db.users.values())
            if (u.get("user_type").getAsInt() == 1 && !q.isEmpty()
                    && (s(u, "mobile").equals(q) || s(u, "plate_number").equalsIgnoreCase(q))) return truck(u, me);
        throw new Fail("未找到该司机");
    }

    /** 收藏的运单里的司机，按页（page，每页 10 个）。 */
    private static Object collectedCars(Server.Req r) {
        JsonObject me = r.me();
        List<String> seen = new ArrayList<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : db.orders.values())
            if (Orders.collectedBy(o, me) && !seen.contains(s(o, "driver_id"))) {
                seen.add(s(o, "driver_id"));
                list.add(truck(user(s(o, "driver_id")), me));
            }
        JsonObject res = new JsonObject();
        res.add("car_list", GSON.toJsonTree(page(list, r)));
        return res;
    }

    /** 和我有过运单的司机。 */
    private static Object myDrivers(Server.Req r) {
        JsonObject me = r.me();
        List<String> seen = new ArrayList<>();
        JsonArray list = new JsonArray();
        for (JsonObject o : db.orders.values())
            if (s(o, "shipper_id").equals(s(me, "user_id")) && !seen.contains(s(o, "driver_id"))) {
                seen.add(s(o, "driver_id"));
                JsonObject u = user(s(o, "driver_id")).deepCopy();
                u.remove("token");
                list.add(u);
            }
        return list;
    }

    private static Object collectList(Server.Req r) {
        JsonArray list = new JsonArray();
        for (String id : db.collects.getOrDefault(s(r.me(), "user_id"), new ArrayList<>())) {
            JsonObject u = user(id), o = truck(u, r.me());
            o.addProperty("userid", u.get("user_id").getAsLong());
            o.addProperty("weight", s(u, "weight"));
            o.addProperty("axis_number", s(u, "axis_number"));
            o.addProperty("is_container", 0);
            list.add(o);
        }
        return list;
    }
}
