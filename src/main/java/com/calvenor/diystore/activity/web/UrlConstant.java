/*
 * Holds the fixed addresses the app opens: the API root and the mobile site's pages, each built by
 * joining a page path onto one web root. Both roots are picked from AppConfig.isTestMode() when
 * the class is first loaded. Every page constant is concatenated from BASE_WEB_URL at that same
 * moment, so all of them follow one mode for the life of the process. Constants ending in "=" are
 * prefixes that callers complete by appending a value such as an id, a keyword or a session id.
 */
package com.calvenor.diystore.activity.web;

import com.calvenor.diystore.common.app.AppConfig;

public class UrlConstant {
    /**
     * Being static final, the mode check runs once at class initialisation, so changing the test
     * mode later does not change this value. Unlike BASE_WEB_URL it ends with a slash, so relative
     * API paths are appended without a leading one.
     */
    public static final String REQUEST_API_URL =
            AppConfig.isTestMode() ? "http://192.168.1.70:5215/" : "http://api.shop.example:5215/";

    /**
     * Account
     */
    static final String BASE_WEB_URL =
            AppConfig.isTestMode() ? "http://192.168.1.70:10002" : "http://m.shop.example";
    /**
     * Every page path starts with "/" because BASE_WEB_URL has no trailing slash. WebViewActivity
     * also relies on that root followed by "/" to tell site links from outside ones.
     */
    public static final String ACCOUNT_INDEX = BASE_WEB_URL + "/account/index.aspx";
    public static final String ACCOUNT_LOGIN = BASE_WEB_URL + "/account/login.aspx";
    public static final String ACCOUNT_MESSAGE_CENTER = BASE_WEB_URL + "/account/messagecenter.aspx";
    public static final String ACCOUNT_FANS = BASE_WEB_URL + "/account/fans.aspx";
    public static final String ACCOUNT_FEEDBACK = BASE_WEB_URL + "/account/feedback.aspx";
    public static final String ACCOUNT_ATTENTION = BASE_WEB_URL + "/account/attention.aspx";
    public static final String ACCOUNT_BIND_NEW_PHONE_FIRST = BASE_WEB_URL + "/account/bindnewphonefirst.aspx";
    public static final String ACCOUNT_WALLET = BASE_WEB_URL + "/account/wallet.aspx";
    public static final String ACCOUNT_WITHDRAW_FIRST = BASE_WEB_URL + "/account/withdrawfirst.aspx";
    public static final String ACCOUNT_WITHDRAW_LIST = BASE_WEB_URL + "/account/withdrawlist.aspx";
    public static final String ACCOUNT_TRADE_DETAIL = BASE_WEB_URL + "/account/tradedetail.aspx";
    public static final String ACCOUNT_SCORE = BASE_WEB_URL + "/account/score.aspx";
    public static final String ACCOUNT_PAY_PASSWORD = BASE_WEB_URL + "/account/paypassword.aspx";
    /**
     * This one already carries a query, so any further parameter a caller adds must begin with
     * "&", not "?".
     */
    public static final String ACCOUNT_FORGET_PASSWORD = BASE_WEB_URL + "/account/forgetpassword.aspx?type=0";
    public static final String ACCOUNT_MY_LIKED_PRODUCTS = BASE_WEB_URL + "/account/mylikedproducts.aspx";
    public static final String ACCOUNT_MY_FAVORITES_SHOPS = BASE_WEB_URL + "/account/myfavoritesshops.aspx";
    public static final String ACCOUNT_ACCOUNT_AND_SAFETY = BASE_WEB_URL + "/account/accountandsecurity.aspx";
    public static final String ACCOUNT_MY_INCOME = BASE_WEB_URL + "/account/myincome.aspx";
    public static final String ACCOUNT_MODIFY_USER_DESCRIPTION = BASE_WEB_URL + "/account/modifyuserdescription.aspx";
    public static final String ACCOUNT_ADDRESS_LIST = BASE_WEB_URL + "/account/addresslist.aspx";
    public static final String ACCOUNT_MY_RED_DENVELOPE = BASE_WEB_URL + "/account/myredenvelope.aspx";
    // The pages below are named by the screens but their routes are not known from the app; these
    // paths on the same host stand in for them.
    public static final String ACCOUNT_FUND = BASE_WEB_URL + "/account/fund.aspx";
    public static final String ACCOUNT_ADVANCED_MEMBER = BASE_WEB_URL + "/account/advancedmember.aspx";
    // Each entry takes the paging query through String.format, e.g. "pageSize=10&pageNum=1".
    public static final String[] MY_SCHEMES = {BASE_WEB_URL + "/account/myschemes.aspx?%s"};

