/*
 * Signs a user in with a mobile number and password, or through a third-party platform.
 * attemptLogin checks the number with MathUtils.isMobileNumber and the password length, then
 * replaces the password with its MathUtils.md5 hash. It shows a progress dialog and passes both
 * values to RequestManager.login, whose reply goes to LoginCredentialsCallback. Third-party logins
 * go through one ThirdPartyLogin kept in a field and answered by LoginSessionCallback. Other
 * clicks open registration or the forgot-password web page.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.app.AppConfig;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.ContainIconEditText;
import com.calvenor.diystore.net.request.RequestManager;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    ContainIconEditText userNameInput;
    ContainIconEditText passwordInput;

    /**
     * Created on the first third-party click and reused for every later one.
     */
    ThirdPartyLogin thirdPartyLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();
    }

    private void initViews() {
        userNameInput = (ContainIconEditText) findViewById(R.id.ce_user_name);
        passwordInput = (ContainIconEditText) findViewById(R.id.ce_password);
        passwordInput.setRightHintOnClickListener(this);
        // In dev mode the account field takes plain text and the password field uses the numeric
        // input type.
        if (AppConfig.isDevMode()) {
            userNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        findViewById(R.id.btn_login_btn).setOnClickListener(this);
        findViewById(R.id.btn_regist_by_tel_btn).setOnClickListener(this);

        findViewById(R.id.iv_share_view_qq).setOnClickListener(this);
        findViewById(R.id.iv_share_view_weixin).setOnClickListener(this);
        findViewById(R.id.iv_share_view_weibo).setOnClickListener(this);

        userNameInput.requestInputFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share_view_qq:
                loginByThirdParty(QQ.NAME);
                break;
            case R.id.iv_share_view_weixin:
                loginByThirdParty(Wechat.NAME);
                break;
            case R.id.iv_share_view_weibo:
                loginByThirdParty(SinaWeibo.NAME);
                break;
            case R.id.btn_login_btn:
                attemptLogin();
                break;
            case R.id.btn_regist_by_tel_btn:
                // The register screen answers whoever started this screen for a result.
                startActivity(new Intent(this, RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                // Finishing removes this screen, so leaving registration goes back past it to the
                // caller.
                finish();
                break;
            // The password field's right hint is wired to this listener in initViews, and its
            // click arrives here.
            case R.id.contain_icon_edit_text_right_hint_bg:
                // 忘记密码
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", UrlConstant.ACCOUNT_FORGET_PASSWORD);
                startActivity(intent);
                break;
        }
    }

    private void attemptLogin() {
        String account = userNameInput.getText();
        String password = passwordInput.getText();

        // An invalid number stops here with a toast and focus back on the account field; no
        // request is sent.
        if (!MathUtils.isMobileNumber(account)) {
            ToastUtils.showToast("请输入正确的手机号码");
            userNameInput.requestInputFocus();
            return;
        }

        // Length is checked on the plain text, before hashing: 6 to 18 characters pass, so 5 or 19
        // are rejected.
        if (password.length()<6 || password.length()>18) {
            ToastUtils.showToast("请输入6~18位密码");
            passwordInput.requestInputFocus();
            return;
        }

        // From here on only the hash is used, both in the request and in the callback that login
        // builds.
        password = MathUtils.md5(password);

        // Show a progress dialog and send the login request.
        DialogUtils.getInstance().showProgress(this, "正在登录", "正在登录，请稍等...");

        login(account, password);
    }

    private void login(String account, String password) {
        // The callback gets this activity plus the account and the hashed password.
        RequestManager.login(account, password, new LoginCredentialsCallback(this, account, password));
    }

    private void loginByThirdParty(String loginPlatform) {
        if (thirdPartyLogin == null) {
            thirdPartyLogin = new ThirdPartyLogin(this, new LoginSessionCallback(this));
        }
        thirdPartyLogin.login(loginPlatform);
    }

}
