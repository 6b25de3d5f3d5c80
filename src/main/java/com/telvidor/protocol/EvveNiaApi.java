/*
 * Declares the client contract for the app's HTTP endpoints, built on the Volley library. Each
 * method takes its request inputs plus a typed Listener and an ErrorListener. The inputs are
 * usually a Map of string fields, and sometimes a path value, an int page, a JSONObject body or a
 * Context. The Listener receives the parsed success result and the ErrorListener receives
 * failures. The constants hold relative endpoint paths and two form keys. Methods returning
 * Request<?> give the caller the built request, which Volley lets a caller cancel or tag. Methods
 * returning void give no such handle, so their outcome is seen only through the two callbacks.
 */
package com.telvidor.protocol;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvidor.bean.AddOrderInfo;
import com.telvidor.bean.AdvInfo;
import com.telvidor.bean.AiTaoItemsInfo;
import com.telvidor.bean.ArticleRepleyBean;
import com.telvidor.bean.ArtilDetailMSG;
import com.telvidor.bean.AuditNewsBenn;
import com.telvidor.bean.AuditeDynamicInfo;
import com.telvidor.bean.BannerAdInfos;
import com.telvidor.bean.BannerInfo;
import com.telvidor.bean.BannerShopInfos;
import com.telvidor.bean.BargainOrderInfo;
import com.telvidor.bean.BargainSubmitInfo;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.BillInfos;
import com.telvidor.bean.BrandCommodityInfo;
import com.telvidor.bean.BrandInfo;
import com.telvidor.bean.CommitOrderInfo;
import com.telvidor.bean.CommodityEditParamsInfo;
import com.telvidor.bean.CommodityInfo1;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.bean.CustomersInfos;
import com.telvidor.bean.CutInfo;
import com.telvidor.bean.DefaultAddressInfo;
import com.telvidor.bean.DynamicDetailInfo;
import com.telvidor.bean.EditNewsParamsBean;
import com.telvidor.bean.ExChangeRateInfo;
import com.telvidor.bean.GoogleCityInfo;
import com.telvidor.bean.HelpInfos;
import com.telvidor.bean.HotMailTop5Info;
import com.telvidor.bean.HotSearchInfo;
import com.telvidor.bean.HotboomInfo;
import com.telvidor.bean.ISpre;
import com.telvidor.bean.IsBindWeChatBean;
import com.telvidor.bean.JoinReslut;
import com.telvidor.bean.LifeSearchInfo;
import com.telvidor.bean.LoginInfo;
import com.telvidor.bean.MallGoodCat;
import com.telvidor.bean.MallGoodInfo;
import com.telvidor.bean.MessageInfo;
import com.telvidor.bean.MyBargainInfo;
import com.telvidor.bean.MyOrderAddressInfo;
import com.telvidor.bean.MyOrderInfo;
import com.telvidor.bean.MyOrderList;
import com.telvidor.bean.NearByShopsInfo;
import com.telvidor.bean.NewCommentInfos;
import com.telvidor.bean.NewCommentListInfos;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.bean.OperatorBean;
import com.telvidor.bean.OperatorPlanListBean;
import com.telvidor.bean.OrdererInfo;
import com.telvidor.bean.PassportInfos;
import com.telvidor.bean.PayJiaofeiBanlace;
import com.telvidor.bean.PayJiaofeiOrdor;
import com.telvidor.bean.PayRechargeOrdor;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.bean.ProductListInfos;
import com.telvidor.bean.ReceiveInfo;
import com.telvidor.bean.RechargeRecodeInfo;
import com.telvidor.bean.RecommenHotBean;
import com.telvidor.bean.RecruitSearch;
import com.telvidor.bean.RegisterInfo;
import com.telvidor.bean.RemmitanceCredInfo;
import com.telvidor.bean.RestaurantDetailBean;
import com.telvidor.bean.RestaurantReplyInfo;
import com.telvidor.bean.ResultBean;
import com.telvidor.bean.ReviewCommodityInfo;
import com.telvidor.bean.SMRechargeInfo;
import com.telvidor.bean.SubmitOrderInfos;
import com.telvidor.bean.SubwayInfo;
import com.telvidor.bean.TaxInfo;
import com.telvidor.bean.TopicsInfo;
import com.telvidor.bean.TravelInfo;
import com.telvidor.bean.TribalCommentInfo;
import com.telvidor.bean.TribalDynamicInfo;
import com.telvidor.bean.UserDetail;
import com.telvidor.bean.UserInfo;
import com.telvidor.bean.UserMineInfo;
import com.telvidor.bean.VerifyCodeInfo;
import com.telvidor.bean.VoteInfos;
import com.telvidor.bean.WeatherCityInfo;
import com.telvidor.bean.WeatherInfo_V2;
import com.telvidor.bean.YouyiBanner;

import java.util.Map;

import org.json.JSONObject;

/**
 * Every member here is implicitly public. The fields are static final constants and the methods
 * are abstract, so an implementation must supply every method. That includes overlapping pairs
 * such as deleteOrderAddress and getDeleteOrderAddressInfo, which take the same Map but differ in
 * listener type (String versus BaseBean).
 */
public interface EvveNiaApi {