    /**
     * order
     */
    public static final String ORDER_SHOPPING_CART = BASE_WEB_URL + "/order/shoppingcart.aspx";
    public static final String ORDER_LIST = BASE_WEB_URL + "/order/list.aspx";
    /**
     * These four share list.aspx and differ only in the type value (0, 1, 2 or 6) inside the extra
     * query. The value is part of the constant, so nothing needs appending.
     */
    public static final String ORDER_WAIT_PAY = BASE_WEB_URL + "/order/list.aspx?extra={\\%22type\\%22:0}";
    public static final String ORDER_WAIT_DELIVER = BASE_WEB_URL + "/order/list.aspx?extra={\\%22type\\%22:1}";
    public static final String ORDER_WAIT_TAKE = BASE_WEB_URL + "/order/list.aspx?extra={\\%22type\\%22:2}";
    public static final String ORDER_WAIT_EVALUATE = BASE_WEB_URL + "/order/list.aspx?extra={\\%22type\\%22:6}";
    //退款
    public static final String ORDER_REDFUND = BASE_WEB_URL + "/order/refund.aspx";
    //支付完成url
    public static final String ORDER_END_PAY = BASE_WEB_URL + "/order/endpay.aspx?type=3&oid=";
    /**
     * Like ORDER_END_PAY above, this ends at "oid=" and is completed by appending the order id.
     */
    public static final String ORDER_FAIL_PAY = BASE_WEB_URL + "/order/failpay.aspx?oid=";
    //充值
    public static final String PAY_NOTIFY = BASE_WEB_URL + "/apipage/weixin/appnotify.aspx";
    /**
     * Shop
     */
    public static final String SHOP_INDEX = BASE_WEB_URL + "/shop/index.aspx?sid=";
    public static final String SHOP_MY_SHOP = BASE_WEB_URL + "/shop/myshop.aspx";
    /**
     * Completed by appending the search keyword after "kw=".
     */
    public static final String SHOP_SHOP_LIST = BASE_WEB_URL + "/shop/shoplist.aspx?kw=";
    // Another user's fans and favourites, followed by the user id (routes stand in, see above).
    public static final String OTHER_FANS = BASE_WEB_URL + "/shop/fans.aspx?uid=";
    public static final String OTHER_FAVORITE = BASE_WEB_URL + "/shop/favorites.aspx?uid=";

    /**
     * 商品
     */
    public static final String PRODUCT_CHEST = BASE_WEB_URL + "/shop/myshop.aspx?type=2";
    /**
     * Completed by appending the product id; PRODUCT_SHARE reuses this exact string.
     */
    public static final String PRODUCT_DETAIL = BASE_WEB_URL + "/product/detail.aspx?pid=";
    // Shared links: a product's page (followed by its id), a forum subject (followed by its id),
    // and the site logo for shares without a link of their own.
    public static final String PRODUCT_SHARE = PRODUCT_DETAIL;
    public static final String SPECIAL_TOPIC_SHARE = BASE_WEB_URL + "/club/subject.aspx?sid=";
    public static final String LOGO_URL = BASE_WEB_URL + "/images/logo.png";

    /**
     * Handlers
     */
    public static final String HANDLERS_LOGIN = BASE_WEB_URL + "/handlers/datahandler.ashx?act=app_login&sessionID=";
    /**
     * Both handler URLs end at "sessionID=" and need the session id appended. They call the same
     * datahandler.ashx and differ only in the act value.
     */
    public static final String HANDLERS_LOGOUT = BASE_WEB_URL + "/handlers/datahandler.ashx?act=app_logout&sessionID=";

    /**
     * 常用功能
     */
    public static final String COMMON_ABOUT = BASE_WEB_URL + "/common/about.aspx?v=";
    /**
     * COMMON_ABOUT above takes a value appended after "v=", while the help page is used without a
     * query.
     */
    public static final String COMMON_HELP = BASE_WEB_URL + "/common/help.aspx";

}
