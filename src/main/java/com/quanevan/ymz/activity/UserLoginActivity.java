/*
 * Login screen that offers phone/password login, WeChat and QQ authorization through ShareSDK,
 * guest login, registration, password reset and a hidden server switcher. Account logins go
 * straight to CommonServiceApi.userService.login. Third-party logins first get a token and user id
 * from the platform, either cached or through showUser/authorize with this class as
 * PlatformActionListener, and then call oauthLogin through thirdPartyLogin. Platform callbacks
 * post message codes through UIHandler, and handleMessage turns them into toasts. The register and
 * forgot-password buttons open AlterUserActivity, and a successful result brings back a mobile and
 * password that are logged in at once.
 */
package com.quanevan.ymz.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltButton;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.tools.AppInstallChecker;
import com.quanevan.ymz.tools.AppUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.Timer;

public class UserLoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener
{

			/**
			 * Message codes posted through UIHandler and dispatched in handleMessage, where they
			 * only select which toast is shown.
			 */
			private static final int	MSG_USERID_FOUND	= 1;
			private static final int	MSG_LOGIN			= 2;
			private static final int	MSG_AUTH_CANCEL		= 3;
			private static final int	MSG_AUTH_ERROR		= 4;
			private static final int	MSG_AUTH_COMPLETE	= 5;
			private EditText			usernameEdit;
			private EditText			passwordEdit;
			ProgressDialog				progressDialog;
			/**
			 * Alias of the activity, used for the progress dialog, intents and the QZone platform
			 * lookup.
			 */
			Context						context				= this;
			/**
			 * Time of the last back press that showed the exit toast; it starts at 0, so the first
			 * press always shows the toast.
			 */
			private long				lastBackPressTime;
			/**
			 * Non-null while a 3000 ms reset task is pending for the hidden tap sequence; it is
			 * created on the first counted two-finger tap.
			 */
			Timer						hiddenTimer;
			/**
			 * Counts two-finger taps toward the hidden server dialog; the seventh opens it and
			 * sets the count back to 0.
			 */
			int							tapCount			= 0;

			@Override
			public void onCreate(Bundle savedInstanceState)
			{
						super.onCreate(savedInstanceState);
						requestWindowFeature(Window.FEATURE_NO_TITLE);
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
						setContentView(R.layout.activity_login);
						initViews();
			}

			private void initViews()
			{
						ColorFiltImageView wxLogin = findViewById(R.id.wx_login_btn);
						ColorFiltImageView qqLogin = findViewById(R.id.qq_login_btn);
						usernameEdit = findViewById(R.id.input_username_edittext);
						passwordEdit = findViewById(R.id.input_password_edittext);
						ColorFiltButton loginBtn = findViewById(R.id.login_btn);
						TextView forgetPassword = findViewById(R.id.forget_password_text);
						TextView registBtn = findViewById(R.id.regist_btn);
						underlineText(forgetPassword);
						underlineText(registBtn);
						// The WeChat row is removed from the layout (GONE, not INVISIBLE) when
						// AppInstallChecker.isInstalled reports false, so no WeChat login can
						// start from here.
						if (!AppInstallChecker.isInstalled(this))
						{
									((LinearLayout) findViewById(R.id.wx_layout)).setVisibility(View.GONE);
						}
						wxLogin.setOnClickListener(this);
						qqLogin.setOnClickListener(this);
						loginBtn.setOnClickListener(this);
						registBtn.setOnClickListener(this);
						forgetPassword.setOnClickListener(this);
			}

			/**
			 * setFlags replaces the whole flag set with underline only, so anti-aliasing must be
			 * switched on again afterwards; swapping the two calls would leave it cleared.
			 */
			private void underlineText(TextView textView)
			{
						/** 下划线 */
						textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						/** 抗锯齿 */
						textView.getPaint().setAntiAlias(true);
			}

			/**
			 * Reuses a stored authorization when the platform reports it valid and holds a
			 * non-empty user id: the toasts are posted and the cached token goes to the server at
			 * once. Otherwise this activity becomes the listener and showUser(null) asks the
			 * platform for user info, whose outcome arrives in onComplete, onError or onCancel.
			 */
			private void loginWithPlatform(Platform platform)
			{
						if (platform.isValid())
						{
									String userId = platform.getDb().getUserId();
									if (!TextUtils.isEmpty(userId))
									{
												UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
												sendLoginMessage(platform.getName(), userId, null);
												// The name passed here is platform.getName(), which
												// thirdPartyLogin maps to the server's platform
												// names.
												thirdPartyLogin(platform.getName(), platform.getDb().getToken(), platform.getDb().getUserId(), false);
												return;
									}
						}
						platform.setPlatformActionListener(this);
						platform.SSOSetting(true);
						platform.showUser(null);
			}

			/**
			 * One dialog is created lazily and reused; each call only changes its label and shows
			 * it again. Touches outside it do not dismiss it.
			 */
			private void showProgress(String progressLabel)
			{
						if (progressDialog == null)
						{
									progressDialog = new ProgressDialog(context);
									progressDialog.setProgressStyle(3);
									progressDialog.setCanceledOnTouchOutside(false);
						}
						progressDialog.setMessage(progressLabel);
						progressDialog.show();
			}

