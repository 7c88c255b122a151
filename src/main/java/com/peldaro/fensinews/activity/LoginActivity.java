/*
 * Shows a login panel that signs a user in with a username and password or through one of three
 * third-party platforms. onClick checks the fields and calls login, or passes a new platform to
 * authorize. authorize either submits stored platform credentials at once or asks the platform for
 * the user's profile, whose outcome returns through onComplete, onError or onCancel. Both paths
 * send a signed request carrying the device id and hand the reply to a callback built with this
 * activity. Status toasts are posted as numbered messages that handleMessage turns into text, and
 * onLoginResult saves a successful login and closes the screen.
 */
package com.peldaro.fensinews.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.bean.AuthsBean;
import com.peldaro.fensinews.bean.LoginBean;
import com.peldaro.fensinews.net.HttpUtils;
import com.peldaro.fensinews.util.SharedPrefs;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 登陆界面
 */
public class LoginActivity extends Activity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {
	// android布局文件id声明
	// 登陆界面
	private LinearLayout llLogin;// 登陆界面的布局
	private ImageButton closeButton;// 关闭按钮
	private EditText usernameInput;// 用户输入用户名editext
	private EditText passwordInput; // 用户输入密码；
	private Button loginButton;// 登录按钮
	// 第三方登陆三个按钮
	private ImageButton qqButton;
	private ImageButton sinaButton;
	private ImageButton renrenButton;
	// 去注册界面的布局
	private LinearLayout llGoRegister;// 去注册界面的布局
	private Platform platform;

	private Intent intent;
	/**
	 * Last reply parsed by onLoginResult; it stays null until a reply parses.
	 */
	private LoginBean loginBean;
	protected AuthsBean authsBean;