    /**
     * Form key for the account identifier. Its text is phone_number, not username, so whatever a
     * caller stores under PARAM_USERNAME travels as a field named phone_number.
     */
    public static final String PARAM_USERNAME = "phone_number";
    /**
     * Form key for the password value. Together with PARAM_USERNAME it names the two credential
     * fields a caller can put into a Map params argument.
     */
    public static final String PARAM_PASSWORD = "password";

    /**
     * 购物车模块
     */
    /*
     * 获取我的所有订单 /haitao/my_orders_v2/
     */
    public static final String GET_MY_ORDERS = "/haitao/my_orders_v2/";
    /**
     * Listing path of the /haitao/ address set. The paths sharing this prefix form one group,
     * separate from the unprefixed order-address paths further down, even where their tails look
     * alike.
     */
    public static final String GET_RECEIVE_ADDRESS = "/haitao/my_haitao_addresses/";
    /**
     * Edit path within the /haitao/ address set. Like nearly every path here it ends with a slash,
     * so an appended segment or query string needs no extra separator.
     */
    public static final String UPDATE_RECEIVE_ADDRESS = "/haitao/change_haitao_address/";
    /**
     * Delete path within the /haitao/ address set. It shares the delete_ wording with the
     * order-address delete path below, but the two differ in both prefix and tail.
     */
    public static final String DELETE_RECEIVE_ADDRESS = "/haitao/delete_haitao_address/";
    /**
     * Add path within the /haitao/ address set. The address fields themselves are not part of the
     * path, so they must travel in the request fields.
     */
    public static final String ADD_RECEIVE_ADDRESS = "/haitao/add_haitao_address/";
    /**
     * Default-setting path of the /haitao/ set. Its tail set_default_address is identical to
     * SET_ORDER_DEFAULTADDRESS, so only the /haitao/ prefix tells the two endpoints apart.
     */
    public static final String SET_RECEIVE_DEFAULTADDRESS = "/haitao/set_default_address/";
    /**
     * Path that reads the current default address of the /haitao/ set. It is the read counterpart
     * of the set_default_address path just above.
     */
    public static final String GET_DEFAULT_ADDRESS = "/haitao/default_address/";
    /**
     * Listing path of the unprefixed order-address set. It has a single segment with no /haitao/
     * prefix, which separates it from GET_RECEIVE_ADDRESS.
     */
    public static final String GET_ORDER_ADDRESS = "/my_order_address/";
    /**
     * Same tail as SET_RECEIVE_DEFAULTADDRESS but without the /haitao/ prefix. Joining the wrong
     * base or prefix would silently target the other address set.
     */
    public static final String SET_ORDER_DEFAULTADDRESS = "/set_default_address/";
    /**
     * Edit path of the unprefixed order-address set. It uses change_ where the /haitao/ set's edit
     * path also uses change_, so the prefix is again the distinguishing part.
     */
    public static final String UPDATE_ORDER_ADDRESS = "/change_order_address/";
    /**
     * Delete path of the unprefixed order-address set. It is one segment long, like the other
     * paths of this set.
     */
    public static final String DELETE_ORDER_ADDRESS = "/delete_order_address/";
    /**
     * Despite the RECIPIENTS name, the path text is add_order_address, so it belongs to the
     * unprefixed order-address set, not the /haitao/ one.
     */
    public static final String ADD_RECIPIENTS_ADDRESS = "/add_order_address/";

    // 住址
    public Request<?> getOrderAddressRequest(Map<String, String> params,
                                             Listener<OrdererInfo> resposeListener,
                                             ErrorListener errorListener);

    // 住址
    public Request<?> getAddOrderAddress(Map<String, String> params,
                                         Listener<AddOrderInfo> resposeListener,
                                         ErrorListener errorListener);


    // 住址
    public Request<?> setDefaultOrderAddress(Map<String, String> params,
                                             Listener<String> resposeListener,
                                             ErrorListener errorListener);

    // 住址
    public Request<?> updateOrderAddress(Map<String, String> params,
                                         Listener<String> resposeListener,
                                         ErrorListener errorListener);

    // 住址
    public Request<?> deleteOrderAddress(Map<String, String> params,
                                         Listener<String> resposeListener,
                                         ErrorListener errorListener);

    // 住址
    public Request<?> commitOrderAddress(Map<String, String> params,
                                         Listener<String> resposeListener,
                                         ErrorListener errorListener);

    /**
     * Success delivers a MyOrderList, while getMyOrdersRequest delivers a MyOrderInfo. A listener
     * written for one of these two order-listing calls therefore cannot be reused for the other.
     */
    public Request<?> getMyOrderListInfo(Map<String, String> params,
                                         Listener<MyOrderList> resposeListener,
                                         ErrorListener errorListener);
    /**
     * Versioned purchase path under /haitao/. The _v3 suffix is part of the literal, so moving to
     * another server version means editing this string.
     */
    public static final String COMMIT_ORDER="/haitao/buy_v3/";
    /**
     * Success yields a CommitOrderInfo, the same type updateOrder yields. One listener class can
     * therefore handle both a new purchase and an amended one. The returned Request lets the
     * caller cancel a submission still in flight.
     */
    public Request<?> commitOrder(Map<String, String> params,
                                  Listener<CommitOrderInfo> resposeListener,
                                  ErrorListener errorListener);
    /**
     * Order-change path under /haitao/. It carries a _v2 suffix while the purchase path carries
     * _v3, so the two are versioned independently.
     */
    public static final String ORDER_UPDATE="/haitao/change_order_v2/";
    /**
     * Has the same shape as commitOrder, with no separate id argument. Which order to change, and
     * how, must therefore be carried entirely in the params map.
     */
    public Request<?> updateOrder(Map<String, String> params,
                                  Listener<CommitOrderInfo> resposeListener,
                                  ErrorListener errorListener);


