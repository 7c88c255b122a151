/*
 * Registration screen: it collects a username, password and confirmation, checks them locally,
 * then posts them with the device id and an MD5 hashkey to the registration URL. The reply comes
 * back through RegisterResponseHandler into handleRegisterResult. On ret 1 that method stores the
 * new user's name, uid, nickname and avatar in SharedPrefs and GobalValues, logs an analytics
 * event and closes the screen. Other results show a toast chosen by the server's errormsg. The
 * close button, and any touch that no view consumes, also close the screen.
 */
package com.peldaro.fensinews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.LoginBean;
import com.peldaro.fensinews.net.HttpUtils;
import com.peldaro.fensinews.util.SharedPrefs;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 注册界面
 *
 */
public class RegisteActivity extends Activity implements View.OnClickListener {
    private LinearLayout ll_registe;
    private EditText username;
    private EditText email;
    private EditText password;
    private EditText confirm;
    private Button registe;
    /**
     * Holds the last parsed registration reply; it is replaced on each successful parse.
     */
    private LoginBean loginBean;
    private ImageButton closeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);

        // initView must run before bindListener, because bindListener sets listeners on the views
        // that initView looks up.
        initView();

        bindListener();
    }

    private void initView() {
        ll_registe = (LinearLayout) findViewById(R.id.ll_registe);
        closeButton = (ImageButton) findViewById(R.id.ib_close_registe);
        username = (EditText) findViewById(R.id.et_registe_username);
        email = (EditText) findViewById(R.id.et_registe_email);
        password = (EditText) findViewById(R.id.et_registe_password);
        confirm = (EditText) findViewById(R.id.et_registe_confirm);
        registe = (Button) findViewById(R.id.bt_registe_registe);
    }

    private void bindListener() {
        ll_registe.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        registe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id with no case, such as the root layout's, does nothing.
        switch (v.getId()) {
            case R.id.ib_close_registe:
                finish();
                break;
            case R.id.bt_registe_registe:
                submitRegister();
                break;
        }
    }

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        String username = this.username.getText().toString();
        String email = this.email.getText().toString();
        String password = this.password.getText().toString();
        String confirm = this.confirm.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast shows: empty
        // username, then empty password, then empty confirmation, then a mismatch.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(confirm)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (!password.equals(confirm)) {
            Toast.makeText(this, "确认密码与密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // The hashkey input is username, password, deviceId and a fixed suffix joined with no
        // separators; for example, user ab, password cd and device 12 give abcd12 followed by the
        // suffix.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(username);
        sBuilder.append(password);
        sBuilder.append(GobalValues.deviceId);
        sBuilder.append("HASH_SALT_PLACEHOLDER");
        // md5Hex returns the digest as 32 lowercase hexadecimal characters.
        String hashkey = DigestUtils.md5Hex(sBuilder.toString());
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("passwd", password);
        params.put("uuid", GobalValues.deviceId);
        // push_token is always sent as an empty string.
        params.put("push_token", "");
        params.put("hashkey", hashkey);
        String url = "http://api.newsapp.example/index.php/app/user_reg";
        httpUtils.post(this, url, params);
        // The callback is attached after post() is called; the reply reaches handleRegisterResult
        // through RegisterResponseHandler.
        httpUtils.setCallback(new RegisterResponseHandler(this));
    }

    /**
     * Receives the raw reply body. Malformed JSON and a null parse result both end with the same
     * network-data toast, so the code below can dereference loginBean.
     */
    protected void handleRegisterResult(String result) {
        Gson gson = new Gson();
        try {
            loginBean = gson.fromJson(result, LoginBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Toast.makeText(this, "网络数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loginBean == null) {
            Toast.makeText(this, "网络数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // ret 1 means success, and registration also logs the user in.
        if (loginBean.ret == 1) {
            MobclickAgent.onEvent(this, "android_register");
            // These are the same keys that LoginAuthCallback writes, so a registered user is
            // remembered in the same way as one who logged in.
            SharedPrefs.putString(getApplicationContext(), "username", loginBean.retinfo.data.username);
            SharedPrefs.putString(getApplicationContext(), "uid", loginBean.retinfo.data.uid);
            SharedPrefs.putString(getApplicationContext(), "nikename", loginBean.retinfo.data.nickname);
            SharedPrefs.putString(getApplicationContext(), "userIcon", loginBean.retinfo.data.avatar);
            GobalValues.username = loginBean.retinfo.data.username;
            GobalValues.uid = loginBean.retinfo.data.uid;
            GobalValues.nickname = loginBean.retinfo.data.nickname;
            GobalValues.userIcon = loginBean.retinfo.data.avatar;
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // errormsg is compared constant-first, so a null errormsg falls through to the generic
            // format toast instead of throwing.
            if ("username error".equals(loginBean.retinfo.errormsg)) {
                // The username and passwd errors each get a toast stating the rule of 8 or more
                // letters or digits; this rule is not checked locally.
                Toast.makeText(this, "用户名格式为8位以上的英文或数字", Toast.LENGTH_SHORT).show();
            } else if ("passwd error".equals(loginBean.retinfo.errormsg)) {
                Toast.makeText(this, "密码格式为8位以上的英文或数字", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "注册信息格式错误，请重新填写", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause and resume calls bracket the period when the screen is visible, and
        // each follows its lifecycle super call.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes closes the screen, for example a tap on empty
        // space around the form.
        finish();
        return true;
    }
}
