/*
 * Each public method builds one request object for a server call and hands it to a new NetClient,
 * together with the result class the reply is parsed into, then calls post(); the outcome goes to
 * the caller's OnNetResult, or to a CallBack through the private CallBackResult adapter. The class
 * has no mutable fields, so the only inputs besides the arguments are the session ID that some
 * methods read from UserManager at call time and the tag taken from
 * ReflectUtils.getCallerMethodName(). Methods without a cache parameter use the NetClient
 * constructor that takes no cache type. Calls that register, log in or out, upload, add, modify,
 * delete, report or set something always pass CacheType.NONE, and most paged list queries let the
 * caller choose the cache type. The queryProducts, queryShopsByName and querySystemDesignProducts
 * methods return the request instance that was actually posted.
 */
package com.calvenor.diystore.net.request;

import android.text.TextUtils;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.ReflectUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.client.NetClient.OnNetResult;
import com.calvenor.diystore.net.result.AddDesignForumItemResult;
import com.calvenor.diystore.net.result.AddShoppingCartResult;
import com.calvenor.diystore.net.result.AddUserSignResult;
import com.calvenor.diystore.net.result.AttentionMessagesResult;
import com.calvenor.diystore.net.result.BackgroundsResult;
import com.calvenor.diystore.net.result.BaseResult;
import com.calvenor.diystore.net.result.ClassificationsResult;
import com.calvenor.diystore.net.result.CommentMessagesResult;
import com.calvenor.diystore.net.result.DeleteDesignForumItemResult;
import com.calvenor.diystore.net.result.DesignForumInfoResult;
import com.calvenor.diystore.net.result.DesignForumSubjectInfoResult;
import com.calvenor.diystore.net.result.DesignForumSubjectItemsResult;
import com.calvenor.diystore.net.result.DesignForumTopicsResult;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.DesignerAttentionResult;
import com.calvenor.diystore.net.result.DetailCommentsResult;
import com.calvenor.diystore.net.result.DetailTopicResult;
import com.calvenor.diystore.net.result.FontFramesResult;
import com.calvenor.diystore.net.result.FramesResult;
import com.calvenor.diystore.net.result.HomeResourcesResult;
import com.calvenor.diystore.net.result.IsMyResourceResult;
import com.calvenor.diystore.net.result.IsUserTodaySignedResult;
import com.calvenor.diystore.net.result.LikeMessagesResult;
import com.calvenor.diystore.net.result.LoginResult;
import com.calvenor.diystore.net.result.MessageResourcesResult;
import com.calvenor.diystore.net.result.MoreListResult;
import com.calvenor.diystore.net.result.MyShopBasicInfoResult;
import com.calvenor.diystore.net.result.MyShopInfoResult;
import com.calvenor.diystore.net.result.MyShopProductsResult;
import com.calvenor.diystore.net.result.MyWalletResult;
import com.calvenor.diystore.net.result.NoticeMessagesResult;
import com.calvenor.diystore.net.result.OtherShopBasicInfoResult;
import com.calvenor.diystore.net.result.PatternsResult;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;
import com.calvenor.diystore.net.result.ProductPublishInfoResult;
import com.calvenor.diystore.net.result.ProductsResult;
import com.calvenor.diystore.net.result.QueryProductFavoriteUsersResult;
import com.calvenor.diystore.net.result.RecommendDesignersResult;
import com.calvenor.diystore.net.result.RegisterResult;
import com.calvenor.diystore.net.result.SelectableDesignsResult;
import com.calvenor.diystore.net.result.ShopsByNameResult;
import com.calvenor.diystore.net.result.SpecialSellingResourcesResult;
import com.calvenor.diystore.net.result.StylesResult;
import com.calvenor.diystore.net.result.SubUsersResult;
import com.calvenor.diystore.net.result.SystemResourcesResult;
import com.calvenor.diystore.net.result.TopicShareDescriptionResult;
import com.calvenor.diystore.net.result.UploadDesignProductResult;
import com.calvenor.diystore.net.result.UploadFileResult;
import com.calvenor.diystore.net.result.UserBasicInfoResult;
import com.calvenor.diystore.net.result.UserCommissionsResult;
import com.calvenor.diystore.net.result.UserRichInfoResult;
import com.calvenor.diystore.net.result.UserSummaryResult;
import com.calvenor.diystore.net.result.VoucherStrategyResult;

import java.io.File;
import java.util.List;

/**
 * Holds static entry points only, and every call constructs its own NetClient, so no two requests
 * share a client object.
 */
public class RequestManager {

