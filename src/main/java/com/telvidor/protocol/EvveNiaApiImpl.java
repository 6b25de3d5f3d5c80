/*
 * Turns each EvveNiaApi call into one Volley request that is built here and handed to the
 * application's RequestQueue, with the outcome reported only through the listeners the caller
 * supplies. A request's URL comes from one of three sources: the url field refreshed from
 * Constants.url, Constants.url read directly, or a complete string supplied by the caller or by a
 * format template. The body is either the caller's map serialized to JSON, with org.json or
 * fastjson depending on the method, or null when all data travels in the path. The queue and the
 * url field are the only state shared between calls, and no call needs another to have run first.
 * An instance can only be built once the application object can hand out its queue.
 */
package com.telvidor.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.application.EvveNiaApplication;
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
import com.telvidor.protocol.model.AddHaitaoOrderAddressRequest;
import com.telvidor.protocol.model.ISpreRequest;
import com.telvidor.protocol.model.AddHaitaoReceiveAddressRequest;
import com.telvidor.protocol.model.AddOrderAddressRequest;
import com.telvidor.protocol.model.AdvertisementRequestV2;
import com.telvidor.protocol.model.AitaoSearchRequest;
import com.telvidor.protocol.model.ArticleCommentListRequest;
import com.telvidor.protocol.model.ArticleCommentRequest;
import com.telvidor.protocol.model.ArtilDetail;
import com.telvidor.protocol.model.AuditeGetLifeRequest;
import com.telvidor.protocol.model.BackPayRecharge;
import com.telvidor.protocol.model.BannerRequest;
import com.telvidor.protocol.model.BargainSubmitRequest;
import com.telvidor.protocol.model.BaseBeanPostRequest;
import com.telvidor.protocol.model.BillInfosRequest;
import com.telvidor.protocol.model.BrandItemRequest;
import com.telvidor.protocol.model.BrandRequest;
import com.telvidor.protocol.model.ChangeWxBoundPhoneRequest;
import com.telvidor.protocol.model.CheckOutRequest;
import com.telvidor.protocol.model.CheckEvveniaSecretRequest;
import com.telvidor.protocol.model.CollectSharedCountRequest;
import com.telvidor.protocol.model.CommitArticleReplyRequest;
import com.telvidor.protocol.model.CommitCommentRequest;
import com.telvidor.protocol.model.CommitOrderRequest;
import com.telvidor.protocol.model.CommitRestaurantReplyRequest;
import com.telvidor.protocol.model.CommitTribalCommentRequest;
import com.telvidor.protocol.model.CutBargainRequest;
import com.telvidor.protocol.model.DeleteHaiTaoOrderAddressRequest;
import com.telvidor.protocol.model.DeleteHaiTaoReceiveAddressRequest;
import com.telvidor.protocol.model.DeleteOrderAddressRequest;
import com.telvidor.protocol.model.FindPwRequest;
import com.telvidor.protocol.model.FinishBargainRequest;
import com.telvidor.protocol.model.GetAiTaoCommodityRequest;
import com.telvidor.protocol.model.GetAuditNewsRequest;
import com.telvidor.protocol.model.GetAuditeDynamicRequest;
import com.telvidor.protocol.model.GetAuditeDynamicSearchRequest;
import com.telvidor.protocol.model.GetAuditeRestaurantRequest;
import com.telvidor.protocol.model.GetAuditeServiceRequest;
import com.telvidor.protocol.model.GetBannerRequest;
import com.telvidor.protocol.model.GetBannerShopRequest;
import com.telvidor.protocol.model.GetBarginDetailRequest;
import com.telvidor.protocol.model.GetBarginslRequest;
import com.telvidor.protocol.model.GetBindWeChatRequest;
import com.telvidor.protocol.model.GetCityRequest;
import com.telvidor.protocol.model.GetCommodityEditParamsRequest;
import com.telvidor.protocol.model.GetDefaultAddressRequest;
import com.telvidor.protocol.model.GetEditNewsParamsRequest;
import com.telvidor.protocol.model.GetExChangeRateRequest;
import com.telvidor.protocol.model.GetGoogleCityRequest;
import com.telvidor.protocol.model.GetHelpListRequest;
import com.telvidor.protocol.model.GetLifeSearchRequest;
import com.telvidor.protocol.model.GetMyOrderRequest;
import com.telvidor.protocol.model.GetNearByShopsRequest;
import com.telvidor.protocol.model.GetNearByShopsRequest1;
import com.telvidor.protocol.model.GetOrderAddressRequest;
import com.telvidor.protocol.model.GetPDFRequest;
import com.telvidor.protocol.model.GetReceiveAddressRequest;
import com.telvidor.protocol.model.GetRecommenHotItemsRequest;
import com.telvidor.protocol.model.GetRecruitsRequest;
import com.telvidor.protocol.model.GetRecruitsSearchRequest;
import com.telvidor.protocol.model.GetRemmitanceCredRequestRequest;
import com.telvidor.protocol.model.GetReviewCommodityRequest;
import com.telvidor.protocol.model.GetSubway;
import com.telvidor.protocol.model.GetTravelRequest;
import com.telvidor.protocol.model.GetTribalDynamicDetailRequest;
import com.telvidor.protocol.model.GetTribalDynamicRequest;
import com.telvidor.protocol.model.GetTribalTopicRequest;
import com.telvidor.protocol.model.GetUserDetailRequest;
import com.telvidor.protocol.model.GetUserMineRequest;
import com.telvidor.protocol.model.GetWXLoginRequest;
import com.telvidor.protocol.model.GetWeather_V2Request;
import com.telvidor.protocol.model.GetYoulikesRequest;
import com.telvidor.protocol.model.GetYouyiBannerRequest;
import com.telvidor.protocol.model.GroupBuyVerifyRequest;
import com.telvidor.protocol.model.HotMailTop5Request;
import com.telvidor.protocol.model.HotSearchRequest;
import com.telvidor.protocol.model.HotboomRequest;
import com.telvidor.protocol.model.JoinActivity;
import com.telvidor.protocol.model.LoginRequest;
import com.telvidor.protocol.model.MallCatListRequest;
import com.telvidor.protocol.model.MallGoodsRequest;
import com.telvidor.protocol.model.MessageRequest;
import com.telvidor.protocol.model.MilkDetail;
import com.telvidor.protocol.model.ModifyNickNameRequest;
import com.telvidor.protocol.model.ModifyPWRequest;
import com.telvidor.protocol.model.MyOrderAddressRequest;
import com.telvidor.protocol.model.MyOrderListRequest;
import com.telvidor.protocol.model.NewCollectRequest;
import com.telvidor.protocol.model.NewPayRechargeOrdor;
import com.telvidor.protocol.model.NewsCollectionRequest;
import com.telvidor.protocol.model.OperatoCodeRequest;
import com.telvidor.protocol.model.OperatorRechargePacketRequest;
import com.telvidor.protocol.model.OperatorSelectionRequest;
import com.telvidor.protocol.model.OriginNewsRequest;
import com.telvidor.protocol.model.PassportInfosRequest;
import com.telvidor.protocol.model.PayJiaofeiBalanceRequest;
import com.telvidor.protocol.model.PayJiaofeiOrdorRequest;
import com.telvidor.protocol.model.ProductDetailRequest;
import com.telvidor.protocol.model.ProductlistRequest;
import com.telvidor.protocol.model.PushBillToWeChat;
import com.telvidor.protocol.model.RecruitmentConvenientRequest;
import com.telvidor.protocol.model.RegisterInfoRequest;
import com.telvidor.protocol.model.RestaurantDetailRequest;
import com.telvidor.protocol.model.ReviewCommoditySearchRequest;
import com.telvidor.protocol.model.ReviewNewsRequest;
import com.telvidor.protocol.model.SIMchargeRecord;
import com.telvidor.protocol.model.SearchRequest;
import com.telvidor.protocol.model.SetDefaultOrderAddressRequest;
import com.telvidor.protocol.model.SetHaiTaoOrderDefaultAddress;
import com.telvidor.protocol.model.SetHaiTaoReceiveDefaultAddress;
import com.telvidor.protocol.model.SetEvveniaSecretRequest;
import com.telvidor.protocol.model.SubmitBargainOrderRequest;
import com.telvidor.protocol.model.SubmitOrderRequest;
import com.telvidor.protocol.model.Taxreslut;
import com.telvidor.protocol.model.TribalCollectRequest;
import com.telvidor.protocol.model.UpArticleCommentRequest;
import com.telvidor.protocol.model.UpdateHaiTaoOrderAddressRequest;
import com.telvidor.protocol.model.UpdateHaiTaoReceiveAddressRequest;
import com.telvidor.protocol.model.UpdateOrderRequest;
import com.telvidor.protocol.model.UserSearchRequest;
import com.telvidor.protocol.model.UserUnLookRequest;
import com.telvidor.protocol.model.VerifyCodeInfoRequest;
import com.telvidor.protocol.model.VerifyWxUserPhoneRequest;
import com.telvidor.protocol.model.VoteListCommentRequest;
import com.telvidor.protocol.model.VoteListRequest;
import com.telvidor.protocol.model.WXBindPhoneRequest;
import com.telvidor.protocol.model.WhetherSetEvveniaSecretRequest;
import com.telvidor.tool.Constants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin adapter from EvveNiaApi calls to Volley requests. Every method builds one request object
 * with an absolute URL and either a JSON string body or null, then adds it to the shared queue. No
 * response handling happens here; results reach the caller only through the listener or error
 * listener it passed in. Methods declared to return Request<?> hand back what RequestQueue.add
 * returns, which is the same request object, so the caller can cancel it. Void methods keep no
 * handle to the queued request.
 */