    // 获取订单详情
    public Request<?> getMyOrderAddressInfo(Map<String, String> params,
                                            Listener<MyOrderAddressInfo> resposeListener,
                                            ErrorListener errorListener);



    // 收件人设置为默认地址
    public Request<?> setDefaultReceiveAddress(Map<String, String> params,
                                               Listener<String> resposeListener,
                                               ErrorListener errorListener);

    // 修改收件人地址
    public Request<?> updateReceiveAddress(Map<String, String> params,
                                           Listener<String> resposeListener,
                                           ErrorListener errorListener);


    // 获取我的默认地址请求
    public Request<?> getDefaultAddress(Map<String, String> params,
                                        Listener<DefaultAddressInfo> resposeListener,
                                        ErrorListener errorListener);

    // 获取头部热求
    public Request<?> getHotboomInfos(Listener<HotboomInfo> resposeListener,
                                      ErrorListener errorListener);

    // 保修政策
    public Request<?> getHelpListInfos(Map<String, String> params,
                                       Listener<HelpInfos> resposeListener,
                                       ErrorListener errorListener);

    /**
     * Success arrives as a raw String rather than a parsed bean, so any status check inside the
     * body is the caller's job. Failures reported by Volley go to the ErrorListener instead.
     */
    public Request<?> deleteReceiveAddress(Map<String, String> params,
                                           Listener<String> resposeListener,
                                           ErrorListener errorListener);

    // 添加收件人地址
    public Request<?> commitReceiveAddress(Map<String, String> params,
                                           Listener<String> resposeListener,
                                           ErrorListener errorListener);

    // 获取获取所有地址
    public Request<?> getAllReceiveAddressRequest(Map<String, String> params,
                                                  Listener<ReceiveInfo> resposeListener,
                                                  ErrorListener errorListener);

    // 获取订单信息
    public Request<?> getMyOrdersRequest(Map<String, String> params,
                                         Listener<MyOrderInfo> resposeListener,
                                         ErrorListener errorListener);

    // 获取商品详情
    public Request<?> getProductDetailInfos(String category_id,
                                            Map<String, String> params,
                                            Listener<ProductDetailInfo> resposeListener,
                                            ErrorListener errorListener);

    // 获取品牌商品详情
    public void getBrandItems(Map<String, String> params,
                              Listener<BrandCommodityInfo> resposeListener,
                              ErrorListener errorListener);

    // 获取热门品牌
    public void getHotBrandInfos(Listener<BrandInfo> resposeListener,
                                 ErrorListener errorListener);

    // 获取拼购商品详情
    public void getBargainGoods(Map<String, String> params,
                                Listener<MallGoodInfo> resposeListener,
                                ErrorListener errorListener);

    // 获取source
    public void getCheckOutInfos(Map<String, String> params,
                                 Listener<BaseBean> resposeListener,
                                 ErrorListener errorListener);

    // 获取source
    public void getHaiTaoCheckOutInfos(Map<String, String> params,
                                       Listener<BaseBean> resposeListener,
                                       ErrorListener errorListener);

    // 获取商品列表
    public Request<?> getProductList(int category_id,int page,
                                     Map<String, String> params,
                                     Listener<ProductListInfos> resposeListener,
                                     ErrorListener errorListener);

    // 获取动画广告
    public Request<?> getBannerInfos(Map<String, String> params,
                                     Listener<BannerAdInfos> resposeListener,
                                     ErrorListener errorListener);

    // 删除订单地址
    public Request<?> getDeleteOrderAddressInfo(Map<String, String> params,
                                     Listener<BaseBean> resposeListener,
                                     ErrorListener errorListener);

    // 修改订单地址
    public Request<?> getChangeOrderAddressInfo(Map<String, String> params,
                                                Listener<BaseBean> resposeListener,
                                                ErrorListener errorListener);

    // 设置默认订单地址
    public Request<?> getSetDefaultOrderAddressInfo(Map<String, String> params,
                                                Listener<BaseBean> resposeListener,
                                                ErrorListener errorListener);

    // 获取动画商店
    public Request<?> getBannerShopsInfos(Map<String, String> params,
                                          Listener<BannerShopInfos> resposeListener,
                                          ErrorListener errorListener);

    // 获取头部广告信息
    public Request<?> getRollViewBanner(Map<String, String> params,
                                        Listener<BannerInfo> resposeListener,
                                        ErrorListener errorListener);

    /**
     * Path of the vote activity endpoints. Unlike the /haitao/ paths it carries no version suffix.
     */
    public static final String GET_VOTES = "/vote/activity/";

    // 获取民意活动
    public Request<?> getVoteListData(Map<String, String> params,
                                      Listener<BannerInfo> resposeListener,
                                      ErrorListener errorListener);

    // 获取投票活动评论
    public Request<?> getVoteListCommentData(Map<String, String> params,
                                             Listener<VoteInfos> resposeListener,
                                             ErrorListener errorListener);

