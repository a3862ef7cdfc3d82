package backend;

import com.google.gson.JsonObject;
import com.selsadex.container.bean.BankCard;
import com.selsadex.container.bean.BillBean;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.http.ApiService;
import com.selsadex.container.http.HttpResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 通过应用自己的 ApiService 调用进程内的后台替身，回答也就按应用的 bean 解析。
 * Retrofit 在类路径上看到 Android 类时要求 Android 环境，所以用 Robolectric 运行。
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Before
    public void setUp() throws Exception {
        Server.start(0);
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    private ApiService api(final String token) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null
                ? chain.request() : chain.request().newBuilder().addHeader("x-token", token).build())).build();
        return new Retrofit.Builder().client(client).baseUrl("http://127.0.0.1:" + Server.port() + "/Conta/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    private static RequestBody body(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), o.toString());
    }

    private static <T> T ok(Observable<HttpResult<T>> call) {
        HttpResult<T> r = call.toBlocking().first();
        assertTrue(r.toString(), r.isSuccess());
        return r.getResult();
    }

    private static String reason(Observable<? extends HttpResult<?>> call) {
        HttpResult<?> r = call.toBlocking().first();
        assertTrue(r.toString(), !r.isSuccess());
        return r.getReson();
    }

    private String code(String mobile) {
        return ok(api(null).getCodeNew(body("mobile", mobile))).getCode();
    }

    /** 注册一个用户，回答其令牌。 */
    private String signUp(String mobile, String role) {
        return ok(api(null).regist(body("mobile", mobile, "user_type", role, "check_code", code(mobile)))).getToken();
    }

    private User me(String token) {
        return ok(api(token).user());
    }

    private void setMoney(String token, double money) {
        Server.db.users.get(String.valueOf(me(token).getUser_id())).addProperty("money", money);
    }

    private int status(String token, long id) {
        return ok(api(token).orderDetail(body("id", String.valueOf(id)))).getOrder_status();
    }

    @Test
    public void loginNeedsTheSentCodeAndARegisteredNumber() {
        String c = code("13800000001");
        String wrong = c.equals("111111") ? "222222" : "111111";
        assertEquals("验证码错误", reason(api(null).loginNew(body("mobile", "13800000001", "code", wrong))));
        assertEquals("用户未注册", reason(api(null).loginNew(body("mobile", "13800000001", "code", c))));

        String token = signUp("13800000001", "2");
        assertEquals("该手机号已注册", reason(api(null).regist(body("mobile", "13800000001", "user_type", "1",
                "check_code", code("13800000001")))));
        User user = ok(api(null).loginNew(body("mobile", "13800000001", "code", code("13800000001"))));
        assertEquals(2, user.getUser_type());
        assertEquals("13800000001", me(user.getToken()).getMobile());
        assertEquals("13800000001", me(token).getMobile());
        assertEquals("请先登录", reason(api("bad-token").user()));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        String token = signUp("13800000002", "1");
        ok(api(token).bankCardAdd(body("card_number", "6222020000000000001", "name", "张三", "code", code("13800000002"))));
        BankCard card = me(token).getBank_card().get(0);
        assertEquals("中国工商银行", card.getBank());
        setMoney(token, 100);

        String cardId = String.valueOf(card.getId());
        assertEquals("提现金额不能大于可用余额", reason(api(token).moneyOut(body("card_id", cardId, "type", "3", "money", "150", "truename", "张三"))));
        assertEquals(100, me(token).getMoney(), 0.001);

        ok(api(token).moneyOut(body("card_id", cardId, "type", "3", "money", "60", "truename", "张三")));
        assertEquals(40, me(token).getMoney(), 0.001);
        BillBean bill = ok(api(token).bill(body("page", "1"))).get(0);
        assertEquals("-60.00", bill.getMoney());
        assertEquals(4, bill.getType());
    }

    @Test
    public void exportOrderMovesThroughEachStep() {
        String shipper = signUp("13800000003", "2"), driver = signUp("13800000004", "1");
        ok(api(shipper).addGoods(body("type", "1", "goods_start", "310115", "goods_end", "330206", "deposit", "100",
                "goods_weight", "12", "loading_time", "2026125")));
        GoodsBean goods = ok(api(driver).goodsRes(body("type", "1", "goods_start", "310000", "page", "1"))).getGoods_list().get(0);
        assertEquals("浦东新区", goods.getGoods_start());
        ok(api(driver).addOder(body("goods_id", String.valueOf(goods.getId()))));
        long id = ok(api(driver).orderListNew(body("order_status", "1", "page", "1"))).get(0).getId();
        assertEquals(1, status(shipper, id));
        String order = String.valueOf(id);
        assertEquals("只有货主可以确认运单", reason(api(driver).orderComfirm(body("id", order, "money", "500"))));

        ok(api(shipper).orderComfirm(body("id", order, "money", "500")));
        assertEquals(22, status(driver, id));
        assertEquals(1, ok(api(driver).orderListNew(body("order_status", "2", "page", "1"))).size());
        assertEquals("余额不足，请先充值", reason(api(driver).balancePayNew(body("order_id", order, "type", "1", "amount", ""))));
        setMoney(driver, 100);
        ok(api(driver).balancePayNew(body("order_id", order, "type", "1", "amount", "")));
        assertEquals(22, status(driver, id));
        assertEquals(100, me(shipper).getMoney(), 0.001);
        assertEquals(1, ok(api(driver).orderListNew(body("order_status", "3", "page", "1"))).size());

        setMoney(shipper, 600);
        ok(api(shipper).balancePayNew(body("order_id", order, "type", "2", "amount", "")));
        assertEquals(5, status(shipper, id));
        assertEquals(500, me(driver).getMoney(), 0.001);
        assertEquals("运单状态已改变", reason(api(shipper).balancePayNew(body("order_id", order, "type", "2", "amount", ""))));
        ok(api(shipper).orderReceive(body("id", order, "user_cars", "1")));
        assertEquals(6, status(shipper, id));
        assertEquals(1, ok(api(shipper).orderList(body("order_status", "4", "page", "1"))).size());
    }

    @Test
    public void anUnconfirmedOrderPastTheLimitIsCancelled() {
        String shipper = signUp("13800000005", "2"), driver = signUp("13800000006", "1");
        ok(api(shipper).addGoods(body("type", "3", "goods_start", "440300", "goods_end", "440100")));
        String goods = Server.db.goods.keySet().iterator().next();
        ok(api(driver).addOder(body("goods_id", goods)));
        long id = ok(api(driver).orderListNew(body("order_status", "0", "page", "1"))).get(0).getId();
        Server.db.orders.get(String.valueOf(id)).addProperty("add_time", System.currentTimeMillis() / 1000 - 3 * 3600 - 1);
        assertEquals(7, status(driver, id));
        assertEquals("运单状态已改变", reason(api(shipper).orderComfirm(body("id", String.valueOf(id), "money", "300"))));
        assertEquals(1, ok(api(driver).goodsRes(body("page", "1"))).getGoods_list().size());
    }
}
