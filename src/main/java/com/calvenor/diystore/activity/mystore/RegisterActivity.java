/*
 * Registration screen that takes a phone number, a password and an SMS verification code, with
 * image buttons for QQ, WeChat and Weibo login. SMS SDK results are forwarded by SmsEventHandler
 * as Messages to the handler field, where VerifyCodeHandler processes them. Outside dev mode,
 * submitRegister only submits the code and leaves the phone and MD5 password in fields for
 * register() to send later. In dev mode the SMS step is skipped and register() runs at once.
 * Third-party logins share one lazily created ThirdPartyLogin whose replies go to
 * RegisterLoginCallback.
 */
package com.calvenor.diystore.activity.mystore;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.app.AppConfig;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.ContainIconEditText;
import com.calvenor.diystore.net.request.RequestManager;

import java.util.Timer;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    ContainIconEditText phoneInput;

    ContainIconEditText passwordInput;

    ContainIconEditText verifyCodeInput;

    /**
     * SmsEventHandler posts every SMS SDK event here; field initialisers run before onCreate, so
     * the handler already exists when initViews registers the event handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new VerifyCodeHandler(this);

    /**
     * Stays null until the first third-party login tap, then is reused for every later tap.
     */
    ThirdPartyLogin thirdPartyLogin;

    /**
     * Phone number saved by submitRegister for register(); null until a submission passes
     * validation.
     */
    String phone;

    /**
     * Holds only the MD5 digest of the typed password, so register() never sends the plain text.
     */
    String password;

    //短信SDK APP_KEY
    private static String appKey = "YOUR_SMSSDK_APP_KEY";

    //短信SDK APP_SECRET
    private static String appSecret = "YOUR_SMSSDK_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initViews();
    }

    private void initViews() {
        phoneInput = (ContainIconEditText) findViewById(R.id.ce_regist_user_name);
        passwordInput = (ContainIconEditText) findViewById(R.id.ce_regist_password);
        verifyCodeInput = (ContainIconEditText) findViewById(R.id.ce_regist_ver_code);
        // The right hint of the code field acts as the get-code button; its taps reach onClick
        // with the id contain_icon_edit_text_right_hint_bg.
        verifyCodeInput.setRightHintOnClickListener(this);

        if (AppConfig.isDevMode()) { // 开发环境修改输入法
            phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        findViewById(R.id.btn_regist).setOnClickListener(this);
        findViewById(R.id.iv_share_view_qq).setOnClickListener(this);
        findViewById(R.id.iv_share_view_weixin).setOnClickListener(this);
        findViewById(R.id.iv_share_view_weibo).setOnClickListener(this);

        // The SDK is initialised and the event handler registered on every creation; onDestroy
        // unregisters all handlers, so the destroyed activity's handler stops receiving events.
        SMSSDK.initSDK(this, appKey, appSecret);
        EventHandler eh = new SmsEventHandler(this);
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_regist:
            submitRegister();
            break;
        case R.id.contain_icon_edit_text_right_hint_bg:
            requestVerificationCode();
            break;
        case R.id.iv_share_view_qq:
            loginWithPlatform(QQ.NAME);
            break;
        case R.id.iv_share_view_weixin:
            loginWithPlatform(Wechat.NAME);
            break;
        case R.id.iv_share_view_weibo:
            loginWithPlatform(SinaWeibo.NAME);
            break;
        default:
            break;
        }
    }

    /**
     * Checks run in a fixed order: empty phone, phone format, password length, then the code when
     * outside dev mode. The first failure shows a toast, focuses that field and returns, so a
     * 5-character password fails at the length check even when the code is empty.
     */
    private void submitRegister() {
        String userPhoneNum = phoneInput.getText();
        String usrPSW = passwordInput.getText();
        String verifyCode = verifyCodeInput.getText();

        if (TextUtils.isEmpty(userPhoneNum)) {
            ToastUtils.showToast("请输入手机号码");
            phoneInput.requestInputFocus();
            return;
        }

        if (!MathUtils.isMobileNumber(userPhoneNum)) {
            ToastUtils.showToast("请输入正确的手机号码");
            phoneInput.requestInputFocus();
            return;
        }

        // Both bounds are inclusive: lengths 6 and 18 pass, while 5 and 19 fail.
        if (usrPSW.length() < 6 || usrPSW.length() > 18) { // 密码6-18位
            ToastUtils.showToast("请输入6~18位密码");
            passwordInput.requestInputFocus();
            return;
        }

        if (AppConfig.isDevMode()) { // 开发环境不走短信注册
            phone = userPhoneNum;
            password = MathUtils.md5(usrPSW); // 密码加密
            register();
        } else {
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast("请输验证码");
                verifyCodeInput.requestInputFocus();
                return;
            }

            // The country code is fixed at 86. The SDK reports the result later through
            // SmsEventHandler, and the progress dialog shown below stays open until something else
            // dismisses it.
            SMSSDK.submitVerificationCode("86", userPhoneNum, verifyCode);

            phone = userPhoneNum;
            password = MathUtils.md5(usrPSW);
            DialogUtils.getInstance().showProgress(RegisterActivity.this, "正在注册", "正在注册，请稍等...");
        }
    }

    /**
     * Repeats the same two phone checks as submitRegister before asking the SDK to send a code,
     * then starts the resend countdown.
     */
    private void requestVerificationCode() {
        String userPhoneNum = phoneInput.getText().toString();
        if (TextUtils.isEmpty(userPhoneNum)) {
            ToastUtils.showToast("请输入手机号码");
            phoneInput.requestInputFocus();
            return;
        }

        if (!MathUtils.isMobileNumber(userPhoneNum)) {
            ToastUtils.showToast("请输入正确的手机号码");
            phoneInput.requestInputFocus();
            return;
        }

        SMSSDK.getVerificationCode("86", userPhoneNum);
        ToastUtils.showToast("在正获取验证码，请稍等...");

        startCountdown();
    }

    // 第三方登录
    private void loginWithPlatform(String platform) {
        if (thirdPartyLogin == null) {
            thirdPartyLogin = new ThirdPartyLogin(this, new RegisterLoginCallback(this));
        }
        thirdPartyLogin.login(platform);
    }

    /**
     * Greys out the right hint and removes its click listener, so further taps never reach onClick
     * while the countdown runs. The Timer runs CountdownTask after 1 ms and then every 1000 ms.
     * CountdownHandler receives the same Timer so the countdown can be driven from there.
     */
    private void startCountdown() {
        Timer timer = new Timer();

        verifyCodeInput.setRightHintBgColor(getResources().getColor(R.color.gray3));
        verifyCodeInput.setRightHintOnClickListener(null); // 关闭计时器前禁止点击
        CountdownHandler handler = new CountdownHandler(this, timer);
        timer.schedule(new CountdownTask(this, handler), 1, 1000);
    }

    /**
     * Sends the stored phone and MD5 password; the reply goes to RegisterResultCallback.
     */
    final void register() {
        RequestManager.register(phone, password, new RegisterResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterAllEventHandler();
    }

}
