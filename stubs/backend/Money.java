/*
 * 替身：远程后台的资金部分（资金记录、银行卡识别与绑定、支付密码、提现、余额支付、第三方支付下单与银联校验、
 * 付费身份证查询）。第三方支付单只记下、始终未付：这里没有哪个支付服务会来通知已付款。
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Server.*;

class Money {

    /** 身份证查询的费用（元）。 */
    static final double ID_CHECK_FEE = 2;

    static void register() {
        route(Money::bills, "user/bill");
        route(r -> card(r.str("card_number")), "user/juhe_bankcard");
        route(Money::addCard, "user/add_bankcard");
        route(r -> {
            JsonObject u = r.me();
            if (!r.str("pay_password").matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
            db.payPass.put(s(u, "user_id"), r.str("pay_password"));
            u.addProperty("pay_password_set", 1);
            return null;
        }, "user/set_pay_password");
        route(r -> {
            checkPass(r.me(), r.str("pay_password"));
            return null;
        }, "user/check_pay_password");
        route(Money::withdraw, "withdraw/dowithdraw");
        route(Money::balancePay, "NewPay/balancePayment", "pay/balance_pay");
        route(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("pay_str", "out_trade_no=" + payOrder(r, 1) + "&total_amount=" + amount(r));
            return o;
        }, "NewPay/alipay", "pay/alipay");
        route(Money::wx, "NewPay/wxpay", "pay/wxpay");
        route(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("tn", payOrder(r, 3));
            return o;
        }, "pay/unionpay");
        route(Money::unionValidate, "pay/unionpay_validate");
        route(Money::idCheck, "user/authCheck");
    }

    // ---- 余额与资金记录 ----

    static double balance(JsonObject u) {
        return d(u, "money");
    }

    /** 改余额并记一条资金记录；type：1 定金，2 运费，3 充值，4 提现，6 身份证查询。 */
    static void move(JsonObject u, double amount, int type, JsonObject other, String status) {
        u.addProperty("money", Math.round((balance(u) + amount) * 100) / 100.0);
        JsonObject b = new JsonObject();
        String id = nextId();
        b.addProperty("id", Long.parseLong(id));
        b.addProperty("user_id", s(u, "user_id"));
        b.addProperty("type", type);
        b.addProperty("money", (amount > 0 ? "" : "-") + String.format("%.2f", Math.abs(amount)));
        b.addProperty("pay_type", 4);
        b.addProperty("status", status);
        b.addProperty("other_name", other == null ? "" : s(other, "name"));
        b.addProperty("other_img", other == null ? "" : s(other, "head_pic"));
        b.addProperty("out_trade_no", id + now());
        b.addProperty("add_time", now());
        b.addProperty("pay_time", now());
        db.bills.put(id, b);
    }

    /** 从 from 的余额转给 to，余额不够时失败。 */
    static void transfer(JsonObject from, JsonObject to, double amount, int type) {
        if (balance(from) < amount) throw new Fail("余额不足，请先充值");
        move(from, -amount, type, to, "交易成功");
        move(to, amount, type, from, "交易成功");
    }

    private static Object bills(Server.Req r) {
        String uid = s(r.me(), "user_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.bills.values()) if (s(b, "user_id").equals(uid)) out.add(0, b);
        return page(out, r);
    }

    // ---- 银行卡 ----

    /** 卡号按 BIN（卡号开头）在数据文件中找银行和卡种。 */
    static JsonObject card(String number) {
        number = number.replace(" ", "");
        if (!number.matches("\\d{12,19}")) throw new Fail("请输入正确的银行卡号");
        for (JsonElement e : data("bankcards.json").getAsJsonArray()) {
            JsonObject bin = e.getAsJsonObject();
            if (number.startsWith(s(bin, "bin"))) {
                JsonObject c = new JsonObject();
                c.addProperty("card_number", number);
                c.addProperty("bank", s(bin, "bank"));
                c.addProperty("type", s(bin, "type"));
                c.addProperty("logo", s(bin, "logo"));
                return c;
            }
        }
        throw new Fail("无法识别该银行卡，请核对卡号");
    }

    private static Object addCard(Server.Req r) {
        JsonObject u = r.me();
        Accounts.checkCode(s(u, "mobile"), r.str("code"));
        JsonObject c = card(r.str("card_number"));
        JsonArray cards = u.getAsJsonArray("bank_card");
        for (JsonElement e : cards)
            if (s(e.getAsJsonObject(), "card_number").equals(s(c, "card_number"))) {
                // 已绑定的卡再验一次（忘记支付密码时）：持卡人相符即通过，不重复绑定
                if (!s(e.getAsJsonObject(), "name").equals(r.str("name"))) throw new Fail("持卡人姓名与该银行卡不符");
                db.codes.remove(s(u, "mobile"));
                return null;
            }
        c.addProperty("id", Long.parseLong(nextId()));
        c.addProperty("name", r.str("name"));
        cards.add(c);
        db.codes.remove(s(u, "mobile"));
        return null;
    }

    // ---- 支付密码与提现 ----

    static void checkPass(JsonObject u, String pass) {
        String set = db.payPass.get(s(u, "user_id"));
        if (set == null) throw new Fail("请先设置支付密码");
        if (!set.equals(pass)) throw new Fail("支付密码错误");
    }

    private static Object withdraw(Server.Req r) {
        JsonObject u = r.me();
        double money = r.dbl("money");
        if (money <= 0) throw new Fail("请输入提现金额");
        if (money > balance(u)) throw new Fail("提现金额不能大于可用余额");
        if (!r.has("truename")) throw new Fail("请输入真实姓名");
        if (r.str("type").equals("3")) {
            boolean found = false;
            for (JsonElement e : u.getAsJsonArray("bank_card")) found |= s(e.getAsJsonObject(), "id").equals(r.str("card_id"));
            if (!found) throw new Fail("请先绑定银行卡");
        } else if (r.p.has("number") && !r.has("number")) {
            throw new Fail("请输入提现账号");
        }
        move(u, -money, 4, null, "交易处理中");
        return null;
    }

    // ---- 余额支付 ----

    /** type 1 司机付定金给货主，2 货主付运费给司机；付完运单进入下一步。 */
    private static Object balancePay(Server.Req r) {
        JsonObject me = r.me();
        int type = (int) r.num("type");
        if (type == 3 || !r.has("order_id") || r.num("order_id") == 0) throw new Fail("余额充值请选择其他支付方式");
        JsonObject o = Orders.get(r);
        JsonObject shipper = user(s(o, "shipper_id")), driver = user(s(o, "driver_id"));
        int st = Orders.status(o), t = o.get("type").getAsInt();
        if (type == 1) {
            Orders.need(me == driver, "只有司机可以支付定金");
            Orders.need(d(o, "deposit") > 0 && d(o, "deposit_type") != 1, "定金已支付");
            Orders.need(st != 1 && st != 7 && !Orders.done(o), "运单状态已改变");
            transfer(driver, shipper, d(o, "deposit"), 1);
            o.addProperty("deposit_type", 1);
            o.addProperty("deposit_pay_time", now());
            if (st == 2) o.addProperty("order_status", 3);
        } else if (type == 2) {
            Orders.need(me == shipper, "只有货主可以支付运费");
            int from = t == 1 ? 22 : t == 2 ? 5 : 3;
            Orders.need(st == from, "运单状态已改变");
            transfer(shipper, driver, d(o, "money"), 2);
            o.addProperty("costs_pay_time", now());
            // 运单进度页把这一步（装货、收货、提货完成）记在 take_time 上
            o.addProperty("take_time", now());
            o.addProperty("order_status", t == 2 ? 31 : 5);
        } else {
            throw new Fail("支付类型错误");
        }
        return null;
    }

    /** 退定金：从货主退回司机。 */
    static void refundDeposit(JsonObject o) {
        transfer(user(s(o, "shipper_id")), user(s(o, "driver_id")), d(o, "deposit"), 1);
        o.addProperty("is_refunds", 1);
    }

    // ---- 第三方支付（始终未付） ----

    private static String amount(Server.Req r) {
        if (r.num("order_id") == 0) {
            if (r.dbl("amount") <= 0) throw new Fail("请输入充值金额");
            return r.str("amount");
        }
        JsonObject o = Orders.get(r);
        return String.valueOf(d(o, r.num("type") == 1 ? "deposit" : "money"));
    }

    /** 记下一张第三方支付单，回答它的单号。 */
    private static String payOrder(Server.Req r, int payType) {
        JsonObject u = r.me();
        String amount = amount(r);
        String no = UUID.randomUUID().toString().replace("-", "");
        JsonObject p = new JsonObject();
        p.addProperty("out_trade_no", no);
        p.addProperty("user_id", s(u, "user_id"));
        p.addProperty("order_id", r.str("order_id"));
        p.addProperty("type", r.num("type"));
        p.addProperty("pay_type", payType);
        p.addProperty("amount", amount);
        p.addProperty("paid", false);
        db.payOrders.put(no, p);
        return no;
    }

    private static Object wx(Server.Req r) {
        String no = payOrder(r, 2);
        JsonObject o = new JsonObject();
        o.addProperty("appid", "wx-stand-in");
        o.addProperty("partnerid", "stand-in");
        o.addProperty("prepayid", no);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", no.substring(0, 16));
        o.addProperty("timestamp", String.valueOf(now()));
        o.addProperty("sign", Integer.toHexString(no.hashCode()));
        return o;
    }

    /** 银联结果校验：只有支付服务确认过的单才算付了，这里从来没有。 */
    private static Object unionValidate(Server.Req r) {
        r.me();
        for (JsonObject p : db.payOrders.values())
            if (r.str("validate_str").contains(s(p, "out_trade_no")) && p.get("paid").getAsBoolean()) return null;
        throw new Fail("支付未完成");
    }

    // ---- 身份证查询 ----

    /** 付费查询：先扣费，再按号码校验位和所存的实名资料给出结果，相符时带上出生日期、性别、地区和头像。 */
    private static Object idCheck(Server.Req r) {
        JsonObject u = r.me();
        String id = r.str("idcard").toUpperCase(), name = r.str("realname");
        if (name.isEmpty() || !id.matches("\\d{17}[\\dX]")) throw new Fail("请输入正确的姓名和身份证号");
        if (balance(u) < ID_CHECK_FEE) throw new Fail("余额不足，请先充值");
        move(u, -ID_CHECK_FEE, 6, null, "交易成功");
        JsonObject o = new JsonObject(), held = null;
        for (JsonObject x : db.users.values())
            if (checksum(id) && x.has("id_card") && s(x.getAsJsonObject("id_card"), "id_card_num").equalsIgnoreCase(id)) held = x;
        // 1 一致，2 姓名与号码不符，3 号码不存在
        int res = held == null ? 3 : s(held.getAsJsonObject("id_card"), "name").equals(name) ? 1 : 2;
        o.addProperty("res", res);
        if (res != 1) return o;
        o.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        o.addProperty("birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        JsonObject g = Accounts.region(Long.parseLong(id.substring(0, 6)));
        o.addProperty("area", g == null ? "" : s(g.getAsJsonObject("province"), "region_name")
                + s(g.getAsJsonObject("city"), "region_name") + s(g.getAsJsonObject("area"), "region_name"));
        o.addProperty("head", db.pics.getOrDefault(s(held, "head_pic").replace("/pic/", ""), ""));
        return o;
    }

    /** 18 位身份证的校验位（GB 11643）。 */
    static boolean checksum(String id) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
