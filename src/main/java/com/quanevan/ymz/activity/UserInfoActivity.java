/*
 * Runs the current user's profile screen. initViews fills a ListView from rows that
 * refreshInfoItems builds out of AppGlobals.currentUser. The user can pick and crop a head image,
 * get a city from the Baidu location client, and bind QQ or WeChat through ShareSDK. Server calls
 * go through CommonServiceApi with callback objects that are handed this activity or its listener.
 * updateProfile, unbindPlatform, startLocation and handlePickedImage each show the shared
 * loadingDialog before they start their work. tempHeadFile, infoItems and user are state held on
 * the activity and shared by these steps.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quanevan.common.util.FileUtils;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.UserService;
import com.quanevan.service.user.model.SLocation;
import com.quanevan.ymz.R;
import com.quanevan.ymz.adapter.UserInfoAdapter;
import com.quanevan.ymz.adapter.UserInfoAdapter.UserInfoItem;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltButton;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.customView.RoundedImageView;
import com.quanevan.ymz.model.User;
import com.quanevan.ymz.tools.AppInstallChecker;
import com.quanevan.ymz.tools.AppUtils;
import com.quanevan.ymz.tools.ImageUtils;
import com.mob.tools.utils.UIHandler;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements Handler.Callback so that ShareSDK results, which arrive on PlatformActionListener,
 * are posted through UIHandler and turned into toasts in handleMessage.
 */
