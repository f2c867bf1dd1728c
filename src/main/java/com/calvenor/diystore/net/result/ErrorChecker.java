/*
 * Turns any response object into a yes/no usability answer and tells the user about failures with
 * a toast. A result counts as usable only when it is a BaseResult whose success flag is true;
 * every other case returns false after at most one toast. Known error codes replace the server's
 * message with a fixed local message, and one of them also clears the stored session and opens the
 * login screen.
 */
package com.calvenor.diystore.net.result;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.ToastUtils;

public class ErrorChecker {

    /**
     * Returns true only for a successful BaseResult. A null argument or an object of any other
     * type fails the instanceof test and gets a generic connection-timeout toast.
     */
    public static Boolean Check(Object obj) {

        if (obj instanceof BaseResult) {
            BaseResult result = (BaseResult) obj;
            if (!result.getIsSuccess()) {
                int errorCode = result.getErrorCode();
                String errorTip = result.getErrorMessage();
                // Known codes override errorTip with a fixed message; any other code falls through
                // to default and keeps the server's own message.
                switch (errorCode) {
                    // The stored session id is reset to an empty string first, then the login
                    // screen is started from the current activity.
                    case 1001:
                        errorTip = "请重新登录";
                        UserManager.getInstance().setSessionId("");
                        Activity activity = BaseActivity.getCurrentActivity();
                        // With no current activity the session is still cleared and the toast
                        // below still shows, but no login screen opens.
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    case 1002:
                        errorTip = "服务器无法连接";
                        break;
                    case 1003:
                        errorTip = "连接已超时";
                        break;
                    case 1004:
                        errorTip = "连接被终止";
                        break;
                    case 1005:
                        errorTip = "其它异常";
                        break;
                    case 2001:
                        errorTip = "服务器处理失败";
                        break;
                    case 2002:
                        errorTip = "签名错误";
                        break;
                    case 2003:
                        errorTip = "重复请求";
                        break;
                    case 5001:
                        errorTip = "IP黑名单";
                        break;
                    case 5002:
                        errorTip = "达到推荐商品数量限制";
                        break;
                    case 5003:
                        errorTip = "记录不存在 ";
                        break;
                    default:
                        break;
                }

                // No toast when the message is null or empty, which can only happen on the default
                // path with a blank server message.
                if (!TextUtils.isEmpty(errorTip)) {
                    ToastUtils.showToast(errorTip);
                }
            } else {
                return true;
            }

            return false;
        } else {
            ToastUtils.showToast("连接超时");
        }
        return false;
    }

}