    // 民意投票分享统计
    public Request<?> getSharedCountInfos(int voteid,Map<String, String> params,
                                          Listener<BaseBean> resposeListener,
                                          ErrorListener errorListener);

    // 民意投票加入
    public Request<?> getJoinActivity(Map<String, String> params,
                                      Listener<JoinReslut> resposeListener,
                                      ErrorListener errorListener);

    // 获取文章评论
    public Request<?> getArticleCommentList(Map<String, String> params,
                                            Listener<NewCommentListInfos> resposeListener,
                                            ErrorListener errorListener);

    /**
     * Delivers PassportInfos built from the Map fields. Because the Request is returned, a caller
     * can cancel it, for example when the requesting screen closes.
     */
    public Request<?> getPassportInfo(Map<String, String> params,
                                      Listener<PassportInfos> resposeListener,
                                      ErrorListener errorListener);

    // 获取文章评论
    public Request<?> getRandomCommentList(Map<String, String> params,
                                           Listener<NewCommentListInfos> resposeListener,
                                           ErrorListener errorListener);
    /**
     * Unlike most paths here this literal has no leading slash. Whether it joins its base with
     * exactly one slash depends on how that base string ends.
     */
    public static final String ARTICLE_COMMENT = "article/comment/";

    // 提交文章评论
    public Request<?> getArticleCommentInfos(Context context, JSONObject params,
                                             Listener<NewCommentInfos> resposeListener,
                                             ErrorListener errorListener);

    // 提交文章赞踩
    public Request<?> getUpArticleCommentInfos(Map<String, String> params,
                                               Listener<BaseBean> resposeListener,
                                               ErrorListener errorListener);
    /**
     * Also lacks a leading slash, so the same joining concern as ARTICLE_COMMENT applies. It sits
     * in the haitao segment without the leading separator the other /haitao/ paths carry.
     */
    public static final String HAITAO_PAY = "haitao/checkout_offline/";

    /**
     * Takes a Context before the field map, in the same argument order as getVerifyCodeInfo, so
     * call sites pass the Context first. Success yields BillInfos.
     */
    public Request<?> getBillInfos(Context context, Map<String, String> params,
                                   Listener<BillInfos> resposeListener,
                                   ErrorListener errorListener);
    /**
     * Success delivers a VerifyCodeInfo. Because a Request is returned, a caller can cancel a
     * pending code request before issuing another one.
     */
    public Request<?> getVerifyCodeInfo(Context context, Map<String, String> params,
                                        Listener<VerifyCodeInfo> resposeListener,
                                        ErrorListener errorListener);

    //SIMcharge充值记录
    public void getSIMcharge(Map<String, String> params,
                             Listener<RechargeRecodeInfo> responseListener, ErrorListener errorListener);

    //号码是否是友谊通信预付费卡
    public void getSIMcardIsPre(Map<String, String> params,
                                Listener<ISpre> responseListener, ErrorListener errorListener);

    //   SIMcharge充值
    public void getBackPayRecharge(Map<String, String> params,
                                   Listener<SMRechargeInfo> responseListener, ErrorListener errorListener);

    //   充值订单
    public void getPayRechargeOrdor(Context activity,Map<String, String> params,
                                    Listener<PayRechargeOrdor> responseListener, ErrorListener errorListener);

    //   缴费订单
    public void getPayJiaofeiOrdor(Context activity,Map<String, String> params,
                                   Listener<PayJiaofeiOrdor> responseListener, ErrorListener errorListener);

    //   获取话费账单
    public void getPayJiaofeiBalance(Context activity,Map<String, String> params,
                                     Listener<PayJiaofeiBanlace> responseListener, ErrorListener errorListener);

    //   获取汇率账单
    public void getCurrExChangeRateInfos(Context activity,Map<String, String> params,
                                         Listener<ExChangeRateInfo> responseListener, ErrorListener errorListener);

    //   获取汇款信息
    public void getRemmitanceCredInfos(Map<String, String> params,
                                       Listener<RemmitanceCredInfo> responseListener, ErrorListener errorListener);

    // 消息列表
    public Request<?> getMessageInfos(Map<String, String> params,
                                      Listener<MessageInfo> resposeListener, ErrorListener errorListener);

    // 登录
    public void getLoginInfo(Map<String, String> params,
                             Listener<LoginInfo> resposeListener, ErrorListener errorListener);

    // 注册
    public Request<?> getRegisterInfo(Map<String, String> params,
                                      Listener<RegisterInfo> resposeListener, ErrorListener errorListener);

    // 修改密码
    public Request<?> getModifyPwdInfo(Map<String, String> params,
                                       Listener<BaseBean> resposeListener, ErrorListener errorListener);

    // 重新设置密码
    public Request<?> getBackPassword(Map<String, String> params,
                                      Listener<BaseBean> resposeListener, ErrorListener errorListener);

    // 修改昵称
    public Request<?> getModifyNickNameResponse(Map<String, String> params,
                                                Listener<BaseBean> resposeListener, ErrorListener errorListener);

    /**
     * Aitao 集团购物
     */
    public static final String GET_AITAO_ITEMS = "/group/recommended_items_v3/";
    /**
     * Category listing path of the /group/ v3 family. The category is not embedded in this
     * literal, so it must travel separately, for instance through getAiTaoCommoditty's category
     * argument.
     */
    public static final String GET_AITAO_ITEMS_type = "/group/category_items_v3/";
    /**
     * Search path of the same /group/ family. It shares the _v3 suffix with the two listing paths
     * above it, so all three move together if the version changes.
     */
    public static final String AITAO_SEARCH_URl = "/group/search_items_v3/";

