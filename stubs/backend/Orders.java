/*
 * 替身：远程后台的运单部分（order/ 与 newOrder/、NewOrder/ 下的下单、列表、详情、各步确认、取消、删除、催单、
 * 收藏、退定金、照片与单据、评价、投诉，user/comment_list）。
 * 类型：1 出口，2 进口，3 全国（代办）。状态：1 待确认，2 待支付定金，3 提箱/提货，21 装货中（出口）或查验中（进口），
 * 22 装货完成，4 进港/送货/承运中，5 进港完成/送达/待收货，6 完成（进口为还箱中），31 已还箱，32 进口完成，7 已取消。
 * 运单按现用页面（订单列表、OrderDetailNewActivity）走：货主确认后出口到 22、进口到 5、
 * 全国到 3（司机此后随时付定金），货主付运费后出口、全国到 5，进口到 31，货主确认收货/还箱后完成。
 * 待确认超过 AppConfig.C.ORDER_LIMIT_TIME 分钟的运单按已取消处理。
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsadex.container.config.AppConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Server.*;

class Orders {

    static void register() {
        route(Orders::add, "order/add_order");
        route(Orders::list, "order/order_list", "newOrder/orderList");
        route(r -> view(get(r), r.me()), "order/order_detail");
        route(Orders::confirm, "order/confirm_order");
        route(Orders::cancel, "order/cancel_order");
        route(r -> {
            JsonObject o = get(r), me = r.me();
            if (status(o) != 7 && group(o) != 4) throw new Fail("运单进行中，不能删除");
            o.getAsJsonArray("deleted_by").add(s(me, "user_id"));
            return null;
        }, "order/del_order");
        route(Orders::remind, "order/remind");
        route(r -> {
            JsonObject o = get(r), me = r.me();
            if (collectedBy(o, me)) throw new Fail("已收藏");
            o.getAsJsonArray("collected_by").add(s(me, "user_id"));
            return null;
        }, "order/collect_order");
        route(r -> {
            JsonObject o = get(r), me = r.me();
            if (!o.getAsJsonArray("collected_by").remove(GSON.toJsonTree(s(me, "user_id")))) throw new Fail("未收藏");
            return null;
        }, "order/cancel_collect");
        // 司机的各步
        route(r -> step(r, 1, 3, 21, "take_time", "box_img", "case_number", "case_number_img", "seals_number", "suitcase_number"), "order/take_case");
        route(r -> step(r, 1, 21, 22, "loadingd_time"), "order/loading");
        route(r -> {
            JsonObject o = get(r);
            return step(r, 2, 3, d(o, "is_check") == 1 ? 21 : 4, "take_time", "box_img");
        }, "order/take_box");
        route(r -> step(r, 2, 21, 4, "check_time", "check_img"), "order/checkBox");
        route(r -> step(r, 0, 4, 5, "delivery_time", "finish_img"), "order/delivery_order");
        route(r -> step(r, 2, 6, 31, "still_boxd_time", "still_img"), "order/stillBox");
        // 货主的确认
        route(r -> receive(r, 2), "order/confirm_still_box");
        route(r -> receive(r, get(r).get("type").getAsInt()), "order/finish_order");
        // 照片与单据（不改状态）
        route(r -> photos(r, "box_img", "case_number_img"), "order/modify_img");
        route(r -> photos(r, "case_number", "seals_number", "box_img", "case_number_img"), "NewOrder/boxPhoto");
        route(r -> photos(r, "cealed_box_img", "check_img", "take_img", "still_img"), "NewOrder/uploadBill");
        route(r -> photos(r, "finish_img"), "NewOrder/uploadFinish");
        route(Orders::refund, "order/refunds_order");
        route(Orders::comment, "order/comment_order");
        route(r -> {
            JsonObject o = get(r), me = r.me();
            if (!r.has("content")) throw new Fail("请输入投诉内容");
            JsonObject c = new JsonObject();
            c.addProperty("order_id", s(o, "id"));
            c.addProperty("user_id", s(me, "user_id"));
            c.addProperty("content", r.str("content"));
            c.addProperty("add_time", now());
            db.reports.add(c);
            return null;
        }, "order/order_complaint");
        route(Orders::commentList, "user/comment_list");
    }

    // ---- 取得与状态 ----

    /** 请求里的运单（id 或 order_id），调用者须是它的一方；过了确认时限的先按取消处理。 */
    static JsonObject get(Server.Req r) {
        JsonObject me = r.me();
        JsonObject o = db.orders.get(r.has("id") ? r.str("id") : r.str("order_id"));
        if (o == null || !(party(o, me))) throw new Fail("运单不存在");
        expire(o);
        return o;
    }

    static boolean party(JsonObject o, JsonObject u) {
        String id = s(u, "user_id");
        return s(o, "shipper_id").equals(id) || s(o, "driver_id").equals(id);
    }

    static void expire(JsonObject o) {
        long limit = AppConfig.C.ORDER_LIMIT_TIME * 60L;
        if (status(o) == 1 && now() - o.get("add_time").getAsLong() > limit) {
            o.addProperty("order_status", 7);
            o.addProperty("cancel_time", o.get("add_time").getAsLong() + limit);
            back(o);
        }
    }

    static int status(JsonObject o) {
        return o.get("order_status").getAsInt();
    }

    /** 运单的完成状态：进口为 32，其余为 6。 */
    static boolean done(JsonObject o) {
        return status(o) == (o.get("type").getAsInt() == 2 ? 32 : 6);
    }

    /** 列表分组：1 待确认，2 待付款（定金未付），3 进行中，4 已完成（含已取消）。 */
    static int group(JsonObject o) {
        expire(o);
        int st = status(o);
        return st == 1 ? 1 : done(o) || st == 7 ? 4 : st == 2 || d(o, "deposit") > 0 && d(o, "deposit_type") != 1 ? 2 : 3;
    }

    static boolean collectedBy(JsonObject o, JsonObject u) {
        return o.getAsJsonArray("collected_by").contains(GSON.toJsonTree(s(u, "user_id")));
    }

    static void need(boolean ok, String reason) {
        if (!ok) throw new Fail(reason);
    }

    static boolean isShipper(JsonObject o, JsonObject me) {
        return s(o, "shipper_id").equals(s(me, "user_id"));
    }

    // ---- 下单 ----

    /** 司机接货源（goods_id），或货主把货源派给车辆（goods_id、car_id/driver_id），或货主直接向车辆下单。 */
    private static Object add(Server.Req r) {
        JsonObject me = r.me();
        JsonObject o = new JsonObject();
        JsonObject goods = r.has("goods_id") ? db.goods.get(r.str("goods_id")) : null;
        if (r.has("goods_id") && (goods == null || d(goods, "status") != 1)) throw new Fail("该货源已被承运");
        JsonObject car = r.has("car_id") ? db.cars.get(r.str("car_id")) : null;
        String driver, shipper;
        if (me.get("user_type").getAsInt() == 1) {
            need(goods != null, "请选择货源");
            need(!s(goods, "user_id").equals(s(me, "user_id")), "不能承运自己的货源");
            driver = s(me, "user_id");
            shipper = s(goods, "user_id");
        } else {
            driver = r.has("driver_id") ? r.str("driver_id") : car != null ? s(car, "user_id") : "";
            need(db.users.containsKey(driver) && user(driver).get("user_type").getAsInt() == 1, "请选择车辆");
            shipper = s(me, "user_id");
        }
        if (goods != null) {
            for (String k : new String[]{"start_address", "end_address", "start_address_detail", "end_address_detail",
                    "start_map_j", "start_map_w", "end_map_j", "end_map_w", "goods_weight", "goods_volume", "goods_style",
                    "deposit", "remark", "check_address", "number", "get_address", "loading_time", "delivery_time",
                    "put_time", "stop_time", "suitcases_address", "declare_type", "get_contacts", "conta_size",
                    "conta_type", "size_type", "type", "case_number", "suitcase_number", "is_check", "suitcases_map_j",
                    "suitcases_map_w", "take_map_j", "take_map_w", "check_map_j", "check_map_w"})
                if (goods.has(k)) o.add(k, goods.get(k));
            o.addProperty("order_start", s(goods, "goods_start"));
            o.addProperty("order_end", s(goods, "goods_end"));
            o.addProperty("goods_id", s(goods, "id"));
            goods.addProperty("status", 2);
        }
        copy(r, o, Cargo.GOODS_TEXT);
        Cargo.copyNum(r, o, Cargo.GOODS_NUM);
        Cargo.copyNum(r, o, "money");
        Cargo.copyDate(r, o, Cargo.GOODS_DATE);
        need(o.has("type") && o.get("type").getAsInt() >= 1 && o.get("type").getAsInt() <= 3, "请选择运输类型");
        if (!o.has("order_start")) o.addProperty("order_start", s(o, "start_address"));
        if (!o.has("order_end")) o.addProperty("order_end", s(o, "end_address"));
        o.addProperty("size_type", s(o, "conta_size") + s(o, "conta_type"));
        o.addProperty("order_start_detail", s(o, "start_address"));
        o.addProperty("order_end_detail", s(o, "end_address"));
        String id = nextId();
        o.addProperty("id", Long.parseLong(id));
        o.addProperty("order_number", Long.parseLong(id) * 1000 + (int) (Math.random() * 1000));
        o.addProperty("shipper_id", shipper);
        o.addProperty("driver_id", driver);
        o.addProperty("creator_id", s(me, "user_id"));
        if (car != null) o.addProperty("car_id", s(car, "id"));
        o.addProperty("order_status", 1);
        o.addProperty("deposit_type", 0);
        o.addProperty("is_refunds", 0);
        o.addProperty("add_time", now());
        if (!o.has("money")) o.addProperty("money", 0);
        if (!o.has("deposit")) o.addProperty("deposit", 0);
        o.add("collected_by", new JsonArray());
        o.add("deleted_by", new JsonArray());
        db.orders.put(id, o);
        message(s(me, "user_id").equals(driver) ? shipper : driver, "新运单", "您有一个新的运单（" + id + "）待确认");
        JsonObject res = new JsonObject();
        res.addProperty("id", Long.parseLong(id));
        res.addProperty("order_id", Long.parseLong(id));
        return res;
    }

    /** 放回货源市场（取消时）。 */
    static void back(JsonObject o) {
        JsonObject g = db.goods.get(s(o, "goods_id"));
        if (g != null) g.addProperty("status", 1);
    }

    // ---- 列表与详情 ----

    private static Object list(Server.Req r) {
        JsonObject me = r.me();
        long group = r.num("order_status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.orders.values())
            if (party(o, me) && !o.getAsJsonArray("deleted_by").contains(GSON.toJsonTree(s(me, "user_id")))
                    && (group == 0 || group(o) == group)) out.add(o);
        out.sort(Comparator.comparingDouble(o -> -d(o, "add_time")));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject o : page(out, r)) shown.add(view(o, me));
        return shown;
    }

    /** 给 viewer 看的运单：带上双方的资料、司机的位置和 viewer 自己的收藏、创建标记。 */
    static JsonObject view(JsonObject o, JsonObject viewer) {
        JsonObject v = o.deepCopy();
        JsonObject shipper = user(s(o, "shipper_id")), driver = user(s(o, "driver_id"));
        for (String side : new String[]{"shipper", "driver"}) {
            JsonObject u = side.equals("shipper") ? shipper : driver;
            v.addProperty(side + "_name", s(u, "name"));
            v.addProperty(side + "_mobile", s(u, "mobile"));
            v.addProperty(side + "_pic", s(u, "head_pic"));
        }
        JsonObject other = isShipper(o, viewer) ? driver : shipper;
        v.addProperty("name", s(other, "name"));
        v.addProperty("mobile", s(other, "mobile"));
        v.addProperty("head_pic", s(other, "head_pic"));
        v.addProperty("user_id", other.get("user_id").getAsLong());
        v.addProperty("plate_number", s(driver, "plate_number"));
        v.addProperty("car_length", s(driver, "length"));
        v.addProperty("car_style", (long) d(driver, "style"));
        v.addProperty("driver_map_j", d(driver, "map_j"));
        v.addProperty("driver_map_w", d(driver, "map_w"));
        v.addProperty("is_collect", collectedBy(o, viewer) ? 1 : 0);
        v.addProperty("my_create", s(o, "creator_id").equals(s(viewer, "user_id")) ? 1 : 0);
        v.remove("collected_by");
        v.remove("deleted_by");
        // 还没上传的照片：单张为空串，多张为空数组（各页面直接读它们）
        for (String k : new String[]{"box_img", "case_number_img", "cealed_box_img", "check_img"})
            if (!v.has(k)) v.addProperty(k, "");
        for (String k : new String[]{"take_img", "still_img", "finish_img"})
            if (!v.has(k)) v.add(k, new JsonArray());
        return v;
    }

    // ---- 步骤 ----

    /** 货主接单并填运费：出口到 22，进口到 5，全国到 3。 */
    private static Object confirm(Server.Req r) {
        JsonObject o = get(r), me = r.me();
        need(isShipper(o, me), "只有货主可以确认运单");
        need(status(o) == 1, "运单状态已改变");
        need(r.dbl("money") > 0, "请输入运费金额");
        o.addProperty("money", r.dbl("money"));
        o.addProperty("confirm_time", now());
        o.addProperty("order_status", new int[]{0, 22, 5, 3}[o.get("type").getAsInt()]);
        message(s(o, "driver_id"), "运单已确认", "货主已确认运单（" + s(o, "id") + "），运费 " + r.str("money") + " 元");
        return null;
    }

    /** 取消：待确认、待支付和提货前可取消；已付的定金退回司机。 */
    private static Object cancel(Server.Req r) {
        JsonObject o = get(r), me = r.me();
        int st = status(o);
        need(st == 1 || st == 2 || st == 3, "运单进行中，不能取消");
        if (d(o, "deposit_type") == 1 && d(o, "is_refunds") != 1) Money.refundDeposit(o);
        o.addProperty("order_status", 7);
        o.addProperty("cancel_time", now());
        back(o);
        message(isShipper(o, me) ? s(o, "driver_id") : s(o, "shipper_id"), "运单已取消", "运单（" + s(o, "id") + "）已取消");
        return null;
    }

    /** 司机的一步：type 为 0 时不限类型；from 状态变为 to，记下时间和提交的照片、箱号。 */
    private static Object step(Server.Req r, int type, int from, int to, String timeKey, String... fields) {
        JsonObject o = get(r), me = r.me();
        need(!isShipper(o, me), "只有司机可以操作");
        need(type == 0 || o.get("type").getAsInt() == type, "运单类型不符");
        need(status(o) == from, "运单状态已改变");
        photos(r, fields);
        o.addProperty(timeKey, now());
        o.addProperty("order_status", to);
        message(s(o, "shipper_id"), "运单进度", "运单（" + s(o, "id") + "）已进入下一步");
        return null;
    }

    /** 货主确认收货/进港/还箱：出口、全国 5 变 6，进口 31 变 32；user_cars 为 1 时收藏司机。 */
    private static Object receive(Server.Req r, int type) {
        JsonObject o = get(r), me = r.me();
        need(isShipper(o, me), "只有货主可以确认");
        need(o.get("type").getAsInt() == type, "运单类型不符");
        need(status(o) == (type == 2 ? 31 : 5), "运单状态已改变");
        o.addProperty("order_status", type == 2 ? 32 : 6);
        o.addProperty("finish_time", now());
        if (r.str("user_cars").equals("1") && !collectedBy(o, me)) o.getAsJsonArray("collected_by").add(s(me, "user_id"));
        message(s(o, "driver_id"), "运单完成", "货主已确认，运单（" + s(o, "id") + "）已完成");
        return null;
    }

    /** 存下提交的照片和箱号：base64 的图片存成本服务的地址，图片组存成数组。 */
    private static Object photos(Server.Req r, String... fields) {
        JsonObject o = get(r);
        for (String k : fields) {
            if (!r.p.has(k)) continue;
            JsonElement e = r.p.get(k);
            if (k.endsWith("_img") && (k.equals("take_img") || k.equals("still_img") || k.equals("finish_img"))) {
                JsonArray urls = new JsonArray();
                List<String> items = new ArrayList<>();
                if (e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) items.add(i.getAsString());
                else for (String i : e.getAsString().split(",")) if (!i.isEmpty()) items.add(i);
                for (String i : items) urls.add(img(i));
                o.add(k, urls);
            } else if (k.endsWith("_img")) {
                o.addProperty(k, img(e.getAsString()));
            } else {
                o.addProperty(k, e.getAsString());
            }
        }
        return null;
    }

    static String img(String v) {
        return v.startsWith("http") || v.length() < 200 ? v : picUrl(Accounts.keepPic(v, "jpeg"));
    }

    private static Object remind(Server.Req r) {
        JsonObject o = get(r), me = r.me();
        need(status(o) != 7 && !done(o), "运单已结束");
        message(isShipper(o, me) ? s(o, "driver_id") : s(o, "shipper_id"), "催单提醒",
                "对方提醒您尽快处理运单（" + s(o, "id") + "）");
        return null;
    }

    /** 货主退定金；cancel 为 1 时同时取消运单。 */
    private static Object refund(Server.Req r) {
        JsonObject o = get(r), me = r.me();
        need(isShipper(o, me), "只有货主可以退定金");
        need(d(o, "deposit_type") == 1 && d(o, "is_refunds") != 1, "没有可退的定金");
        Money.refundDeposit(o);
        o.addProperty("refunds_id", r.str("refunds_id"));
        o.addProperty("refunds_remark", r.str("refunds_remark"));
        if (r.str("cancel").equals("1") && status(o) != 7 && !done(o)) {
            o.addProperty("order_status", 7);
            o.addProperty("cancel_time", now());
        }
        return null;
    }

    // ---- 评价 ----

    private static Object comment(Server.Req r) {
        JsonObject o = get(r), me = r.me();
        need(isShipper(o, me), "只有货主可以评价");
        need(done(o), "运单完成后才能评价");
        need(d(o, "comment_time") == 0, "已评价");
        long level = r.num("comment_level");
        need(level >= 1 && level <= 3, "请选择评价等级");
        JsonObject c = new JsonObject();
        c.addProperty("order_id", s(o, "id"));
        c.addProperty("to_id", s(o, "driver_id"));
        c.addProperty("from_id", s(me, "user_id"));
        c.addProperty("comment_level", level);
        c.addProperty("content", r.str("comment_content"));
        c.addProperty("anonymous", r.num("comment_anonymous"));
        c.addProperty("comment_time", now());
        db.comments.add(c);
        o.addProperty("comment_level", level);
        o.addProperty("comment_time", now());
        return null;
    }

    private static Object commentList(Server.Req r) {
        r.me();
        long level = r.num("comment_level");
        int good = 0, mid = 0, bad = 0;
        JsonArray list = new JsonArray();
        for (int i = db.comments.size() - 1; i >= 0; i--) {
            JsonObject c = db.comments.get(i);
            if (!s(c, "to_id").equals(r.str("user_id"))) continue;
            long l = c.get("comment_level").getAsLong();
            if (l == 1) good++;
            else if (l == 2) mid++;
            else bad++;
            if (level != 0 && l != level) continue;
            JsonObject from = user(s(c, "from_id")), v = new JsonObject();
            boolean anon = d(c, "anonymous") == 1;
            v.addProperty("name", anon ? "匿名用户" : s(from, "name"));
            v.addProperty("head_pic", anon ? "" : s(from, "head_pic"));
            v.add("content", c.get("content"));
            v.add("comment_time", c.get("comment_time"));
            v.add("comment_level", c.get("comment_level"));
            list.add(v);
        }
        JsonObject res = new JsonObject();
        res.addProperty("good_comments", good);
        res.addProperty("medium_comments", mid);
        res.addProperty("bad_comments", bad);
        res.addProperty("comments_num", good + mid + bad);
        res.add("list", list);
        return res;
    }

    // ---- 系统消息 ----

    static void message(String userId, String title, String content) {
        JsonObject m = new JsonObject();
        String id = nextId();
        m.addProperty("id", Long.parseLong(id));
        m.addProperty("user_id", userId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("head_pic", "");
        m.addProperty("add_time", now());
        db.messages.put(id, m);
    }
}