	@Override
	// 加载布局
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		initViews();// 初始化界面上的控件
	}

	// 初始化界面上的控件
	private void initViews() {
		llLogin = (LinearLayout) findViewById(R.id.ll_login);// 界面布局
		closeButton = (ImageButton) findViewById(R.id.ib_close_login);// 关闭按钮
		usernameInput = (EditText) findViewById(R.id.et_login_username);// 用户输入用户名
		passwordInput = (EditText) findViewById(R.id.et_login_password);// 用户输入密码
		loginButton = (Button) findViewById(R.id.bt_login_login);// 确认输入信息登录按钮
		// 第三方调用登陆按钮
		qqButton = (ImageButton) findViewById(R.id.ib_login_qq);
		sinaButton = (ImageButton) findViewById(R.id.ib_login_sine);
		renrenButton = (ImageButton) findViewById(R.id.ib_login_renren);

		llGoRegister = (LinearLayout) findViewById(R.id.ll_go_registe);// 去注册界面的布局
		setListeners();
	}

	/**
	 * 第三方平台登陆认证请求
	 * 
	 * @param plat
	 */
	private void authorize(Platform plat) {
		platform = plat;
		// 判断认证信息是否存在,如果存在则直接授权，不存在则从认证界面获取信息
		if (plat.isValid()) {
			String userID = plat.getDb().getUserId();
			plat.getDb().getUserName();
			// A valid token plus a non-empty user id counts as already authorized: message 1 shows
			// a toast and the stored credentials go straight to the server with no profile map.
			if (!TextUtils.isEmpty(userID)) {
				UIHandler.sendEmptyMessage(1, this);
				requestAuthServer(plat, null);
				return;
			}
		}
		// Otherwise this activity is registered for the platform's result before the profile is
		// requested, so that onComplete, onError or onCancel receives it.
		plat.setPlatformActionListener(this);
		// 关闭sso授权
		plat.SSOSetting(true);
		// 获取用户资料
		plat.showUser(null);
	}
	/**
	 * 向服务器提交第三方认证用户信息
	 */

	private void requestAuthServer(Platform plat, HashMap<String, Object> res) {
		// 向服务器提交信息
		Message msg = new Message();
		// Message 2 carries the platform name, but handleMessage takes no action for code 2.
		msg.what = 2;
		msg.obj = plat.getName();
		UIHandler.sendMessage(msg, this);
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		// Every value is sent as a string; the numeric platform id and the expiry time become text
		// by appending an empty string.
		params.put("fromapp", (plat.getId()) + "");
		params.put("token", plat.getDb().getToken());
		params.put("openid", plat.getDb().getUserId());
		params.put("nickname", plat.getDb().getUserName());
		params.put("avatar", plat.getDb().getUserIcon());
		params.put("expiretime", (plat.getDb().getExpiresTime()) + "");
		params.put("push_token", "");
		params.put("uuid", GobalValues.deviceId);
		// The signature is the lowercase hex MD5 of platform id, token, user id and a fixed salt,
		// joined in that order; for id 6, token "abc" and user id "42" the hashed text begins
		// "6abc42". Changing any field or the order changes the signature.
		params.put("hashkey",
				DigestUtils.md5Hex((plat.getId()) + ""
						+ plat.getDb().getToken() + plat.getDb().getUserId()
						+ "YOUR_HASH_SALT"));
		// Sent as a GET; the reply is handled by a LoginAuthCallback that is given this activity.
		hu.get(this, "http://mxapi.app.example/index.php/News/user_auths", params);
		// 处理请求结果
		hu.setCallback(new LoginAuthCallback(this));
	}

	/**
	 * 请求用户登录操作
	 */
	private void login(String username, String password) {
		// The signed text is username, password, device id and the salt joined in that order, so
		// "amy" and "pw1" give a string starting "amypw1". GobalValues.deviceId must already hold
		// the device id, since it goes into both this hash and the uuid field.
		String md5 = DigestUtils.md5Hex(username + password + GobalValues.deviceId
				+ "YOUR_HASH_SALT");
		HttpUtils hu = new HttpUtils();
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("passwd", password);
		params.put("uuid", GobalValues.deviceId);
		params.put("push_token", "");
		params.put("hashkey", md5);
		// Sent as a POST; the reply goes to a LoginCallback that is given this activity.
		hu.post(this, "http://mxapi.app.example/index.php/News/user_login", params);
		hu.setCallback(new LoginCallback(this));
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		// A click listener makes the panel consume its own touches, so taps inside it never fall
		// through to onTouchEvent, which would close the screen. onClick has no case for the
		// panel, so such taps do nothing.
		llLogin.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		renrenButton.setOnClickListener(this);
		llGoRegister.setOnClickListener(this);
	}

	/**
	 * Activity.onTouchEvent runs only for touches that no view consumed, which here means touches
	 * outside the clickable panel; any such touch dismisses the screen.
	 */
	@Override
	/**
	 * 处理关闭window
	 */
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * 按钮监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_close_login:// 关闭按钮，finish当前界面；
			finish();
			break;
		case R.id.bt_login_login:// 登录界面，输入用户名和密码，点击该按钮后登录；

			// Inputs are sent exactly as typed, with no trimming, so a value made only of spaces
			// passes the emptiness checks.
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();

			// 对用户输入的用户名，密码做过滤；
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				// Leaving the switch here skips login, so no request goes out while a field is
				// empty.
				break;
			}
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			login(username, password);// 调用登陆接口

			break;

		// 以下是第三方登陆按钮
		case R.id.ib_login_qq:
			// Each tap builds a fresh platform object for authorize.
			authorize(new QZone(this));// qq
			break;
		case R.id.ib_login_sine:
			authorize(new SinaWeibo(this));// 新浪微博
			break;
		case R.id.ib_login_renren:
			authorize(new Renren(this));// 人人
			break;
		case R.id.ll_go_registe:// 去注册
			// The register screen replaces this one; finish removes login from the back stack.
			intent = new Intent(this, RegisteActivity.class);
			startActivity(intent);
			finish();
			break;

		}
	}

	@Override
	/**
	 * handle 处理请求结果 
	 */
	public boolean handleMessage(Message msg) {
		// Codes posted in this class are 1 already authorized, 2 request started (no toast), 3
		// cancelled, 4 platform error, 5 profile received and 9 login failed. Codes 6 and 8 are
		// not posted here, and code 7 has no case and is ignored.
		switch (msg.what) {
		case 1: {// 已存在则提示授权成功，直接跳转登陆操作
			Toast.makeText(this, "用户信息已存在，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
		}
			break;
		case 2: {
			// 登录开始
		}
			break;
		case 3: {// 取消授权
			Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
		}
			break;
		case 4: {// 授权失败
			Toast.makeText(this, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
		}
			break;
		case 5: {// 授权成功
			Toast.makeText(this, "授权成功，正在跳转登录操作…",
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 6: {// 请求失败
			Toast.makeText(this, "请检查你的网络", Toast.LENGTH_SHORT).show();
		}
			break;
		case 8: {// 登录成功
			Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
		}
			break;
		case 9: {// 登录失败
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
		}
			break;
		}
		// Returning false reports the message as not handled.
		return false;
	}

	@Override
	/**
	 * 取消授权后返回信息处理
	 */
	public void onCancel(Platform plat, int action) {
		// Only the profile request started by showUser is reported; cancels of other actions are
		// ignored.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	/** 返回用户信息直接进行向服务器认证 */
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// On a profile result the success toast is posted and the credentials are submitted; the
		// request fields themselves are read from the platform's stored data.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, this);
			requestAuthServer(plat, res);
		}
	}

	/**
	 * 授权认证错误后处理
	 */
	@Override
	public void onError(Platform plat, int action, Throwable throwable) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		// The stack trace is printed for every action, though a toast appears only for the profile
		// request.
		throwable.printStackTrace();
	}

	/**
	 * 登陆请求处理
	 * 
	 * @param result
	 */
	protected void onLoginResult(String result) {
		// 解析bean
		Gson gson = new Gson();
		// A malformed reply is only printed, and the check below then decides on loginBean.
		try {
			// 从json串直接转换
			loginBean = gson.fromJson(result, LoginBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// A ret of 1 marks success, and retinfo.data is then expected to be present. Any other
		// value, or no parsed bean, posts message 9.
		if (loginBean != null && loginBean.ret == 1) {
			// 登录成功保存用户数据到本地
			SharedPrefs.putString(getApplicationContext(), "uid",
					loginBean.retinfo.data.uid);
			SharedPrefs.putString(getApplicationContext(), "username",
					loginBean.retinfo.data.username);
			SharedPrefs.putString(getApplicationContext(), "nikename",
					loginBean.retinfo.data.nickname);
			SharedPrefs.putString(getApplicationContext(), "userIcon",
					loginBean.retinfo.data.avatar);
			// The prefs keys uid, username, nikename and userIcon are the ones MainActivity reads
			// at start. GobalValues is updated as well, so the running session sees the user
			// without a restart.
			GobalValues.uid = loginBean.retinfo.data.uid;
			GobalValues.username = loginBean.retinfo.data.username;
			GobalValues.nickname = loginBean.retinfo.data.nickname;
			GobalValues.userIcon = loginBean.retinfo.data.avatar;
			Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
			// 登录界面退出
			finish();
		} else {
			UIHandler.sendEmptyMessage(9, this);
		}
	}

}