			private void loginWithAccount(String userName, String password)
			{
						showProgress("正在登录...");
						// UserLoginResultCallback receives this activity and handles the result
						// asynchronously.
						CommonServiceApi.userService.login(userName, password, new UserLoginResultCallback(this));
			}

			/**
			 * Maps platform names without regard to case: "QZone" becomes "QQ", "Wechat" becomes
			 * "Weixin", and anything else passes unchanged. platform must not be null, because
			 * toLowerCase is called on it. isRetry is forwarded as given; both callers here pass
			 * false.
			 */
			private void thirdPartyLogin(String platform, String token, String userID, boolean isRetry)
			{
						String t = platform.toLowerCase();
						if (t.equals("qzone"))
						{
									platform = "QQ";
						}
						else if (t.equals("wechat"))
						{
									platform = "Weixin";
						}
						CommonServiceApi.userService.oauthLogin(platform, token, userID, isRetry, new UserLoginSilentCallback(this));
			}

			/**
			 * Posts MSG_LOGIN with the platform name as msg.obj, so handleMessage can build the
			 * "logging in with this account" toast.
			 */
			private void sendLoginMessage(String userName, String userId, HashMap<String, Object> res)
			{
						Message msg = new Message();
						msg.what = MSG_LOGIN;
						msg.obj = userName;
						UIHandler.sendMessage(msg, this);
			}

