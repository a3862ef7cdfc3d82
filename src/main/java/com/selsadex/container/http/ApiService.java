/*
 * Declares the Retrofit endpoints the app calls on its backend: verification codes, login and
 * account data, trucks, routes, goods, orders, container handling, payments, messages and chat
 * contacts. Each method maps a path, resolved against the base URL the Retrofit instance is built
 * with, to an RxJava 1 Observable of HttpResult, whose result field is read as the declared type.
 * Every method but the last is a POST whose only parameter, when it has one, is a prebuilt
 * RequestBody such as the JSON bodies HttpUtils makes from a map. The last method sends its map as
 * GET query parameters instead. No request goes out until the returned Observable is subscribed.
 */
package com.selsadex.container.http;

import com.selsadex.container.bean.AddOrderBean;
import com.selsadex.container.bean.AlipayBean;
import com.selsadex.container.bean.BankCard;
import com.selsadex.container.bean.BillBean;
import com.selsadex.container.bean.CarListBean;
import com.selsadex.container.bean.CodeBean;
import com.selsadex.container.bean.CollectCarResponse;
import com.selsadex.container.bean.CommentBean;
import com.selsadex.container.bean.Company;
import com.selsadex.container.bean.ContactBean;
import com.selsadex.container.bean.DriverTrade;
import com.selsadex.container.bean.EMUser;
import com.selsadex.container.bean.GoodsBean;
import com.selsadex.container.bean.GoodsBeans;
import com.selsadex.container.bean.IdQueryBean;
import com.selsadex.container.bean.JuheProvince;
import com.selsadex.container.bean.MsgBean;
import com.selsadex.container.bean.NationCode;
import com.selsadex.container.bean.NewFriendBean;
import com.selsadex.container.bean.OftenCity;
import com.selsadex.container.bean.OrderBean;
import com.selsadex.container.bean.OrderDetailBean;
import com.selsadex.container.bean.Province;
import com.selsadex.container.bean.QuestionBeans;
import com.selsadex.container.bean.Route;
import com.selsadex.container.bean.TruckSearch;
import com.selsadex.container.bean.TruckTransport;
import com.selsadex.container.bean.UnionPayBean;
import com.selsadex.container.bean.UploadPicBean;
import com.selsadex.container.bean.User;
import com.selsadex.container.bean.UserCollectBean;
import com.selsadex.container.bean.VersionBean;
import com.selsadex.container.bean.Violation;
import com.selsadex.container.bean.WxPayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit generates the implementation of this interface at runtime; each returned Observable is
 * cold, so every subscription sends its own request.
 */
public interface ApiService {

    /**
     * Overloaded with the last method: a RequestBody argument selects this POST to user/send_code,
     * while a HashMap selects the GET to send_code with query parameters.
     */
    @POST("user/send_code")
    Observable<HttpResult<CodeBean>> getCode(@Body RequestBody params); // 验证码

    /**
     * A separate path from getCode that reads the reply into the same CodeBean type.
     */
    @POST("user/sendVcode")
    Observable<HttpResult<CodeBean>> getCodeNew(@Body RequestBody params); // 验证码

    @POST("user/question")
    Observable<HttpResult<QuestionBeans>> question(@Body RequestBody params);

    /**
     * Calls typed HttpResult<Object> bind no bean to the result, so callers use only the status
     * code and reason or handle an untyped payload.
     */
    @POST("user/setCode")
    Observable<HttpResult<Object>> imgCode(@Body RequestBody params); // 设置图形验证码

    @POST("user/check_mobile_code")
    Observable<HttpResult<Object>> checkCode(@Body RequestBody params); // 验证码校验

    /**
     * With no parameters Retrofit sends this POST with an empty body; the result is read as a
     * Province array rather than a List.
     */
    @POST("user/city_list")
    Observable<HttpResult<Province[]>> citys(); // 获取省市

    @POST("user/juhe_car_city")
    Observable<HttpResult<JuheProvince[]>> juheCity(); // 获取省市

    @POST("user/prefix")
    Observable<HttpResult<List<NationCode>>> nationCode(@Body RequestBody params); // 国号

    @POST("user/reg")
    Observable<HttpResult<User>> regist(@Body RequestBody params); // 注册

    @POST("user/bindWx")
    Observable<HttpResult<Object>> bindWx(@Body RequestBody params); // 绑定手机号

    /**
     * login and loginNew hit different paths but both return a User result.
     */
    @POST("user/sms_login")
    Observable<HttpResult<User>> login(@Body RequestBody params); // 短信登陆

    @POST("user/doLogin")
    Observable<HttpResult<User>> loginNew(@Body RequestBody params); // 登陆

    @POST("user/city_common")
    Observable<HttpResult<ArrayList<OftenCity>>> oftenCitys(); // 获取常用地址

