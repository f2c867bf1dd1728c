package com.calvenor.diystore.net.request;

import android.text.TextUtils;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.ReflectUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.client.NetClient.OnNetResult;
import com.calvenor.diystore.net.result.AddUserSignResult;
import com.calvenor.diystore.net.result.BackgroundsResult;
import com.calvenor.diystore.net.result.BaseResult;
import com.calvenor.diystore.net.result.ClassificationsResult;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.FontFramesResult;
import com.calvenor.diystore.net.result.FramesResult;
import com.calvenor.diystore.net.result.HomeResourcesResult;
import com.calvenor.diystore.net.result.IsMyResourceResult;
import com.calvenor.diystore.net.result.IsUserTodaySignedResult;
import com.calvenor.diystore.net.result.LoginResult;
import com.calvenor.diystore.net.result.MoreListResult;
import com.calvenor.diystore.net.result.PatternsResult;
import com.calvenor.diystore.net.result.ProductPublishInfoResult;
import com.calvenor.diystore.net.result.ProductsResult;
import com.calvenor.diystore.net.result.RegisterResult;
import com.calvenor.diystore.net.result.ShopsByNameResult;
import com.calvenor.diystore.net.result.SpecialSellingResourcesResult;
import com.calvenor.diystore.net.result.StylesResult;
import com.calvenor.diystore.net.result.SystemResourcesResult;
import com.calvenor.diystore.net.result.UploadDesignProductResult;
import com.calvenor.diystore.net.result.UploadFileResult;
import com.calvenor.diystore.net.result.UserBasicInfoResult;
import com.calvenor.diystore.net.result.UserSummaryResult;
import com.calvenor.diystore.net.result.VoucherStrategyResult;

import java.io.File;
import java.util.List;

/**
 * Static entry points for every server call. Each builds one request object and posts it through
 * NetClient with the result class to parse into; the outcome reaches the caller only through the
 * OnNetResult argument.
 */
public class RequestManager {

    // ====================================================================
    // 首页信息
    // ====================================================================
    public static void queryHomeResources(OnNetResult result) {
        // TAG comes from ReflectUtils.getCallerMethodName() at this point, so it depends on which
        // method calls in. Wrapping a call in another helper changes the tag.
        String TAG = ReflectUtils.getCallerMethodName();
        // No cache type is passed here, so NetClient's default applies. The account and upload
        // calls below pass CacheType.NONE explicitly.
        new NetClient<>(TAG, new QueryHomeResourcesRequest(),
                HomeResourcesResult.class, result).post();
    }

