/*
 * Combined login and registration screen whose two faces, loginLayout and registLayout, swap with
 * a 3D flip animation tracked by isRegistering. The login face offers phone/password login, WeChat
 * and QQ authorization, guest login and a link to RetrievePasswordActivity. The registration face
 * validates the phone number, requests an SMS code and submits registerWithSmsCode. Third-party
 * logins get a token and user id from the platform and pass them to oauthLogin through
 * thirdPartyLogin, while platform callbacks post message codes through UIHandler for handleMessage
 * to show. Seven two-finger taps open a server dialog, and switchServer saves the new config, logs
 * out and restarts the app.
 */
package com.quanevan.ymz.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.user.UserService;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.GetVerificationButton;
import com.quanevan.ymz.tools.AppUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.Timer;

public class UserLoginRegistActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener
{

			/**
			 * Codes posted through UIHandler and dispatched in handleMessage to choose a toast.
			 */
			private static final int	MSG_LOGIN			= 2;
			private static final int	MSG_AUTH_CANCEL		= 3;
			private static final int	MSG_AUTH_ERROR		= 4;
			private static final int	MSG_AUTH_COMPLETE	= 5;
			private EditText			usernameEdit;														// 登录用
			private EditText			passwordEdit;
			private EditText			phoneEdit;
			private EditText			pwdEdit;
			private EditText			repPwdEdit;
			private EditText			codeEdit;
			private GetVerificationButton	verificationButton;												// 获取验证码
			private Button				registButton;
			private Button				returnButton;
			private TextView			forgotPwdText;
			private ColorFiltImageView	loginButton;
			private Button				forwardRegistButton;
			private Button				wxLoginButton;
			private Button				qqLoginButton;
			private TextView			quickLoginText;
			ProgressDialog				progressDialog;
			/**
			 * The two faces of the flip; initLayouts hides registLayout, so the screen opens on
			 * the login face.
			 */
			RelativeLayout				loginLayout, registLayout;
			/**
			 * Time of the last back press that showed the exit toast; it is 0 at start, so the
			 * first press always warns.
			 */
			private long				lastBackPressTime;
			/**
			 * Non-null while the 3000 ms reset task for the hidden tap sequence is pending.
			 */
			Timer						timer;
			Context						context				= this;

			@Override
			public void onCreate(Bundle savedInstanceState)
			{
						super.onCreate(savedInstanceState);
						requestWindowFeature(Window.FEATURE_NO_TITLE);
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
						setContentView(R.layout.user_enter_layout);
						initViews();
			}

			/**
			 * A valid platform with a non-empty stored user id skips authorization and sends the
			 * cached token to the server. Otherwise this activity becomes the listener, and
			 * showUser(null) requests user info, answered in onComplete, onError or onCancel.
			 */
			private void loginWithPlatform(Platform platform)
			{
						if (platform.isValid())
						{
									String userId = platform.getDb().getUserId();
									if (!TextUtils.isEmpty(userId))
									{
												UIHandler.sendEmptyMessage(1, this);
												sendLoginMessage(platform.getName(), userId, null);
												thirdPartyLogin(platform.getName(), platform.getDb().getToken(), platform.getDb().getUserId(), false);
												return;
									}
						}
						platform.setPlatformActionListener(this);
						platform.SSOSetting(true);
						platform.showUser(null);
			}

			/**
			 * Creates the dialog once and reuses it, updating only its label on each call.
			 */
			private void showProgress(String progressLabel)
			{
						if (progressDialog == null)
						{
									progressDialog = new ProgressDialog(context);
									progressDialog.setProgressStyle(3);
						}
						progressDialog.setMessage(progressLabel);
						progressDialog.show();
			}

			private void loginWithAccount(String userName, String password)
			{
						showProgress("正在登录...");
						// LoginResponseCallback receives this activity and handles the result
						// asynchronously.
						CommonServiceApi.userService.login(userName, password, new LoginResponseCallback(this));
			}

