/*
 * Holds app-wide state built by initialize, which AppGlobals.initGlobal calls at start-up:
 * version, channel and device id, data folders under the module path, screen-dependent image
 * sizes, thread pools, caches and helpers. Fields are public and mutable. AppGlobals sets values
 * such as appType after initialize, and on logout clears dataStore and fileManager and resets
 * selectedIndex and isLoggedIn. The steps in initialize depend on their order: the sizes are
 * computed before the default thumbnail is scaled to cardSize, and dataStore exists before the
 * UserInfoBinder that wraps it.
 */
package com.quanevan.ymz.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.quanevan.chat.UserDisplayLoader;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.common.util.FileUtils;
import com.quanevan.common.util.CommonUtils;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.AppLogger;
import com.quanevan.ymz.model.DefaultShareActions;
import com.quanevan.ymz.model.IntPair;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.model.ShareActions;
import com.quanevan.ymz.model.VideoPlayer;
import com.quanevan.ymz.model.cache.GroupCache;
import com.quanevan.ymz.model.cache.MemoryImageCache;
import com.quanevan.ymz.model.cache.UserCache;
import com.quanevan.ymz.model.unread.UnreadBadgeManager;
import com.quanevan.ymz.model.user.UserInfoBinder;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlobalVars {
	
	
	
	public String versionName;
	public String channel;
	public String deviceId;
	public MemoryImageCache imageLoader;
	public DisplayMetrics displayMetrics;
	
	public double screenDiagonal;
	public IntPair fullScreenSize;
	public IntPair cardSize;
	public IntPair squareSize;
	public IntPair iconSize;
	public IntPair coverSize;

	public ExecutorService ioExecutor;
	public ExecutorService networkExecutor;
	public ShareActions dataCache;
	public MessageDispatcher statistics;
	public UserCache dataStore;

	/**
	 * Id of the thread that ran initialize, which is the thread running Application.onCreate, that
	 * is, the main thread.
	 */
	public long mainThreadId;
	public String rootDir;
	public String tempDir;
	public String userDir;
	public String lessonDir;
	public String storyDir;
	public String localRecordDir;
	public String downloadDir;
	public String autoUpdateDir;
	public String bookDir;
	public Bitmap defaultImage;
	public Bitmap defaultThumbnail;
	public ArrayList<Object> pendingObjects;

	public int selectedIndex;
	
	public UnreadBadgeManager fileManager;
	
	public GroupCache downloadQueue;
	
	public Handler handler;
	public UserDisplayLoader networkService;

	// institutionCode ： 机构代码；appName： 应用名称；logoPath： 机构logo的地址； apkDownloadUrl：APK下载地址;//
		public String institutionCode; 
		public String appName; 
		public String logoPath; 
		public String apkDownloadUrl;
		public String appStoreUrl;
	
	public boolean isLoggedIn;

	// App settings, set in AppGlobals.initGlobal: appType "0" words homework as 任务 (else 作业);
	// workcellMode "0" gives new task settings the default counts; reviewEnabled "0" hides the
	// teacher's review buttons; classFlag "0" hides the class button of the share panel;
	// adminGroupType is the kind of group a group admin manages.
	public String appType;
	public String workcellMode;
	public String reviewEnabled;
	public String classFlag;
	public eGroupType adminGroupType;

	// Friend requests and pushed notices waiting to be seen.
	public boolean hasFriendRequests;
	public int friendRequestCount;
	public boolean hasNewNotice;
	public int newNoticeCount;

	public VideoPlayer videoPlayer;
	
	public GlobalVars()
	{
		AppLogger.log("GlobalVar constructor");
	}
	
	public void initialize(Context context, String modulePath) {
		try {
			String packageName = context.getPackageName();
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(packageName, 0);
			// versionName stays null if the package lookup fails.
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		this.channel = AnalyticsConfig.getChannel(context);
		
		this.deviceId = CommonUtils.getDeviceUuid(context);

		// modulePath must end with a separator, since folder names are appended to it directly;
		// AppPaths.storageDir does. Only lessons, books, localrecord, story and temp are created
		// here, and userDir is the root itself.
		this.rootDir = modulePath;
		this.lessonDir = rootDir + "lessons" + File.separator;
		FileUtils.createDir(lessonDir);
		this.bookDir = rootDir + "books" + File.separator;
		FileUtils.createDir(bookDir);
		this.localRecordDir = rootDir + "localrecord" + File.separator;
		FileUtils.createDir(localRecordDir);
		this.storyDir = rootDir + "story" + File.separator;
		FileUtils.createDir(storyDir);
		this.downloadDir = rootDir + "downloadfile" + File.separator;
		this.userDir = rootDir;
		this.tempDir = rootDir + "temp" + File.separator;
		FileUtils.cleanDir(FileUtils.createDir(tempDir), true);
		this.autoUpdateDir = rootDir + "autoupdate" + File.separator;
		
		this.imageLoader = new MemoryImageCache();
		this.imageLoader.init(context);

		this.displayMetrics = context.getResources().getDisplayMetrics();
		// Physical diagonal in inches, from pixels divided by dots per inch on each axis. For
		// example, 1080×1920 px at 480 dpi on both axes gives 2.25 and 4.0, so sqrt(5.0625 + 16) ≈
		// 4.59.
		double screenDiagonal = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2));
		this.screenDiagonal = screenDiagonal;
		// At 400 dpi and above, sizes scale by densityDpi/400, multiplying before the integer
		// division. At 480 dpi, cardSize becomes 240×480/400 = 288 by 360×480/400 = 432, and
		// iconSize 216 by 216. Below 400 dpi the base sizes are used as they are.
		if (400 <= displayMetrics.densityDpi) {
			this.fullScreenSize = new IntPair(displayMetrics.widthPixels * displayMetrics.densityDpi / 400, displayMetrics.heightPixels * displayMetrics.densityDpi / 400);
			this.cardSize = new IntPair(240 * displayMetrics.densityDpi / 400, 360 * displayMetrics.densityDpi / 400);
			this.iconSize = new IntPair(180 * displayMetrics.densityDpi / 400, 180 * displayMetrics.densityDpi / 400);
			this.coverSize = new IntPair(240 * displayMetrics.densityDpi / 400, 360 * displayMetrics.densityDpi / 400);
		} 
		else
		{
			this.fullScreenSize = new IntPair(displayMetrics.widthPixels, displayMetrics.heightPixels);
			this.cardSize = new IntPair(240, 360);
			this.iconSize = new IntPair(180, 180);
			this.coverSize = new IntPair(240, 360);
		}
		
		this.squareSize = new IntPair(400, 400);
		// The IO pool grows with the core count: 4 processors give 2×4+2 = 10 threads. Network
		// work gets a fixed 2.
		this.ioExecutor = Executors.newFixedThreadPool((2 * Runtime.getRuntime().availableProcessors()) + 2);
		this.networkExecutor = Executors.newFixedThreadPool(2);
		this.dataCache = new DefaultShareActions();
		this.statistics = new MessageDispatcher();
		
		long mainId = Thread.currentThread().getId();
		this.dataStore = new UserCache();
		this.mainThreadId = mainId;
		
		this.defaultImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.imgloader_def_img);
		// Must come after the size block, because the thumbnail is scaled to cardSize, for example
		// 288×432 at 480 dpi.
		this.defaultThumbnail = Bitmap.createScaledBitmap(this.defaultImage, this.cardSize.first, this.cardSize.second, false);
		
		this.pendingObjects = new ArrayList<Object>();
		this.selectedIndex = 0;
		this.fileManager = new UnreadBadgeManager();
		this.downloadQueue = new GroupCache();
		
		// A Handler built without a looper binds to the calling thread's looper, which here is the
		// main thread's.
		this.handler = new Handler();
		this.videoPlayer = new VideoPlayer();
		
		// Wraps the dataStore created above, so it has to be built after it.
		this.networkService = new UserInfoBinder(this.dataStore);
	}
}