    // 集团商品
    public void getAiTaoCommoditty(String category, Map<String, String> params,
                                   Listener<AiTaoItemsInfo> responseListener, ErrorListener errorListener);

    // 集团商品搜索
    public Request<?> aitaoSearch(Map<String, String> params,
                                  Listener<AiTaoItemsInfo> responseListener, ErrorListener errorListener);


    // 新闻
    public void getNewsConnection(Map<String, String> params,
                                  Listener<NewsListInfo> responseListener, ErrorListener errorListener);

    // 微信绑定
    public void getWXBindInfos(Map<String, String> params,
                               Listener<BaseBean> responseListener, ErrorListener errorListener);

    // 微信登陆
    public void getWXLoginInfos(Map<String, String> params,
                                Listener<UserInfo> responseListener, ErrorListener errorListener);

    // 提交订单
    public void getSubmitOrderInfo(Map<String, String> params,
                                   Listener<SubmitOrderInfos> responseListener, ErrorListener errorListener);

    // 免税查询
    public void getTax_free(Map<String, String> params,
                            Listener<TaxInfo> responseListener, ErrorListener errorListener);

    // 热销
    public void getHotMailTop5(Map<String, String> params,
                               Listener<HotMailTop5Info> responseListener, ErrorListener errorListener);

    // 更新订单
    public void getUpdateOrderInfos(Context context, Map<String, String> params,
                                    Listener<SubmitOrderInfos> responseListener, ErrorListener errorListener);

    /**
     * 爱淘
     */
    // 获取头部热求
    public void getRecommendHotItems(Map<String, String> params,
                                     Listener<RecommenHotBean> responseListener, ErrorListener errorListener);

    // 收藏
    public void collect(Map<String, String> params,
                        Listener<BaseBean> responseListener, ErrorListener errorListener);

    // 文章评论
    public void commitComment(Map<String, String> params,
                              Listener<ISpre> responseListener, ErrorListener errorListener);

    // 城市名称
    public void getCityName(String cityname,
                            Listener<WeatherCityInfo> responseListener, ErrorListener errorListener);

    // 城市名称Google
    public void getGoogleCityName(String cityname,
                                  Listener<GoogleCityInfo> responseListener, ErrorListener errorListener);

    // 地铁一卡通详情
    public void getSubway(Listener<SubwayInfo> responseListener, ErrorListener errorListener);

    // 推荐关键词
    public static final String GET_HOT_SEARCH = "/article/search_hot_keys/";

    /**
     * Takes only the two callbacks, so the request carries no caller-supplied fields. Success
     * yields a HotSearchInfo and nothing is returned that a caller could cancel.
     */
    public void getHotSearchNews(Listener<HotSearchInfo> responseListener, ErrorListener errorListener);

    // 点击 clicked/
    public static final String STATISTICS_NEW_CLICK = "/article/clicked_v2/";

    // search
    public static final String NEW_SEARCH = "article/search_v2/";

    // 新闻搜索
    public void searchInfo(Map<String, String> params,
                           Listener<NewsListInfo> responseListener, ErrorListener errorListener);

    // 天气
    public void getWeatherInfo_V2(String lon, String lat, Listener<WeatherInfo_V2> responseListener, ErrorListener errorListener);


    // 获取文章详情
    public void getArtilDetail(Map<String, String> params,
                               Listener<ArtilDetailMSG> resposeListener, ErrorListener errorListener);

    // 获取发布招聘界面搜索信息
    public void getRecruitSearchResult(Map<String, String> params,
                                       Listener<RecruitSearch> resposeListener, ErrorListener errorListener);


    // 获取审核动态信息
    public void getAuditDynamic(String uid,
                                Listener<AuditeDynamicInfo> resposeListener, ErrorListener errorListener);


    // 获取审核美食信息
    public void getAuditRestaurants(String uid,
                                    Listener<TravelInfo> resposeListener, ErrorListener errorListener);

    // 获取审核服务信息
    public void getAuditService(String uid,
                                Listener<ConvenientBean> resposeListener, ErrorListener errorListener);

    // 获取审核爆料信息
    public void getAuditTravels(String uid,
                                Listener<TravelInfo> resposeListener, ErrorListener errorListener);

    // 获取审核新闻信息
    public void getAuditNews(String uid,
                             Listener<AuditNewsBenn> resposeListener, ErrorListener errorListener);

    // 发布爆料信息
    public void editTravels(Map<String, String> params,
                            Listener<BaseBean> resposeListener, ErrorListener errorListener);

    // 审核新闻
    public void newsEdit(Map<String, String> params,
                         Listener<BaseBean> resposeListener, ErrorListener errorListener);

    // 发布吃喝玩闹
    public void editRestaurant(Map<String, String> params,
                               Listener<BaseBean> resposeListener, ErrorListener errorListener);

    // 发布群体购物
    public void conmmodityEdit(Map<String, String> params,
                               Listener<BaseBean> resposeListener, ErrorListener errorListener);