			/**
			 * The checks run in order. An invalid phone number stops with a toast. Passwords that
			 * do not match (compared exactly, untrimmed) give a toast and send no request. Only
			 * then is the progress dialog shown and registerWithSmsCode sent with the type
			 * "username". For example, "abc1" and "abc1 " differ, so nothing is sent.
			 */
			private void register(String userName, String pwd, String rPwd, String verCode)
			{
						if (!AppUtils.isPhoneNumber(userName))
						{
									Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
									return;
						}
						if (!pwd.equals(rPwd))
						{
									Toast.makeText(context, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
						}
						else
						{
									showProgress("正在注册...");
									CommonServiceApi.userService.registerWithSmsCode(userName, pwd, rPwd, "username", verCode, new RegisterResponseCallback(this));
						}
			}

			/**
			 * Server names come from a match that ignores case: "QZone" becomes "QQ", "Wechat"
			 * becomes "Weixin", and others pass unchanged. A null platform throws on toLowerCase.
			 * LoginRetryCallback handles the result.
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
						CommonServiceApi.userService.oauthLogin(platform, token, userID, isRetry, new LoginRetryCallback(this));
			}

			private void sendLoginMessage(String userName, String userId, HashMap<String, Object> res)
			{
						// Wraps the platform name in an MSG_LOGIN message for handleMessage.
						Message msg = new Message();
						msg.what = MSG_LOGIN;
						msg.obj = userName;
						UIHandler.sendMessage(msg, this);
			}

			/**
			 * Handles the codes posted through UIHandler; codes without a case are ignored, and
			 * false is returned for every message.
			 */
			@Override
			public boolean handleMessage(Message msg)
			{
						switch (msg.what)
						{
									case MSG_LOGIN:
									{
												String text = "使用" + msg.obj + "帐号登录中…";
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
												Toast.makeText(this, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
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

			@Override
			public void onCancel(Platform arg0, int arg1)
			{
						// Only a cancelled user-info request shows a toast.
						if (arg1 == Platform.ACTION_USER_INFOR)
						{
									UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
						}
			}

			@Override
			public void onError(Platform platform, int arg1, Throwable arg2)
			{
						// Every failure prints its stack trace, but only user-info failures show a
						// toast.
						if (arg1 == Platform.ACTION_USER_INFOR)
						{
									UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
						}
						arg2.printStackTrace();
			}

			/**
			 * Rejects numbers that AppUtils.isPhoneNumber refuses before requesting an SMS of the
			 * register type; VerifyCodeCallback handles the reply.
			 */
			final void sendVerificationCode(String mobile)
			{
						if (!AppUtils.isPhoneNumber(mobile))
						{
									Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
									return;
						}
						CommonServiceApi.userService.sendSms(mobile, UserService.eSMSType.register, new VerifyCodeCallback(this));
			}

			@Override
			public void onClick(View v)
			{
						// Dispatches on the view id with an if chain. The return button and the
						// forward-to-register button both call toggleFlip, so each one just flips
						// to the other face.
						int _id = v.getId();
						if (_id == R.id.login_btn)
						{
									loginWithAccount(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString());
						}
						else if (_id == R.id.forwad_regist_btn)
						{
									toggleFlip();
						}
						else if (_id == R.id.wx_login_btn)
						{
									ShareSDK.initSDK(this);
									Platform platform = new Wechat(this);
									loginWithPlatform(platform);
						}
						else if (_id == R.id.qq_login_btn)
						{
									ShareSDK.initSDK(this);
									authorizeQZone();
						}
						else if (_id == R.id.quick_login)
						{
									guestLogin();
						}
						else if (_id == R.id.get_verification_code_btn)
						{
									// The number is read and trimmed at click time and handed to
									// ResendCodeListener as a fixed string, so later edits to the
									// field do not reach that listener.
									String mobile = phoneEdit.getText().toString().trim();
									verificationButton.start(10, new ResendCodeListener(this, mobile));
						}
						else if (_id == R.id.regist_btn)
						{
									// The phone number and code are trimmed, while both passwords
									// are passed as typed.
									register(phoneEdit.getText().toString().trim(), pwdEdit.getText().toString(), repPwdEdit.getText().toString(), codeEdit.getText().toString().trim());
						}
						else if (_id == R.id.return_btn)
						{
									toggleFlip();
						}
						else if (_id == R.id.forgot_pwd_tv)
						{
									Intent intent = new Intent(this, RetrievePasswordActivity.class);
									startActivity(intent);
									// Slides the password recovery screen in from the right;
									// finish is not called, so this activity stays in the back
									// stack.
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						}
			}

			/**
			 * Saves the new server config, clears the session with AppGlobals.logout, then
			 * relaunches the app through restartApp.
			 */
			final void switchServer(String serverIP)
			{
						ServiceConfig.sInst.resetConfig(serverIP);
						ServiceConfig.sInst.save(this);
						AppGlobals.logout();
						restartApp();
			}

			/**
			 * FLAG_ACTIVITY_NO_ANIMATION, plus overridePendingTransition(0, 0) after finish, make
			 * the switch to MainActivity run without transition animations.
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
						// Toasts are shown only for user-info results, yet the oauthLogin call
						// below runs for every completed action. This includes an authorize()
						// completion from authorizeQZone reported with another action code.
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
						// Fetches the QZone platform and always starts a fresh authorization,
						// without checking for a cached session.
						Platform platform = ShareSDK.getPlatform(context, QZone.NAME);
						platform.setPlatformActionListener(this);
						platform.authorize();
			}

			private void initViews()
			{
						// Layouts are resolved first, so the registration face is hidden before
						// any listener can trigger a flip.
						initLayouts();

						// ###########登录##############
						usernameEdit = findViewById(R.id.input_username_edittext);
						passwordEdit = findViewById(R.id.input_password_edittext);
						loginButton = findViewById(R.id.login_btn);
						forwardRegistButton = findViewById(R.id.forwad_regist_btn);
						wxLoginButton = findViewById(R.id.wx_login_btn);
						qqLoginButton = findViewById(R.id.qq_login_btn);
						quickLoginText = findViewById(R.id.quick_login);

						// ###########注册##############
						phoneEdit = findViewById(R.id.regist_phone_nummber);
						pwdEdit = findViewById(R.id.regist_pwd);
						repPwdEdit = findViewById(R.id.regist_rep_pwd);
						codeEdit = findViewById(R.id.verification_code);
						verificationButton = findViewById(R.id.get_verification_code_btn);
						registButton = findViewById(R.id.regist_btn);
						returnButton = findViewById(R.id.return_btn);
						forgotPwdText = findViewById(R.id.forgot_pwd_tv);

						// ###########监听##############
						loginButton.setOnClickListener(this);
						forwardRegistButton.setOnClickListener(this);
						wxLoginButton.setOnClickListener(this);
						qqLoginButton.setOnClickListener(this);
						quickLoginText.setOnClickListener(this);
						registButton.setOnClickListener(this);
						returnButton.setOnClickListener(this);
						verificationButton.setOnClickListener(this);
						forgotPwdText.setOnClickListener(this);
						// Forces the third-party login row visible and hides the view with id
						// view, whatever the layout file sets.
						findViewById(R.id.tencent_login_layout).setVisibility(View.VISIBLE);
						findViewById(R.id.view).setVisibility(View.GONE);
						// Matches the login face that is visible at start; toggleFlip relies on
						// this flag to pick the flip direction.
						isRegistering = false;
			}

			private void guestLogin()
			{
						showProgress("正在登录...");
						// Registers with empty fields and the type "Guest"; AutoLoginCallback
						// handles the reply.
						CommonServiceApi.userService.registerWithoutSmsCode("", "", "", "Guest", new AutoLoginCallback(this));
			}

			private void showServerDialog()
			{
						String currentServer = ServiceConfig.sInst.BaseUrl;
						// The dialog is not cancelable, so only one of its three buttons closes
						// it; each button's listener receives this activity.
						AlertDialog dlg = new AlertDialog.Builder(this).setTitle("更换站点").setMessage("当前站点为:" + currentServer).setPositiveButton("正式版", new RegistSiteDialogListener(this))
							.setNeutralButton("测试版（4）", new PartnerSiteDialogListener(this)).setNegativeButton("取消", new EmptyDialogListener(this)).setCancelable(false).create();
						dlg.show();
			}

			@Override
			protected void onDestroy()
			{
						super.onDestroy();
						// Pairs with the initSDK calls in onClick, and dismisses the progress
						// dialog so it does not outlive the activity window.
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
									// Back exits only when pressed again within 2000 ms. For
									// example, presses at t and t+1800 finish, while presses at t
									// and t+2100 show the toast twice. Back is always consumed.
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

			/** 注册/登录界面 */
			private void initLayouts()
			{
						loginLayout = findViewById(R.id.login_layout);
						registLayout = findViewById(R.id.regist_layout);
						registLayout.setVisibility(View.GONE);
			}

			/**
			 * True while the registration face is the target. toggleFlip sets it before the
			 * animation starts, so it names the face being flipped to.
			 */
			private boolean	isRegistering	= false;
			int				tapCount		= 0;

			private void toggleFlip()
			{
						if (isRegistering)
						{
									isRegistering = false;
									flipToLogin();
						}
						else
						{
									isRegistering = true;
									flipToRegister();
						}
			}

			public void flipToRegister()
			{
						// The login face turns edge-on (0 to 90 degrees, accelerating), then the
						// registration face turns in from -90 to 0 (decelerating);
						// play(regist).after(login) sets this order. setDuration(700) applies to
						// each child, so the whole flip takes 1400 ms. The listener is attached to
						// the first half.
						ObjectAnimator login = ObjectAnimator.ofFloat(loginLayout, "rotationY", 0, 90);
						ObjectAnimator regist = ObjectAnimator.ofFloat(registLayout, "rotationY", -90, 0);
						login.addListener(new LoginFormShowAnimListener(this));
						AnimatorSet set = new AnimatorSet();
						login.setInterpolator(new AccelerateInterpolator());
						regist.setInterpolator(new DecelerateInterpolator());
						set.play(regist).after(login);
						set.setDuration(700);
						set.start();
			}

			public void flipToLogin()
			{
						// Mirror of flipToRegister: the registration face turns from 0 to -90,
						// then the login face turns from 90 to 0, 700 ms each. The listener is
						// attached to the registration half.
						ObjectAnimator regist = ObjectAnimator.ofFloat(registLayout, "rotationY", 0, -90);
						ObjectAnimator login = ObjectAnimator.ofFloat(loginLayout, "rotationY", 90, 0);
						regist.addListener(new LoginFormHideAnimListener(this));
						regist.setInterpolator(new AccelerateInterpolator());
						login.setInterpolator(new DecelerateInterpolator());// 减速
						AnimatorSet set = new AnimatorSet();
						set.play(login).after(regist);
						set.setDuration(700);
						set.start();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
						// Counts a second finger touching down. The ACTION_POINTER_DOWN mask keeps
						// the test true when a pointer index is packed into the higher bits.
						if (event.getPointerCount() == 2 && (event.getAction() & MotionEvent.ACTION_POINTER_DOWN) == MotionEvent.ACTION_POINTER_DOWN)
						{
									// Taps 1 to 6 count, and start one 3000 ms ResetCodeTimerTask
									// if none is pending. The seventh cancels the timer, resets
									// the count and shows the server dialog.
									tapCount++;
									if (tapCount < 7)
									{
												if (timer == null)
												{
															timer = new Timer();
															timer.schedule(new ResetCodeTimerTask(this), 3000);
												}
									}
									else
									{
												timer.cancel();
												timer = null;
												tapCount = 0;
												showServerDialog();
									}
						}
						return super.onTouchEvent(event);
			}

			private void restartApp()
			{
						// Launch intent for this package with FLAG_ACTIVITY_CLEAR_TOP, which
						// clears activities above an existing instance of the launch activity.
						Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
			}

}