    // ====================================================================
    // 分类信息
    // ====================================================================
    public static void queryClassifications(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new QueryClassificationsRequest(),
                ClassificationsResult.class, result).post();
    }

    // ====================================================================
    // 注册
    // ====================================================================
    public static void register(String userName, String password, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // Like login, logout, uploads and signing in, this passes CacheType.NONE.
        new NetClient<>(TAG, new RegisterRequest(userName, password),
                RegisterResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 登录
    // ====================================================================
    public static void login(String userName, String password, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new LoginRequest(userName, password),
                LoginResult.class, NetClient.CacheType.NONE, result).post();
    }

    /**
     * Second login form: takes message, languageId and rid instead of a user name and password. It
     * is also uncached.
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
        String TAG = ReflectUtils.getCallerMethodName();
        // The session ID is supplied by the caller, not read from UserManager, so the caller
        // decides which session is ended.
        new NetClient<>(TAG, new LogoutRequest(sessionID),
                BaseResult.class, NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询风格
    // ====================================================================
    public static void queryStyles(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, new QueryStylesRequest(),
                StylesResult.class, result).post();
    }

    // ====================================================================
    // 个人主页信息
    // ====================================================================
    public static void queryUserSummary(String userID, OnNetResult result) {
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
        // Arguments are positional strings. Keep the order userID, styleID, sortID.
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
                                                     String pageNO, String pageSize, String isDefault,
                                                     NetClient.CacheType cacheType, OnNetResult result) {
        // Every paging value is a String, including page number and page size, and is passed
        // through unparsed.
        QueryProductsRequest req = new QueryProductsRequest(userID, classID, keyword, sortID,
                pageNO, pageSize, isDefault);
        return queryProducts(req, cacheType, result);
    }

    public static QueryProductsRequest queryProducts(QueryProductsRequest req,
                                                     NetClient.CacheType cacheType,
                                                     OnNetResult result) {
        // The tag is read inside this overload, so calls routed through the other queryProducts
        // overloads reach it from one frame deeper.
        String TAG = ReflectUtils.getCallerMethodName();
        // The posted request is a new object built from req, so req itself is not what NetClient
        // holds.
        QueryProductsRequest reqCopy = new QueryProductsRequest(req);
        new NetClient<>(TAG, reqCopy, ProductsResult.class, cacheType, result).post();
        // Returns the copy, not req. Callers that page further should keep this returned object.
        return reqCopy;
    }

    /**
     * Keyword search with empty userID and classID/sortID "0", starting at page "1", never cached.
     */
    public static QueryProductsRequest queryProducts(String keyword, OnNetResult result) {
        return queryProducts("", "0", keyword, "0", "1", "1", "16",
                NetClient.CacheType.NONE, result);
    }

    // ====================================================================
    // 按名称查询店铺
    // ====================================================================
    public static QueryShopsByNameRequest queryShopsByName(String shopName, OnNetResult result) {
        // First page with 8 shops per page, uncached.
        String pageNo = "1";
        String num = "8";
        QueryShopsByNameRequest req = new QueryShopsByNameRequest(shopName, pageNo, num);
        return queryShopsByName(req, NetClient.CacheType.NONE, result);
    }

    public static QueryShopsByNameRequest queryShopsByName(QueryShopsByNameRequest req,
                                                           NetClient.CacheType cacheType, OnNetResult result) {
        // reset() runs on the caller's own object before posting. Unlike queryProducts, no copy is
        // made, so the caller's request is changed.
        req.reset();
        String TAG = ReflectUtils.getCallerMethodName();
        new NetClient<>(TAG, req,
                ShopsByNameResult.class, cacheType, result).post();
        // Returns the same object that was passed in and posted.
        return req;
    }

    // ====================================================================
    // 获取系统设计作品
    // ====================================================================
    public static QuerySystemDesignProductsRequest querySystemDesignProducts(String designID, String preID,
                                                                             OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The request is returned so the caller can keep the designID/preID it was built with.
        QuerySystemDesignProductsRequest req = new QuerySystemDesignProductsRequest(designID, preID);
        new NetClient<>(TAG, req, DesignProductsResult.class, result).post();
        return req;
    }

    // ====================================================================
    // 通过作品ID查询作品
    // ====================================================================
    public static void queryDesignProduct(String userProductID, OnNetResult result) {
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
        // The session is read at call time and not checked for empty here. Compare
        // addLoaddownResourceLog, which skips the call when there is no session.
        String sessionID = UserManager.getInstance().getSessionId();
        // Parameter order differs from this method's: the design string goes to productData and
        // the File goes last.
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
        // The session is read fresh on each call, so a login change shows up in the next query.
        String sessionID = UserManager.getInstance().getSessionId();
        QueryPatternsRequest req = new QueryPatternsRequest(sessionID);
        new NetClient<>(TAG, req, PatternsResult.class, result).post();
    }

    // ====================================================================
    // 查询边框分类列表
    // ====================================================================
    public static void queryFrames(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        String sessionID = UserManager.getInstance().getSessionId();
        QueryFramesRequest req = new QueryFramesRequest(sessionID);
        new NetClient<>(TAG, req, FramesResult.class, result).post();
    }

    /**
     * A single frame lookup by ID. It sends no session, unlike queryFrames, but parses into the
     * same FramesResult.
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
        // Same pattern as queryFrames: the session is taken from UserManager when called.
        String sessionID = UserManager.getInstance().getSessionId();
        QueryFontFramesReauest req = new QueryFontFramesReauest(sessionID);
        new NetClient<>(TAG, req, FontFramesResult.class, result).post();
    }

    // ====================================================================
    // 查询背景
    // ====================================================================
    public static void queryBackgrounds(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryBackgroundsRequest req = new QueryBackgroundsRequest();
        new NetClient<>(TAG, req, BackgroundsResult.class, result).post();
    }

    // ====================================================================
    // 查询作品发布信息
    // ====================================================================
    public static void queryProductPublishInfo(String designID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryProductPublishInfoRequest req = new QueryProductPublishInfoRequest(designID);
        new NetClient<>(TAG, req, ProductPublishInfoResult.class, result).post();
    }

    // ====================================================================
    // 更多列表
    // ====================================================================
    public static void queryMoreList(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryMoreListRequest req = new QueryMoreListRequest();
        new NetClient<>(TAG, req, MoreListResult.class, result).post();
    }

    // ====================================================================
    // 发布作品
    // ====================================================================
    public static void publishDesignProduct(String productID, String name, String norm,
                                            String tags, boolean isPublic,
                                            OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        PublishDesignProductRequest req = new PublishDesignProductRequest(productID, name, norm, tags,
                isPublic);
        new NetClient<>(TAG, req, BaseResult.class, result).post();
    }

    // ====================================================================
    // 查询系统已存在资源
    // ====================================================================
    public static void querySystemResources(String type, String auditState, OnNetResult result) {
        // Empty keywords means the query has no keyword filter from this overload.
        querySystemResources(type, "", auditState, result);
    }

    public static void querySystemResources(String type, String keywords, String auditState,
                                            OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // The fourth argument is fixed at "36", the same literal queryUserResources passes.
        QuerySystemResourcesRequest req = new QuerySystemResourcesRequest(type, keywords, auditState, "36");
        new NetClient<>(TAG, req, SystemResourcesResult.class, result).post();
    }

    // ====================================================================
    // 增加资源下载记录
    // ====================================================================
    public static void addLoaddownResourceLog(String type, String id, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        String sessionID = UserManager.getInstance().getSessionId();
        // With no session nothing is posted and result is never called back. Callers waiting on
        // the callback get no answer.
        if (!TextUtils.isEmpty(sessionID)) {
            AddLoaddownResourceLogRequest req = new AddLoaddownResourceLogRequest(sessionID, type, id);
            new NetClient<>(TAG, req, BaseResult.class, result).post();
        }
    }

    // ====================================================================
    // 上传资源
    // ====================================================================
    public static void uploadResource(String type, String name, String category,
                                      File data, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // No session is passed in; UploadResourceRequest reads it itself when constructed.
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
        // Fixed "36", matching querySystemResources.
        QueryUserResourcesRequest req = new QueryUserResourcesRequest(type, auditState, "36");
        new NetClient<>(TAG, req, SystemResourcesResult.class, result).post();
    }

    // ====================================================================
    // 删除用户资源
    // ====================================================================
    public static void deleteUserResources(String type, List<String> ids, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // ids is passed as given. An empty or duplicate list is not filtered here.
        DeleteUserResourcesRequest req = new DeleteUserResourcesRequest(type, ids);
        new NetClient<>(TAG, req, BaseResult.class, result).post();
    }

    // ====================================================================
    // 上传文件
    // ====================================================================
    public static void uploadFile(File file, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // UploadFileRequest captures the session in its field initializer, so the session at
        // construction time is the one sent.
        UploadFileRequest req = new UploadFileRequest(file);
        new NetClient<>(TAG, req, UploadFileResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 是否为我的资源
    // ====================================================================
    public static void isMyResource(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        IsMyResourceRequest req = new IsMyResourceRequest(productID);
        new NetClient<>(TAG, req, IsMyResourceResult.class, result).post();
    }

    // ====================================================================
    // 修改头像
    // ====================================================================
    public static void modifyHeadImageFromApp(File file, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // No session argument here; any session handling is inside the request class.
        ModifyHeadImageFromAppRequest req = new ModifyHeadImageFromAppRequest(file);
        new NetClient<>(TAG, req, BaseResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 查询用户基本信息
    // ====================================================================
    public static void queryUserBasicInfo(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryUserBasicInfoRequest req = new QueryUserBasicInfoRequest();
        new NetClient<>(TAG, req, UserBasicInfoResult.class, result).post();
    }

    // ====================================================================
    // 修改昵称
    // ====================================================================
    public static void modifyNickName(String nickName, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        ModifyNickNameRequest req = new ModifyNickNameRequest(nickName);
        new NetClient<>(TAG, req, BaseResult.class, result).post();
    }

    // ====================================================================
    // 查询字体资源
    // ====================================================================
    public static void queryFontResource(String fontID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // A font lookup parses into SystemResourcesResult, the same type as the resource list
        // queries.
        QueryFontResourceRequest req = new QueryFontResourceRequest(fontID);
        new NetClient<>(TAG, req, SystemResourcesResult.class, result).post();
    }

    // ====================================================================
    // 用户签到
    // ====================================================================
    public static void addUserSign(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        AddUserSignRequest req = new AddUserSignRequest();
        // Signing in is uncached, while the check at isUserTodaySigned uses NetClient's default
        // cache type.
        new NetClient<>(TAG, req, AddUserSignResult.class,
                NetClient.CacheType.NONE, result).post();
    }

    // ====================================================================
    // 判断当天是否签到成功
    // ====================================================================
    public static void isUserTodaySigned(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        IsUserTodaySignedRequest req = new IsUserTodaySignedRequest();
        new NetClient<>(TAG, req, IsUserTodaySignedResult.class, result).post();
    }

    // ====================================================================
    // 优惠券策略
    // ====================================================================
    public static void queryVoucherStrategy(OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        QueryVoucherStrategyRequest req = new QueryVoucherStrategyRequest();
        new NetClient<>(TAG, req, VoucherStrategyResult.class, result).post();
    }

    // ====================================================================
    // 查询作品分享说明
    // ====================================================================
    public static void queryProductShareDescription(String productID, OnNetResult result) {
        String TAG = ReflectUtils.getCallerMethodName();
        // One product ID per call; the result type is specific to share descriptions.
        QueryProductShareDescriptionRequest req = new QueryProductShareDescriptionRequest(productID);
        new NetClient<>(TAG, req,
                ProductShareDescriptionResult.class, result).post();
    }
}