    // ====================================================================
    // 首页信息
    // ====================================================================
    public static void queryHomeResources(OnNetResult result) {
        // Takes no arguments and passes no cache type, so caching is left to the NetClient
        // constructor without a CacheType; the reply is parsed into HomeResourcesResult.
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new QueryHomeResourcesRequest(),
                HomeResourcesResult.class, result).post();
    }

    // ====================================================================
    // 分类信息
    // ====================================================================
    public static void queryClassifications(OnNetResult result) {
        // Follows the same shape as queryHomeResources, but the reply is parsed into
        // ClassificationsResult; the caller has no control over caching for this call.
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new QueryClassificationsRequest(),
                ClassificationsResult.class, result).post();
    }

    // ====================================================================
    // 注册
    // ====================================================================
    public static void register(String userName, String password, OnNetResult result) {
        // The user name and password go into RegisterRequest exactly as given, with no empty or
        // null check here; CacheType.NONE is passed explicitly instead of relying on the
        // constructor without a cache type.
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new RegisterRequest(userName, password),
                RegisterResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 登录
    // ====================================================================
    public static void login(String userName, String password, OnNetResult result) {
        // This is the name-and-password form; like register it forces CacheType.NONE, and both
        // login overloads parse the reply into the same LoginResult class.
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new LoginRequest(userName, password),
                LoginResult.class, NetClient.CacheType.NONE, result).post();
    }

    /**
     * This second login form uses the same LoginResult parsing and CacheType.NONE, but builds
     * LoginRequest from message, languageId and rid instead of a user name and password, so it
     * calls a different request constructor.
     */
    public static void login(String message, String languageId, String rid, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new LoginRequest(message, languageId, rid),
                LoginResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 登出
    // ====================================================================
    public static void logout(String sessionID, OnNetResult result) {
        // The session ID is a parameter here rather than being read from UserManager as
        // uploadDesignProduct does, so the caller decides which ID is sent; the reply is parsed
        // only into BaseResult.
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new LogoutRequest(sessionID),
                BaseResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询风格
    // ====================================================================
    public static void queryStyles(OnNetResult result) {
        // Takes no parameters and uses the constructor without a cache type; the reply is parsed
        // into StylesResult.
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new QueryStylesRequest(),
                StylesResult.class, result).post();
    }

    // ====================================================================
    // 个人主页信息
    // ====================================================================
    public static void queryUserSummary(String userID, OnNetResult result) {
        // The userID is passed straight into the request; a null or empty ID is not rejected here
        // and is left to the request and the server.
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new QueryUserSummaryRequest(userID),
                UserSummaryResult.class, result).post();
    }

    // ====================================================================
    // 查询专场
    // ====================================================================
    public static void querySpecialSellingResources(String userID, String styleID,
                                                    String sortID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The three IDs go to the request in the order user, style, sort, the same order the
        // method receives them; all are strings, so a numeric sort ID must be given as text, e.g.
        // "0".
        QuerySpecialSellingResourcesRequest req = new QuerySpecialSellingResourcesRequest(userID,
                styleID,
                sortID);
        new NetClient<>(TAG, req,
                SpecialSellingResourcesResult.class, result).post();
    }

    // ====================================================================
    // 查询作品
    // ====================================================================
    public static QueryProductsRequest queryProducts(String userID, String classID, String keyword,
                                                     String sortID,
                                                     String orderType, String pageIndex, String pageCount,
                                                     NetClient.CacheType cacheType, OnNetResult result) {
        // All filter and paging values travel as strings. This overload only builds the request
        // and delegates, so the object that is posted and returned is the new request made by the
        // overload below, not the one created here.
        QueryProductsRequest req = new QueryProductsRequest(userID, classID, keyword, sortID,
                orderType, pageIndex, pageCount);
        return queryProducts(req, cacheType, result);
    }

    /**
     * Returns the instance actually handed to NetClient, so a caller that keeps the return value
     * holds exactly what was sent, not its own argument.
     */
    public static QueryProductsRequest queryProducts(QueryProductsRequest req,
                                                     NetClient.CacheType cacheType,
                                                     OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // A new QueryProductsRequest is built from req, and only that new object is posted and
        // returned; the caller's req is not the instance given to NetClient, so changing req
        // afterwards requires calling this method again.
        QueryProductsRequest reqCopy = new QueryProductsRequest(req);
        new NetClient<>(TAG, reqCopy, ProductsResult.class, cacheType, result).post();
        return reqCopy;
    }

    /**
     * This keyword search uses fixed defaults: userID "", classID "0", sortID "0", orderType "1",
     * page "1", 16 items per page and no caching. Searching "cat" therefore posts a request built
     * from ("", "0", "cat", "0", "1", "1", "16").
     */
    public static QueryProductsRequest queryProducts(String keyword, OnNetResult result) {
        return queryProducts("", "0", keyword, "0", "1", "1", "16",
                NetClient.CacheType.NONE, result);
    }

    // ====================================================================
    // 按名称查询店铺
    // ====================================================================
    public static QueryShopsByNameRequest queryShopsByName(String shopName, OnNetResult result) {
        // The search always asks for page "1" with "8" shops, both as strings; for example,
        // searching "shop" builds QueryShopsByNameRequest("shop", "1", "8") and sends it without
        // caching.
        String pageNo = "1";
        String num = "8";
        QueryShopsByNameRequest req = new QueryShopsByNameRequest(shopName, pageNo, num);
        return queryShopsByName(req, NetClient.CacheType.NONE, result);
    }

    public static QueryShopsByNameRequest queryShopsByName(QueryShopsByNameRequest req,
                                                           NetClient.CacheType cacheType, OnNetResult result) {
        // reset() is called on the caller's own request before posting, and that same instance is
        // returned. Unlike queryProducts, no new request is built, so whatever reset() changes is
        // visible to the caller afterwards.
        req.reset();
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, req,
                ShopsByNameResult.class, cacheType, result).post();
        return req;
    }

    // ====================================================================
    // 获取系统设计作品
    // ====================================================================
    public static QuerySystemDesignProductsRequest querySystemDesignProducts(String designID, String preID,
                                                                             OnNetResult result) {
        // Returns the posted request. The reply uses DesignProductsResult, the same class as
        // queryDesignProduct, so one parser serves both the system list and the single-product
        // lookup.
        String TAG = ReflectUtils.getCallerMethodName();
        QuerySystemDesignProductsRequest req = new QuerySystemDesignProductsRequest(designID, preID);
        new NetClient<>(TAG, req, DesignProductsResult.class, result).post();
        return req;
    }

    // ====================================================================
    // 通过作品ID查询作品
    // ====================================================================
    public static void queryDesignProduct(String userProductID, OnNetResult result) {
        // Looks up one product by ID through the same DesignProductsResult class as
        // querySystemDesignProducts, but does not return its request.
        String TAG = ReflectUtils.getCallerMethodName();
        QueryDesignProductRequest req = new QueryDesignProductRequest(userProductID);
        new NetClient<>(TAG, req, DesignProductsResult.class, result).post();
    }

    // ====================================================================
    // 上传作品
    // ====================================================================
    public static void uploadDesignProduct(String designData, File productData, boolean isOriginal,
                                           OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The session ID is read from UserManager when the upload starts and is not checked for
        // null or empty here, unlike in addLoaddownResourceLog, which skips the request without
        // one.
        String sessionID = UserManager.getInstance().getSessionId();
        // The request constructor takes the boolean before the File, while this method takes the
        // File before the boolean; designData is stored in the request field productData, and the
        // File in productFileData.
        UploadDesignProductRequest req = new UploadDesignProductRequest(sessionID, designData,
                isOriginal, productData);
        new NetClient<>(TAG, req, UploadDesignProductResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询花样类型
    // ====================================================================
    public static void queryPatterns(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Reads the current session ID and passes it to the request even though this is a query,
        // then parses the reply into PatternsResult without choosing a cache type.
        String sessionID = UserManager.getInstance().getSessionId();
        QueryPatternsRequest req = new QueryPatternsRequest(sessionID);
        new NetClient<>(TAG, req, PatternsResult.class, result).post();
    }

    // ====================================================================
    // 查询边框分类列表
    // ====================================================================
    public static void queryFrames(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Like queryPatterns, it puts the session ID read at call time into the request; the whole
        // frame list is parsed into FramesResult.
        String sessionID = UserManager.getInstance().getSessionId();
        QueryFramesRequest req = new QueryFramesRequest(sessionID);
        new NetClient<>(TAG, req, FramesResult.class, result).post();
    }

    /**
     * Fetches a single frame by ID without any session ID, yet parses the reply into the same
     * FramesResult class as the full list from queryFrames.
     */
    public static void queryFrame(String frameID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryFrameRequest req = new QueryFrameRequest(frameID);
        new NetClient<>(TAG, req, FramesResult.class, result).post();
    }

    // ====================================================================
    // 查询文字花边分类列表
    // ====================================================================
    public static void queryFontFrames(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Follows the queryFrames pattern with the session ID read at call time; the request class
        // is used under its name QueryFontFramesReauest, and the reply is parsed into
        // FontFramesResult.
        String sessionID = UserManager.getInstance().getSessionId();
        QueryFontFramesReauest req = new QueryFontFramesReauest(sessionID);
        new NetClient<>(TAG, req, FontFramesResult.class, result).post();
    }

    // ====================================================================
    // 查询背景
    // ====================================================================
    public static void queryBackgrounds(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Sends no arguments and no session ID; the background list is parsed into
        // BackgroundsResult without choosing a cache type.
        QueryBackgroundsRequest req = new QueryBackgroundsRequest();
        new NetClient<>(TAG, req, BackgroundsResult.class, result).post();
    }

    // ====================================================================
    // 查询作品发布信息
    // ====================================================================
    public static void queryProductPublishInfo(String designID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The lookup is keyed by the design ID passed in, and the reply is parsed into
        // ProductPublishInfoResult.
        QueryProductPublishInfoRequest req = new QueryProductPublishInfoRequest(designID);
        new NetClient<>(TAG, req, ProductPublishInfoResult.class, result).post();
    }

    // ====================================================================
    // 更多列表
    // ====================================================================
    public static void queryMoreList(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Sends a request with no arguments; the reply is parsed into MoreListResult.
        QueryMoreListRequest req = new QueryMoreListRequest();
        new NetClient<>(TAG, req, MoreListResult.class, result).post();
    }

    // ====================================================================
    // 发布作品
    // ====================================================================
    public static void publishDesignProduct(String productID, String name, String norm,
                                            String tags, boolean isPublic,
                                            OnNetResult result) {
        // All four strings and the isPublic boolean go to the request unchanged; the method itself
        // converts nothing, and only BaseResult is parsed from the reply, without caching.
        String TAG = ReflectUtils.getCallerMethodName();
        PublishDesignProductRequest req = new PublishDesignProductRequest(productID, name, norm, tags,
                isPublic);
        new NetClient<>(TAG, req, BaseResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询系统已存在资源
    // ====================================================================
    public static void querySystemResources(String type, String auditState, OnNetResult result) {
        // This convenience form forwards "" as the keywords, so
        // querySystemResources(ResourceType.FONT, "1", r) becomes
        // querySystemResources(ResourceType.FONT, "", "1", r).
        querySystemResources(type, "", auditState, result);
    }

    public static void querySystemResources(String type, String keywords, String auditState,
                                            OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The fourth request argument is always "36" here, the same fixed value queryUserResources
        // passes, and callers have no way to change it.
        QuerySystemResourcesRequest req = new QuerySystemResourcesRequest(type, keywords, auditState, "36");
        new NetClient<>(TAG, req, SystemResourcesResult.class, result).post();
    }

    // ====================================================================
    // 增加资源下载记录
    // ====================================================================
    public static void addLoaddownResourceLog(String type, String id, OnNetResult result) {
        // The session ID is read at call time and decides whether anything is sent at all.
        String TAG = ReflectUtils.getCallerMethodName();
        String sessionID = UserManager.getInstance().getSessionId();
        // TextUtils.isEmpty is true for both null and "", so without a session nothing is posted
        // and result gets no callback of any kind; a caller must not wait on a reply in that case.
        if (!TextUtils.isEmpty(sessionID)) {
            AddLoaddownResourceLogRequest req = new AddLoaddownResourceLogRequest(sessionID, type, id);
            new NetClient<>(TAG, req, BaseResult.class, NetClient.CacheType.NONE, result).post();
        }
    }

    // ====================================================================
    // 上传资源
    // ====================================================================
    public static void uploadResource(String type, String name, String category,
                                      File data, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // No session ID is passed in, because UploadResourceRequest reads it from UserManager in
        // its own field initializer when it is constructed; the reply is parsed into
        // SystemResourcesResult, like the resource queries.
        UploadResourceRequest req = new UploadResourceRequest(type, name, category, data);
        new NetClient<>(TAG,
                req,
                SystemResourcesResult.class,
                NetClient.CacheType.NONE,
                result).post();
    }

    // ====================================================================
    // 查询用户资源
    // ====================================================================
    public static void queryUserResources(String type, String auditState, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Unlike querySystemResources, there is no keywords parameter; the same fixed "36" is
        // passed as the last argument, and the reply uses SystemResourcesResult.
        QueryUserResourcesRequest req = new QueryUserResourcesRequest(type, auditState, "36");
        new NetClient<>(TAG, req, SystemResourcesResult.class, result).post();
    }

    // ====================================================================
    // 删除用户资源
    // ====================================================================
    public static void deleteUserResources(String type, List<String> ids, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The list of IDs is handed over as is; an empty or null list is not checked here, and
        // only BaseResult is parsed from the reply.
        DeleteUserResourcesRequest req = new DeleteUserResourcesRequest(type, ids);
        new NetClient<>(TAG, req, BaseResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 上传文件
    // ====================================================================
    public static void uploadFile(File file, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The session ID comes from UploadFileRequest's own field initializer, which reads
        // UserManager when the request is created, not from this method.
        UploadFileRequest req = new UploadFileRequest(file);
        new NetClient<>(TAG, req, UploadFileResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 是否为我的资源
    // ====================================================================
    public static void isMyResource(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The check is keyed by productID, and the reply is parsed into IsMyResourceResult without
        // choosing a cache type.
        IsMyResourceRequest req = new IsMyResourceRequest(productID);
        new NetClient<>(TAG, req, IsMyResourceResult.class, result).post();
    }

    // ====================================================================
    // 修改头像
    // ====================================================================
    public static void modifyHeadImageFromApp(File file, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The file goes into the request without any check on whether it exists or can be read,
        // and only BaseResult is parsed from the reply.
        ModifyHeadImageFromAppRequest req = new ModifyHeadImageFromAppRequest(file);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询用户基本信息
    // ====================================================================
    public static void queryUserBasicInfo(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The request is built with its no-argument constructor, so nothing here names which user
        // is queried; the reply is parsed into UserBasicInfoResult.
        QueryUserBasicInfoRequest req = new QueryUserBasicInfoRequest();
        new NetClient<>(TAG, req, UserBasicInfoResult.class, result).post();
    }

    // ====================================================================
    // 修改昵称
    // ====================================================================
    public static void modifyNickName(String nickName, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The nickname string is passed through unvalidated, and an empty name is not rejected
        // here.
        ModifyNickNameRequest req = new ModifyNickNameRequest(nickName);
        new NetClient<>(TAG, req, BaseResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询字体资源
    // ====================================================================
    public static void queryFontResource(String fontID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Fetches one font by ID but parses the reply into SystemResourcesResult, the class used
        // for resource lists, so the result has the list shape.
        QueryFontResourceRequest req = new QueryFontResourceRequest(fontID);
        new NetClient<>(TAG, req, SystemResourcesResult.class, result).post();
    }

    // ====================================================================
    // 用户签到
    // ====================================================================
    public static void addUserSign(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Sends the sign-in without first calling isUserTodaySigned; the two are independent
        // requests, and any ordering between them is left to the caller.
        AddUserSignRequest req = new AddUserSignRequest();
        new NetClient<>(TAG, req, AddUserSignResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 判断当天是否签到成功
    // ====================================================================
    public static void isUserTodaySigned(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Unlike addUserSign, this uses the constructor without a cache type, so the sign-in check
        // follows the same caching as the other plain queries.
        IsUserTodaySignedRequest req = new IsUserTodaySignedRequest();
        new NetClient<>(TAG, req, IsUserTodaySignedResult.class, result).post();
    }

    // ====================================================================
    // 优惠券策略
    // ====================================================================
    public static void queryVoucherStrategy(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Takes no arguments; the reply is parsed into VoucherStrategyResult.
        QueryVoucherStrategyRequest req = new QueryVoucherStrategyRequest();
        new NetClient<>(TAG, req, VoucherStrategyResult.class, result).post();
    }

    // ====================================================================
    // 查询作品分享说明
    // ====================================================================
    public static void queryProductShareDescription(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // ProductShareDescriptionResult is shared with queryShopShareDescription, so a change to
        // that class affects both the product and the shop share replies.
        QueryProductShareDescriptionRequest req = new QueryProductShareDescriptionRequest(productID);
        new NetClient<>(TAG, req,
                ProductShareDescriptionResult.class, result).post();
    }

    /**
     * Page size of the paged web pages opened with "pageSize=" + PAGE_SIZE.
     */
    public static final int PAGE_SIZE = 10;

    // ====================================================================
    // 关注设计师
    // ====================================================================
    public static void addDesignerAttention(String userID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The add, cancel and query attention calls all parse into DesignerAttentionResult; add
        // and cancel force CacheType.NONE.
        AddDesignerAttentionRequest req = new AddDesignerAttentionRequest(userID);
        new NetClient<>(TAG, req, DesignerAttentionResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 取消关注设计师
    // ====================================================================
    public static void cancelDesignerAttention(String userID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // This call mirrors addDesignerAttention with a different request class and the same
        // result class and cache choice.
        CancelDesignerAttentionRequest req = new CancelDesignerAttentionRequest(userID);
        new NetClient<>(TAG, req, DesignerAttentionResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询是否关注了设计师
    // ====================================================================
    public static void queryDesignerAttention(String userID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Of the three attention calls, this is the only one that uses the constructor without a
        // cache type.
        QueryDesignerAttentionRequest req = new QueryDesignerAttentionRequest(userID);
        new NetClient<>(TAG, req, DesignerAttentionResult.class, result).post();
    }

    // ====================================================================
    // 添加喜欢
    // ====================================================================
    public static void addProductFavorite(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The call is keyed by productID, and only BaseResult is parsed from the reply.
        AddProductFavoriteRequest req = new AddProductFavoriteRequest(productID);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 取消喜欢
    // ====================================================================
    public static void deleteProductFavorite(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // This call mirrors addProductFavorite with the delete request class.
        DeleteProductFavoriteRequest req = new DeleteProductFavoriteRequest(productID);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 加入购物车
    // ====================================================================
    /**
     * skuAndAmounts is a JSON object of sku to count, e.g. {"12":"2"}; isBuyNow is "1" or "0".
     */
    public static void addShoppingCart(String productID, String skuAndAmounts, String isBuyNow,
                                   OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The three strings go to the request in the order received, and the reply is parsed into
        // AddShoppingCartResult rather than BaseResult.
        AddShoppingCartRequest req = new AddShoppingCartRequest(productID, skuAndAmounts, isBuyNow);
        new NetClient<>(TAG, req, AddShoppingCartResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 修改购物车商品数量
    // ====================================================================
    public static void modifyShoppingCartProduct(String itemID, String amount, CallBack callBack) {
        // Takes a CallBack rather than an OnNetResult; the CallBackResult wrapper lets a failed
        // connection reach callBack.onFailure(null, null). The amount is passed as a string, e.g.
        // "3".
        String TAG = ReflectUtils.getCallerMethodName();
        ModifyShoppingCartProductRequest req = new ModifyShoppingCartProductRequest(itemID, amount);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, new CallBackResult(callBack)).post();
    }

    // ====================================================================
    // 删除购物车商品
    // ====================================================================
    public static void deleteShoppingCartItems(List<String> itemIDs, CallBack callBack) {
        // Uses the same CallBackResult adapter as modifyShoppingCartProduct; the list of item IDs
        // is not checked for emptiness here.
        String TAG = ReflectUtils.getCallerMethodName();
        DeleteShoppingCartItemsRequest req = new DeleteShoppingCartItemsRequest(itemIDs);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, new CallBackResult(callBack)).post();
    }

    // ====================================================================
    // 推荐作品
    // ====================================================================
    public static void addRecommendProduct(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The call is keyed by productID, and only BaseResult is parsed from the reply.
        AddRecommendProductRequest req = new AddRecommendProductRequest(productID);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 取消推荐作品
    // ====================================================================
    public static void deleteRecommendProduct(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // This call mirrors addRecommendProduct with the delete request class.
        DeleteRecommendProductRequest req = new DeleteRecommendProductRequest(productID);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 修改作品状态
    // ====================================================================
    public static void modifyProductStatus(String productID, String newStatus, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // newStatus is passed as a string and its allowed values are not checked here.
        ModifyProductStatusRequest req = new ModifyProductStatusRequest(productID, newStatus);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 删除我的作品
    // ====================================================================
    public static void deleteMyProduct(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The call is keyed by productID, and only BaseResult is parsed from the reply.
        DeleteMyProductRequest req = new DeleteMyProductRequest(productID);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询我的衣柜作品
    // ====================================================================
    public static void queryMyChestProducts(String type, String pageIndex, String pageCount,
                                            NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The caller chooses the cache type, and the reply is parsed into MyShopProductsResult,
        // not the ProductsResult used for other shops.
        QueryMyChestProductsRequest req = new QueryMyChestProductsRequest(type, pageIndex, pageCount);
        new NetClient<>(TAG, req, MyShopProductsResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 修改店铺简介
    // ====================================================================
    public static void modifyShopIntroduction(String introduction, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The introduction text goes through unchanged; an empty string is sent as given.
        ModifyShopIntroductionRequest req = new ModifyShopIntroductionRequest(introduction);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 修改店铺公告
    // ====================================================================
    public static void modifyShopNotice(String notice, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // This call matches modifyShopIntroduction but uses the notice request class.
        ModifyShopNoticeRequest req = new ModifyShopNoticeRequest(notice);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 修改店铺封面
    // ====================================================================
    public static void modifyShopBackground(String backgroundName, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The background is identified by name, not by a file, so nothing is uploaded by this
        // call.
        ModifyShopBackgroundRequest req = new ModifyShopBackgroundRequest(backgroundName);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 我的店铺统计信息
    // ====================================================================
    public static void queryMyShopInfo(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The reply is parsed into MyShopInfoResult without choosing a cache type.
        QueryMyShopInfoRequest req = new QueryMyShopInfoRequest();
        new NetClient<>(TAG, req, MyShopInfoResult.class, result).post();
    }

    // ====================================================================
    // 我的店铺基本信息
    // ====================================================================
    public static void queryMyShopBasicInfo(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The request is built with its no-argument constructor, and the reply is parsed into
        // MyShopBasicInfoResult.
        QueryMyShopBasicInfoRequest req = new QueryMyShopBasicInfoRequest();
        new NetClient<>(TAG, req, MyShopBasicInfoResult.class, result).post();
    }

    // ====================================================================
    // 查询店铺分享说明
    // ====================================================================
    /**
     * Parses into the same description/shareUrl shape as the product share description.
     */
    public static void queryShopShareDescription(String userID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryShopShareDescriptionRequest req = new QueryShopShareDescriptionRequest(userID);
        new NetClient<>(TAG, req, ProductShareDescriptionResult.class, result).post();
    }

    // ====================================================================
    // 他人店铺基本信息
    // ====================================================================
    public static void queryOtherShopBasicInfo(String userID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The shop is keyed by userID here, while queryOtherShopProducts takes a shopID.
        QueryOtherShopBasicInfoRequest req = new QueryOtherShopBasicInfoRequest(userID);
        new NetClient<>(TAG, req, OtherShopBasicInfoResult.class, result).post();
    }

    // ====================================================================
    // 他人店铺作品
    // ====================================================================
    public static void queryOtherShopProducts(String shopID, String type, String pageIndex, String pageCount,
                                              NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The reply is parsed into ProductsResult, the same class as queryProducts, so product
        // search and another shop's products share one parser; the caller chooses the cache type.
        QueryOtherShopProductsRequest req = new QueryOtherShopProductsRequest(shopID, type, pageIndex, pageCount);
        new NetClient<>(TAG, req, ProductsResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 按类型查询店铺
    // ====================================================================
    public static void queryShops(String type, String pageIndex, String pageCount,
                                  NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The reply is parsed into ShopsByNameResult, like queryShopsByName, but this method
        // builds a fresh request and returns nothing.
        QueryShopsRequest req = new QueryShopsRequest(type, pageIndex, pageCount);
        new NetClient<>(TAG, req, ShopsByNameResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 推荐设计师
    // ====================================================================
    public static void queryRecommendDesigners(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // RecommendDesignersResult is also used by queryDesignForumSubjectUsers, so changing it
        // affects both replies.
        QueryRecommendDesignersRequest req = new QueryRecommendDesignersRequest();
        new NetClient<>(TAG, req, RecommendDesignersResult.class, result).post();
    }

    // ====================================================================
    // 商品详情
    // ====================================================================
    public static void queryProductDetailInfo(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // A single product is looked up by ID, and the reply is parsed into
        // ProductDetailInfoResult.
        QueryProductDetailInfoRequest req = new QueryProductDetailInfoRequest(productID);
        new NetClient<>(TAG, req, ProductDetailInfoResult.class, result).post();
    }

    // ====================================================================
    // 喜欢商品的人
    // ====================================================================
    public static void queryProductFavoriteUsers(String productID, String pageIndex, String pageCount,
                                                 OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Paging values are passed as strings, and this method has no cache parameter.
        QueryProductFavoriteUsersRequest req = new QueryProductFavoriteUsersRequest(productID, pageIndex, pageCount);
        new NetClient<>(TAG, req, QueryProductFavoriteUsersResult.class, result).post();
    }

    // ====================================================================
    // 评论列表
    // ====================================================================
    /**
     * type "0" lists the comments of a product; a topic passes its topic type.
     */
    public static void queryDetailComments(String type, String id, String pageIndex, String pageCount,
                                           NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The caller chooses the cache type, and the arguments go to the request in the order
        // type, id, page, count.
        DetailCommentsRequest req = new DetailCommentsRequest(type, id, pageIndex, pageCount);
        new NetClient<>(TAG, req, DetailCommentsResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 评论点赞
    // ====================================================================
    public static void addCommentLike(String commentID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The call is keyed by commentID, and only BaseResult is parsed from the reply.
        AddCommentLikeRequest req = new AddCommentLikeRequest(commentID);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 添加评论
    // ====================================================================
    public static void addComment(String objectID, String atUserID, String content, String images,
                                  String type, File resourceData, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // All six values go to the request in the order received, including the optional file; no
        // argument is checked for null here.
        AddCommentRequest req = new AddCommentRequest(objectID, atUserID, content, images, type, resourceData);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 帖子详情
    // ====================================================================
    public static void queryDetailTopic(String topicID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The topic is keyed by its ID, and the reply is parsed into DetailTopicResult.
        DetailTopicRequest req = new DetailTopicRequest(topicID);
        new NetClient<>(TAG, req, DetailTopicResult.class, result).post();
    }

    // ====================================================================
    // 帖子分享说明
    // ====================================================================
    public static void queryTopicShareDescription(String topicID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Unlike the product and shop share calls, this one parses into its own
        // TopicShareDescriptionResult.
        TopicShareDescriptionRequest req = new TopicShareDescriptionRequest(topicID);
        new NetClient<>(TAG, req, TopicShareDescriptionResult.class, result).post();
    }

    // ====================================================================
    // 设计论坛首页
    // ====================================================================
    public static void queryDesignForumInfo(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The request is built with its no-argument constructor, and the reply is parsed into
        // DesignForumInfoResult.
        DesignForumInfoRequest req = new DesignForumInfoRequest();
        new NetClient<>(TAG, req, DesignForumInfoResult.class, result).post();
    }

    // ====================================================================
    // 设计论坛帖子
    // ====================================================================
    /**
     * type "0" new topics, "1" missions, "2" design shows.
     */
    public static void queryDesignForumTopics(String type, String pageIndex, String pageCount,
                                              NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The caller chooses the cache type, and the three strings go to the request in the order
        // received.
        DesignForumTopicsRequest req = new DesignForumTopicsRequest(type, pageIndex, pageCount);
        new NetClient<>(TAG, req, DesignForumTopicsResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 发帖
    // ====================================================================
    public static void addDesignForumItem(String content, String images, String type, File resourceData,
                                          OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The reply is parsed into AddDesignForumItemResult rather than BaseResult, and caching is
        // off.
        AddDesignForumItemRequest req = new AddDesignForumItemRequest(content, images, type, resourceData);
        new NetClient<>(TAG, req, AddDesignForumItemResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 在专题中发帖
    // ====================================================================
    public static void addDesignForumTopicWithSubject(String content, String images, String type,
                                                      File resourceData, String subjectID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // This call matches addDesignForumItem with subjectID appended last, and it uses the same
        // AddDesignForumItemResult class.
        AddDesignForumTopicWithSubjectRequest req = new AddDesignForumTopicWithSubjectRequest(content, images, type, resourceData, subjectID);
        new NetClient<>(TAG, req, AddDesignForumItemResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 删除帖子
    // ====================================================================
    public static void deleteDesignForumItem(String topicID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The reply is parsed into its own DeleteDesignForumItemResult, not BaseResult.
        DeleteDesignForumItemRequest req = new DeleteDesignForumItemRequest(topicID);
        new NetClient<>(TAG, req, DeleteDesignForumItemResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 专题信息
    // ====================================================================
    public static void queryDesignForumSubjectInfo(String subjectID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The subject is keyed by ID, and the reply is parsed into DesignForumSubjectInfoResult.
        DesignForumSubjectInfoRequest req = new DesignForumSubjectInfoRequest(subjectID);
        new NetClient<>(TAG, req, DesignForumSubjectInfoResult.class, result).post();
    }

    // ====================================================================
    // 专题帖子
    // ====================================================================
    public static void queryDesignForumSubjectItems(String subjectID, String pageIndex, String pageCount,
                                                    NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // This paged list lets the caller choose the cache type, and the reply is parsed into
        // DesignForumSubjectItemsResult.
        DesignForumSubjectItemsRequest req = new DesignForumSubjectItemsRequest(subjectID, pageIndex, pageCount);
        new NetClient<>(TAG, req, DesignForumSubjectItemsResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 专题参与者
    // ====================================================================
    public static void queryDesignForumSubjectUsers(String subjectID, String pageIndex, String pageCount,
                                                    OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Subject participants are parsed into RecommendDesignersResult, the same shape as the
        // recommended designer list.
        DesignForumSubjectUsersRequest req = new DesignForumSubjectUsersRequest(subjectID, pageIndex, pageCount);
        new NetClient<>(TAG, req, RecommendDesignersResult.class, result).post();
    }

    // ====================================================================
    // 可选的衣柜作品
    // ====================================================================
    public static void querySelectableDesigns(String pageIndex, String pageCount, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Paging values are passed as strings, and there is no cache parameter.
        SelectableDesignsRequest req = new SelectableDesignsRequest(pageIndex, pageCount);
        new NetClient<>(TAG, req, SelectableDesignsResult.class, result).post();
    }

    // ====================================================================
    // 举报
    // ====================================================================
    public static void report(String objectID, String description, String type, String cause,
                              OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The four strings go to the request in the order received, and only BaseResult is parsed
        // from the reply.
        ReportRequest req = new ReportRequest(objectID, description, type, cause);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 消息中心
    // ====================================================================
    public static void queryMessageResources(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Takes no arguments; the reply is parsed into MessageResourcesResult.
        QueryMessageResourcesRequest req = new QueryMessageResourcesRequest();
        new NetClient<>(TAG, req, MessageResourcesResult.class, result).post();
    }

    // ====================================================================
    // 评论消息
    // ====================================================================
    public static void queryCommentMessages(String pageIndex, String pageCount,
                                            NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The comment, like, attention and notice message lists share this shape: page and count
        // strings plus a caller-chosen cache type, each with its own result class.
        QueryCommentMessagesRequest req = new QueryCommentMessagesRequest(pageIndex, pageCount);
        new NetClient<>(TAG, req, CommentMessagesResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 喜欢消息
    // ====================================================================
    public static void queryLikeMessages(String pageIndex, String pageCount,
                                         NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Same shape as queryCommentMessages; the reply is parsed into LikeMessagesResult.
        QueryLikeMessagesRequest req = new QueryLikeMessagesRequest(pageIndex, pageCount);
        new NetClient<>(TAG, req, LikeMessagesResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 关注消息
    // ====================================================================
    public static void queryAttentionMessages(String pageIndex, String pageCount,
                                              NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Same shape as queryCommentMessages; the reply is parsed into AttentionMessagesResult.
        QueryAttentionMessagesRequest req = new QueryAttentionMessagesRequest(pageIndex, pageCount);
        new NetClient<>(TAG, req, AttentionMessagesResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 通知消息
    // ====================================================================
    public static void queryNoticeMessages(String pageIndex, String pageCount,
                                           NetClient.CacheType cacheType, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Same shape as queryCommentMessages; the reply is parsed into NoticeMessagesResult.
        QueryNoticeMessagesRequest req = new QueryNoticeMessagesRequest(pageIndex, pageCount);
        new NetClient<>(TAG, req, NoticeMessagesResult.class,
                cacheType, result).post();
    }

    // ====================================================================
    // 删除消息
    // ====================================================================
    public static void deleteMessages(List<String> messageIDs, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The list of message IDs is passed as is and is not checked for emptiness here.
        DeleteMessagesRequest req = new DeleteMessagesRequest(messageIDs);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 通知全部标为已读
    // ====================================================================
    public static void setAllNoticeRead(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The request is built with no arguments, and only BaseResult is parsed from the reply.
        SetAllNoticeReadRequest req = new SetAllNoticeReadRequest();
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 消息推送设置
    // ====================================================================
    public static void setMessageStrategy(String deviceToken, String settings, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The device token and all settings travel as two strings; this method does not parse or
        // check the settings.
        SetMessageStrategyRequest req = new SetMessageStrategyRequest(deviceToken, settings);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 我的钱包
    // ====================================================================
    public static void queryMyWallet(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Takes no arguments; the reply is parsed into MyWalletResult.
        QueryMyWalletRequest req = new QueryMyWalletRequest();
        new NetClient<>(TAG, req, MyWalletResult.class, result).post();
    }

    // ====================================================================
    // 个人主页详细信息
    // ====================================================================
    public static void queryUserRichInfo(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The request is built with its no-argument constructor, and the reply is parsed into
        // UserRichInfoResult.
        QueryUserRichInfoRequest req = new QueryUserRichInfoRequest();
        new NetClient<>(TAG, req, UserRichInfoResult.class, result).post();
    }

    // ====================================================================
    // 提成列表
    // ====================================================================
    /**
     * Callers pass paging first and type last; the request takes type first.
     */
    public static void queryUserCommissions(String pageIndex, String pageCount, String type,
                                            OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryUserCommissionsRequest req = new QueryUserCommissionsRequest(type, pageIndex, pageCount);
        new NetClient<>(TAG, req, UserCommissionsResult.class, result).post();
    }

    // ====================================================================
    // 二级会员列表
    // ====================================================================
    public static void querySubUsers(String pageIndex, String pageCount, String type, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Unlike queryUserCommissions, the arguments reach the request in the order received:
        // pageIndex, pageCount, type.
        QuerySubUsersRequest req = new QuerySubUsersRequest(pageIndex, pageCount, type);
        new NetClient<>(TAG, req, SubUsersResult.class, result).post();
    }

    /**
     * Adapts a CallBack onto NetClient. NetClient reports a failed connection only to an
     * OnFileResult, so the adapter is one and ignores upload progress. A reply with isSuccess
     * false reaches neither method; ErrorChecker shows its message.
     */
    private static class CallBackResult implements NetClient.OnFileResult {
        /**
         * Can be null; each forwarding method checks for that, so a null CallBack still lets the
         * request be sent.
         */
        private final CallBack callBack;

        CallBackResult(CallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * Ignored; the CallBack interface has nothing to forward it to.
         */
        @Override
        public void onNetResponse() {
        }

        @Override
        public void onNetSuccess(Object resultObject) {
            // resultObject is forwarded unchanged, and both calls that use this adapter give
            // NetClient BaseResult.class.
            if (callBack != null) {
                callBack.onSuccess(resultObject);
            }
        }

        /**
         * Progress is dropped, so a CallBack receives no progress updates.
         */
        @Override
        public void onLoading(float progress) {
        }

        @Override
        public void onFailure() {
            if (callBack != null) {
                // Both arguments are always null here, so a CallBack cannot read error details
                // from a failure reported through this adapter.
                callBack.onFailure(null, null);
            }
        }
    }
}
