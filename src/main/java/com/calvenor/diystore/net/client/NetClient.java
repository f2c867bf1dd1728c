/*
 * Posts a request object to the API and delivers the parsed result, with an optional two-level
 * cache keyed by user name, request type and request fields. post first looks in a static
 * in-memory map, then in SharedPreferences, then under the default user's name, and gives any hit
 * to the callback at once. It then always sends the network request. A successful reply that
 * differs from the cached text is parsed, delivered and stored back in the cache.
 */
package com.calvenor.diystore.net.client;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.BaseResult;
import com.calvenor.diystore.net.result.ErrorChecker;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class NetClient<T, U> {
    private T mParam;
    private String mType;
    /**
     * The four-argument constructor leaves this default, so those clients cache both in memory and
     * on disk.
     */
    private CacheType mCacheType = CacheType.ALL;
    private String mCacheKey;
    private String mCacheValue;
    private Class<U> mClazz;
    private OnNetResult mCallBack;
    /**
     * Static and shared by every NetClient, so one request's stored reply serves later instances
     * with the same key.
     */
    private static HashMap<String, String> mHashCache = new HashMap<String, String>();

    public NetClient(String type,  T param, Class<U> modelClass, CacheType cacheType,
            OnNetResult callBack) {
        mType = type;
        mParam = param;
        mClazz = modelClass;
        mCacheType = cacheType;
        mCallBack = callBack;
    }

    public NetClient(String type,  T param, Class<U> modelClass, OnNetResult callBack) {
        mType = type;
        mParam = param;
        mClazz = modelClass;
        mCallBack = callBack;
    }

    /**
     * The callback can receive onNetSuccess twice: once from the cache and once from the network,
     * unless the network reply equals the cached text.
     */
    public void post() {
        if (mCacheType != CacheType.NONE) {
            // For example, type "list" with fields page=1 gives "_list_{page=1}", prefixed by the
            // user name; the time field is excluded, so repeat requests share a key.
            String paramString = "_" + mType + "_" + UrlHelper.getPureParamString(mParam);
            String userName = UserManager.getInstance().getUserName();
            mCacheKey = userName + paramString;
            mCacheValue = mHashCache.get(mCacheKey);
            if (mCacheValue == null) {
                if (mCacheType == CacheType.ALL) {
                    mCacheValue = SharedPreferencesUtils.getString(mCacheKey);
                }
                if (mCacheValue == null) {
                    // Fall back to the cache stored under the default user
                    String defaultUserName = UserManager.getInstance().getDefaultUserName();
                    if (userName != defaultUserName) {
                        String defaultCacheKey = defaultUserName + paramString;
                        mCacheValue = mHashCache.get(defaultCacheKey);
                        if (mCacheValue == null && mCacheType == CacheType.ALL) {
                            mCacheValue = SharedPreferencesUtils.getString(defaultCacheKey);
                        }
                    }
                }
            }
            // A cache hit is parsed into the model class and delivered before the request is sent;
            // a miss delivers nothing here.
            if (mCacheValue != null) {
                Gson jGson = new Gson();
                U result = jGson.fromJson(mCacheValue, mClazz);
                if (mCallBack != null) {
                    mCallBack.onNetSuccess(result);
                }
            }
        }
        postXUtilsParams(mClazz, mCallBack);
    }

    private void postXUtilsParams(final Class<U> clazz, final OnNetResult callBack) {
        HttpUtils xUtils = new HttpUtils();
        RequestParams params = UrlHelper.getXUtilsParams(mParam);
        xUtils.send(HttpRequest.HttpMethod.POST, UrlConstant.REQUEST_API_URL + mType, params, new RequestCallBack<String>(500) {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                if (callBack != null && callBack instanceof OnFileResult) {
                    OnFileResult fileResult = (OnFileResult) callBack;
                    // The ratio is clamped to 0..1; for example, 250 of 1000 bytes reports 0.25.
                    float progress = current / ((float) total);
                    progress = Math.max(0, Math.min(1, progress));
                    fileResult.onLoading(progress);
                    Log.i("Save", "NetClient onLoading:" + progress * 100f + "%");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                Log.i("Save", "NetClient onNetSuccess");
                doOnSuccess(clazz, callBack, stringResponseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("Save", "NetClient onFailure msg=" + s);
                doOnFailure(callBack, s);
            }
        });
    }

    final void doOnSuccess(final Class<U> clazz, final OnNetResult callBack, String result) {
        Log.d("Net", "接收到的消息为：" + result);
        if (callBack != null) {
            // onNetResponse fires for every HTTP success before any parsing, even if the body
            // later fails to parse or reports an error.
            callBack.onNetResponse();
        }
        if (result != null) {
            // A body identical to the cached text was already delivered by post, so it is neither
            // parsed nor delivered again; with CacheType.NONE mCacheValue stays null, so every
            // body is handled.
            if (result.equals(mCacheValue) == false) {
                Gson jGson = new Gson();
                BaseResult r;
                try {
                    // The body is first read as BaseResult only to check the success flag and the
                    // error fields; malformed JSON becomes null.
                    r = jGson.fromJson(result, BaseResult.class);
                } catch (JsonSyntaxException e) {
                    r = null;
                }
                ErrorChecker.Check(r);
                if (r == null) {
                    Log.d("Net", "Result could not be parsed");
                    return;
                }
                if (r.getIsSuccess()) {
                    U resultMsg = jGson.fromJson(result, clazz);
                    if (callBack != null) {
                        callBack.onNetSuccess(resultMsg);
                    }
                    // Only replies flagged successful are cached, under the key computed in post;
                    // RAM_ONLY skips SharedPreferences.
                    if (mCacheType != CacheType.NONE) {
                        mHashCache.put(mCacheKey, result);
                        if (mCacheType == CacheType.ALL) {
                            SharedPreferencesUtils.putString(mCacheKey, result);
                        }
                    }
                } else {
                    Log.d("Net", "Result unsuccessful. errorcode=" + r.getErrorCode() + "errormessage=" + r.getErrorMessage());
                }
            }
        }
    }

    /**
     * On failure, onNetResponse still fires, and file callbacks also get onFailure; nothing is
     * read from or written to the cache.
     */
    final void doOnFailure(final OnNetResult callBack, String s) {
        if (callBack != null) {
            callBack.onNetResponse();
            if (callBack instanceof OnFileResult) {
                ((OnFileResult) callBack).onFailure();
            }
        }
        ErrorChecker.Check(s);
    }

    public static void download(String url, String path, AjaxCallBack<File> callBack) {
        FinalHttp fh = new FinalHttp();
        // Only spaces are percent-encoded; other characters in the URL pass through unchanged.
        url = url.replace(" ", "%20");
        fh.download(url, path, callBack);
    }

    /**
     * ALL uses the memory map and SharedPreferences, RAM_ONLY uses only the memory map, and NONE
     * skips the cache in both reading and writing.
     */
    public enum CacheType {
        ALL, RAM_ONLY, NONE,
    }

    public interface OnNetResult {
        public void onNetResponse();

        public void onNetSuccess(Object resultObject);
    }

    /**
     * Callbacks of this type also receive upload progress and an explicit failure call from
     * NetClient.
     */
    public interface OnFileResult extends OnNetResult {
        public void onLoading(float progress);

        public void onFailure();
    }
}