    // 群体购物种类
    public void getEditConmmodityParams(String classify,
                                        Listener<CommodityEditParamsInfo> resposeListener, ErrorListener errorListener);

    // 新闻种类
    public void getEditNewsParams(String classify,
                                  Listener<EditNewsParamsBean> resposeListener, ErrorListener errorListener);


    // 审核群体购物
    public void getReviewCommodity(String category_id,
                                   Listener<ReviewCommodityInfo> resposeListener, ErrorListener errorListener);

    // 商品详情
    public void getMilkDetail(Map<String, String> params,
                              Listener<CommodityInfo1> resposeListener, ErrorListener errorListener);

    /**
     * Takes the id as a plain String and delivers a BargainSubmitInfo. That is the same type
     * bargainSubmitOrder delivers, so one response type covers both the detail read and the submit
     * result.
     */
    public void getBargainDetail(String id,
                                 Listener<BargainSubmitInfo> resposeListener, ErrorListener errorListener);

    // 群体购物搜索结果
    public void getReviewCommoditySearch(Map<String, String> params,
                                         Listener<ReviewCommodityInfo> resposeListener, ErrorListener errorListener);

    // 群体生活搜索结果
    public void getReviewLifeSearch(Map<String, String> params,
                                    Listener<TravelInfo> resposeListener, ErrorListener errorListener);

    // 群体服务搜索结果
    public void getReviewServiceSearch(Map<String, String> params,
                                       Listener<ConvenientBean> resposeListener, ErrorListener errorListener);

    // 群体动态搜索结果
    public void getReviewDynamicSearch(Map<String, String> params,
                                       Listener<AuditeDynamicInfo> resposeListener, ErrorListener errorListener);

    // 审核新闻
    public void getReviewNews(Map<String, String> params,
                              Listener<AuditNewsBenn> resposeListener, ErrorListener errorListener);

    // 删除动态
    public void deleteAuditeDynamic(Map<String, String> params,
                                    Listener<BaseBean> resposeListener, ErrorListener errorListener);

    // 删除服务
    public void deleteAuditeService(Map<String, String> params,
                                    Listener<BaseBean> resposeListener, ErrorListener errorListener);

    /**
     * Nearby-shops path of the /group/ family, versioned _v2 while the item paths above are _v3.
     * Any location inputs are not part of the literal, so they must come in through the request
     * fields.
     */
    public static final String GET_NEARBY_SHOPS = "/group/nearby_shops_v2/";

    // 附近的购物
    public void getNearByShops(Map<String, String> params,
                               Listener<NearByShopsInfo> resposeListener, ErrorListener errorListener);

    // 附近吃喝玩乐
    public void getNearByShops1(Map<String, String> params,
                                Listener<TravelInfo> resposeListener, ErrorListener errorListener);

    // 生活搜索
    public void getLifeSearchResult(Map<String, String> params,
                                    Listener<LifeSearchInfo> resposeListener, ErrorListener errorListener);


    // 获取群组收藏列表
    public void getGroupCollection(Map<String, String> params,
                                   Listener<TravelInfo> resposeListener, ErrorListener errorListener);

    // 清空群组收藏列表
    public void groupCollect(Map<String, String> params,
                             Listener<BaseBean> resposeListener, ErrorListener errorListener);

    //个人中心取消、收藏生活服务
    public void getYoulikes(Map<String, String> params,
                            Listener<TravelInfo> responseListener, ErrorListener errorListener);


    //招聘搜索
    public static final String GET_ARTICLE_RECRUITS = "/article/recruits/";

    /**
     * Delivers a NewsListInfo, the type also used by getNewsConnection, searchInfo and
     * getreprintedNewList. getRecruitments, by contrast, delivers a ConvenientBean, so the two
     * recruitment calls need different listeners.
     */
    public void getRecruits(Map<String, String> params,
                            Listener<NewsListInfo> responseListener, ErrorListener errorListener);

    //租房列表
    public void getRents(Map<String, String> params,
                         Listener<ConvenientBean> responseListener, ErrorListener errorListener);

    //二手列表
    public void getUsed(Map<String, String> params,
                        Listener<ConvenientBean> responseListener, ErrorListener errorListener);

    //招聘列表
    public void getRecruitments(Map<String, String> params,
                                Listener<ConvenientBean> responseListener, ErrorListener errorListener);

    //招聘信息取消收藏
    public void getRecruitsCollection(Map<String, String> params,
                                      Listener<ConvenientBean> responseListener, ErrorListener errorListener);

    //转行服务
    public void getTransfers(Map<String, String> params,
                             Listener<ConvenientBean> responseListener, ErrorListener errorListener);

    //获取爆料列表
    public void getTravel(Map<String, String> params,
                          Listener<TravelInfo> responseListener, ErrorListener errorListener);

    //招聘岗位信息
    public void getJob(Map<String, String> params,
                       Listener<ConvenientBean> responseListener, ErrorListener errorListener);

    //年轻资本话题请求
    public void getTribalTopic(String articleId,
                               Listener<TopicsInfo> responseListener, ErrorListener errorListener);

    //年轻资本首页动态请求
    public void getTribalDynamics(String topicId,
                                  Listener<TribalDynamicInfo> responseListener, ErrorListener errorListener);


    // 获取动态收藏列表
    public void getTribalCollect(Map<String, String> params,
                                 Listener<TribalDynamicInfo> resposeListener, ErrorListener errorListener);