    @POST("user/get_info")
    Observable<HttpResult<User>> user(); // 获取用户信息

    /**
     * Shares the OrderBean list type with orderList, which posts to order/order_list instead of
     * newOrder/orderList.
     */
    @POST("newOrder/orderList")
    Observable<HttpResult<List<OrderBean>>> orderListNew(@Body RequestBody params); // 获取订单列表

    /**
     * Paths under Conta_web are resolved against the same base URL as every other method here.
     */
    @POST("Conta_web/Login/get_uname")
    Observable<HttpResult<Object>> qrLogin(@Body RequestBody params); // 登陆页二维码

    @POST("Conta_web/Login/login_record")
    Observable<HttpResult<Object>> qrPreLogin(@Body RequestBody params); // 搜索登陆页二维码

    @POST("user/logout")
    Observable<HttpResult<Object>> logout(); // 登出

    @POST("user/getCompanyInfo")
    Observable<HttpResult<Company>> companyInfo(@Body RequestBody params); // 获取公司详情

    @POST("user/set_push_status")
    Observable<HttpResult<Object>> openPush(@Body RequestBody params); // 开启推送

    @POST("user/push_device")
    Observable<HttpResult<Object>> geTuiPush(@Body RequestBody params); // 个推推送

    @POST("user/update_info")
    Observable<HttpResult<Object>> submit(@Body RequestBody params); // 统一修改提交

    @POST("user/update_mobile")
    Observable<HttpResult<Object>> newPhone(@Body RequestBody params); // 修改手机号

    /**
     * idQuery returns an IdQueryBean, while identity posts to user/identity_auth and returns no
     * typed result.
     */
    @POST("user/authCheck")
    Observable<HttpResult<IdQueryBean>> idQuery(@Body RequestBody params); // 查询身份证信息

    @POST("user/identity_auth")
    Observable<HttpResult<Object>> identity(@Body RequestBody params); // 验证身份证号

    @POST("user/update_head_pic")
    Observable<HttpResult<UploadPicBean>> uploadHead(@Body RequestBody params); // 上传头像

    @POST("user/bill")
    Observable<HttpResult<List<BillBean>>> bill(@Body RequestBody params); // 获取资金记录

    /**
     * Withdrawal lives under withdraw/ rather than user/ or order/, but uses the same HttpResult
     * envelope with no typed result.
     */
    @POST("withdraw/dowithdraw")
    Observable<HttpResult<Object>> moneyOut(@Body RequestBody params); // 金额提现

    @POST("user/add_bankcard")
    Observable<HttpResult<Object>> bankCardAdd(@Body RequestBody params); // 添加银行卡

    /**
     * bankCardInfo returns a BankCard read from user/juhe_bankcard; bankCardAdd returns no typed
     * data.
     */
    @POST("user/juhe_bankcard")
    Observable<HttpResult<BankCard>> bankCardInfo(@Body RequestBody params); // 验证银行卡

    /**
     * Returns a single CollectCarResponse wrapper rather than a list, unlike collectUserList.
     */
    @POST("order/my_cars")
    Observable<HttpResult<CollectCarResponse>> collectCars(@Body RequestBody params); // 收藏的车辆

    @POST("user/collect_user")
    Observable<HttpResult<Object>> collectUser(@Body RequestBody params); // 人员收藏

    @POST("user/collect_list")
    Observable<HttpResult<List<UserCollectBean>>> collectUserList(); // 人员收藏列表

    @POST("user/cancel_user")
    Observable<HttpResult<Object>> disCollectUser(@Body RequestBody params); // 取消人员收藏

    @POST("order/update_car")
    Observable<HttpResult<Object>> carUpdate(@Body RequestBody params); //卡车更新位置

    @POST("order/update_driver_position")
    Observable<HttpResult<Object>> updateLocation(@Body RequestBody params); //卡车更新位置

    @POST("order/loading")
    Observable<HttpResult<Object>> loading(@Body RequestBody params); //装货

    /**
     * carNearList and carEmptyList post to different paths but read into the same CarListBean.
     */
    @POST("order/nearCarList")
    Observable<HttpResult<CarListBean>> carNearList(@Body RequestBody params); //近卡车列表

    @POST("order/car_list")
    Observable<HttpResult<CarListBean>> carEmptyList(@Body RequestBody params); //空卡车列表

    /**
     * Posts to the same order/user_publish path as goodsPublish; only the element type used to
     * read the reply differs, here DriverTrade.
     */
    @POST("order/user_publish")
    Observable<HttpResult<List<DriverTrade>>> carHistory(@Body RequestBody params); //发布的车辆

    @POST("order/add_car")
    Observable<HttpResult<Object>> addCar(@Body RequestBody params); //添加车辆

    /**
     * myCars reads its reply as a list of User, not a car type.
     */
    @POST("user/my_driver")
    Observable<HttpResult<List<User>>> myCars(@Body RequestBody params); //我的车辆