public class EvveNiaApiImpl implements EvveNiaApi {
    /**
     * Taken once in the constructor and used by every method. No method keeps a queue of its own,
     * so dispatching, caching and default retry behaviour follow however that queue is configured;
     * only getPayJiaofeiBalance overrides the retry policy for its own request.
     */
    private final RequestQueue mRequestQueue;
    /**
     * Base address for the methods that build their URL from the field. initUrl and many methods
     * reassign it to Constants.url right before use. getJoinActivity and getMyOrderListInfo read
     * it without refreshing, so they rely on the value the constructor or the latest refreshing
     * call left behind. The field has package access, so classes in this package can also write
     * it.
     */
    String url;

    /**
     * Fetches the queue before anything else, so construction needs EvveNiaApplication.get() to
     * return an application that can supply a queue. It then seeds url so that methods which skip
     * the refresh still have a base address from the start.
     */
    public EvveNiaApiImpl() {
        mRequestQueue = EvveNiaApplication.get().getRequestQueue();
        initUrl();
    }

    /**
     * Copies Constants.url into the field. If Constants.url is reassigned at runtime, the next
     * request built from the field picks up the new base. If it never changes, the call only
     * rewrites the same value, and a method that runs it but then concatenates Constants.url
     * directly is not affected by it at all.
     */
    private void initUrl() {
        url = Constants.url;
    }

    /**
     * 参加活动接口
     *
     * @param payam post参数
     * @return
     */
    @Override
    public Request<?> getJoinActivity(Map<String, String> payam, Response.Listener<JoinReslut> listener, Response.ErrorListener errorListener) {
        // Wraps the whole map, so every key the caller adds ends up in the body. For example, a
        // map holding user_id "7" becomes the body {"user_id":"7"}, and the values stay JSON
        // strings.
        JSONObject object = new JSONObject(payam);
        // Reads url without calling initUrl first, so this request goes to whatever base the field
        // currently holds plus the activity path.
        JoinActivity requet = new JoinActivity(url + Constants.jiong_activity, object.toString(), listener, errorListener);
        return mRequestQueue.add(requet);
    }