    //年轻资本举报邮件
    public void tribalReport(Map<String, String> params,
                             Listener<BaseBean> responseListener, ErrorListener errorListener);

    //年轻资本详情接口
    public void getTribalDynamicDetail(String article,
                                       Listener<DynamicDetailInfo> responseListener, ErrorListener errorListener);


    //年轻资本详情评论
    public void tribalReply(Map<String, String> params,
                            Listener<RestaurantReplyInfo> responseListener, ErrorListener errorListener);

    // 获取吃喝玩乐列表
    public void getRestaurant(Map<String, String> params,
                              Listener<TravelInfo> responseListener, ErrorListener errorListener);

    // 获取吃喝玩爆详细信息
    public void getRestaurantDetail(String ID,
                                    Listener<RestaurantDetailBean> responseListener, ErrorListener errorListener);

    //餐馆详情评论
    public void restaurantReply(Map<String, String> params,
                                Listener<RestaurantReplyInfo> responseListener, ErrorListener errorListener);

    //爆料评论回复
    public void travelReply(Map<String, String> params,
                            Listener<RestaurantReplyInfo> responseListener, ErrorListener errorListener);

    // 动态评论
    public void commitTribalComment(Map<String, String> params,
                                    Listener<TribalCommentInfo> resposeListener, ErrorListener errorListener);

    //餐馆详情评论
    public void restaurantComment(Map<String, String> params,
                                  Listener<BaseBean> responseListener, ErrorListener errorListener);

    //爆料评论
    public void travelComment(Map<String, String> params,
                              Listener<BaseBean> responseListener, ErrorListener errorListener);

    //提交评论
    public void commitArticleReply(Map<String, String> params,
                                   Listener<ArticleRepleyBean> responseListener, ErrorListener errorListener);

    //年轻资本点赞
    public void upTribal(Map<String, String> params,
                         Listener<BaseBean> responseListener, ErrorListener errorListener);

    //年轻资本收藏
    public void tribalCollect(Map<String, String> params,
                              Listener<BaseBean> responseListener, ErrorListener errorListener);


    //年轻资本关注车友
    public void userFocus(Map<String, String> params,
                          Listener<BaseBean> responseListener, ErrorListener errorListener);

    //年轻资本取消关注
    public void userUnLook(Map<String, String> params,
                           Listener<String> responseListener, ErrorListener errorListener);


    //年轻资本个人动态
    public void getUserDynamic(String id,
                               Listener<TribalDynamicInfo> responseListener, ErrorListener errorListener);


    //年轻资本个人详细信息
    public void getUserDetail(String userStr,
                              Listener<UserDetail> responseListener, ErrorListener errorListener);


    //年轻资本个人中心信息
    public void getUserMine(String userStr,
                            Listener<UserMineInfo> responseListener, ErrorListener errorListener);


    //年轻资本编辑性别
    public void modifyGender(Map<String, String> params,
                             Listener<BaseBean> responseListener, ErrorListener errorListener);

    //年轻资本编辑年龄
    public void modifyAge(Map<String, String> params,
                          Listener<BaseBean> responseListener, ErrorListener errorListener);

    //年轻资本编辑签名
    public void modifySign(Map<String, String> params,
                           Listener<BaseBean> responseListener, ErrorListener errorListener);

    //年轻资本编辑星座
    public void modifyConstellation(Map<String, String> params,
                                    Listener<BaseBean> responseListener, ErrorListener errorListener);

    //用户搜索
    public void getUserSearch(Map<String, String> params,
                              Listener<UserMineInfo> responseListener, ErrorListener errorListener);


    //最新新闻列表
    public void getOriginNewList(int page,
                                 Listener<com.telvidor.bean.NewItem> responseListener, ErrorListener errorListener);

    //最新转信列表
    public void getreprintedNewList(int page,
                                    Listener<NewsListInfo> responseListener, ErrorListener errorListener);


    //年轻资本信封滚动
    public void getYouyiAdvertisement(Listener<YouyiBanner> responseListener, ErrorListener errorListener);

    //团购验证列表

    public void getGroupBuyVerifyList(int page,
                                      Listener<CustomersInfos> responseListener, ErrorListener errorListener);

    /**
     * Takes only callbacks and delivers an AdvInfo. Returning void means a caller cannot cancel
     * it, so the listener may run after the requesting screen is gone.
     */
    public void getadvertisementV2(Listener<AdvInfo> responseListener, ErrorListener errorListener);

    // 拼购接口
    //提交拼购订单
    public void submitBargainOrder(Map<String, String> params,
                                   Listener<BargainOrderInfo> responseListener, ErrorListener errorListener);

    //查询拼团情况" 邀请好友， 好友助力"
    public void bargainCut(Map<String, String> params,
                           Listener<CutInfo> responseListener, ErrorListener errorListener);

    //获取商品支付订单参数
    public void bargainSubmitOrder(Map<String, String> params,
                                   Listener<BargainSubmitInfo> responseListener, ErrorListener errorListener);

    //获取用户拼团信息
    public void getMyBargains(String page,
                              Listener<MyBargainInfo> responseListener, ErrorListener errorListener);

    //结束拼团
    public void finishBargain(Map<String, String> params,
                              Listener<BaseBean> responseListener, ErrorListener errorListener);

