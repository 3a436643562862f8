/*
 * Process-wide registry of static singletons: configuration, the logged-in user, caches, the image
 * loader, the audio player and the activity targets. The static block builds the objects, and
 * initGlobal, called from KidsApplication.onCreate, then sets them up in a fixed order. It loads
 * settings, initialises GlobalVars, configures the service layer, restores a saved user, starts
 * the caches, binds the audio service and fills in app constants. onLoginSuccess, updateUserInfo
 * and logout then change currentUser, its saved profile, kidsSetting.currentUser and the service
 * token together. All of them need the appContext that initGlobal sets.
 */
package com.quanevan.ymz.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Toast;

import com.quanevan.chat.ChatEnv;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.activity.UserLoginActivity;
import com.quanevan.ymz.cache.BookCache;
import com.quanevan.ymz.cache.ChatSessionManager;
import com.quanevan.ymz.cache.DownloadCache;
import com.quanevan.ymz.cache.FileCache;
import com.quanevan.ymz.cache.LessonCache;
import com.quanevan.ymz.cache.LocalRecordCache;
import com.quanevan.ymz.cache.StoryCache;
import com.quanevan.ymz.model.AppLogger;
import com.quanevan.ymz.model.ImageLoader;
import com.quanevan.ymz.model.ServiceResult;
import com.quanevan.ymz.model.User;
import com.quanevan.ymz.model.review.PlayerManager;
import com.quanevan.ymz.service.AudioService;
import com.quanevan.ymz.tools.AppUtils;

import java.io.File;

public class AppGlobals {
	
	public static AppGlobals instance = new AppGlobals();

	// 全局配置
	public static GlobalVars globalVars;
	public static KidsSetting kidsSetting;

	public static AppConfig appConfig;
	/**
	 * null means nobody is logged in. It is set when initGlobal restores a saved user and by
	 * onLoginSuccess, and cleared by logout.
	 */
	public static User currentUser = null;

    // 缓存区
	public static LessonCache userStore;
	/**
	 * Every cache here except syncStore is initialised in initGlobal with noticeStore, so
	 * noticeStore has to be started before them.
	 */
	public static BookCache loginStore;
	public static ChatSessionManager syncStore;
	public static FileCache noticeStore;
	public static StoryCache cacheStore;
	public static DownloadCache accountStore;

	// 定义交互行为
	public static ActivityTargets activityTargets;

	// 公共资源
	public static Context appContext;
	public static ImageLoader imageLoader;

	// 音频播放服务
	public static PlayerManager audioService;
	/**
	 * The binding completes asynchronously, so audioService stays null until this connection
	 * receives the binder.
	 */
	private static ServiceConnection audioConnection = new AudioServiceConnection();

	static {
		 globalVars = new GlobalVars();
		 kidsSetting = new KidsSetting();

		 // 用户账号
		 currentUser = null;

		 // 缓存库
		 userStore = new LessonCache();
		 loginStore = new BookCache();
		 noticeStore = new FileCache();
		 cacheStore = new StoryCache();
		 syncStore = new ChatSessionManager();
		 accountStore = new DownloadCache();

		 // 应用配置
		 appConfig = new AppConfig();
		 activityTargets = new ActivityTargets();
	}

	/**
	 * Does nothing when nobody is logged in. Otherwise it wipes the saved profile, stores "" as
	 * the remembered user and resets the per-user parts of globalVars.
	 */
	public static void logout() {
		if (currentUser != null) {
			currentUser.profile.clear(appContext);
			currentUser = null;

			kidsSetting.currentUser = "";
			kidsSetting.save(appContext);

			globalVars.dataStore.clearOnline();
			globalVars.fileManager.reset();
			globalVars.selectedIndex = 0;
			globalVars.isLoggedIn = false;
		}
	}