public class UserInfoActivity extends BaseActivity implements Handler.Callback, PlatformActionListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts requestWindowFeature before setContentView, so this order must
		// stay.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.activity_user_info);
		Display currDisplay = getWindowManager().getDefaultDisplay();
		int dw = currDisplay.getWidth();
		int dh = currDisplay.getHeight();
		WindowManager.LayoutParams wdl = getWindow().getAttributes();
		// Sizes the window to the full display width and height; the factor of 1 leaves both
		// values unchanged.
		wdl.height = dh*1;
		wdl.width = dw*1;
		this.getWindow().setAttributes(wdl);

		Log.LOG = true;
		// The dialog is created before initViews because the listeners and methods reached from
		// the views call show or dismiss on it.
		loadingDialog = new LoadingDialog.Indicator(activity);
		feedbackAgent = new FeedbackAgent(activity);
		feedbackAgent.sync();
		initViews();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Dismissing here keeps a dialog that is still showing from outliving its window once the
    	// activity is destroyed.
    	loadingDialog.dismiss();
    }
	
	/**
	 * Registered on the LocationClient by initLocationClient; startLocation starts the client and
	 * shows the dialog.
	 */
	public class UserInfoLocationListener implements BDLocationListener{

		final UserInfoActivity activity = UserInfoActivity.this;

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			// Stops the client as soon as a fix arrives, so a started request leads to at most one
			// server update.
			locationClient.stop();
			location = new SLocation();
			location.country = bdLocation.getCountry();
			location.province = bdLocation.getProvince();
			location.city = bdLocation.getCity();
			location.area = bdLocation.getDistrict();
			location.longitude = bdLocation.getLongitude();
			location.latitude = bdLocation.getLatitude();
			// A location that passes isValid goes to the server, and CityUpdateCallback continues
			// from there. Otherwise this branch itself closes the dialog that startLocation opened
			// and shows a failure toast.
			if (location.isValid()) {
				CommonServiceApi.userService.setLocation(location, new CityUpdateCallback(this));
			}else {
				loadingDialog.dismiss();
				Toast.makeText(activity, "定位失败，请稍后重试", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode != RESULT_OK) {
			// A cancelled pick deletes any partial crop output, because handlePickedImage uses
			// tempHeadFile as is whenever that file exists.
			if (requestCode==300 && FileUtils.exists(tempHeadFile.getPath())) {
				FileUtils.delete(tempHeadFile, true);
			}
			return;
		}

		switch (requestCode) {
		case 300:
			handlePickedImage(data);
			break;
		case 400:
			// infoItems is the same list the adapter was given, so refilling it in place and then
			// notifying the adapter is enough to redraw the rows.
			refreshInfoItems();
			infoAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	private void handlePickedImage(Intent data) {
		// 裁切结果可能已写入 tempHeadFile，此时直接使用
		if (!tempHeadFile.exists()) {
			Bitmap photo = null;
			if (data.getData() != null) {
				ContentResolver resolver = getContentResolver();
				Uri targetUri = data.getData();
				try {
					photo = MediaStore.Images.Media.getBitmap(resolver, targetUri);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				if (data.getExtras() != null) {
					photo = (Bitmap) data.getExtras().getParcelable("data");
				}
			}

			// 选取图片失败
			if (photo == null) {
				Toast.makeText(activity, "选取图片失败，请稍后重试", Toast.LENGTH_LONG)
				.show();
				return;
			}
			// The bitmap is saved as a JPEG to tempHeadFile, so the resize step below always works
			// on a file path whichever source the image came from.
			AppUtils.saveBitmapAs(tempHeadFile, photo, Bitmap.CompressFormat.JPEG);
		}
		loadingDialog.show();
		// Resizes to squareSize; PhotoPickCallback, given this activity, handles the result.
		ImageUtils.resizeImageFile(tempHeadFile.getAbsolutePath(), AppGlobals.globalVars.squareSize, new PhotoPickCallback(this));
	}
	
	private void initViews() {
		((ColorFiltImageView)findViewById(R.id.user_info_close)).setOnClickListener(new UserInfoBackListener(UserInfoActivity.this));
		headImage = findViewById(R.id.user_info_head_img);
		// Relies on user being non-null; the field is read from AppGlobals.currentUser when the
		// activity is constructed.
		AppGlobals.imageLoader.displayImage(user.profile.photourl, headImage);
		headCover = findViewById(R.id.user_info_head_cover);
		headCover.setOnClickListener(new UserInfoRefreshListener(this));
		locationText = findViewById(R.id.location_tv);
		// Shows the city only when it is non-null and non-empty; otherwise a dash placeholder is
		// shown.
		if (user.profile.location != null && user.profile.location.city != null && !user.profile.location.city.equals("")) {
			locationText.setText(user.profile.location.city);
		}else{
			locationText.setText("——");
		}
		((ColorFiltButton)findViewById(R.id.user_info_share)).setOnClickListener(new UserInfoQrClickListener(UserInfoActivity.this));
		aboutUsButton = findViewById(R.id.about_us_btn);
		aboutUsButton.setVisibility(View.INVISIBLE);
		((ColorFiltButton)findViewById(R.id.user_info_suggestion)).setOnClickListener(new UserInfoFeedbackListener(this));
		((ColorFiltButton)findViewById(R.id.user_info_logout)).setOnClickListener(new UserInfoLogoutClickListener(this));
		infoList = findViewById(R.id.user_info_list);
		// Rows are built before the adapter is created, so the list it receives is already filled.
		refreshInfoItems();
		infoAdapter = new UserInfoAdapter(this, infoItems);
		infoList.setAdapter(infoAdapter);
		infoList.setOnItemClickListener(new UserInfoItemClickListener(this));
	}
	
	final void bindPlatform(Platform platform) {
		// An already valid platform session with a stored user id skips the login flow and binds
		// at once with the stored token.
		if (platform.isValid()) {
			String userId = platform.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(1, this);
				HashMap<String, Object> res = null;
				sendAuthResult(platform.getName(), userId, res);
				// 绑定用户到第三方
				String qq = platform.getDb().getUserId();
				String access_token = platform.getDb().getToken();
				bindThirdParty(platform.getName(), access_token, qq, true);
				return;
			}
		}
		
		// With no usable session, showUser starts the user-info request; its outcome arrives in
		// onComplete, onError or onCancel.
		platform.setPlatformActionListener(this);
		platform.SSOSetting(true);
		platform.showUser(null);
	}
	
	final void updateProfile(UserService.eUpdateProfileKey key, String value) {
		// Key and value are kept on the activity so that UserInfoUpdateCallback, which receives
		// this activity, can see what was requested.
		this.profileKey = key;
		this.profileValue = value;
		loadingDialog.show();
		CommonServiceApi.userService.updateProfile(key, value, new UserInfoUpdateCallback(this));
	}
	
	final void unbindPlatform(String type) {
		loadingDialog.show();
		CommonServiceApi.userModule.bindInstitution(type, new InstitutionResponseCallback(this));
	}
	
	@Override
	public void onBackPressed() {
		if (profileChanged) {
			// setResult has to come before super.onBackPressed, because that call finishes the
			// activity and sends the result. Without a change the caller receives the default
			// RESULT_CANCELED.
			setResult(162);
		}
		super.onBackPressed();
	}
	
	private void bindThirdParty(final String platform, final String access_token, final String uid, boolean regIfNeeded)
	{
		// Maps ShareSDK platform names to server account types, ignoring case: "qzone" becomes
		// "QQ" and "wechat" becomes "Weixin". Any other name is passed through unchanged. The
		// service call gets true so it sends the user's token: the account is bound to this user.
		String type = platform;
		if (platform.toLowerCase().equals("qzone"))
			type = "QQ";
		else if (platform.toLowerCase().equals("wechat"))
			type = "Weixin";
		CommonServiceApi.userService.oauthLogin(type, access_token, uid, true, new UserInfoBindCallback(this,type));
	}
	
    public void onCancel(Platform platform, int action) {
        // Only ACTION_USER_INFOR results produce a toast message.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            // Binding below runs for every completed action, including the authorize call from
            // authorizeQZone. The name taken from the platform database is mapped without regard
            // to case, so "QZone" becomes type "QQ".
            sendAuthResult(platform.getName(), platform.getDb().getUserId(), res);
        }
        // 绑定用户到第三方
        String qq = platform.getDb().getUserId();
        String access_token = platform.getDb().getToken();
		String name = platform.getDb().getPlatformNname();
		bindThirdParty(name, access_token, qq, true);
    }
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }
    private void sendAuthResult(String name, String id, HashMap<String, Object> res)
    {
    	Message msg = new Message();
        msg.what = MSG_AUTH_SUCCESS;
        // The platform name travels as msg.obj; the id and res arguments are not put in the
        // message.
        msg.obj = name;
        UIHandler.sendMessage(msg, this);
    }
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_AUTH_CANCEL: {
                // 取消授权
                Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
            } break;
            case MSG_AUTH_ERROR: {
                // 授权失败
                Toast.makeText(this, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_ERROR--------");
            } break;
            case MSG_AUTH_COMPLETE: {
                // 授权成功
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                System.out.println("--------MSG_AUTH_COMPLETE-------");

            } break;
        }
        // Returning false tells the Handler the message was not consumed, so its own handleMessage
        // is still called.
        return false;
    }

    final void authorizeQZone() {
        Platform plat = ShareSDK.getPlatform(this, QZone.NAME);
        plat.setPlatformActionListener(this);
        // Authorization completes through onComplete on this activity, which then binds the
        // account.
        plat.authorize();
    }
    
    final void refreshInfoItems() {
    	// Reloads user from AppGlobals so that changes stored there show up. The list is cleared
    	// and refilled, never replaced, because the adapter holds this list object.
    	user = AppGlobals.currentUser;
    	infoItems.clear();
		// A "Guest" registerType gets one account-setup row in place of the mobile, nickname and
		// password rows.
		if (user.profile.registerType!=null&&user.profile.registerType.equals("Guest")) {
			infoItems.add(new UserInfoItem("account", "", "点击设置用户名",true));
		}else {
			infoItems.add(new UserInfoItem("username", "手机:", (user.profile.mobile==null?"点击设置":user.profile.mobile),false));
			infoItems.add(new UserInfoItem("nickname", "昵称:", user.profile.nickname,true));
			// The password row appears only when neither QQ nor WeChat is bound.
			if (!user.profile.hasQQ&&!user.profile.hasWeixin) {
				infoItems.add(new UserInfoItem("password", "密码:", "******", true));
			}
		}
		
		// A null gender counts as "0". Integer 0 maps to the male label and any other number to
		// the female label, so "1" gives 女. A non-numeric string throws NumberFormatException.
		String genderNate = (Integer.parseInt((user.profile.gender==null?"0":user.profile.gender))==0)?"男":"女";
		infoItems.add(new UserInfoItem("gender", "性别:", genderNate, true));
		// The literal string "null" is treated the same as a missing birthday.
		String birthDate = (user.profile.birthday!=null&&!user.profile.birthday.equals("null")) ? user.profile.birthday : "";
		infoItems.add(new UserInfoItem("birthday", "出生日期:", birthDate, true));
		String instTitle = (user.profile.institution!=null) ? user.profile.institution.title : "（老师点击设置）";
		infoItems.add(new UserInfoItem("organization", "机构:", instTitle, true));
		String locationString = (user.profile.location!=null) ? user.profile.location.city : "";
		infoItems.add(new UserInfoItem("city", "城市:", locationString, true));
		
		// The QQ row, and the WeChat row after it, each have three states: bound, app installed so
		// binding is offered, or app not found.
		if (user.profile.hasQQ) {
			infoItems.add(new UserInfoItem("qq", "QQ:",  "已绑定", true));
		}else {
			if (AppInstallChecker.isQQInstalled(this)) {
				infoItems.add(new UserInfoItem("qq", "QQ:",  "点击绑定QQ", true));
			}else {
				infoItems.add(new UserInfoItem("qq", "QQ:",  "未检测到QQ", true));
			}
		}
		
		if (user.profile.hasWeixin) {
			infoItems.add(new UserInfoItem("wechat", "微信:",  "已绑定", true));
		}else {
			if (AppInstallChecker.isWeixinInstalled(this)) {
				infoItems.add(new UserInfoItem("wechat", "微信:",  "点击绑定微信", true));
			}else {
				infoItems.add(new UserInfoItem("wechat", "微信:",  "未检测到微信", true));
			}
		}
		
		
    }
    
    final void startPickImage() {
    	// Deletes the previous file so that after this pick, tempHeadFile exists only if the
    	// cropper wrote its output there.
    	tempHeadFile = new File(AppGlobals.globalVars.tempDir+"tempHead.jpg");
    	if (tempHeadFile.exists()) {
    		tempHeadFile.delete();
    	}
		Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
		intent.setType("image/*");
		// Requests a 1:1, 400x400 crop written to EXTRA_OUTPUT and not returned in the intent.
		// Pickers that ignore these extras are covered by the fallbacks in handlePickedImage.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 输出是X方向的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400); // 输出X方向的像素
		intent.putExtra("outputY", 400);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempHeadFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 300);
    }
    
    final void startLocation() {
		// The client is built once and reused; each call restarts it, and the listener stops it
		// again after one fix.
		if (locationClient==null) {
			initLocationClient();
		}
		locationClient.start();
		loadingDialog.show();
	}
    
    private void initLocationClient() {
    	locationClient = new LocationClient(activity);
    	UserInfoLocationListener listener = new UserInfoLocationListener();
    	locationClient.registerLocationListener(listener);
    	LocationClientOption option = new LocationClientOption();
    	// bd09ll requests Baidu latitude/longitude. setIsNeedAddress is what fills the country,
    	// province, city and district that the listener copies.
    	option.setCoorType("bd09ll");
    	option.setIsNeedAddress(true);
    	option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
    	option.setScanSpan(100);
    	locationClient.setLocOption(option);
    }
    
    /**
     * Distinct message codes posted through UIHandler and matched in handleMessage.
     */
    private static final int MSG_AUTH_SUCCESS = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    UserInfoAdapter infoAdapter;
    private ColorFiltButton aboutUsButton;
    /**
     * Shared with infoAdapter, so it must only be modified on the UI thread and followed by
     * notifyDataSetChanged.
     */
    ArrayList<UserInfoItem> infoItems = new ArrayList<UserInfoItem>();
    ListView infoList;
    RoundedImageView headImage;
    ImageView headCover;
    LocationClient locationClient;
    SLocation location;
    TextView locationText;
    int unusedFlag;
    /**
     * Decides in onBackPressed whether the caller receives result code 162.
     */
    boolean profileChanged = false;
    /**
     * Defaults to the same path startPickImage builds, so onActivityResult can check it even
     * before a pick has started.
     */
    File tempHeadFile = new File(AppGlobals.globalVars.tempDir + "tempHead.jpg");
    User user = AppGlobals.currentUser;
    FeedbackAgent feedbackAgent;
    LoadingDialog.Indicator loadingDialog;
	/**
	 * Used as the Context for dialogs, toasts and the location client.
	 */
	Activity activity = this;
	UserService.eUpdateProfileKey profileKey;
	String profileValue;
}