    @POST("user/goods_line_list")
    Observable<HttpResult<List<Route>>> lineList(@Body RequestBody params); //路线列表

    @POST("user/add_goods_line")
    Observable<HttpResult<Object>> addLine(@Body RequestBody params); //添加路线

    @POST("user/del_goods_line")
    Observable<HttpResult<Object>> delLine(@Body RequestBody params); //删除路线

    /**
     * Unlike addGoods and addCar, which return Object, add_order returns an AddOrderBean, so data
     * comes back beyond the status.
     */
    @POST("order/add_order")
    Observable<HttpResult<AddOrderBean>> addOder(@Body RequestBody params); //添加订单

    @POST("order/cancel_collect")
    Observable<HttpResult<Object>> cancelCollect(@Body RequestBody params); //删除车辆收藏

    @POST("order/add_goods")
    Observable<HttpResult<Object>> addGoods(@Body RequestBody params); //发布货源

    @POST("order/goods_list")
    Observable<HttpResult<GoodsBeans>> goodsRes(@Body RequestBody params); //货源列表

    /**
     * boxPhoto, uploadBill and uploadFinish use the NewOrder/ prefix, while the other container
     * steps such as checkBox, takeBox and stillBox use order/.
     */
    @POST("NewOrder/boxPhoto")
    Observable<HttpResult<Object>> boxPhoto(@Body RequestBody params); //上传箱号照片

    @POST("order/checkBox")
    Observable<HttpResult<Object>> checkBox(@Body RequestBody params); //检测箱号

    @POST("order/stillBox")
    Observable<HttpResult<Object>> stillBox(@Body RequestBody params); //还箱

    @POST("order/confirm_still_box")
    Observable<HttpResult<Object>> confirmStillBox(@Body RequestBody params); //确认还箱

    @POST("order/take_box")
    Observable<HttpResult<Object>> takeBox(@Body RequestBody params); //提箱确认

    /**
     * Same endpoint as carHistory, with the reply read as GoodsBean items instead.
     */
    @POST("order/user_publish")
    Observable<HttpResult<List<GoodsBean>>> goodsPublish(@Body RequestBody params); //获取发布的货源

    @POST("order/update_goods")
    Observable<HttpResult<Object>> goodsRefresh(@Body RequestBody params); //刷新发布货源

    @POST("order/delivery_order")
    Observable<HttpResult<Object>> orderDelivery(@Body RequestBody params); // 确认送箱

    @POST("order/take_case")
    Observable<HttpResult<Object>> takeCase(@Body RequestBody params); // 确认取箱

    @POST("NewOrder/uploadBill")
    Observable<HttpResult<Object>> uploadBill(@Body RequestBody params); // 上传报关单

    @POST("NewOrder/uploadFinish")
    Observable<HttpResult<Object>> uploadFinish(@Body RequestBody params); // 装完货

    @POST("order/order_detail")
    Observable<HttpResult<OrderDetailBean>> orderDetail(@Body RequestBody params); //订单详情

    @POST("order/del_order")
    Observable<HttpResult<Object>> orderDelete(@Body RequestBody params); //删除订单

    /**
     * orderRefuse and orderCancel send identical requests to order/cancel_order with the same
     * result type.
     */
    @POST("order/cancel_order")
    Observable<HttpResult<Object>> orderRefuse(@Body RequestBody params); // 取消订单

    @POST("order/finish_order")
    Observable<HttpResult<Object>> orderReceive(@Body RequestBody params); // 收货确认

    @POST("order/comment_order")
    Observable<HttpResult<Object>> orderComment(@Body RequestBody params); //评价订单

    @POST("order/order_list")
    Observable<HttpResult<List<OrderBean>>> orderList(@Body RequestBody params); // 获取订单列表

    @POST("order/refunds_order")
    Observable<HttpResult<Object>> refund(@Body RequestBody params); // 退款申请

    @POST("user/comment_list")
    Observable<HttpResult<CommentBean>> commentList(@Body RequestBody params); // 评论列表

    @POST("order/del_publish")
    Observable<HttpResult<Object>> goodsDelete(@Body RequestBody params); // 删除发布的货源

    /**
     * The three New methods post to NewPay/ paths and return the same types as their pay/
     * counterparts aliPay, wxPay and balancePay; unionPay has only the pay/ form.
     */
    @POST("pay/alipay")
    Observable<HttpResult<AlipayBean>> aliPay(@Body RequestBody params); // 支付宝支付

    @POST("NewPay/wxpay")
    Observable<HttpResult<WxPayBean>> wxPayNew(@Body RequestBody params); // 新的微信支付

    @POST("NewPay/alipay")
    Observable<HttpResult<AlipayBean>> aliPayNew(@Body RequestBody params); // 支付宝支付 新的支付