    //PDF官方账单
    public void getPDFbill(Map<String, String> params,
                           Listener<BaseBean> responseListener, ErrorListener errorListener);


    //删除动态
    public void deleteTribalDynamic(Map<String, String> params,
                                    Listener<BaseBean> responseListener, ErrorListener errorListener);


    //审核商品搜索
    public static final String GET_AUDITED_ITEM = "/review/item/search/";

    //审核新闻搜索
    public static final String GET_AUDITED_NEWS = "/review/article/search/";

    /**
     * Delivers a ConvenientBean, the type shared by getRents, getUsed, getRecruitments,
     * getTransfers, getJob and the audit-service calls. A single listener class can parse all of
     * these list responses.
     */
    public void getConvenients(Map<String, String> params,
                               Listener<ConvenientBean> responseListener, ErrorListener errorListener);

    /**
     * Delivers a MallGoodInfo, the type shared with getBargainGoods, getMallAreaGoods,
     * getMallGoods and getMallHotGoods. Which goods come back depends only on the endpoint and the
     * params map.
     */
    public void getCatGoods(Map<String, String> params,
                            Listener<MallGoodInfo> responseListener, ErrorListener errorListener);

    /**
     * Same MallGoodInfo result type as the other goods calls. Any area selection must therefore be
     * carried in the params map, since there is no separate argument for it.
     */
    public void getMallAreaGoods(Map<String, String> params,
                                 Listener<MallGoodInfo> responseListener, ErrorListener errorListener);

    /**
     * The only method here delivering a MallGoodCat. It returns the category data, while the goods
     * themselves come from the MallGoodInfo calls.
     */
    public void getMallCatList(Map<String, String> params,
                               Listener<MallGoodCat> responseListener, ErrorListener errorListener);

    /**
     * Map-only goods listing with a MallGoodInfo result. Paging or filtering inputs, if any, must
     * sit in the params map.
     */
    public void getMallGoods(Map<String, String> params,
                             Listener<MallGoodInfo> responseListener, ErrorListener errorListener);

    /**
     * Another MallGoodInfo listing. It has the same signature shape as getMallGoods, so the two
     * differ only in the endpoint an implementation targets.
     */
    public void getMallHotGoods(Map<String, String> params,
                                Listener<MallGoodInfo> responseListener, ErrorListener errorListener);

    /**
     * Reports only through a BaseBean, so any outcome beyond success or failure must be read from
     * that bean's fields. Being void, the check cannot be cancelled once issued.
     */
    public void checkEvveniaSecret(Map<String, String> params,
                                     Listener<BaseBean> responseListener, ErrorListener errorListener);

    /**
     * Writes the value that checkEvveniaSecret tests, and also reports only through a BaseBean.
     */
    public void setEvveniaSecret(Map<String, String> params,
                                   Listener<BaseBean> responseListener, ErrorListener errorListener);

    /**
     * Has the same Map-and-BaseBean shape as checkEvveniaSecret. The listener type alone therefore
     * cannot tell their responses apart; only the call that was made does.
     */
    public void whetherSetEvveniaServiceSecret(Map<String, String> params,
                                                 Listener<BaseBean> responseListener, ErrorListener errorListener);

    //移动运营商流量折扣包
    public Request<?> getOperatorRechargePacket(Map<String, String> params,
                                                Listener<OperatorPlanListBean> responseListener, ErrorListener errorListener);

    //运营商选择
    public void getOperatorSelection(String operator,
                                     Listener<OperatorBean> responseListener, ErrorListener errorListener);

    /**
     * Delivers an IsBindWeChatBean, the same type pushBillToWeChat delivers. A single listener
     * class can read both the binding status and the push result.
     */
    public void getBindWeChat(Map<String, String> params, Listener<IsBindWeChatBean> responseListener,
                              ErrorListener errorListener);

    /**
     * Shares the IsBindWeChatBean result with getBindWeChat. The bill content or reference must be
     * carried in the params map, since there is no other input.
     */
    public void pushBillToWeChat(Map<String, String> params, Listener<IsBindWeChatBean> responseListener,
                                 ErrorListener errorListener);

    /**
     * Map-only counterpart of getSharedCountInfos, which takes its vote id as a separate int. Here
     * any id must sit in the map, and the void return gives the caller nothing to cancel.
     */
    public void getnewSharedCountInfos(Map<String, String> params,
                                       Listener<BaseBean> responseListener, ErrorListener errorListener);

    /**
     * Delivers a ResultBean, the type shared with uploadOperatorCode and changeWxBoundPhone. The
     * returned Request lets a caller cancel a verification that is still pending.
     */
    public Request<?> verifyWxUserPhone(Map<String, String> params, Listener<ResultBean> responseListener,
                                        ErrorListener errorListener);

    /**
     * Shares the ResultBean result with the two phone-binding calls on either side of it. The
     * operator code to upload travels in the params map.
     */
    public Request<?> uploadOperatorCode(Map<String, String> params, Listener<ResultBean> responseListener,
                                         ErrorListener errorListener);

    /**
     * Third ResultBean call. Because it returns a Request, a caller can cancel a bound-phone
     * change that is still pending, for example before starting a new verifyWxUserPhone request.
     */
    public Request<?> changeWxBoundPhone(Map<String, String> params, Listener<ResultBean> responseListener,
                                         ErrorListener errorListener);
}