	public static void initGlobal(Context context, String modulePath) {
		AppLogger.log("initGlobal");

		// appContext must be set first, because the steps below and every later static helper use
		// it. kidsSetting is loaded next, before its currentUser is read further down.
		appContext = context;

		// load user setting
		kidsSetting.load(context);

		// set up global resource
		globalVars.initialize(context, modulePath);

		// 初始化接口请求handler
		CommonServiceApi.initServices(context, new Handler());
		// set up configuration
		ServiceConfig.sInst.load(appContext);
		// config service address access token.
		ServiceConfig.sInst.deviceId = globalVars.deviceId;

		// A missing or empty user-service URL is replaced by the default server and saved, so
		// later start-ups skip this step.
		if ((ServiceConfig.sInst.UserServiceBaseUrl == null) || (ServiceConfig.sInst.UserServiceBaseUrl.length() == 0)) {
			ServiceConfig.sInst.resetConfig("http://s.app-server.example/");
			ServiceConfig.sInst.save(context);
		}
		ServiceConfig.sInst.TYTY_AppVersion=globalVars.versionName;
		ServiceConfig.sInst.umeng_channel=globalVars.channel;
		ServiceConfig.sInst.appType="5";
		
		// 从 KidSetting 获取账号信息
		if (kidsSetting.currentUser != null) {
				// After logout, kidsSetting.currentUser is "" rather than null, so this branch
				// still runs. The loaded profile's userId then decides whether a user is restored,
				// and only a restored user's token goes to the service layer.
				currentUser = new User();
				currentUser.profile.load(appContext);

				currentUser.session = new LocalRecordCache(currentUser.profile.userId, appContext);
				if (currentUser.profile.userId == null || currentUser.profile.userId.length() == 0) {
					currentUser = null;
				} else {
					ServiceConfig.sInst.token = currentUser.profile.token;
				}
			}

		ChatEnv.init(appContext);

		// noticeStore is started before the four caches below receive it.
		noticeStore.start(appContext);
		// initialize caches
		loginStore.init(appContext, noticeStore);
		userStore.init(appContext, noticeStore);
		cacheStore.init(appContext, noticeStore);
		accountStore.init(appContext, noticeStore);
		syncStore.init(context);

		// image loader
		imageLoader = new ImageLoader(new Handler());
		
		Intent intent = new Intent(context, AudioService.class);
		// BIND_AUTO_CREATE creates AudioService if it is not already running. The binder arrives
		// later on the main thread through audioConnection.
		context.bindService(intent, audioConnection, Context.BIND_AUTO_CREATE);

		globalVars.appStoreUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.quanevan.ymz";
		
		globalVars.institutionCode =  "0";
		ServiceConfig.sInst.institutionCode = globalVars.institutionCode;

		globalVars.appType = "0";
		globalVars.workcellMode = "0";
		globalVars.reviewEnabled = "1";
		globalVars.classFlag = "1";
		globalVars.adminGroupType = eGroupType.ymz_category;

		globalVars.logoPath = AppPaths.pngPath;
		File pngFile = new File(AppPaths.pngPath);
		
		// The launcher icon is written out as a PNG only when the logo file is missing, so
		// logoPath points at an existing file afterwards. The bitmap is recycled once it has been
		// saved.
		if (!pngFile.exists()) {
			Bitmap logBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			AppUtils.saveBitmapAs(pngFile, logBitmap, Bitmap.CompressFormat.PNG);
			logBitmap.recycle();
		}

		globalVars.appName = context.getResources().getString(R.string.app_name);

		String projectName = "ymz";
		String appName = "YMZ";
		
		// The first %s takes projectName and the second takes appName, so the link ends in
		// /ymz/download/package/YMZ.apk.
		globalVars.apkDownloadUrl = String.format("http://downloads.example/%s/download/package/%s.apk", projectName, appName);

		activityTargets.loginActivity = UserLoginActivity.class;
		activityTargets.mainActivity = MainActivity.class;
	}

	/**
	 * Shows a failed call's error as a toast: the server's message, else the exception's.
	 */
	public static void safeShowError(ServiceResult result, String title) {
		String message = null;
		// The server's message takes precedence over the exception's. result itself must not be
		// null.
		if (result.error != null && result.error.message != null) {
			message = result.error.message;
		} else if (result.exception != null) {
			message = result.exception.getMessage();
		}
		// With title "Login" and server message "timeout", the toast reads "Login: timeout"; with
		// no message at all, it reads just "Login".
		Toast.makeText(appContext, message != null ? title + ": " + message : title, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds a User from the auth response and saves its profile, then remembers the userId in
	 * kidsSetting so initGlobal can restore the user at the next start-up. The service token is
	 * set before the chat login at the end.
	 */
	public static void onLoginSuccess(AuthResponse authResponse) {
		currentUser = new User();
		currentUser.profile.fromAuthResponse(authResponse);
		currentUser.profile.save(appContext);

		currentUser.session = new LocalRecordCache(authResponse.user.userId, appContext);

        // remember the logged-in user in KidSetting
        kidsSetting.currentUser = authResponse.user.userId;
        kidsSetting.save(appContext);

		ServiceConfig.sInst.token = authResponse.token;
		// then login to imServer
		syncStore.login2(currentUser.profile.toSUser());

	}

	/**
	 * Copies the profile fields from the response onto the current user and saves them.
	 * currentUser must not be null, and the token and session are left unchanged.
	 */
	public static void updateUserInfo(AuthResponse authResponse) {

		//登录方式：用户名登录
		currentUser.profile.registerType = "username";
		currentUser.profile.nickname = authResponse.user.nickname;
		currentUser.profile.photourl = authResponse.user.photourl;
		currentUser.profile.userId = authResponse.user.userId;
		currentUser.profile.username = authResponse.user.username;
		currentUser.profile.gender = authResponse.user.gender;
		currentUser.profile.birthday = authResponse.user.birthday;
		currentUser.profile.hxUsername = authResponse.user.hxUsername;
		currentUser.profile.save(appContext);

	}
}