    @POST("pay/balance_pay")
    Observable<HttpResult<Object>> balancePay(@Body RequestBody params); // 余额支付

    @POST("NewPay/balancePayment")
    Observable<HttpResult<Object>> balancePayNew(@Body RequestBody params); // 新的余额支付

    @POST("pay/unionpay")
    Observable<HttpResult<UnionPayBean>> unionPay(@Body RequestBody params); // 银联支付

    @POST("pay/wxpay")
    Observable<HttpResult<WxPayBean>> wxPay(@Body RequestBody params); // 微信支付

    @POST("pay/unionpay_validate")
    Observable<HttpResult<Object>> checkSign(@Body RequestBody params); // 银联校验支付结果

    /**
     * feedBack and voilation both read into Violation, though they post to different paths.
     */
    @POST("user/feedback")
    Observable<HttpResult<Violation>> feedBack(@Body RequestBody params); // 反馈与审核

    @POST("user/check_pay_password")
    Observable<HttpResult<Object>> checkPayPass(@Body RequestBody params); // 校验支付密码

    @POST("user/set_pay_password")
    Observable<HttpResult<Object>> setPayPass(@Body RequestBody params); // 设置支付密码

    @POST("order/cancel_order")
    Observable<HttpResult<Object>> orderCancel(@Body RequestBody params); // 取消订单

    @POST("order/confirm_order")
    Observable<HttpResult<Object>> orderComfirm(@Body RequestBody params); // 确认订单

    /**
     * Posts to the same user/get_other_info path as emOtherUser, which reads the reply as
     * NewFriendBean instead of User.
     */
    @POST("user/get_other_info")
    Observable<HttpResult<User>> otherUser(@Body RequestBody params); // 获取别的用户信息

    @POST("user/message_list")
    Observable<HttpResult<List<MsgBean>>> msgList(); // 获取系统消息列表

    @POST("user/del_message")
    Observable<HttpResult<Object>> msgDelete(@Body RequestBody params); // 删除单条消息

    @POST("user/juhe_car")
    Observable<HttpResult<Violation>> voilation(@Body RequestBody params); // 查询违章

    /**
     * upload and uploadHead both read an UploadPicBean, from user/upload_pic and
     * user/update_head_pic.
     */
    @POST("user/upload_pic")
    Observable<HttpResult<UploadPicBean>> upload(@Body RequestBody params); // 上传图片

    /**
     * favorGoodsDelete posts to order/del_collect, a different path from cancelCollect's
     * order/cancel_collect.
     */
    @POST("order/del_collect")
    Observable<HttpResult<Object>> favorGoodsDelete(@Body RequestBody params); // 删除车辆收藏

    @POST("order/collect_order")
    Observable<HttpResult<Object>> collectOrder(@Body RequestBody params); // 车辆收藏

    @POST("order/modify_img")
    Observable<HttpResult<Object>> reload(@Body RequestBody params); // 重新上传

    @POST("user/get_new_version")
    Observable<HttpResult<VersionBean>> checkVersion(@Body RequestBody params); // 检查新版本

    @POST("chat/getHead")
    Observable<HttpResult<List<EMUser>>> emConversation(@Body RequestBody params); // 环信好友头像环信名

    @POST("chat/addContact")
    Observable<HttpResult<Object>> emAddFriend(@Body RequestBody params); // 添加好友

    /**
     * No body is sent; the contact list comes back as ContactBean items, the same type emFriend
     * returns for a search.
     */
    @POST("chat/contactList")
    Observable<HttpResult<List<ContactBean>>> emContact(); // 通讯录列表

    @POST("chat/searchUser")
    Observable<HttpResult<List<ContactBean>>> emFriend(@Body RequestBody params); // 查询好友

    @POST("user/get_other_info")
    Observable<HttpResult<NewFriendBean>> emOtherUser(@Body RequestBody params); // 添加好友查询信息

    @POST("order/remind")
    Observable<HttpResult<Object>> orderRemind(@Body RequestBody params); // 催单

    @POST("order/order_complaint")
    Observable<HttpResult<Object>> orderReport(@Body RequestBody params); // 订单投诉

    @POST("user/report")
    Observable<HttpResult<Object>> report(@Body RequestBody params); // 用户反馈

    @POST("user/set_voicep")
    Observable<HttpResult<Object>> voiceVi(@Body RequestBody params);

    @POST("user/searchCar")
    Observable<HttpResult<TruckTransport>> truckInfo(@Body RequestBody params); // 获取一辆车

    @POST("order/searchDriver")
    Observable<HttpResult<TruckSearch>> searchDriver(@Body RequestBody params); // 搜索司机

    @GET("send_code")
    Observable<HttpResult<Object>> getCode(@QueryMap HashMap<String, String> params); // 验证码获取
}
