/*
 * Holds the service endpoint URLs and session values in one shared instance, sInst, whose base
 * class is PrefsModel. resetConfig points the user service at a new base server and clears the
 * derived URLs. initFromStartup then fills them from a StartupReader and builds the share-page
 * bases from institutionCode, so that field should be set before the call.
 */
package com.quanevan.service.common;

import com.quanevan.common.prefs.PrefsModel;
import com.quanevan.service.user.model.StartupReader;

public class ServiceConfig extends PrefsModel {
	public static ServiceConfig sInst = new ServiceConfig();

	public String BaseUrl = "";
	public String MediaServiceBaseUrl = "";
	public String MessageServiceBaseUrl = "";
	public String UserServiceBaseUrl = "";
	public String SocialServiceBaseUrl = "";
	public String DiagnoseServiceBaseUrl = "";
	public String UploadMediaUrl = "";
	public String GroupPhotoUplaodUrl = "";
	public String UserPhotoUploadUrl = "";
	public String MediaWebServerUrl = "";

	public String ShareStoryPageBase = "";
	public String ShareLessonPageBase = "";
	public String ShareStoryCommmentBase = "";

	public String TYTY_AppVersion = "";
	public String appType;

	public String institutionCode;

	@Override
	protected String Name() {

		// Returns the fully qualified class name, so a subclass would report its own name.
		return this.getClass().getName();
	}

	public void initFromStartup(StartupReader startupReader) {
		MediaServiceBaseUrl = startupReader.MediaServiceBaseUrl;
		MessageServiceBaseUrl = startupReader.MessageServiceBaseUrl;
		SocialServiceBaseUrl = startupReader.SocialServiceBaseUrl;
		UploadMediaUrl = startupReader.UploadMediaUrl;
		UserPhotoUploadUrl = startupReader.UserPhotoUploadUrl;
		GroupPhotoUplaodUrl = startupReader.GroupPhotoUplaodUrl;
		MediaWebServerUrl = startupReader.MediaWebServerUrl;
		DiagnoseServiceBaseUrl = startupReader.DiagnoseServiceBaseUrl;
		// Built by concatenation, so a null institutionCode becomes the text "null"; the base ends
		// in "mediaId=", ready for an id.
		ShareStoryPageBase = MediaWebServerUrl + "/ss/index.do?i=" + this.institutionCode + "&mediaId=";
		ShareLessonPageBase = MediaWebServerUrl + "/ss/index.do?i=" + this.institutionCode + "&p=";
		// A format string with three %s slots for String.format.
		ShareStoryCommmentBase = MediaWebServerUrl + "/ss/cmt.do?m=%s&i=%s&t=%s";
	}

	public void resetConfig(String baseServer) {
		this.BaseUrl = baseServer;
		// Plain concatenation, so baseServer needs a trailing slash: "X/" gives
		// "X/user/services/rest".
		this.UserServiceBaseUrl = baseServer + "user/services/rest";
		MediaServiceBaseUrl = "";
		MessageServiceBaseUrl = "";
		SocialServiceBaseUrl = "";
		DiagnoseServiceBaseUrl = "";
		UploadMediaUrl = "";
		UserPhotoUploadUrl = "";
		GroupPhotoUplaodUrl = "";
		MediaWebServerUrl = "";

		ShareStoryPageBase = "";
		ShareLessonPageBase = "";
		ShareStoryCommmentBase = "";

		TYTY_AppVersion = "";
		// token, deviceId, institutionCode and umeng_channel are left as they are.
		appType = "";
	}

	public String token;
	public String deviceId;
	public String umeng_channel = "";
}
