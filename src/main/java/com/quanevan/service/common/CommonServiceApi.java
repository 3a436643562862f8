/*
 * Holds one process-wide instance of each service in static fields, all created together by
 * initServices with the same Handler. The fields stay null until initServices runs, and calling it
 * again replaces every instance. Several field names do not follow their types, so look a service
 * up by its declared type: mediaUploader holds a LessonService and socialFeed a FriendService, for
 * example.
 */
package com.quanevan.service.common;

import android.content.Context;
import android.os.Handler;

import com.quanevan.service.diagnose.DiagnoseService;
import com.quanevan.service.media.LessonService;
import com.quanevan.service.media.MediaService;
import com.quanevan.service.media.RalmeVanService;
import com.quanevan.service.media.ScoreService;
import com.quanevan.service.media.TaskService;
import com.quanevan.service.social.AchievementService;
import com.quanevan.service.social.AssignmentService;
import com.quanevan.service.social.FriendService;
import com.quanevan.service.social.GroupService;
import com.quanevan.service.social.ShareService;
import com.quanevan.service.social.SocialBaseService;
import com.quanevan.service.user.InstitutionService;
import com.quanevan.service.user.TransactionService;
import com.quanevan.service.user.UserService;

public class CommonServiceApi {
	public static SocialBaseService socialService;
	public static UserService userService;
	public static InstitutionService userModule;
	public static ShareService shareService;

	public static MediaService mediaService;
	public static LessonService mediaUploader;
	public static ScoreService mediaPlayer;
	public static TaskService mediaDownloader;
	public static RalmeVanService mediaCache;

	public static FriendService socialFeed;
	public static GroupService socialGroup;
	public static AssignmentService socialMessage;
	public static AchievementService socialSettings;

	public static TransactionService userSettings;

	public static DiagnoseService diagnoseService;

	public static void initServices(Context context, Handler handler) {
		// Loads the shared ServiceConfig from the context first, before any service object exists;
		// keep this call ahead of the constructors.
		ServiceConfig.sInst.load(context);
		socialService = new SocialBaseService(handler);
		userService = new UserService(handler);
		userModule = new InstitutionService(handler);
		mediaService = new MediaService(handler);
		mediaUploader = new LessonService(handler);
		shareService = new ShareService(handler);
		mediaPlayer = new ScoreService(handler);
		socialFeed = new FriendService(handler);
		socialGroup = new GroupService(handler);
		socialMessage = new AssignmentService(handler);
		mediaDownloader = new TaskService(handler);
		socialSettings = new AchievementService(handler);
		mediaCache = new RalmeVanService(handler);
		userSettings = new TransactionService(handler);
		diagnoseService = new DiagnoseService(handler);
	}
}
