/*
 * Holds the server base address, the full addresses built on it, the relative endpoint paths that
 * callers append to it, and a set of public static fields that screens write and later read to
 * hand values to each other. The built addresses are computed from url only when the class
 * initializes and again inside setUrl, so changing the server means calling setUrl rather than
 * assigning url, or those addresses keep the old host. The shared fields are plain statics with no
 * locking or copying. They keep their values for the life of the process and return to the initial
 * values shown here when the process starts again.
 */
package com.telvidor.tool;

import com.telvidor.bean.ChargesInfos;
import com.telvidor.bean.LauncherInfo;
import com.telvidor.bean.LoginInfo;
import com.telvidor.bean.MyOrderAddress;
import com.telvidor.bean.MyOrderAddressInfo;
import com.telvidor.bean.MyOrderDetail;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.bean.RechargeRecordDitla;
import com.telvidor.bean.Shop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Server addresses and the values that screens hand to each other.
 * <p>
 * {@link #url} is the server base address and ends with "/"; the endpoint paths below are
 * appended to it. A path that a caller extends with an id or page ends where that value goes.
 * The addresses that callers use whole (without url in front) are built on url; setUrl
 * points url and those addresses at another server.
 */
public class Constants {

    /** Server base address; the server switch in AuxiliaryActivity assigns it. */
    public static String url = "http://www.server.example/";

    // ---- addresses used whole, built on url (see setUrl) ----
    public static String GET_CITY_URL = url + "geocoder/v2/?location=";
    public static String GET_WEATHERV2_URL = url + "weather/get_weather_v2/?country=%s&city=%s";
    /**
     * The two %s placeholders fill the latlng pair in latitude, longitude order, joined by a
     * comma. The response language is fixed to zh-CN by the address itself.
     */
    public static String GOOGlE_GET_CITY_URL = url + "maps/api/geocode/json?latlng=%s,%s&language=zh-CN";
    /**
     * Ends at "id/", so the caller appends the help id directly, with no further slash.
     */
    public static String PAY_HELP_URL = url + "help/pay_help/id/";
    /**
     * Already carries a query string, so any further parameter added to it has to start with "&"
     * rather than "?" to keep the address valid.
     */
    public static String express_url = url + "express/query/?type=auto";
    /**
     * Ends with "/", ready for whatever the caller appends next.
     */
    public static String get_pdf_bill = url + "simcard/get_pdf_bill/";
    /**
     * Both share_url and url1 are the bare base address. They are separate fields, so only setUrl
     * keeps them equal to url after a change.
     */
    public static String share_url = url;
    public static String url1 = url;
    /**
     * A complete address of a static image on the same server, used as is, with nothing appended.
     */
    public static String weChatUrl = url + "static/images/wechat_icon.png";

    /** Points url, and every address that is built on it, at the server base address given. */
    public static void setUrl(String base) {
        url = base.endsWith("/") ? base : base + "/";
        // Recomputed here because the field initializers above ran only once, against the address
        // url held at class initialization.
        GET_CITY_URL = url + "geocoder/v2/?location=";
        GET_WEATHERV2_URL = url + "weather/get_weather_v2/?country=%s&city=%s";
        GOOGlE_GET_CITY_URL = url + "maps/api/geocode/json?latlng=%s,%s&language=zh-CN";
        PAY_HELP_URL = url + "help/pay_help/id/";
        express_url = url + "express/query/?type=auto";
        get_pdf_bill = url + "simcard/get_pdf_bill/";
        // share_url and url1 are copies of url, not references to it, so they must be reassigned
        // explicitly.
        share_url = url;
        url1 = url;
        // Any new address built on url needs both a declaration above and a line in this method,
        // or it will point at the old server after a switch.
        weChatUrl = url + "static/images/wechat_icon.png";
    }

    // ---- endpoint paths, appended to url ----
    public static final String ARTICLE_REPLY = "article_reply/";
    public static final String AUDITE_DELETE_SERVICE = "audite_delete_service/";
    public static final String AUDITE_DYNAMIC_DELETE = "audite_dynamic_delete/";
    public static final String AUDITE_DYNAMIC_SEARCH = "audite_dynamic_search/";
    public static final String AUDITE_LIFE_SEARCH = "audite_life_search/";
    public static final String AUDITE_RESTAURANT = "audite_restaurant/";
    public static final String AUDITE_SERCH_SERVICE = "audite_serch_service/";
    public static final String AUDITE_TRAVEL = "audite_travel/";
    public static final String BARGAIN_DETAIL = "bargain/bargain_detail/id/";
    public static final String BARGAIN_GOODS = "bargain_goods/";
    public static final String BARGAIN_ORDER_CUT = "bargain_order_cut/";
    public static final String BARGAIN_SUBMIT_ORDER = "bargain_submit_order/";
    public static final String CHANGE_BOUND_PHONE = "change_bound_phone/";
    public static final String COLLECT_ARTICLES = "collect_articles/";
    public static final String COLLECT_GROUPS = "collect_groups/";
    public static final String COLLECT_RECRUITS = "collect_recruits/";
    public static final String EDIT_ITEM = "edit_item/";
    public static final String EDIT_NEWS = "edit_news/";
    public static final String END_BARGAIN_ORDER = "end_bargain_order/";
    public static final String GET_ADVERTISEMENT_v2 = "get_advertisement_v2/";
    /**
     * A two-segment path, so it reaches a different route prefix than the flat paths around it.
     */
    public static final String GET_COUNTRIES = "countries/get_countries/";
    public static final String GROUP_CLOLLECT = "group_clollect/";
    public static final String GROUP_LIFR_SEARCH = "group_lifr_search/";
    public static final String GROUP_RESTAURANT = "group_restaurant/";
    /**
     * Ends at "id/", where the restaurant id is appended.
     */
    public static final String GROUP_RESTAURANT_DETAIL = "group/restaurant_detail/id/";
    public static final String GROUP_TRAVEL = "group/travel/";
    public static final String GROUP_YOULIKES = "group_youlikes/";
    public static final String MALL_AREA_GOODS = "mall_area_goods/";
    public static final String MALL_CAT_GOODS = "mall_cat_goods/";
    public static final String MALL_CAT_LIST = "mall_cat_list/";
    public static final String MALL_GOODS = "mall_goods/";
    public static final String MALL_HOT_GOODS = "mall_hot_goods/";
    /**
     * Ends at "uid/", where the user id is appended.
     */
    public static final String My_BARGAINS = "bargain/my_bargains/uid/";
    public static final String NEW_COLLECT = "new_collect/";
    public static final String OPERATOR_CODE = "operator_code/";
    public static final String OPERATOR_PLAN_DETAIL = "operator_plan_detail/";
    public static final String OPERATOR_SELECTION = "operator_selection/";
    public static final String RECOMMEND_HOT_ITEMS = "recommend_hot_items/";
    public static final String RECRUIT_CONVENIENTS = "recruit_convenients/";
    public static final String RECRUIT_JOB = "recruit_job/";
    public static final String RECRUIT_RECRUIMENTS = "recruit_recruiments/";
    public static final String RECRUIT_RENTS = "recruit_rents/";
    public static final String RECRUIT_SEARCH = "recruit_search/";
    public static final String RECRUIT_TRANSFERS = "recruit_transfers/";
    public static final String RECRUIT_USED = "recruit_used/";
    public static final String RESTAURANT_COMMENT = "restaurant_comment/";
    public static final String RESTAURANT_REPLY = "restaurant_reply/";
    public static final String SUBMIT_BARGAIN_ORDER = "submit_bargain_order/";
    public static final String TRAVEL_COMMENT = "travel_comment/";
    public static final String TRAVEL_REPLY = "travel_reply/";
    public static final String TRIBAL_COLLECT = "tribal_collect/";
    public static final String TRIBAL_COMMENT = "tribal_comment/";
    public static final String TRIBAL_DELETE = "tribal_delete/";
    /**
     * Ends at "id/", so the caller appends the dynamic's id.
     */
    public static final String TRIBAL_DYNAMIC = "tribal/dynamic/id/";
    public static final String TRIBAL_DYNAMICS = "tribal_dynamics/";
    public static final String TRIBAL_DYNAMIC_COLLECT = "tribal_dynamic_collect/";
    public static final String TRIBAL_DYNAMIC_UP = "tribal_dynamic_up/";
    public static final String TRIBAL_DYNAMIC_V2 = "tribal_dynamic_v2/";
    public static final String TRIBAL_REPLY = "tribal_reply/";
    public static final String TRIBAL_REPORT = "tribal_report/";
    public static final String TRIBAL_TOPIC = "tribal_topic/";
    public static final String USER_AGE = "user_age/";
    public static final String USER_CONSTELLATION = "user_constellation/";
    public static final String USER_DETAILS = "user_details/";
    public static final String USER_DYNAMICS = "user_dynamics/";
    public static final String USER_FOCUS = "user_focus/";
    public static final String USER_GENDER = "user_gender/";
    public static final String USER_MINE = "user_mine/";
    public static final String USER_SEARCH = "user_search/";
    public static final String USER_SIGN = "user_sign/";
    public static final String USER_UNLOOK = "user_unlook/";
    public static final String VERIFY_WX_PHONE = "verify_wx_phone/";
    public static final String already_downline_goods = "already_downline_goods/";
    public static final String already_edit_news = "already_edit_news/";
    public static final String already_online_goods = "already_online_goods/";
    public static final String already_online_news = "already_online_news/";
    public static final String article_comment = "article_comment/";
    public static final String article_parameters = "article_parameters/";
    public static final String article_up_comment = "article_up_comment/";
    public static final String articledetail = "articledetail/";
    public static final String artil_dital = "artil_dital/";
    public static final String audite_convenients = "audite_convenients/";
    public static final String audite_dynamics = "audite_dynamics/";
    public static final String audite_goods = "audite_goods/";
    public static final String audite_jobs = "audite_jobs/";
    public static final String audite_news = "audite_news/";
    public static final String audite_recruitments = "audite_recruitments/";
    public static final String audite_rents = "audite_rents/";
    public static final String audite_restaurants = "audite_restaurants/";
    public static final String audite_transfers = "audite_transfers/";
    public static final String audite_travels = "audite_travels/";
    public static final String audite_useds = "audite_useds/";
    /**
     * Ends at "id/", where the banner id goes.
     */
    public static final String bannerdetail = "banner/bannerdetail/id/";
    public static final String brand_items = "brand_items/";
    public static final String check_service_password = "check_service_password/";
    public static final String checkout = "checkout/";
    public static final String commodity_parameters = "commodity_parameters/";
    public static final String common_help = "common_help/";
    public static final String confirm_remmit_cred = "confirm_remmit_cred/";
    public static final String contractcombo_url = "contractcombo_url/";
    public static final String forthcoming_sale_goods = "forthcoming_sale_goods/";
    public static final String get_banner = "get_banner/";
    public static final String get_banner_shops = "get_banner_shops/";
    public static final String get_brandfos = "haitao/get_brandinfos/";
    public static final String get_euro_rate = "get_euro_rate/";
    public static final String get_haitao_comment = "haitao/get_haitao_comment/";
    public static final String get_hotboominfos = "get_hotboominfos/";
    public static final String get_newcommentlist = "get_newcommentlist/";
    public static final String get_random_commentlist = "get_random_commentlist/";
    /**
     * Ends at "page/", so the caller appends the page number, for example "1" for the first page.
     */
    public static final String group_buy_verify_ist = "group/group_buy_verify_list/page/";
    /**
     * Ends at "order_id/", where the order id is appended.
     */
    public static final String group_checkout_credit_card = "group/checkout_credit_card/order_id/";
    public static final String group_upload_checkout_img = "group_upload_checkout_img/";
    /**
     * Same shape as group_checkout_credit_card, but under the haitao prefix; it also takes the
     * order id at its end.
     */
    public static final String haitao_checkout_credit_card = "haitao/checkout_credit_card/order_id/";
    public static final String haitao_comment = "haitao/haitao_comment/";
    public static final String haitao_shouhuo = "haitao/haitao_shouhuo/";
    public static final String haitao_up_comment = "haitao/haitao_up_comment/";
    public static final String head_photo = "head_photo/";
    public static final String huawei_simcard_charges = "huawei_simcard_charges/";
    public static final String is_bangding_wechat = "is_bangding_wechat/";
    public static final String is_service_password_set = "is_service_password_set/";
    /**
     * Ends at "id/", where the id is appended.
     */
    public static final String jiaofei_credit_card = "jiaofei/credit_card/id/";
    public static final String jiong_activity = "jiong_activity/";
    public static final String jsc_get_profile = "jsc_get_profile/";
    public static final String milk_detail = "milk_detail/";
    public static final String my_haitao_comment = "haitao/my_haitao_comment/";
    public static final String my_save_goods = "haitao/my_save_goods/";
    public static final String new_share_count = "new_share_count/";
    /**
     * Paged like group_buy_verify_ist: the page number goes straight after "page/".
     */
    public static final String origin_newslist = "article/origin_newslist/page/";
    public static final String other_message = "other_message/";
    public static final String push_invoice_pdf_to_wechat = "push_invoice_pdf_to_wechat/";
    public static final String query_bill = "query_bill/";
    public static final String query_cdr = "query_cdr/";
    public static final String query_free_unit = "query_free_unit/";
    public static final String query_invoice = "query_invoice/";
    public static final String query_passport = "query_passport/";
    public static final String query_unbilled_amount = "query_unbilled_amount/";
    public static final String recommend_items_v2 = "haitao/recommend_items_v2/";
    public static final String remove_favorite = "haitao/remove_favorite/";
    public static final String reprinted_newslist = "article/reprinted_newslist/page/";
    public static final String save_goods = "haitao/save_goods/";
    public static final String set_jiaofei_balance = "set_jiaofei_balance/";
    public static final String set_jiaofei_ordor = "set_jiaofei_ordor/";
    public static final String set_payrecharge_ordor = "set_payrecharge_ordor/";
    public static final String sign_vote = "sign_vote/";
    public static final String simcard_charges = "simcard_charges/";
    public static final String simcard_is_pre = "simcard_is_pre/";
    /**
     * Ends at "id/", the same form as jiaofei_credit_card.
     */
    public static final String simcard_checkout_credit_card = "simcard/checkout_credit_card/id/";
    public static final String sm_payrecharge = "simcard/sm_payrecharge/";
    public static final String submit_job = "submit_job/";
    public static final String submit_others = "submit_others/";
    public static final String submit_recruit = "submit_recruit/";
    public static final String submit_rent = "submit_rent/";
    public static final String submit_transfer = "submit_transfer/";
    public static final String submit_used = "submit_used/";
    public static final String subway = "subway/";
    /**
     * Ends at "jurisdiction/", so the caller appends the jurisdiction value.
     */
    public static final String tax_rebuild = "haitao/tax_rebuild/jurisdiction/";
    public static final String timed_line_news = "timed_line_news/";
    public static final String top_five_items = "top_five_items/";
    public static final String update_order = "update_order/";
    public static final String update_service_password = "update_service_password/";
    public static final String url_add_shipping_address = "add_shipping_address/";
    public static final String url_article7 = "article7/";
    public static final String url_article_detail = "article_detail/";
    /**
     * Ends at "type/", where the article type is appended.
     */
    public static final String url_article_list = "article/list/type/";
    public static final String url_buy = "buy/";
    public static final String url_change_shipping_address = "change_shipping_address/";
    public static final String url_delete_shipping_address = "delete_shipping_address/";
    public static final String url_findpw = "findpw/";
    public static final String url_login = "login/";
    public static final String url_modify_nickname = "modify_nickname/";
    public static final String url_modify_pw = "modify_pw/";
    public static final String url_my_order = "my_order/";
    public static final String url_my_shipping_address = "my_shipping_address/";
    public static final String url_new_article_type = "article/new_article_type/";
    public static final String url_product_detail = "product/detail/";
    public static final String url_product_list3 = "product_list3/";
    public static final String url_register = "register/";
    public static final String url_set_Default_shipping_address = "set_default_shipping_address/";
    public static final String url_verify_code = "verify_code/";
    public static final String use_comment_online = "article/use_comment_online/";
    public static final String vote_banner = "vote_banner/";
    public static final String vote_comment_list = "vote_comment_list/";
    public static final String vote_event_comment = "vote_event_comment/";
    public static final String vote_list = "vote_list/";
    /**
     * Ends at "uid/", so the user id goes last.
     */
    public static final String web_wechat_login_bind = "wechat/web_login_bind/uid/";
    public static final String wx_bind = "wx_bind/";
    public static final String wx_login = "wx_login/";
    public static final String youyibanner = "youyibanner/";
    /**
     * Last of the relative paths; a new endpoint belongs in this group only if it is appended to
     * url rather than used whole.
     */
    public static final String zhuanlan_list = "zhuanlan_list/";

    // ---- values handed between screens ----
    /** Remaining amount of the bargain, set when the bargain is ended. */
    public static String BARGAIN_PRICE = "0";
    /** City code of the mall lists: "1" all cities, "2" Madrid, "3" Barcelona. */
    public static String CITY = "1";
    /** 1 when the app was opened through the start screen. */
    public static int START_FLAG = 0;
    /**
     * Starts as null, so any reader that runs before some screen assigns it gets null.
     */
    public static String USERNAME = null;
    /** Amount of the order being paid. */
    public static String actRmbPrice = null;
    /**
     * An int that starts at 0 rather than null.
     */
    public static int businessid = 0;
    /** Bills handed from ContractCardBillActivity to BillDetailActivity. */
    public static List<ChargesInfos> chagresList = null;
    /**
     * charge_money, charge_phonenum and chargeslist start as null and keep the last value written
     * until they are overwritten.
     */
    public static String charge_money = null;
    public static String charge_phonenum = null;
    public static ChargesInfos chargeslist = null;
    /** Parameters of the last verify-code request, sent again on "resend". */
    public static Map codepost = null;
    /**
     * Starts as "" rather than null, so reading it before it is set gives empty text.
     */
    public static String inrtoduce = "";
    public static String inrtoduce_banner = "";
    /**
     * Stays true after a write until some code sets it back to false; nothing in this class resets
     * it.
     */
    public static boolean is_update_order = false;
    /** Type of the item being ordered ("3" pays on delivery, "18" bargain). */
    public static String item_type = "";
    /**
     * Null until assigned, and cleared only when some code writes null back.
     */
    public static LoginInfo loginInfo = null;
    /** Start-screen ad that was tapped. */
    public static LauncherInfo mlauncherInfo = new LauncherInfo();
    /**
     * months and myorderlist are list references, so a reader shares the same list object as the
     * writer, and later changes to it are seen by both.
     */
    public static List<String> months = null;
    public static ArrayList<MyOrderDetail> myorderlist = null;
    /** WeChat openid of the last WeChat sign-in. */
    public static String openid = null;
    /**
     * order_id and orderinfos start as null and are shared by whichever screens read them.
     */
    public static String order_id = null;
    public static MyOrderAddressInfo orderinfos = null;
    /**
     * Held as text, not as a number.
     */
    public static String payamoney = null;
    /** "true" when a payment page reported back. */
    public static String paybac = "";
    /** Product being ordered, handed to SubmitOrderActivity. */
    public static ProductDetailInfo product_detail = null;
    /** Recharge records handed to RechargeOnlineActivity. */
    public static List<RechargeRecordDitla> rechargeRecordDitla = null;
    /**
     * Starts as null, like the other order and recharge values around it.
     */
    public static String rechargeid = null;
    /** Set to make the bill pages reload on their next resume. */
    public static boolean refresh = false;
    /** Address chosen for editing. */
    public static MyOrderAddress selectToEditOrderInfos = null;
    /**
     * Starts at 0 rather than null, so an unset value reads as 0.
     */
    public static int seller_id = 0;
    public static String share_icon_url = "";
    /**
     * Starts as null; a reader has to allow for null until a list has been assigned.
     */
    public static List<Shop> shoplist = null;
    /** Phone numbers of the first shop of the product shown. */
    public static List<String> shopnNumber = null;
    /** 1 when the order address list was opened to pick an address. */
    public static int tag = 0;
    /**
     * Starts as "" rather than null.
     */
    public static String typecharge = "";
    /** Last verify code the server sent. */
    public static String verifycode = null;
    /**
     * An int flag that starts at 0.
     */
    public static int voted_tag = 0;
    /**
     * Starts as "", so it is never null before its first write.
     */
    public static String yindaotimes = "";
}