    /**
     * 登录接口
     *
     * @param payam post参数
     */
    @Override
    public void getLoginInfo(Map<String, String> payam, Response.Listener<LoginInfo> listener, Response.ErrorListener errorListener) {
        // Same map-to-JSON step as the other post methods; the login parameters are sent as one
        // JSON object with no filtering or renaming.
        JSONObject object = new JSONObject(payam);
        // Takes its base from Constants.url directly instead of the field, so this login request
        // does not depend on the field's state at all.
        LoginRequest request = new LoginRequest(Constants.url + Constants.url_login, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 获取验证码接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getVerifyCodeInfo(Context context, Map<String, String> payam, Response.Listener<VerifyCodeInfo> listener, Response.ErrorListener errorListener) {
        // Refreshes the field so that the concatenation below uses the current Constants.url.
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The body is the JSON form of the entire map, so extra keys put in by the caller are
        // forwarded to the verification-code endpoint unchanged; the result arrives as
        // VerifyCodeInfo.
        VerifyCodeInfoRequest request = new VerifyCodeInfoRequest(url + Constants.url_verify_code, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 注册接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getRegisterInfo(Map<String, String> payam, Response.Listener<RegisterInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Registration follows the same shape as login, but it goes through the refreshed field
        // and hands back the queued request instead of discarding it.
        RegisterInfoRequest request = new RegisterInfoRequest(url + Constants.url_register, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 找回密码
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getBackPassword(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Password recovery reports only a BaseBean, so the caller learns success or failure
        // through that bean's fields, never through a typed payload.
        FindPwRequest request = new FindPwRequest(url + Constants.url_findpw, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 修改昵称的接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getModifyNickNameResponse(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Posts the nickname change as the caller's map in JSON form; all validation of the new
        // name is left to the caller or the server.
        ModifyNickNameRequest request = new ModifyNickNameRequest(url + Constants.url_modify_nickname, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 修改密码的接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */

    @Override
    public Request<?> getModifyPwdInfo(Map<String, String> payam, final Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        // Serializing before refreshing the field is harmless, because building the JSON does not
        // read url.
        JSONObject object = new JSONObject(payam);
        initUrl();
        // The final modifier on the listener only stops it from being reassigned in this method;
        // nothing here captures it in an inner class.
        ModifyPWRequest request = new ModifyPWRequest(url + Constants.url_modify_pw, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);

    }

    /**
     * 团购详情接口
     *
     * @param id            团购ID
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */

    @Override
    public Request<?> getProductDetailInfos(String id, Map<String, String> payam, Response.Listener<ProductDetailInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Logs at error level, and the logged string lacks the trailing slash the real URL gets.
        // For id "25" the log shows the detail path ending in 25, while the request goes to the
        // same path ending in 25/.
        LogUtils.e("===url==" + url + Constants.url_product_detail + id);
        // The id goes into the path as a segment followed by "/", and the body is null, so the map
        // parameter is not sent. The id is inserted without encoding, so it must already be safe
        // to use in a path.
        ProductDetailRequest request = new ProductDetailRequest(url + Constants.url_product_detail + id + "/", null, listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 团购列表接口
     *
     * @param page          页数
     * @param sortType      排序方式
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */

    @Override
    public Request<?> getProductList(int page, int sortType, Map<String, String> payam, Response.Listener<ProductListInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Paging and sort order are encoded as path segments. For page 2 and sortType 1 the path
        // becomes url_product_list3 + "page/2/sort_type/1/". The body is null, so nothing from the
        // map is sent.
        ProductlistRequest request = new ProductlistRequest(url + Constants.url_product_list3 + "page/" + page + "/sort_type/" + sortType + "/", null, listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 提交订单接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     */
    @Override
    public void getSubmitOrderInfo(Map<String, String> payam, Response.Listener<SubmitOrderInfos> listener, Response.ErrorListener errorListener) {
        // The refresh has no effect on this request, because the URL below concatenates
        // Constants.url directly.
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Order submission goes through Constants.url plus url_buy, and the whole map is sent as
        // the JSON body.
        SubmitOrderRequest request = new SubmitOrderRequest(Constants.url + Constants.url_buy, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 添加订单收货人地址列表接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getAddOrderAddress(Map<String, String> payam, Response.Listener<AddOrderInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Adds a shipping address by posting the caller's map; the server's reply is parsed into
        // AddOrderInfo.
        AddOrderAddressRequest request = new AddOrderAddressRequest(url + Constants.url_add_shipping_address, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 我的订单中的收货人列表接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getMyOrderAddressInfo(Map<String, String> payam, Response.Listener<MyOrderAddressInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Listing the saved shipping addresses is a POST with a JSON body, even though it only
        // reads data, so the user filter travels in the body rather than the path.
        MyOrderAddressRequest request = new MyOrderAddressRequest(url + Constants.url_my_shipping_address, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 删除我的订单中对应的收货人
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getDeleteOrderAddressInfo(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Deletion reports only a BaseBean status; the caller's map must identify the address to
        // delete.
        DeleteOrderAddressRequest request = new DeleteOrderAddressRequest(url + Constants.url_delete_shipping_address, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);

    }

    /**
     * 修改订单中的收货人地址信息
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getChangeOrderAddressInfo(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Uses the same request class as getDeleteOrderAddressInfo and differs only in the path,
        // so both responses are parsed into BaseBean the same way.
        DeleteOrderAddressRequest request = new DeleteOrderAddressRequest(url + Constants.url_change_shipping_address,
                object.toString(), listener, errorListener);
        return mRequestQueue.add(request);

    }


    /**
     * 我的订单接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getMyOrderListInfo(Map<String, String> payam, Response.Listener<MyOrderList> listener, Response.ErrorListener errorListener) {
        // There is no initUrl call here, so the request uses the field's current value rather than
        // a fresh copy of Constants.url.
        JSONObject object = new JSONObject(payam);
        MyOrderListRequest request = new MyOrderListRequest(url + Constants.url_my_order, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }


    /**
     * 将收货地址设为默认的接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getSetDefaultOrderAddressInfo(Map<String, String> payam,
                                                    Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Marks an address as the default by posting the caller's map to the set-default path,
        // with the result in BaseBean.
        SetDefaultOrderAddressRequest request = new SetDefaultOrderAddressRequest(url + Constants.url_set_Default_shipping_address, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 发现页面中的接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getMessageInfos(Map<String, String> payam, Response.Listener<MessageInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Posts the map to the other_message path and parses the reply into MessageInfo for the
        // discovery page.
        MessageRequest request = new MessageRequest(url + Constants.other_message, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 分享数量接口
     *
     * @param id
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getSharedCountInfos(int id, Map<String, String> payam,
                                          Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Starts from an empty object instead of wrapping the map, so only user_id, content_id and
        // type are sent and any other key in the map is dropped. The id parameter is not copied
        // into the body.
        JSONObject object = new JSONObject();

        try {
            // With Android's org.json, putting a null value removes the key, so an entry missing
            // from the map is left out of the body instead of being sent as null.
            object.put("user_id", payam.get("user_id"));
            object.put("content_id", payam.get("content_id"));
            object.put("type", payam.get("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes to Constants.url directly, while getnewSharedCountInfos uses the field; both reach
        // the same new_share_count path with the same three-key body.
        CollectSharedCountRequest request = new CollectSharedCountRequest(Constants.url + Constants.new_share_count, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * Same three-key body and the same endpoint as getSharedCountInfos, but it takes no id and
     * does not hand back the queued request.
     */
    @Override
    public void getnewSharedCountInfos(Map<String, String> payam,
                                       Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject();

        try {
            object.put("user_id", payam.get("user_id"));
            object.put("content_id", payam.get("content_id"));
            object.put("type", payam.get("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Joins the refreshed field with new_share_count; apart from the return value, the result
        // matches the sibling method.
        CollectSharedCountRequest request = new CollectSharedCountRequest(url + Constants.new_share_count, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 首页中的新闻列表的接口
     *
     * @param context
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getArticleCommentInfos(Context context, JSONObject payam,
                                             Response.Listener<NewCommentInfos> listener, Response.ErrorListener errorListener) {
        // Takes a ready-made JSONObject instead of a map and sends its toString(), so the caller
        // controls nesting and value types; a null payam throws a NullPointerException here,
        // before anything is queued.
        initUrl();
        // The Context is forwarded to the request constructor, unlike most request classes in this
        // adapter, which take only a URL, a body and the listeners.
        ArticleCommentRequest request = new ArticleCommentRequest(context, url + Constants.article_comment, payam.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 点赞接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getUpArticleCommentInfos(Map<String, String> payam,
                                               Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Likes are posted as the caller's map in JSON form, with a BaseBean status as the reply.
        UpArticleCommentRequest request = new UpArticleCommentRequest(url + Constants.article_up_comment, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 帮助中心接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getHelpListInfos(Map<String, String> payam, Response.Listener<HelpInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Sends a null body, so the help list is chosen by the path alone and nothing from the map
        // reaches the server.
        GetHelpListRequest request = new GetHelpListRequest(url + Constants.common_help, null, listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 推荐页面中的banner接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getBannerInfos(Map<String, String> payam, Response.Listener<BannerAdInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Also sends a null body, so the banner list depends only on the path and the map is not
        // transmitted.
        GetBannerRequest request = new GetBannerRequest(url + Constants.get_banner, null, listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * Unlike getBannerInfos, this sends the map as a JSON body, and the reply is parsed into
     * BannerShopInfos.
     */
    @Override
    public Request<?> getBannerShopsInfos(Map<String, String> payam, Response.Listener<BannerShopInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        GetBannerShopRequest request = new GetBannerShopRequest(url + Constants.get_banner_shops, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 推荐页面中的最新评论接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getArticleCommentList(Map<String, String> payam, Response.Listener<NewCommentListInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Shares ArticleCommentListRequest and the NewCommentListInfos result with
        // getRandomCommentList; only the path differs.
        ArticleCommentListRequest request = new ArticleCommentListRequest(url + Constants.get_newcommentlist, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * Identical to getArticleCommentList except for the get_random_commentlist path, so both
     * screens can use the same parsing.
     */
    @Override
    public Request<?> getRandomCommentList(Map<String, String> payam, Response.Listener<NewCommentListInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        ArticleCommentListRequest request = new ArticleCommentListRequest(url + Constants.get_random_commentlist, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 爆款推荐接口
     *
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getHotboomInfos(Response.Listener<HotboomInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // This request class takes only a URL and the listeners, with no body argument at all.
        HotboomRequest request = new HotboomRequest(url + Constants.get_hotboominfos, listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 热门品牌接口
     *
     * @param listener
     * @param errorListener
     */
    @Override
    public void getHotBrandInfos(Response.Listener<BrandInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Like the hot-boom call, this builds the request from the URL alone and sends no
        // parameters.
        BrandRequest request = new BrandRequest(url + Constants.get_brandfos, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 原创接口
     *
     * @param page
     * @param listener
     * @param errorListener
     */
    @Override
    public void getOriginNewList(int page, Response.Listener<com.telvidor.bean.NewItem> listener, Response.ErrorListener errorListener) {
        initUrl();
        // The page number is appended straight to origin_newslist, so page 3 gives origin_newslist
        // + "3" with no separator added here. NewItem.class tells the generic request which type
        // to build from the response.
        GsonRequest<com.telvidor.bean.NewItem> request = new GsonRequest<com.telvidor.bean.NewItem>(url + Constants.origin_newslist + page, com.telvidor.bean.NewItem.class, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 转载接口
     *
     * @param page
     * @param listener
     * @param errorListener
     */

    @Override
    public void getreprintedNewList(int page, Response.Listener<NewsListInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Pages are appended the same way as in getOriginNewList, but a dedicated request class
        // parses the reply into NewsListInfo, and the body is null.
        OriginNewsRequest request = new OriginNewsRequest(url + Constants.reprinted_newslist + page, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 品牌专区
     *
     * @param payam
     * @param listener
     * @param errorListener
     */

    @Override
    public void getBrandItems(Map<String, String> payam, Response.Listener<BrandCommodityInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Refreshes the field but builds the URL from Constants.url; the brand filter goes in the
        // JSON body.
        BrandItemRequest request = new BrandItemRequest(Constants.url + Constants.brand_items, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 订单校检接口
     *
     * @param page
     * @param listener
     * @param errorListener
     */

    @Override
    public void getGroupBuyVerifyList(int page, Response.Listener<CustomersInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        // The page number is the last URL segment, for example group_buy_verify_ist + "1" for the
        // first page; the body is null.
        GroupBuyVerifyRequest request = new GroupBuyVerifyRequest(url + Constants.group_buy_verify_ist + page, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Posts the checkout parameters to Constants.url plus checkout, with a BaseBean status as the
     * only result.
     */
    @Override
    public void getCheckOutInfos(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        CheckOutRequest request = new CheckOutRequest(Constants.url + Constants.checkout, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Uses the same request class as getCheckOutInfos, but with a path written as a literal. That
     * literal has no leading slash, unlike the "/haitao/..." literals further down, so the joined
     * URL depends on how Constants.url ends.
     */
    @Override
    public void getHaiTaoCheckOutInfos(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        CheckOutRequest request = new CheckOutRequest(Constants.url + "haitao/checkout_offline/", object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 护照查询接口
     *
     * @param payam
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> getPassportInfo(Map<String, String> payam, Response.Listener<PassportInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Passport lookup sends the map as JSON and receives PassportInfos.
        PassportInfosRequest request = new PassportInfosRequest(url + Constants.query_passport, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取PDF账单接口
     *
     * @param listener
     * @param errorListener
     * @return
     */

    @Override
    public Request<?> getBillInfos(Context context, Map<String, String> payam, Response.Listener<BillInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Forwards the Context to the bill request and builds the URL from Constants.url, not from
        // the field.
        BillInfosRequest request = new BillInfosRequest(context, Constants.url + Constants.query_bill, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);

    }

    /**
     * 提交订单接口
     *
     * @param listener
     * @param errorListener
     * @return
     */

    @Override
    public Request<?> commitOrder(Map<String, String> payam, Response.Listener<CommitOrderInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Posts the order to a path written here as a literal; updateOrder reuses the same request
        // class and result type with a different literal path.
        CommitOrderRequest request = new CommitOrderRequest(Constants.url + "/haitao/buy_v3/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 爱淘页面搜索商品接口
     *
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> aitaoSearch(Map<String, String> payam, Response.Listener<AiTaoItemsInfo> listener, Response.ErrorListener errorListener) {
        this.initUrl();
        // Uses fastjson instead of org.json to serialize the map. By fastjson's default, entries
        // whose value is null are left out of the string.
        String params = JSON.toJSONString(payam);
        AitaoSearchRequest request = new AitaoSearchRequest(Constants.url + "/group/search_items_v3/", params, listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 爱淘页面修改订单信息接口
     *
     * @param listener
     * @param errorListener
     * @return
     */
    @Override
    public Request<?> updateOrder(Map<String, String> payam, Response.Listener<CommitOrderInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Same request class and CommitOrderInfo result as commitOrder, so an order change is
        // parsed exactly like a new order.
        CommitOrderRequest request = new CommitOrderRequest(Constants.url + "/haitao/change_order_v2/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取我的订单接口
     *
     * @return
     */
    @Override
    public Request<?> getMyOrdersRequest(Map<String, String> payam, Response.Listener<MyOrderInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The caller's map is sent as the filter for the order list, and the reply is parsed into
        // MyOrderInfo.
        GetMyOrderRequest request = new GetMyOrderRequest(Constants.url + "/haitao/my_orders_v2/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取订单中添加的订单地址
     *
     * @return
     */
    @Override
    public Request<?> getOrderAddressRequest(Map<String, String> payam, Response.Listener<OrdererInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The path here has no haitao prefix, unlike the receive-address calls below, so order
        // addresses and receive addresses live under different server paths.
        GetOrderAddressRequest request = new GetOrderAddressRequest(Constants.url + "/my_order_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取我的订单中的默认订单地址
     *
     * @return
     */
    @Override
    public Request<?> getDefaultAddress(Map<String, String> payam, Response.Listener<DefaultAddressInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Fetches the default address as DefaultAddressInfo, using the map's fields as the JSON
        // body.
        GetDefaultAddressRequest request = new GetDefaultAddressRequest(Constants.url + "/haitao/default_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取所有收货地址
     *
     * @return
     */
    @Override
    public Request<?> getAllReceiveAddressRequest(Map<String, String> payam, Response.Listener<ReceiveInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Lists every receive address under the haitao prefix; the result is a single ReceiveInfo.
        GetReceiveAddressRequest request = new GetReceiveAddressRequest(Constants.url + "/haitao/my_haitao_addresses/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 添加订单收货地址
     *
     * @return
     */
    @Override
    public Request<?> commitOrderAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The listener takes a raw String, so the caller receives the response text and must parse
        // it itself; the add, set-default, delete and update address calls below do the same.
        AddHaitaoOrderAddressRequest request = new AddHaitaoOrderAddressRequest(Constants.url + "/add_order_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 将我的订单中的一个收货地址设置为默认收货地址
     *
     * @return
     */
    @Override
    public Request<?> setDefaultReceiveAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Sets the default receive address under the haitao prefix, while setDefaultOrderAddress
        // below uses the unprefixed path for order addresses.
        SetHaiTaoReceiveDefaultAddress request = new SetHaiTaoReceiveDefaultAddress(Constants.url + "/haitao/set_default_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 设置订单中的默认收货地址
     *
     * @return
     */
    @Override
    public Request<?> setDefaultOrderAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Same shape as setDefaultReceiveAddress, but aimed at the order-address path without the
        // haitao prefix.
        SetHaiTaoOrderDefaultAddress request = new SetHaiTaoOrderDefaultAddress(Constants.url + "/set_default_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 添加收货地址
     *
     * @return
     */
    @Override
    public Request<?> commitReceiveAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Adds a receive address; as with the other String-listener calls, no typed bean is built
        // from the reply.
        AddHaitaoReceiveAddressRequest request = new AddHaitaoReceiveAddressRequest(Constants.url + "/haitao/add_haitao_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 删除我的订单中的收货地址
     *
     * @return
     */
    @Override
    public Request<?> deleteReceiveAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The map must carry whatever identifies the receive address to delete, since nothing else
        // is sent.
        DeleteHaiTaoReceiveAddressRequest request = new DeleteHaiTaoReceiveAddressRequest(Constants.url + "/haitao/delete_haitao_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 修改我的订单中的收货地址
     *
     * @return
     */
    @Override
    public Request<?> updateReceiveAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Updates a receive address by posting the full map; any field the caller leaves out is
        // simply absent from the body.
        UpdateHaiTaoReceiveAddressRequest request = new UpdateHaiTaoReceiveAddressRequest(Constants.url + "/haitao/change_haitao_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 删除订单中的收货地址
     *
     * @return
     */
    @Override
    public Request<?> deleteOrderAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Deletes an order address through the path without the haitao prefix, as the counterpart
        // of deleteReceiveAddress.
        DeleteHaiTaoOrderAddressRequest request = new DeleteHaiTaoOrderAddressRequest(Constants.url + "/delete_order_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 修改订单中的收货地址
     *
     * @return
     */
    @Override
    public Request<?> updateOrderAddress(Map<String, String> payam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Updates an order address; the reply arrives as raw text, like the other order-address
        // calls.
        UpdateHaiTaoOrderAddressRequest request = new UpdateHaiTaoOrderAddressRequest(Constants.url + "/change_order_address/", object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取滚动图
     *
     * @return
     */
    @Override
    public Request<?> getRollViewBanner(Map<String, String> payam, Response.Listener<BannerInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Fetches the scrolling banner from vote_banner, with the map as the JSON body and
        // BannerInfo as the result.
        BannerRequest request = new BannerRequest(url + Constants.vote_banner, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取投票列表数据
     *
     * @return
     */
    @Override
    public Request<?> getVoteListData(Map<String, String> payam, Response.Listener<BannerInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Delivers the same BannerInfo type as getRollViewBanner, so the vote list and the banner
        // share one bean shape while using different request classes and paths.
        VoteListRequest request = new VoteListRequest(url + Constants.vote_list, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取投票测评列表数据
     *
     * @return
     */
    @Override
    public Request<?> getVoteListCommentData(Map<String, String> payam, Response.Listener<VoteInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Loads the vote comment list into VoteInfos by posting the map as JSON.
        VoteListCommentRequest request = new VoteListCommentRequest(url + Constants.vote_comment_list, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    /**
     * 获取微信登录或注册
     */
    @Override
    public void getWXLoginInfos(Map<String, String> payam, Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // WeChat login or registration posts the map and returns a full UserInfo, unlike the other
        // account calls, which return BaseBean.
        GetWXLoginRequest request = new GetWXLoginRequest(url + Constants.wx_login, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 绑定微信
     */
    @Override
    public void getWXBindInfos(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Binding a phone number to WeChat reports only a BaseBean status.
        WXBindPhoneRequest request = new WXBindPhoneRequest(url + Constants.wx_bind, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Posts the remittance confirmation map to confirm_remmit_cred and parses the reply into
     * RemmitanceCredInfo.
     */
    @Override
    public void getRemmitanceCredInfos(Map<String, String> payam, Response.Listener<RemmitanceCredInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        GetRemmitanceCredRequestRequest request = new GetRemmitanceCredRequestRequest(url + Constants.confirm_remmit_cred, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 获取汇率
     */
    @Override
    public void getCurrExChangeRateInfos(Context context, Map<String, String> payam, Response.Listener<ExChangeRateInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Sends no body and forwards the Context; the exchange rate is selected by the
        // get_euro_rate path alone.
        GetExChangeRateRequest request = new GetExChangeRateRequest(context, url + Constants.get_euro_rate, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 更新订单接口
     */
    @Override
    public void getUpdateOrderInfos(Context context, Map<String, String> payam, Response.Listener<SubmitOrderInfos> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Builds the URL from Constants.url and passes the Context to the request, with
        // SubmitOrderInfos as the result, the same type that order submission returns.
        UpdateOrderRequest request = new UpdateOrderRequest(context, Constants.url + Constants.update_order, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 添加充值记录，提交充值订单
     */
    @Override
    public void getPayRechargeOrdor(Context context, Map<String, String> payam,
                                    Response.Listener<PayRechargeOrdor> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The recharge order is posted to Constants.url plus set_payrecharge_ordor; the Context
        // parameter is not forwarded to this request.
        NewPayRechargeOrdor request = new NewPayRechargeOrdor(Constants.url + Constants.set_payrecharge_ordor, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }


    /**
     * 判断交费余额是否大于0
     */
    @Override
    public void getPayJiaofeiBalance(Context context, Map<String, String> payam,
                                     Response.Listener<PayJiaofeiBanlace> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        PayJiaofeiBalanceRequest request = new PayJiaofeiBalanceRequest(Constants.url + Constants.set_jiaofei_balance, object.toString(), listener, errorListener);
        // Arguments are the initial timeout in milliseconds, the number of retries and the backoff
        // multiplier. The first attempt may wait 300000 ms. After a timeout, one retry runs with
        // 300000 + 300000 × 1.0 = 600000 ms, so the error listener can fire up to 900000 ms after
        // queuing.
        RetryPolicy policy = new DefaultRetryPolicy(300000, 1, 1.0f);
        // Set before the request is queued, so the dispatcher, which may pick the request up right
        // after add, uses this policy from the first attempt.
        request.setRetryPolicy(policy);
        mRequestQueue.add(request);
    }

    /**
     * 添加交费记录，提交交费订单
     */
    @Override
    public void getPayJiaofeiOrdor(Context context, Map<String, String> payam,
                                   Response.Listener<PayJiaofeiOrdor> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Payment-order submission keeps the queue's default retry policy, unlike the balance
        // check above.
        PayJiaofeiOrdorRequest request = new PayJiaofeiOrdorRequest(Constants.url + Constants.set_jiaofei_ordor, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }


    /**
     * 判断支付是否正常
     */
    @Override
    public void getBackPayRecharge(Map<String, String> payam,
                                   Response.Listener<SMRechargeInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // All five values go into the path, without encoding and with a null body. For pay_type
        // "2", charge_money "10", charge_id "88", time "123" and key "k" the tail is
        // "pay_type/2/charge_money/10/charge_id/88/time/123/key/k". A missing key inserts the text
        // "null", and a value containing "/" adds extra segments.
        BackPayRecharge request = new BackPayRecharge(Constants.url + Constants.sm_payrecharge + "pay_type/" + payam.get("pay_type")
                + "/charge_money/" + payam.get("charge_money") + "/charge_id/" + payam.get("charge_id")
                + "/time/" + payam.get("time") + "/key/" + payam.get("key")
                , null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 用户的充值记录
     */
    @Override
    public void getSIMcharge(Map<String, String> payam, Response.Listener<RechargeRecodeInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The recharge history request sends the map as JSON and parses the reply into
        // RechargeRecodeInfo.
        SIMchargeRecord request = new SIMchargeRecord(Constants.url + Constants.simcard_charges, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 号码是否是友谊通信预付费卡: {phone_number} gives ISpre, result true for a prepaid card.
     */
    @Override
    public void getSIMcardIsPre(Map<String, String> payam, Response.Listener<ISpre> listener, Response.ErrorListener errorListener) {
        // Skips initUrl and uses Constants.url directly, so the field plays no part in this
        // lookup.
        JSONObject object = new JSONObject(payam);
        ISpreRequest request = new ISpreRequest(Constants.url + Constants.simcard_is_pre, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 新闻详情
     */
    @Override
    public void getArtilDetail(Map<String, String> payam, Response.Listener<ArtilDetailMSG> listener, Response.ErrorListener errorListener) {
        // Sets the field inline instead of calling initUrl; the effect is the same.
        url = Constants.url;
        JSONObject object = new JSONObject(payam);
        ArtilDetail request = new ArtilDetail(url + Constants.artil_dital, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 奶总推荐商品的详情
     */
    @Override
    public void getMilkDetail(Map<String, String> payam, Response.Listener<CommodityInfo1> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Refreshes the field but concatenates Constants.url, then sends the map as JSON and
        // expects CommodityInfo1.
        MilkDetail request = new MilkDetail(Constants.url + Constants.milk_detail, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 退税计算
     */
    @Override
    public void getTax_free(Map<String, String> payam,
                            Response.Listener<TaxInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // jurisdiction is appended directly after tax_rebuild with no separator added here, and
        // amount follows "/amount/". For jurisdiction "A" and amount "100" the tail is tax_rebuild
        // + "A/amount/100". A missing key becomes the text "null".
        Taxreslut request = new Taxreslut(Constants.url + Constants.tax_rebuild + payam.get("jurisdiction") + "/amount/" + payam.get("amount")
                , null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 获取地铁信息
     */
    @Override
    public void getSubway(Response.Listener<SubwayInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Fetches subway data from a fixed path with a null body, so there are no parameters to
        // vary.
        GetSubway request = new GetSubway(Constants.url + Constants.subway, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 获取友忆的广告
     */
    @Override
    public void getYouyiAdvertisement(Response.Listener<YouyiBanner> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Like getSubway, this takes no input and sends no body.
        GetYouyiBannerRequest request = new GetYouyiBannerRequest(Constants.url + Constants.youyibanner, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Loads advertisements from GET_ADVERTISEMENT_v2 with a null body and AdvInfo as the result.
     */
    @Override
    public void getadvertisementV2(Listener<AdvInfo> listener,
                                   ErrorListener errorListener) {
        initUrl();
        AdvertisementRequestV2 request = new AdvertisementRequestV2(Constants.url + Constants.GET_ADVERTISEMENT_v2, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 获取城市名称
     */

    @Override
    public void getCityName(String id, Response.Listener<WeatherCityInfo> listener, Response.ErrorListener errorListener) {
        // The id is handed to the request constructor in the position where other requests take
        // their URL, and this method adds no base address or body, so the string must already be
        // what that request expects there.
        GetCityRequest request = new GetCityRequest(id, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 获取谷歌城市id
     */

    @Override
    public void getGoogleCityName(String id, Response.Listener<GoogleCityInfo> listener, Response.ErrorListener errorListener) {
        // Same pattern as getCityName: the raw id goes to the request constructor with no base
        // address, no body and no refresh of the field.
        GetGoogleCityRequest request = new GetGoogleCityRequest(id, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * The refresh does not affect this request, because the URL comes entirely from formatting
     * GET_WEATHERV2_URL.
     */
    @Override
    public void getWeatherInfo_V2(String country, String city, Response.Listener<WeatherInfo_V2> listener, Response.ErrorListener errorListener) {
        this.initUrl();
        // Fills the template's format specifiers in order, country first and then city.
        // String.format ignores arguments beyond the specifiers the template contains.
        String GET_WEATHERV2_URLS = String.format(Constants.GET_WEATHERV2_URL, new Object[]{country, city});
        GetWeather_V2Request request = new GetWeather_V2Request(GET_WEATHERV2_URLS, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 搜索接口
     */

    @Override
    public void searchInfo(Map<String, String> payam, Response.Listener<NewsListInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // The search path is a literal joined to the field with no leading slash, so whether a
        // separator appears depends on how Constants.url ends.
        SearchRequest request = new SearchRequest(url + "article/search_v2/", object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 发表评论
     */
    @Override
    public void commitComment(Map<String, String> payam, Response.Listener<ISpre> listener, Response.ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Posts the comment to "article/comment/" with a fastjson body; the reply is parsed into
        // ISpre, the same bean the prepaid-card check returns.
        CommitCommentRequest request = new CommitCommentRequest(url + "article/comment/", params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 招聘列表
     */
    @Override
    public void getRecruits(Map<String, String> payam, Response.Listener<NewsListInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // Paging and filters for the recruit list travel in the fastjson body, with NewsListInfo
        // as the result.
        GetRecruitsRequest request = new GetRecruitsRequest(url + "/article/recruits/", params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 热门搜索
     */
    @Override
    public void getHotSearchNews(Response.Listener<HotSearchInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        // Takes no parameters and sends a null body; the hot search keys depend on the path alone.
        HotSearchRequest request = new HotSearchRequest(url + "/article/search_hot_keys/", null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 新闻审核
     */

    @Override
    public void getReviewNews(Map<String, String> payam, Response.Listener<AuditNewsBenn> listener, Response.ErrorListener errorListener) {
        url = Constants.url;
        // Posts the review search map to a literal path and delivers AuditNewsBenn, the same type
        // getAuditNews uses.
        String parama = JSON.toJSONString(payam);
        ReviewNewsRequest request = new ReviewNewsRequest(url + "/review/article/search/", parama, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 爱淘商品列表
     */
    @Override
    public void getAiTaoCommoditty(String type, Map<String, String> payam, Response.Listener<AiTaoItemsInfo> listener, Response.ErrorListener errorListener) {
        url = Constants.url;
        // Starts as null, but both branches below assign it, so the add call never receives null.
        GetAiTaoCommodityRequest retuest = null;
        // TextUtils.isEmpty is true for both null and "". An empty type selects the recommended
        // list, and any other value selects the category list with that value as the category.
        if (TextUtils.isEmpty(type)) {
            String params = JSON.toJSONString(payam);
            retuest = new GetAiTaoCommodityRequest(url + "/group/recommended_items_v3/", params, listener, errorListener);
        } else {
            // Writes into the caller's map, so the category key stays there after the call and
            // will be sent again if the map is reused. An unmodifiable map throws
            // UnsupportedOperationException here. For type "3" the body gains category "3".
            payam.put("category", type);
            String params = JSON.toJSONString(payam);
            retuest = new GetAiTaoCommodityRequest(url + "/group/category_items_v3/", params, listener, errorListener);
        }
        mRequestQueue.add(retuest);
    }

    /**
     * 附近商家
     */
    @Override
    public void getNearByShops(Map<String, String> payam, Response.Listener<NearByShopsInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // getNearByShops1 posts to the same nearby_shops_v2 path; the two differ only in request
        // class and result type.
        GetNearByShopsRequest request = new GetNearByShopsRequest(url + "/group/nearby_shops_v2/", params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 附近商家2
     */
    @Override
    public void getNearByShops1(Map<String, String> payam, Response.Listener<TravelInfo> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // Same endpoint as getNearByShops, but this version parses the reply into TravelInfo, the
        // bean used by the travel and restaurant lists.
        GetNearByShopsRequest1 request = new GetNearByShopsRequest1(url + "/group/nearby_shops_v2/", params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * evvenia 设置服务密码
     */
    @Override
    public void setEvveniaSecret(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // Setting the service password posts the caller's map unchanged; the reply is a BaseBean
        // status.
        SetEvveniaSecretRequest request = new SetEvveniaSecretRequest(url + Constants.update_service_password, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * evvenia 检查服务密码
     */
    @Override
    public void checkEvveniaSecret(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // The check posts the same kind of map to check_service_password and reports the outcome
        // through BaseBean.
        CheckEvveniaSecretRequest request = new CheckEvveniaSecretRequest(url + Constants.check_service_password, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * evvenia 是否已设置服务密码
     */
    @Override
    public void whetherSetEvveniaServiceSecret(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // Asks whether a service password exists, with the user identified by the caller's map.
        WhetherSetEvveniaSecretRequest request = new WhetherSetEvveniaSecretRequest(url + Constants.is_service_password_set, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 获取PDF账单接口
     */
    @Override
    public void getPDFbill(Map<String, String> payam, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // Uses Constants.get_pdf_bill as the whole URL with no base prepended, so the refresh
        // above has no effect on this request.
        GetPDFRequest request = new GetPDFRequest(Constants.get_pdf_bill, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Queries whether WeChat is bound by posting the map to is_bangding_wechat; the reply is
     * IsBindWeChatBean.
     */
    @Override
    public void getBindWeChat(Map<String, String> payam, Response.Listener<IsBindWeChatBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        GetBindWeChatRequest request = new GetBindWeChatRequest(url + Constants.is_bangding_wechat, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 发送 新账单至微信端
     */
    @Override
    public void pushBillToWeChat(Map<String, String> payam, Response.Listener<IsBindWeChatBean> listener, Response.ErrorListener errorListener) {
        initUrl();
        String params = JSON.toJSONString(payam);
        // Pushes the invoice PDF to WeChat and reuses IsBindWeChatBean as the reply type.
        PushBillToWeChat request = new PushBillToWeChat(url + Constants.push_invoice_pdf_to_wechat, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 热门商品前五推荐
     */

    @Override
    public void getHotMailTop5(Map<String, String> payam, Response.Listener<HotMailTop5Info> listener, Response.ErrorListener errorListener) {
        initUrl();
        JSONObject object = new JSONObject(payam);
        // Fetches the top-five items using Constants.url directly, with the map sent as JSON.
        HotMailTop5Request request = new HotMailTop5Request(Constants.url + Constants.top_five_items, object.toString(), listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 新闻收藏
     *
     * @param payam
     * @param listener
     * @param errorListener
     */
    @Override

    public void collect(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        // Refreshes the field inline; like the methods after it, this one does the same thing as
        // initUrl.
        url = Constants.url;
        // NewCollectRequest is also used for groupCollect, restaurantComment and travelComment, so
        // all four share one request class and a BaseBean reply.
        NewCollectRequest request = new NewCollectRequest(url + Constants.NEW_COLLECT, JSON.toJSONString(payam), listener, errorListener);
        mRequestQueue.add(request);

    }

    /**
     * 旅行推荐列表
     *
     * @param payam
     * @param listener
     * @param errorListener
     */

    @Override

    public void getTravel(Map<String, String> payam, Listener<TravelInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // getRestaurant below uses the same request class and TravelInfo result, with only the
        // path constant changed.
        GetTravelRequest request = new GetTravelRequest(url + Constants.GROUP_TRAVEL, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 餐厅推荐列表
     *
     * @param payam
     * @param listener
     * @param errorListener
     */

    @Override

    public void getRestaurant(Map<String, String> payam, Listener<TravelInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Only GROUP_RESTAURANT differs from getTravel; the fastjson body and the parsing are the
        // same.
        GetTravelRequest request = new GetTravelRequest(url + Constants.GROUP_RESTAURANT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 生活搜索页面搜索结果
     *
     * @param payam
     * @param listener
     * @param errorListener
     */

    @Override

    public void getLifeSearchResult(Map<String, String> payam, Listener<LifeSearchInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The life search posts its query map to GROUP_LIFR_SEARCH and receives LifeSearchInfo.
        GetLifeSearchRequest request = new GetLifeSearchRequest(url + Constants.GROUP_LIFR_SEARCH, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 招聘搜索页面的搜索结果
     *
     * @param payam
     * @param listener
     * @param errorListener
     */

    @Override

    public void getRecruitSearchResult(Map<String, String> payam, Listener<RecruitSearch> listener, ErrorListener errorListener) {

        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The recruit search posts the map to RECRUIT_SEARCH, and the reply is parsed into
        // RecruitSearch.
        GetRecruitsSearchRequest requst = new GetRecruitsSearchRequest(url + Constants.RECRUIT_SEARCH, params, listener, errorListener);
        mRequestQueue.add(requst);
    }

    /**
     * 推荐热门项目
     *
     * @param payam
     * @param listener
     * @param errorListener
     */
    @Override
    public void getRecommendHotItems(Map<String, String> payam, Listener<RecommenHotBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Recommended hot items come back as RecommenHotBean, with the filter map sent as the
        // body.
        GetRecommenHotItemsRequest requst = new GetRecommenHotItemsRequest(url + Constants.RECOMMEND_HOT_ITEMS, params, listener, errorListener);
        mRequestQueue.add(requst);

    }

    /**
     * 提交评论
     *
     * @param payam
     * @param listener
     * @param errorListener
     */

    @Override

    public void commitArticleReply(Map<String, String> payam, Listener<ArticleRepleyBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Submits an article reply and receives ArticleRepleyBean.
        CommitArticleReplyRequest request = new CommitArticleReplyRequest(url + Constants.ARTICLE_REPLY, params, listener, errorListener);
        mRequestQueue.add(request);
    }


    /**
     * 友米获取便民类信息列表
     */
    @Override
    public void getRecruitments(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // This and the five methods after it share RecruitmentConvenientRequest and
        // ConvenientBean; only the path constant chooses the category.
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.RECRUIT_RECRUIMENTS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Job listings: the same request as getRecruitments, sent to RECRUIT_JOB.
     */
    @Override
    public void getJob(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.RECRUIT_JOB, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Transfer listings go to RECRUIT_TRANSFERS with the same body and result handling.
     */
    @Override
    public void getTransfers(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.RECRUIT_TRANSFERS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Rent listings use RECRUIT_RENTS and otherwise behave like the other convenience lists.
     */
    @Override
    public void getRents(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.RECRUIT_RENTS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Second-hand listings are fetched from RECRUIT_USED in the same way.
     */
    @Override
    public void getUsed(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.RECRUIT_USED, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * The general convenience list uses RECRUIT_CONVENIENTS; the body is the fastjson form of the
     * map.
     */
    @Override
    public void getConvenients(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.RECRUIT_CONVENIENTS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 团购收藏
     *
     * @param payam
     * @param listener
     * @param errorListener
     */
    @Override
    public void groupCollect(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Group-buy collection reuses the news collection request class, posting to
        // GROUP_CLOLLECT.
        NewCollectRequest request = new NewCollectRequest(url + Constants.GROUP_CLOLLECT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 部落动态收藏
     *
     * @param payam
     * @param listener
     * @param errorListener
     */
    @Override
    public void tribalCollect(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // BaseBeanPostRequest carries this and many later actions that only need a BaseBean
        // status, such as likes, profile edits, reports and deletions.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.TRIBAL_DYNAMIC_COLLECT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Posts to GROUP_YOULIKES; getGroupCollection below shares GetYoulikesRequest and the
     * TravelInfo result.
     */
    @Override
    public void getYoulikes(Map<String, String> payam, Listener<TravelInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        GetYoulikesRequest request = new GetYoulikesRequest(url + Constants.GROUP_YOULIKES, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getNewsConnection(Map<String, String> payam, Listener<NewsListInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        JSONObject object = new JSONObject(payam);
        // Uses org.json instead of fastjson for the body, unlike the neighbouring collection
        // calls, then parses the reply into NewsListInfo.
        NewsCollectionRequest newsCollectionRequest = new NewsCollectionRequest(url + Constants.COLLECT_ARTICLES, object.toString(), listener, errorListener);
        mRequestQueue.add(newsCollectionRequest);
    }

    @Override
    public void getRecruitsCollection(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Collected recruits come back as ConvenientBean through the shared convenience request
        // class.
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.COLLECT_RECRUITS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 我的收藏团购数据请求
     *
     * @param payam
     * @param listener
     * @param errorListener
     */
    @Override
    public void getGroupCollection(Map<String, String> payam, Listener<TravelInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Shares the request class with getYoulikes, so collected group buys use the same parsing
        // as the recommendation list.
        GetYoulikesRequest request = new GetYoulikesRequest(url + Constants.COLLECT_GROUPS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 生活-餐馆详情
     *
     * @param id
     * @param listener
     * @param errorListener
     */
    @Override
    public void getRestaurantDetail(String id, Listener<RestaurantDetailBean> listener, ErrorListener errorListener) {
        // The id is passed in the constructor slot that other requests use for the URL, with a
        // null body and no base address added here.
        RestaurantDetailRequest request = new RestaurantDetailRequest(id, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * 提交餐馆评论
     *
     * @param payam
     * @param listener
     * @param errorListener
     */

    @Override
    public void restaurantComment(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Posts a restaurant comment through NewCollectRequest, so the reply is only a BaseBean
        // status.
        NewCollectRequest request = new NewCollectRequest(url + Constants.RESTAURANT_COMMENT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Travel comments use the same request class and body as restaurantComment, with
     * TRAVEL_COMMENT as the path.
     */
    @Override
    public void travelComment(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        NewCollectRequest request = new NewCollectRequest(url + Constants.TRAVEL_COMMENT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Loads the mall categories by posting the map to MALL_CAT_LIST and parsing MallGoodCat.
     */
    @Override
    public void getMallCatList(Map<String, String> payam, Listener<MallGoodCat> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        MallCatListRequest request = new MallCatListRequest(url + Constants.MALL_CAT_LIST, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * MallGoodsRequest and MallGoodInfo are shared by this and the next four methods; each picks
     * its list with a different path constant.
     */
    @Override
    public void getMallGoods(Map<String, String> payam, Listener<MallGoodInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        MallGoodsRequest request = new MallGoodsRequest(url + Constants.MALL_GOODS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Goods of one category: the category must be in the caller's map, because the path is fixed.
     */
    @Override
    public void getCatGoods(Map<String, String> payam, Listener<MallGoodInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        MallGoodsRequest request = new MallGoodsRequest(url + Constants.MALL_CAT_GOODS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Area goods come from MALL_AREA_GOODS with the same body and result handling.
     */
    @Override
    public void getMallAreaGoods(Map<String, String> payam, Listener<MallGoodInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        MallGoodsRequest request = new MallGoodsRequest(url + Constants.MALL_AREA_GOODS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getMallHotGoods(Map<String, String> payam, Listener<MallGoodInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Logs the serialized parameters at error level before the request is queued.
        LogUtils.e("paramsjson:" + params);
        MallGoodsRequest request = new MallGoodsRequest(url + Constants.MALL_HOT_GOODS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Bargain goods reuse the mall goods request and result, posted to BARGAIN_GOODS.
     */
    @Override
    public void getBargainGoods(Map<String, String> payam,
                                Listener<MallGoodInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        MallGoodsRequest request = new MallGoodsRequest(url + Constants.BARGAIN_GOODS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Starts a bargain order by posting the map, and receives BargainSubmitInfo.
     */
    @Override
    public void bargainSubmitOrder(Map<String, String> payam,
                                   Listener<BargainSubmitInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        BargainSubmitRequest request = new BargainSubmitRequest(url + Constants.BARGAIN_SUBMIT_ORDER, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getMyBargains(String payam, Listener<MyBargainInfo> listener, ErrorListener errorListener) {
        // The caller's string fills the URL slot of the request, with a null body, so the caller
        // must supply a complete URL or whatever that request class expects.
        GetBarginslRequest request = new GetBarginslRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getBargainDetail(String payam, Listener<BargainSubmitInfo> listener, ErrorListener errorListener) {
        // Takes the same string-as-first-argument approach as getMyBargains; the reply is
        // BargainSubmitInfo, the type bargainSubmitOrder also returns.
        GetBarginDetailRequest request = new GetBarginDetailRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void finishBargain(Map<String, String> payam, Listener<BaseBean> listener,
                              ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Ends a bargain by posting the map to END_BARGAIN_ORDER, with a BaseBean status as the
        // reply.
        FinishBargainRequest request = new FinishBargainRequest(url + Constants.END_BARGAIN_ORDER, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void submitBargainOrder(Map<String, String> payam, Listener<BargainOrderInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Submits the finished bargain as an order and receives BargainOrderInfo.
        SubmitBargainOrderRequest request = new SubmitBargainOrderRequest(url + Constants.SUBMIT_BARGAIN_ORDER, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void restaurantReply(Map<String, String> payam, Listener<RestaurantReplyInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // CommitRestaurantReplyRequest also serves travelReply and tribalReply, each with its own
        // path constant and a RestaurantReplyInfo result.
        CommitRestaurantReplyRequest request = new CommitRestaurantReplyRequest(url + Constants.RESTAURANT_REPLY, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    /**
     * Travel replies differ from restaurant replies only in the TRAVEL_REPLY path.
     */
    @Override
    public void travelReply(Map<String, String> payam, Listener<RestaurantReplyInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        CommitRestaurantReplyRequest request = new CommitRestaurantReplyRequest(url + Constants.TRAVEL_REPLY, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void bargainCut(Map<String, String> payam, Listener<CutInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Records a cut on a bargain and returns CutInfo, which the caller reads to learn the
        // outcome.
        CutBargainRequest request = new CutBargainRequest(url + Constants.BARGAIN_ORDER_CUT, params, listener, errorListener);
        mRequestQueue.add(request);

    }

    @Override
    public void getTribalDynamics(String payam, Listener<TribalDynamicInfo> listener,
                                  ErrorListener errorListener) {

        // The string goes straight to the request constructor with a null body; getUserDynamic
        // reuses this request class for a user's own posts.
        GetTribalDynamicRequest request = new GetTribalDynamicRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getTribalTopic(String payam, Listener<TopicsInfo> listener,
                               ErrorListener errorListener) {
        // Topics are loaded from the caller's string the same way, with TopicsInfo as the result.
        GetTribalTopicRequest request = new GetTribalTopicRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getTribalDynamicDetail(String payam, Listener<DynamicDetailInfo> listener, ErrorListener errorListener) {
        // Detail of a single post: the string is passed unchanged and the reply is
        // DynamicDetailInfo.
        GetTribalDynamicDetailRequest request = new GetTribalDynamicDetailRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void commitTribalComment(Map<String, String> payam, Listener<TribalCommentInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Posts a tribal comment to TRIBAL_COMMENT and receives TribalCommentInfo.
        CommitTribalCommentRequest request = new CommitTribalCommentRequest(url + Constants.TRIBAL_COMMENT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void tribalReply(Map<String, String> payam, Listener<RestaurantReplyInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Tribal replies go through the shared reply request class with the TRIBAL_REPLY path.
        CommitRestaurantReplyRequest request = new CommitRestaurantReplyRequest(url + Constants.TRIBAL_REPLY, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void upTribal(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // A like on a tribal post is a plain BaseBean post to TRIBAL_DYNAMIC_UP.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.TRIBAL_DYNAMIC_UP, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getUserDetail(String payam, Listener<UserDetail> listener, ErrorListener errorListener) {
        // Loads a user's detail from the caller's string with a null body, and parses it into
        // UserDetail.
        GetUserDetailRequest request = new GetUserDetailRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getUserDynamic(String payam, Listener<TribalDynamicInfo> listener, ErrorListener errorListener) {
        // Same request class and result type as getTribalDynamics, so a user's own posts and the
        // general feed parse identically.
        GetTribalDynamicRequest request = new GetTribalDynamicRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getUserMine(String payam, Listener<UserMineInfo> listener, ErrorListener errorListener) {
        // Delivers UserMineInfo, the same type getUserSearch returns.
        GetUserMineRequest request = new GetUserMineRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void modifySign(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Updates the user's signature; the map must hold the new value and whatever identifies
        // the user.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.USER_SIGN, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void modifyConstellation(Map<String, String> payam, Listener<BaseBean> listener,
                                    ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The constellation change follows the same BaseBean post pattern with USER_CONSTELLATION.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.USER_CONSTELLATION, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void modifyAge(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The age change posts the map to USER_AGE.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.USER_AGE, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void modifyGender(Map<String, String> payam, Listener<BaseBean> listener,
                             ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The gender change posts the map to USER_GENDER.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.USER_GENDER, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void userFocus(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Follow actions go to USER_FOCUS, with a BaseBean status as the reply.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.USER_FOCUS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void deleteTribalDynamic(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Deletes a tribal post; the map must identify it, since the path is fixed.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.TRIBAL_DELETE, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getTribalCollect(Map<String, String> payam, Listener<TribalDynamicInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Collected tribal posts come back as TribalDynamicInfo, the same type as the feed.
        TribalCollectRequest request = new TribalCollectRequest(url + Constants.TRIBAL_COLLECT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getUserSearch(Map<String, String> payam, Listener<UserMineInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // User search posts the map and parses UserMineInfo.
        UserSearchRequest request = new UserSearchRequest(url + Constants.USER_SEARCH, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void tribalReport(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Reports a post through TRIBAL_REPORT with a BaseBean reply.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.TRIBAL_REPORT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void userUnLook(Map<String, String> payam, Listener<String> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The listener takes a raw String, so the caller parses the reply itself.
        UserUnLookRequest request = new UserUnLookRequest(url + Constants.USER_UNLOOK, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getAuditNews(String payam, Listener<AuditNewsBenn> listener, ErrorListener errorListener) {

        // Audit news is loaded from the caller's string with a null body and parsed into
        // AuditNewsBenn.
        GetAuditNewsRequest request = new GetAuditNewsRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getEditNewsParams(String payam, Listener<EditNewsParamsBean> listener, ErrorListener errorListener) {
        // Loads the parameters for editing a news item, with the caller's string passed unchanged.
        GetEditNewsParamsRequest request = new GetEditNewsParamsRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void newsEdit(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Saves news edits as a BaseBean post to EDIT_NEWS.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.EDIT_NEWS, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getReviewCommodity(String payam, Listener<ReviewCommodityInfo> listener, ErrorListener errorListener) {
        // Items under review come from the caller's string, parsed into ReviewCommodityInfo.
        GetReviewCommodityRequest request = new GetReviewCommodityRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getEditConmmodityParams(String payam, Listener<CommodityEditParamsInfo> listener, ErrorListener errorListener) {
        // Loads the parameters for editing an item into CommodityEditParamsInfo.
        GetCommodityEditParamsRequest request = new GetCommodityEditParamsRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void conmmodityEdit(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Saves item edits to EDIT_ITEM with a BaseBean status reply.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.EDIT_ITEM, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getReviewCommoditySearch(Map<String, String> payam, Listener<ReviewCommodityInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The review item search uses a literal path and returns the same ReviewCommodityInfo as
        // getReviewCommodity.
        ReviewCommoditySearchRequest request = new ReviewCommoditySearchRequest(url + "/review/item/search/", params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getAuditDynamic(String payam, Listener<AuditeDynamicInfo> listener, ErrorListener errorListener) {
        // Posts under audit are loaded from the caller's string and parsed into AuditeDynamicInfo.
        GetAuditeDynamicRequest request = new GetAuditeDynamicRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void deleteAuditeDynamic(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Deletes a post under audit by posting the map to AUDITE_DYNAMIC_DELETE.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.AUDITE_DYNAMIC_DELETE, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void editRestaurant(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Restaurant edits are posted to AUDITE_RESTAURANT, with only a status in return.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.AUDITE_RESTAURANT, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getAuditTravels(String payam, Listener<TravelInfo> listener, ErrorListener errorListener) {
        // The caller's string fills the first constructor argument with a null body, and the reply
        // is parsed into TravelInfo.
        GetAuditeRestaurantRequest request = new GetAuditeRestaurantRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void editTravels(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Travel edits post the map to AUDITE_TRAVEL.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url +Constants.AUDITE_TRAVEL, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getReviewLifeSearch(Map<String, String> payam, Listener<TravelInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The life search under review posts the map and receives TravelInfo.
        AuditeGetLifeRequest request = new AuditeGetLifeRequest(url + Constants.AUDITE_LIFE_SEARCH, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getReviewDynamicSearch(Map<String, String> payam, Listener<AuditeDynamicInfo> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The dynamic search under review returns AuditeDynamicInfo, matching getAuditDynamic.
        GetAuditeDynamicSearchRequest request = new GetAuditeDynamicSearchRequest(url + Constants.AUDITE_DYNAMIC_SEARCH, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getAuditService(String payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        // Services under review are loaded from the caller's string into ConvenientBean.
        GetAuditeServiceRequest request = new GetAuditeServiceRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getAuditRestaurants(String payam, Listener<TravelInfo> listener, ErrorListener errorListener) {
        // Reuses GetTravelRequest, which getTravel builds with a full URL as its first argument,
        // so the string here must be a complete URL; the body is null.
        GetTravelRequest request = new GetTravelRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void deleteAuditeService(Map<String, String> payam, Listener<BaseBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // Deletes a service under review by posting the map to AUDITE_DELETE_SERVICE.
        BaseBeanPostRequest request = new BaseBeanPostRequest(url + Constants.AUDITE_DELETE_SERVICE, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getReviewServiceSearch(Map<String, String> payam, Listener<ConvenientBean> listener, ErrorListener errorListener) {
        url = Constants.url;
        String params = JSON.toJSONString(payam);
        // The service search under review reuses the convenience request class and ConvenientBean.
        RecruitmentConvenientRequest request = new RecruitmentConvenientRequest(url + Constants.AUDITE_SERCH_SERVICE, params, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public void getOperatorSelection(String payam, Response.Listener<OperatorBean> listener, Response.ErrorListener errorListener) {
        // The operator list is loaded from the caller's string with a null body and parsed into
        // OperatorBean.
        OperatorSelectionRequest request = new OperatorSelectionRequest(payam, null, listener, errorListener);
        mRequestQueue.add(request);
    }

    @Override
    public Request<?> getOperatorRechargePacket(Map<String, String> payam, Response.Listener<OperatorPlanListBean> listener, Response.ErrorListener errorListener) {
        JSONObject object = new JSONObject(payam);
        // Skips initUrl and uses Constants.url directly, sending the map as JSON; the plan list
        // arrives as OperatorPlanListBean.
        OperatorRechargePacketRequest request = new OperatorRechargePacketRequest(Constants.url + Constants.OPERATOR_PLAN_DETAIL, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }

    @Override
    public Request<?> uploadOperatorCode(Map<String, String> payam, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        JSONObject object = new JSONObject(payam);
        // Uploads the operator code as a JSON body, and the reply is parsed into ResultBean.
        OperatoCodeRequest request = new OperatoCodeRequest(Constants.url + Constants.OPERATOR_CODE, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);

    }

    @Override
    public Request<?> verifyWxUserPhone(Map<String, String> payam, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        JSONObject object = new JSONObject(payam);
        // Verifies the WeChat user's phone number; like the other ResultBean calls, it reads
        // Constants.url directly.
        VerifyWxUserPhoneRequest request = new VerifyWxUserPhoneRequest(Constants.url + Constants.VERIFY_WX_PHONE, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);

    }

    @Override
    public Request<?> changeWxBoundPhone(Map<String, String> payam, Response.Listener<ResultBean> listener, Response.ErrorListener errorListener) {
        JSONObject object = new JSONObject(payam);
        // Changes the phone number bound to WeChat by posting the map to CHANGE_BOUND_PHONE, with
        // the result in ResultBean.
        ChangeWxBoundPhoneRequest request = new ChangeWxBoundPhoneRequest(Constants.url + Constants.CHANGE_BOUND_PHONE, object.toString(), listener, errorListener);
        return mRequestQueue.add(request);
    }


}
