/*
 * 替身：远程后台的其余部分（系统消息、举报、反馈、常见问题、新版本、聊天头像/好友/通讯录/查找、违章城市与违章查询），
 * 以及聊天替身用的消息交换 em/register、em/login、em/send、em/messages。
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Server.*;

class Misc {

    static void register() {
        route(r -> {
            String uid = s(r.me(), "user_id");
            JsonArray out = new JsonArray();
            for (JsonObject m : db.messages.values()) if (s(m, "user_id").equals(uid)) out.add(m);
            return out;
        }, "user/message_list");
        route(r -> {
            JsonObject m = db.messages.get(r.str("id"));
            if (m == null || !s(m, "user_id").equals(s(r.me(), "user_id"))) throw new Fail("消息不存在");
            db.messages.remove(r.str("id"));
            return null;
        }, "user/del_message");
        route(r -> {
            JsonObject me = r.me();
            user(r.str("report_id"));
            if (!r.has("reason") && !r.has("content")) throw new Fail("请选择举报原因");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", s(me, "user_id"));
            copy(r, o, "report_id", "reason", "content");
            o.addProperty("add_time", now());
            db.reports.add(o);
            return null;
        }, "user/report");
        route(r -> {
            JsonObject me = r.me();
            if (!r.has("content")) throw new Fail("请输入反馈内容");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", s(me, "user_id"));
            o.addProperty("content", r.str("content"));
            o.addProperty("add_time", now());
            db.feedback.add(o);
            return null;
        }, "user/feedback");
        route(Misc::faq, "user/question");
        route(r -> {
            JsonObject v = data("version.json").getAsJsonObject().getAsJsonObject(r.str("platform").isEmpty() ? "android" : r.str("platform"));
            if (v == null) throw new Fail("暂无该平台的版本");
            return v;
        }, "user/get_new_version");
        route(Misc::heads, "chat/getHead");
        route(Misc::addContact, "chat/addContact");
        route(r -> {
            JsonArray out = new JsonArray();
            for (String id : db.contacts.getOrDefault(s(r.me(), "user_id"), new ArrayList<>())) out.add(contact(user(id)));
            return out;
        }, "chat/contactList");
        route(r -> {
            JsonObject me = r.me();
            JsonArray out = new JsonArray();
            for (JsonObject u : db.users.values())
                if (r.has("mobile") && s(u, "mobile").contains(r.str("mobile")) && u != me) out.add(contact(u));
            if (out.size() == 0) throw new Fail("未找到该用户");
            return out;
        }, "chat/searchUser");
        route(r -> data("violation_cities.json"), "user/juhe_car_city");
        route(Misc::violations, "user/juhe_car");
        route(Misc::emRegister, "em/register");
        route(r -> {
            String pass = db.emUsers.get(r.str("username"));
            if (pass == null) throw new Fail("用户不存在");
            if (!pass.equals(r.str("password"))) throw new Fail("密码错误");
            return null;
        }, "em/login");
        route(Misc::emSend, "em/send");
        route(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : db.emMessages)
                if (s(m, "from").equals(r.str("username")) || s(m, "to").equals(r.str("username"))) out.add(m);
            return out;
        }, "em/messages");
    }

    /** 常见问题：热门问题和按页的全部问题。 */
    private static Object faq(Server.Req r) {
        JsonObject f = data("faq.json").getAsJsonObject();
        List<JsonElement> all = new ArrayList<>();
        f.getAsJsonArray("list").forEach(all::add);
        JsonObject res = new JsonObject();
        res.add("hot", r.num("page") > 1 ? new JsonArray() : f.getAsJsonArray("hot"));
        res.add("list", GSON.toJsonTree(page(all, r)));
        return res;
    }

    // ---- 聊天：头像、好友、通讯录 ----

    /** 不要令牌：来电时 CallReceiver 不带令牌来查来电者 */
    private static Object heads(Server.Req r) {
        JsonElement ids = r.p.get("userIds");
        List<String> list = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) list.add(e.getAsString());
        else for (String s : r.str("userIds").split(",")) list.add(s.trim());
        JsonArray out = new JsonArray();
        for (String id : list) {
            JsonObject u = db.users.get(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userid", id);
            o.addProperty("name", s(u, "name"));
            o.addProperty("head_pic", s(u, "head_pic"));
            out.add(o);
        }
        return out;
    }

    private static Object addContact(Server.Req r) {
        String me = s(r.me(), "user_id"), other = s(user(r.str("fid")), "user_id");
        if (me.equals(other)) throw new Fail("不能添加自己为好友");
        List<String> mine = db.contacts.computeIfAbsent(me, k -> new ArrayList<>());
        if (mine.contains(other)) throw new Fail("对方已是您的好友");
        mine.add(other);
        List<String> theirs = db.contacts.computeIfAbsent(other, k -> new ArrayList<>());
        if (!theirs.contains(me)) theirs.add(me);
        return null;
    }

    static JsonObject contact(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("user_id", u.get("user_id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("headUrl", s(u, "head_pic"));
        String n = s(u, "name");
        char c = n.isEmpty() ? '#' : Character.toUpperCase(n.charAt(0));
        o.addProperty("firstHeadLetter", c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
        return o;
    }

    // ---- 违章 ----

    /** 城市须在违章城市表里，号牌和发动机号须与所存车辆相符，回答所存的违章记录。 */
    private static Object violations(Server.Req r) {
        r.me();
        boolean city = false;
        for (JsonElement p : data("violation_cities.json").getAsJsonArray())
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("citys"))
                city |= s(c.getAsJsonObject(), "city_code").equals(r.str("city"));
        if (!city) throw new Fail("暂不支持该城市的查询");
        if (!r.has("hphm") || !r.has("engineno")) throw new Fail("请输入车牌号和发动机号");
        JsonObject found = null;
        for (JsonElement e : data("violations.json").getAsJsonArray())
            if (s(e.getAsJsonObject(), "hphm").equalsIgnoreCase(r.str("hphm"))) found = e.getAsJsonObject();
        JsonObject res = new JsonObject();
        res.addProperty("city", r.str("city"));
        res.addProperty("hphm", r.str("hphm"));
        if (found != null && !s(found, "engineno").endsWith(r.str("engineno"))) throw new Fail("发动机号与车牌不符");
        JsonArray lists = new JsonArray();
        if (found != null)
            for (JsonElement v : found.getAsJsonArray("lists"))
                if (s(v.getAsJsonObject(), "city").equals(r.str("city"))) lists.add(v);
        res.add("lists", lists);
        return res;
    }

    // ---- 聊天替身的消息交换 ----

    private static Object emRegister(Server.Req r) {
        if (!r.has("username") || !r.has("password")) throw new Fail("用户名和密码不能为空");
        if (db.emUsers.containsKey(r.str("username"))) throw new Fail("用户已存在");
        db.emUsers.put(r.str("username"), r.str("password"));
        return null;
    }

    private static Object emSend(Server.Req r) {
        if (!db.emUsers.containsKey(r.str("from"))) throw new Fail("用户不存在");
        if (!r.has("to") || !r.has("text")) throw new Fail("消息不完整");
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("from", r.str("from"));
        m.addProperty("to", r.str("to"));
        m.addProperty("text", r.str("text"));
        m.addProperty("time", System.currentTimeMillis());
        db.emMessages.add(m);
        return m;
    }
}