			/**
			 * Shows the toast for each posted code, and unknown codes do nothing. Returning false
			 * reports the message as not consumed.
			 */
			@Override
			public boolean handleMessage(Message msg)
			{
						switch (msg.what)
						{
									case MSG_USERID_FOUND:
									{
												Toast.makeText(this, "用户信息已存在，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
									}
												break;
									case MSG_LOGIN:
									{
												String text = "使用" + msg.obj + "帐号登录中…";
												Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
									}
												break;
									case MSG_AUTH_CANCEL:
									{
												Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
												System.out.println("-------MSG_AUTH_CANCEL--------");
									}
												break;
									case MSG_AUTH_ERROR:
									{
												Toast.makeText(this, "授权操作遇到错误，请阅读Logcat输出", Toast.LENGTH_SHORT).show();
												System.out.println("-------MSG_AUTH_ERROR--------");
									}
												break;
									case MSG_AUTH_COMPLETE:
									{
												Toast.makeText(this, "授权成功，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
												System.out.println("--------MSG_AUTH_COMPLETE-------");
									}
												break;
						}
						return false;
			}

			/**
			 * Opens AlterUserActivity with the trimmed username as "mobile", using AlterUserType 0
			 * for the register button and 1 for forgot password. Both use request code 0, which
			 * onActivityResult accepts.
			 */
			private void openAlterUser(boolean isRegister)
			{
						Intent intent = new Intent(this, AlterUserActivity.class);
						intent.putExtra("mobile", usernameEdit.getText().toString().trim());
						if (isRegister)
						{
									intent.putExtra("AlterUserType", 0);
						}
						else
						{
									intent.putExtra("AlterUserType", 1);
						}
						startActivityForResult(intent, 0);
			}

			@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data)
			{
						// Request codes 0 and 1 carry a mobile/password pair back; on RESULT_OK
						// with extras, the user is logged in with them at once. With null data,
						// the method returns before super.onActivityResult runs.
						if (requestCode == 0 || requestCode == 1)
						{
									if (data == null)
									{
												return;
									}
									Bundle bundle = data.getExtras();
									if (resultCode == RESULT_OK && bundle != null)
									{
												String mobile = bundle.getString("mobile");
												String password = bundle.getString("password");
												loginWithAccount(mobile, password);
									}
						}
						super.onActivityResult(requestCode, resultCode, data);
			}

			@Override
			public void onCancel(Platform platform, int arg1)
			{
						// Only a cancelled user-info request (showUser) produces a toast; other
						// actions are ignored.
						if (arg1 == Platform.ACTION_USER_INFOR)
						{
									UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
						}
			}

			@Override
			public void onError(Platform platform, int arg1, Throwable arg2)
			{
						// The toast appears only for user-info requests, but the stack trace is
						// printed for every failed action.
						if (arg1 == Platform.ACTION_USER_INFOR)
						{
									UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
						}
						arg2.printStackTrace();
			}

			@Override
			public void onClick(View v)
			{
						// Both platform buttons call ShareSDK.initSDK before using a platform, and
						// onDestroy pairs this with stopSDK. WeChat goes through loginWithPlatform
						// and may reuse a cached login, while QQ always authorizes again through
						// QZone.
						switch (v.getId())
						{
									case R.id.wx_login_btn:
									{
												ShareSDK.initSDK(this);
												Platform platform = new Wechat(this);
												loginWithPlatform(platform);
									}
												break;
									case R.id.qq_login_btn:
									{
												ShareSDK.initSDK(this);
												authorizeQZone();
									}
												break;
									case R.id.login_btn:
									{
												// The username is trimmed, but the password is
												// passed exactly as typed.
												loginWithAccount(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString());
									}
												break;
									case R.id.regist_btn:
									{
												openAlterUser(true);
									}
												break;
									case R.id.forget_password_text:
									{
												openAlterUser(false);
									}
												break;
									case R.id.quick_login:
									{
												guestLogin();
									}
												break;
						}
			}

			/**
			 * Points ServiceConfig at the given server, saves it with the application context,
			 * then logs out; LoginFinishCallback handles what follows the logout.
			 */
			final void switchServer(String serverIP)
			{
						ServiceConfig.sInst.resetConfig(serverIP);
						ServiceConfig.sInst.save(AppGlobals.appContext);
						AppUtils.logout(this, new LoginFinishCallback(this));
			}

			/**
			 * Starts MainActivity and finishes this one. FLAG_ACTIVITY_NO_ANIMATION suppresses the
			 * enter animation, and overridePendingTransition(0, 0) after finish suppresses the
			 * transition.
			 */
			final void goToMain()
			{
						Intent intent = new Intent(context, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
						finish();
						overridePendingTransition(0, 0);
			}

			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> res)
			{
						// The toasts fire only for user-info results, but the server login below
						// runs for every completed action. For example, an authorize() completion
						// from authorizeQZone reported with another action code skips the toasts
						// and still calls thirdPartyLogin with getPlatformNname(), which
						// thirdPartyLogin maps.
						if (arg1 == Platform.ACTION_USER_INFOR)
						{
									UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
									sendLoginMessage(platform.getName(), platform.getDb().getUserId(), res);
						}
						System.out.println("res:" + res);
						System.out.println("------User Name ---------" + platform.getDb().getUserName());
						System.out.println("------User ID ---------" + platform.getDb().getUserId());
						thirdPartyLogin(platform.getDb().getPlatformNname(), platform.getDb().getToken(), platform.getDb().getUserId(), false);
			}

			/******************* QZone Login **********************/
			private void authorizeQZone()
			{
						// Always calls authorize() rather than checking for a cached session
						// first; the result comes back through the same listener callbacks.
						Platform platform = ShareSDK.getPlatform(context, QZone.NAME);
						platform.setPlatformActionListener(this);
						platform.authorize();
			}

			private void guestLogin()
			{
						showProgress("正在登录...");
						// Registers with empty fields and the type "Guest";
						// GuestLoginResultCallback handles the response.
						CommonServiceApi.userService.registerWithoutSmsCode("", "", "", "Guest", new GuestLoginResultCallback(this));
			}

			private void showServerDialog()
			{
						String currentServer = ServiceConfig.sInst.BaseUrl;
						// setCancelable(false) means back cannot dismiss the dialog, and each of
						// the three buttons has its own listener that receives this activity. The
						// title shows the app's versionName, and the message shows the current
						// BaseUrl.
						AlertDialog dlg = new AlertDialog.Builder(this).setTitle("更换站点 Ver. " + AppGlobals.globalVars.versionName).setMessage("当前站点为:" + currentServer)
							.setPositiveButton("正式版", new ServiceSiteDialogListener(this)).setNeutralButton("测试版（4）", new UserLoginServerListener(this))
							.setNegativeButton("取消", new UserLoginCancelListener(this)).setCancelable(false).create();
						dlg.show();
			}

			@Override
			protected void onDestroy()
			{
						super.onDestroy();
						// Stops the SDK started by initSDK in onClick, and dismisses any progress
						// dialog so it does not outlive the window.
						ShareSDK.stopSDK(this);
						if (progressDialog != null)
						{
									progressDialog.dismiss();
						}
			}

			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event)
			{
						if (keyCode == KeyEvent.KEYCODE_BACK)
						{
									// Two back presses within 2000 ms exit. For example, a press
									// at t shows the toast and records t; a second press at t+1500
									// gives 1500, which is not above 2000, so finish() runs; a
									// press at t+2500 shows the toast again. Back is always
									// consumed by returning true.
									if (System.currentTimeMillis() - lastBackPressTime > 2000)
									{
												Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
												lastBackPressTime = System.currentTimeMillis();
									}
									else
									{
												finish();
									}
									return true;
						}
						return super.onKeyDown(keyCode, event);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
						// Counts a second finger touching down. Masking with ACTION_POINTER_DOWN
						// keeps the test true when a pointer index is packed into the higher bits
						// of the action.
						if (event.getPointerCount() == 2 && (event.getAction() & MotionEvent.ACTION_POINTER_DOWN) == MotionEvent.ACTION_POINTER_DOWN)
						{
									// Taps 1 to 6 only count, and start a reset task 3000 ms out
									// if none is pending. The seventh cancels that timer, clears
									// the count and opens the server dialog.
									tapCount++;
									if (tapCount < 7)
									{
												if (hiddenTimer == null)
												{
															hiddenTimer = new Timer();
															hiddenTimer.schedule(new UserLoginResetTask(this), 3000);
												}
									}
									else
									{
												hiddenTimer.cancel();
												hiddenTimer = null;
												tapCount = 0;
												showServerDialog();
									}
						}
						return super.onTouchEvent(event);
			}

}
