/*
 * Shows one user's recorded reading of a story over the lesson's photo pages. onCreate takes one
 * of three intent payloads (a share, a task element with its user, or a story with its user) and
 * runs bindUser, bindShareMedia and bindRecordView in that order, because later steps read isOwner
 * and views found by earlier ones. bindRecordView then loads the lesson book and story audio,
 * downloading whichever is not cached, and reports completion to a LoadingDialog progress
 * listener. The activity is the PlayCallback and RecorderCallback for its player and recorder,
 * keeping the pager on the page being played or recorded. Teachers can hold a button to record a
 * voice review, which is created as a media item whose file uploadReview sends.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatui.adapter.VoicePlayClickListener;
import com.easemob.chatui.utils.CommonUtils;
import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.MediaFileUploadOption;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.SElmReview;
import com.quanevan.service.media.model.SMediaBase;
import com.quanevan.service.media.model.SStory;
import com.quanevan.service.media.model.eUploadFileType;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltCheckBox;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.DurationScroller;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.bookview.book.LessonView;
import com.quanevan.ymz.model.bookview.book.StoryAudio;
import com.quanevan.ymz.model.photoshow.PhotoAudioPlayer;
import com.quanevan.ymz.model.photoshow.PhotoRecorder;
import com.quanevan.ymz.model.photoshow.PlayCallback;
import com.quanevan.ymz.model.photoshow.RecorderCallback;
import com.quanevan.ymz.model.review.Player;
import com.quanevan.ymz.provider.table.StoryRow;
import com.quanevan.ymz.tools.AppUtils;
import com.quanevan.ymz.tools.ViewPressEffect;
import com.quanevan.ymz.ui.photoshow.PhotoPagerAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class UserRecordActivity extends Activity implements PlayCallback, RecorderCallback{
	
	/**
	 * Picks which track and page timings playAudio loads into the shared audioPlayer.
	 */
	public enum ePlayAudioType {
		OriginalAudio, StoryAudio, MyRecord
	}

	/**
	 * Records which of the three intent payloads onCreate bound.
	 */
	public enum RecordType {
		Share, Task, Story
	}

	final String logTag = AppUtils.getSimpleClassName(UserRecordActivity.class);
	private ColorFiltImageView userAvatar;
	private TextView nickName;
	TextView ageText;
	TextView flowerCounts;
	TextView recordFlowerCount;
	ColorFiltImageView tryBtn;
	private ColorFiltImageView removeBtn;
	private ColorFiltImageView reviewBtn;
	private ColorFiltImageView shareBtn;
	private ColorFiltImageView commentBtn;
	ColorFiltImageView listenReviewBtn;
	private ColorFiltCheckBox storyOrOriginalBox;
	private ColorFiltCheckBox stopOrPauseBtn;
	ColorFiltCheckBox userRecordCheckbox;
	TextView recordingStatus;
	private ColorFiltImageView thumbUp;
	private TextView recordTitle;
	
	/**
	 * Set by bindUser and read by bindShareMedia, bindRecordView and onPageFinish, so bindUser has
	 * to run before them.
	 */
	boolean isOwner;
	boolean hasMyRecord;
	/**
	 * Page-swipe animation length in milliseconds, handed to the DurationScroller installed by
	 * initPager.
	 */
	private int scrollDuration = 400;
	/**
	 * True only while onPageTick or onPageChange is moving the pager itself, so
	 * RecordPageChangeListener can tell those moves apart from swipes.
	 */
	boolean ignorePageChange = false;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private PhotoPagerAdapter pagerAdapter;
	PhotoRecorder recordAudio;
	PhotoAudioPlayer audioPlayer;
	String myRecordPath;
	/**
	 * Cumulative page times taken from recordAudio once a recording passes validation, and paired
	 * with myRecordPath for playback.
	 */
	int[] myRecordData;
	LessonView book;
	StoryAudio storyItem;
	/** Story and lesson downloads still running. */
	int loading;
	SShare share;

	private SUser user;
	SStory story;
	SElement element;

	SElmReview review; // 用于传递老师留存的录音评论，用于播放

	private ColorFiltImageView closeFunpark;

	RecordType recordType;

	String nickname;
	private String shareId;
	private String mediaId;
	String storyTitle;
	String pendingPath;

	private View recordingContainer;
	private TextView recordingHint;
	private Handler handler;
	private VoiceRecorder voiceRecorder;
	private PowerManager.WakeLock wakeLock;
	Drawable[] animationFrames;
	ImageView micImage;
	
	
	/**
	 * The share carries its own user, flower count and review, so no other intent extra is needed.
	 */
	private void bindShare(SShare share) {
		bindUser(share.user);
		bindShareMedia(share.shareId, share.flower);
		bindRecordView(share.mediaId, share.lessonId, share.title);
		this.review = share.review;
	}

	/**
	 * Passing a null share id hides the share-only controls such as flowers, thumb-up and try.
	 */
	private void bindTask(SUser user, SElement element) {
		bindUser(user);
		bindShareMedia(null, 0);
		bindRecordView(element.answer.mediaId, element.task.lessonId, element.task.title);
		this.review = element.review;
	}

	private void bindStory(SUser user, SStory story) {
		bindUser(user);
		bindShareMedia(null, 0);
		bindRecordView(story.mediaId, story.lessonId, story.title);
		this.review = story.review;
	};

	/**
	 * Sets isOwner by comparing the viewed user with the logged-in user. It also finds the header
	 * views, including starCounts, which is declared further down.
	 */
	private void bindUser(SUser user) {
		if (AppGlobals.currentUser.profile.userId.equals(user.userId)) {
			isOwner = true;
		} else {
			isOwner = false;
		}
		
		this.nickname = user.nickname;
		userAvatar = findViewById(R.id.user_avatar);
		nickName = findViewById(R.id.nick_name);
		ageText = findViewById(R.id.age_tv);
		flowerCounts = findViewById(R.id.flower_counts);
		starCounts = findViewById(R.id.star_counts);

		AppGlobals.imageLoader.displayHead(user.photourl, userAvatar);
		userAvatar.setOnClickListener(new ChatStartClickListener(this, user));
		nickName.setText(user.nickname);

		// Without a birthday, the age text keeps whatever the layout gives it.
		if (null != user.birthday) {
			int age = AppUtils.getAge(user.birthday);
			ageText.setText(age + "岁");
		}

		// Both requests are asynchronous, and their callbacks fill in the review score and user
		// info later.
		loadReviewComment(user.userId);

		loadUserStats(user.userId);
	}
	
	TextView starCounts;

	/**
	 * A null shareId means a task or story record. For these, the share widgets are hidden and
	 * only the owner gets a visible delete button.
	 */
	private void bindShareMedia(String shareId, int flowers) {
		this.shareId = shareId;

		recordFlowerCount = findViewById(R.id.record_flower_count);
		thumbUp = findViewById(R.id.tumb_up);
		tryBtn = findViewById(R.id.try_btn);
		removeBtn = findViewById(R.id.remove_btn);
		recordingStatus = findViewById(R.id.show_isrecording);
		userRecordCheckbox = findViewById(R.id.user_record_checkbox);
		commentBtn = findViewById(R.id.comment_btn);
		reviewBtn = findViewById(R.id.review_btn);
		listenReviewBtn = findViewById(R.id.listen_review_btn);

		if (null == shareId) { // 无分享
			recordFlowerCount.setVisibility(View.GONE);
			thumbUp.setVisibility(View.GONE);
			tryBtn.setVisibility(View.GONE);
			recordingStatus.setVisibility(View.GONE);
			userRecordCheckbox.setVisibility(View.GONE);

			// A non-owner keeps the delete button's visibility from the layout, because it is not
			// changed here.
			if (isOwner) {
				removeBtn.setVisibility(View.VISIBLE);
			}
		} else {

			recordFlowerCount.setText(flowers + ""); // 有分享, 不是任务的
			thumbUp.setOnClickListener(new CommentClickListener(this));
			
			if (isOwner) {
				removeBtn.setVisibility(View.VISIBLE);
				tryBtn.setVisibility(View.GONE);
			} else {
				removeBtn.setVisibility(View.GONE);
				tryBtn.setVisibility(View.VISIBLE);
			}

			// The try listener is attached even when the button is hidden for the owner.
			// onRecordingEnd can show the button later.
			tryBtn.setOnClickListener(new RecordPlayClickListener(this, shareId));

			userRecordCheckbox.setOnClickListener(new RecordStartClickListener(this));
			userRecordCheckbox.setOnTouchListener(new com.quanevan.ymz.activity.RecordTouchListener(this));
		}

		removeBtn.setOnClickListener(new DeleteRecordClickListener(this));

	}
	
	
	/**
	 * This method relies on commentBtn, reviewBtn and listenReviewBtn having been found by
	 * bindShareMedia, so it must be called after it. It ends by starting the book and audio load.
	 */
	void bindRecordView(String mediaId, String lessonId, String storyTitle) {

		this.mediaId = mediaId;
		this.storyTitle = storyTitle;

		recordTitle = findViewById(R.id.record_title);
		recordTitle.setText(storyTitle);
		closeFunpark = findViewById(R.id.close_funpark);
		closeFunpark.setOnClickListener(new FinishClickListener(this));

		commentBtn.setOnClickListener(new StoryShareClickListener(this, mediaId));		//评论点赞
		// This is the inner RecordTouchListener for voice reviews, not the top-level class with
		// the same name used for userRecordCheckbox.
		reviewBtn.setOnTouchListener(new RecordTouchListener());						//老师评论
		listenReviewBtn.setOnClickListener(new RecordClickListener(this));				//听老师点评

		// Teachers and admins see the review button only on other users' records. Every other role
		// never sees it.
		if (AppGlobals.currentUser.profile.role == eGroupRole.groupTeacher
				|| AppGlobals.currentUser.profile.role == eGroupRole.groupAdmin) {
			if (isOwner) {
				reviewBtn.setVisibility(View.GONE);
			}
		} else {
			reviewBtn.setVisibility(View.GONE);
		}

		// 原图/朗读打点
		storyOrOriginalBox = findViewById(R.id.user_record_story_or_original);
		// The box is checked before its listener is attached, so the initial state does not
		// trigger PlayAudioCheckListener.
		storyOrOriginalBox.setChecked(true);
		storyOrOriginalBox.setOnCheckedChangeListener(new PlayAudioCheckListener(this));

		// 暂停/继续
		stopOrPauseBtn = findViewById(R.id.user_record_stop_or_pause_btn);
		stopOrPauseBtn.setOnCheckedChangeListener(new RecordModeCheckListener(this));

		// 分享
		shareBtn = findViewById(R.id.share_btn);
		shareBtn.setOnClickListener(new UploadClickListener(this, mediaId));
		
		
		// This listener receives onComplete, either directly in loadBookAndAudio when both parts
		// are cached or from the download callbacks.
		ProgressListener progressListener = LoadingDialog.factory.create(this, new BookOpenCallback(this));
		loadBookAndAudio(lessonId, mediaId, progressListener); 
	}

	/**
	 * Press-and-hold recording of a teacher's voice review. Down starts recording, dragging above
	 * the button arms cancel, and release either discards the take or uploads it.
	 */
	class RecordTouchListener implements View.OnTouchListener {

		public RecordTouchListener() {
		};

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			boolean result = false;

			// Every touch event, before the switch, releases all audio and pauses the story
			// player, so playback never overlaps recording.
			AppGlobals.audioService.releaseAll();
			onPause();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ViewPressEffect.press(v);
				// Without external storage there is nowhere to write the recording, so the press
				// effect is undone and the gesture is refused.
				if (!CommonUtils.isExitsSdcard()) {
					String st4 = getResources().getString(R.string.Send_voice_need_sdcard_support);
					Toast.makeText(UserRecordActivity.this, st4, Toast.LENGTH_SHORT).show();
					ViewPressEffect.release(v);
					return false;
				}
				try {
					v.setPressed(true);
					// The wake lock is held while recording. The up, failure and default branches
					// each release it if it is held.
					wakeLock.acquire();
					VoicePlayClickListener.stopPlayVoice();
					recordingContainer.setVisibility(View.VISIBLE); 
					recordingHint.setText(getString(R.string.move_up_to_cancel));
					recordingHint.setTextColor(Color.WHITE);
					recordingHint.setBackgroundColor(Color.TRANSPARENT);
					voiceRecorder.startRecording(null, "", getApplicationContext());
					result = true;
				} catch (Exception e) {
					ViewPressEffect.release(v);
					e.printStackTrace();
					v.setPressed(false);
					if (wakeLock.isHeld())
						wakeLock.release();
					if (voiceRecorder != null)
						voiceRecorder.stopRecording();
					recordingContainer.setVisibility(View.INVISIBLE);
					Toast.makeText(UserRecordActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
				}

				break;
			case MotionEvent.ACTION_MOVE: {
				// A negative y means the finger has moved above the top edge of the button.
				// Releasing there discards the recording.
				if (event.getY() < 0) {
					recordingHint.setText(getString(R.string.release_to_cancel));
					recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
				} else {
					recordingHint.setText(getString(R.string.move_up_to_cancel));
					recordingHint.setBackgroundColor(Color.TRANSPARENT);
				}
				result = true;
				break;
			}
			case MotionEvent.ACTION_UP:
				ViewPressEffect.release(v);
				result = true;
				v.setPressed(false);
				recordingContainer.setVisibility(View.INVISIBLE);
				if (wakeLock.isHeld())
					wakeLock.release();
				if (event.getY() < 0) {
					// discard the recorded audio.
					voiceRecorder.stopRecording();
				} else {
					// stop recording and send voice file
					String s1 = getResources().getString(R.string.Recording_without_permission);
					String s2 = getResources().getString(R.string.The_recording_time_is_too_short);
					try {
						// A positive duration triggers uploadComment. The value -1011 shows the
						// missing-permission message, and any other value, or an exception, shows
						// the too-short message.
						int length = voiceRecorder.stopAndGetDuration();
						if (length > 0) {
							// 上传录音
							uploadComment();
						} else if (length == -1011) {
							Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), s2, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), s2, Toast.LENGTH_SHORT).show();
					}
				}
				break;

			// Other actions, such as ACTION_CANCEL, hide the overlay, release the wake lock and
			// stop recording.
			default:
				recordingContainer.setVisibility(View.INVISIBLE);
				if (wakeLock.isHeld())
					wakeLock.release();
				if (voiceRecorder != null) {
					voiceRecorder.stopRecording();
				}
				break;
			}

			// Returning true marks the event as consumed by this listener. A failed or refused
			// down returns false.
			return result;

		}
	}

	
	/**
	 * The message shows the storyTitle field, while the title argument goes only to
	 * DeleteStoryDialogListener. Cancelling passes a null listener.
	 */
	void confirmDelete(String title){
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText("删除");
		
		String msg = String.format("确认是否删除%s?", storyTitle);
		dialog.setMessageText(msg);
		dialog.setPositiveButton("确定", R.drawable.background_cyan, new DeleteStoryDialogListener(this, title));
		dialog.setNegativeButton("取消", R.drawable.background_red, null);
		dialog.show();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Uses the cached lesson and story audio where possible. loading counts the parts still to
	 * download, from 0 to 2. For example, cached audio with a book that is not ready gives loading
	 * 1, and only fetchLessonWith runs.
	 */
	private void loadBookAndAudio(String lessonId, String mediaId, ProgressListener progressListener) {
		// 优先加载本地LessonView
		book = AppGlobals.userStore.getLessonData(lessonId);
		
		StoryRow row = AppGlobals.cacheStore.getStory(mediaId);
		boolean finished_1 = (row != null && row.audio_local != null);
		boolean finished_2 = (book != null && book.isReady());
		
		DownloadManager downloader = new DownloadManager();
		loading = (finished_1 ? 0 : 1) + (finished_2 ? 0 : 1);

		// check 1
		if (!finished_1) {
			// BookLoadCallback is told whether the book was already ready when the story audio
			// download started.
			AppGlobals.cacheStore.loadStory(downloader, mediaId, new BookLoadCallback(this, finished_2, progressListener));
		} else {
			storyItem = new StoryAudio(row);
		}

		// check 2
		if (!finished_2) {
			BookLoadWrapperCallback callback_2 = new BookLoadWrapperCallback(this, progressListener);
			AppGlobals.userStore.fetchLessonWith(downloader, lessonId, callback_2);
		} else if (finished_1) {
			progressListener.onComplete(true, storyItem);
		}
	}

	/**
	 * Needs audioPlayer from initAudioPlayer. For MyRecord with no recording yet, the previous
	 * pages stay loaded and are replayed from index 0.
	 */
	void playAudio(ePlayAudioType type) {

		switch (type) {
		case OriginalAudio:
			audioPlayer.setPages(book.getAudioPath(), book.getPageTimes(), book.getPageInterval());
			break;
		case StoryAudio:
			audioPlayer.setPages(storyItem.getAudioLocal(), storyItem.getAudioTimes(), 0);
			break;
		case MyRecord:
			if (myRecordPath != null && myRecordData != null) {
				audioPlayer.setPages(myRecordPath, myRecordData, 0);
			}
			break;
		default:
			break;
		}
		audioPlayer.playAtIndex(0);
	}

	/**
	 * Creates one ImageView per photo URL, so the page count matches the book's photos.
	 * onPageFinish treats the last entry as the final page.
	 */
	final void initPager() {

		viewPager = findViewById(R.id.user_record_pager);
		pageViews = new ArrayList<View>();

		for (int i = 0; i < book.photoUrls.size(); i++) {
			ImageView view = new ImageView(this);
			pageViews.add(view);
		}

		pagerAdapter = new PhotoPagerAdapter(pageViews, book.getPhotoItems(), this);
		viewPager.setAdapter(pagerAdapter);

		//用 反射 技术动态设置动画时长
        try {
            // Replaces ViewPager's private scroller through reflection, so swipes animate over
            // scrollDuration (400 ms). If this fails, the default scroller stays in place.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(viewPager.getContext(), new AccelerateInterpolator());
            scroller.setDuration(scrollDuration);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		viewPager.setOnPageChangeListener(new RecordPageChangeListener(this));
	}

	/**
	 * Starts on the story audio with page interval 0 and binds the pause checkbox, so the player
	 * can update its checked state.
	 */
	void initAudioPlayer(StoryAudio audio) {
		audioPlayer = new PhotoAudioPlayer(audio.getAudioLocal(), audio.getAudioTimes(), 0);
		audioPlayer.setCheckBox(stopOrPauseBtn);
		audioPlayer.setListener(this);

		audioPlayer.playAtIndex(0); // 可播放
	}

	/**
	 * Creates the review media item first, without a file. The title reads as teacher nickname,
	 * the record owner's nickname and the story title, and reviewTargetId links the review to this
	 * record's mediaId.
	 */
	private void uploadComment() {
		Toast.makeText(getApplicationContext(), "开始上传点评", Toast.LENGTH_SHORT).show();

		SMediaBase mediaItem = new SMediaBase();

		mediaItem.title = AppGlobals.currentUser.profile.nickname + "老师对" + nickname + "阅读《" + storyTitle + "》的评论";
		mediaItem.desc = mediaItem.title;

		mediaItem.contentType = eContentType.ReviewAudio;
		mediaItem.reviewTargetId = mediaId;

		CommonServiceApi.mediaService.createMedia(mediaItem, new CreateMediaCallback(this));
	}

	/**
	 * mediaId is the id of the review media item that receives the file. The file is the one
	 * voiceRecorder last wrote.
	 */
	void uploadReview(String mediaId) {

		MediaFileUploadOption option = new MediaFileUploadOption();
		String filepath = voiceRecorder.getOutputPath();
		option.filename = new File(filepath).getName();
		option.mediaId = mediaId;
		option.contentType = eContentType.ReviewAudio;
		option.fileType = eUploadFileType.EduStoryAudio;

		CommonServiceApi.mediaService.uploadMedia(option, voiceRecorder.getOutputPath(), new UploadReviewCallback(this));
	}

	@Override
	public void onPageStart(int index) {
		Log.v(logTag, String.format("onAudioStartAtIndex : %d", index));
	}

	@Override
	public void onPageTick(int index) {
		// Moves the pager only when the audio has reached a different page, and raises
		// ignorePageChange around the move.
		if (index != viewPager.getCurrentItem()) {
			ignorePageChange = true;
			viewPager.setCurrentItem(index);
			ignorePageChange = false;
		}
	}

	/**
	 * When someone other than the owner of a shared record reaches the last page, the rating
	 * screen opens with request code 1.
	 */
	@Override
	public void onPageFinish(int index) {
		// Only non-owners viewing a share are asked. For example, with 5 pages, finishing index 4
		// opens the rating screen.
		if (index == pageViews.size() - 1 && shareId != null && !isOwner) {
			Intent intent = new Intent(this, CommetActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onReset() {
		Log.v(logTag, "onAudioFinishAll");
	}

	public void loadReviewComment(String userId) {
		CommonServiceApi.mediaPlayer.loadScoreStat(userId, new EduStatCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Rating results map 192 to 15 flowers, 193 to 10 and 194 to 5. A result of 10 closes this
		// screen, and any other result gives no reward.
		if (requestCode == 1) {
			int flower = 0;
			switch (resultCode) {
			case 192:
				flower = 15;
				break;
			case 193:
				flower = 10;
				break;
			case 194:
				flower = 5;
				break;
			case 10:
				flower = 0;
				UserRecordActivity.this.finish();
				break;
			default:
				break;
			}
			
			if (flower != 0)
				rewardFlowers(flower);
		}
	}
	
	private void loadUserStats(String userId) {
		CommonServiceApi.userService.getUserInfo(userId, new UserBirthdayCallback(this));
	}

	/**
	 * The flowers are sent as a like on shareId, so this only makes sense for shared records.
	 */
	private void rewardFlowers(int flower) {
		CommonServiceApi.shareService.likeShare(shareId, flower, new LikeShareCallback(this));
	}

	/**
	 * Called by the recorder as it moves between pages, so the pager follows the recording.
	 */
	@Override
	public void onPageChange(int index) {
		Log.v(logTag, String.format("onRecordStartAtIndex : %d", index));
		ignorePageChange = true;
		viewPager.setCurrentItem(index);
		ignorePageChange = false;
	}

	/**
	 * Only a recording that passes validateRecording switches the UI to the user's own take and
	 * points the player at it. A failed recording changes nothing.
	 */
	@Override
	public void onRecordingEnd() {
		if (AppUtils.validateRecording(this, myRecordPath, recordAudio.getCumulativeTimes())) {
			hasMyRecord = true;
			tryBtn.setBackgroundResource(R.drawable.ls_my_record_btn);
			tryBtn.setVisibility(View.VISIBLE);
			userRecordCheckbox.setVisibility(View.VISIBLE);
			shareBtn.setVisibility(View.VISIBLE);
			recordingStatus.setVisibility(View.GONE);
			myRecordData = recordAudio.getCumulativeTimes();
			pendingPath = null;
			// 更新播放器
			audioPlayer.setPages(myRecordPath, myRecordData, 0);
		}
	}

	@Override
	public void onPageRecorded(int index) {
	}

	/**
	 * Resizes the window to the full display dimensions.
	 */
	private void fitWindowToScreen() {
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = display.getHeight();
		params.width = display.getWidth();
		getWindow().setAttributes(params);
	}

	/**
	 * Stops other playback first. The review is played only when one was bound; otherwise a toast
	 * says there is no teacher review yet.
	 */
	final void playTeacherReview() {
		AppGlobals.audioService.releaseAll();
		onPause();
		ViewPressEffect.press(listenReviewBtn);
		
		if(review != null){
			Player player = new Player(review.reviewContent, new RecordPlayerListener(this), 500);
			player.play();
		}else{
			Toast.makeText(getApplicationContext(), "还没有老师的录音评论", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_scan_layout);

		share = (SShare) getIntent().getSerializableExtra("SShare");
		user = (SUser) getIntent().getSerializableExtra("SUser");
		story = (SStory) getIntent().getSerializableExtra("SStory");
		element = (SElement) getIntent().getSerializableExtra("SElement");

		// Payloads are checked in the order share, task, story, and the first match wins.
		// initRecording runs last because it reads review and listenReviewBtn set by the binding.
		fitWindowToScreen();

		if (share != null) {
			recordType = RecordType.Share;
			bindShare(share);
		} else if (user != null && element != null) {
			recordType = RecordType.Task;
			bindTask(user, element);
			this.review = element.review;
		} else if (user != null && story != null) {
			recordType = RecordType.Story;
			bindStory(user, story);
		}

		//录音部分的处理
		initRecording();
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	/**
	 * Releases shared audio, pauses the recorder and clears the page adapter before the activity
	 * is torn down.
	 */
	@Override
	protected void onDestroy() {
		 AppGlobals.audioService.releaseAll();
		if (null != recordAudio) {
			recordAudio.pause();
			recordAudio = null;
		}
		if (null != pagerAdapter) {
			pagerAdapter.clear();
			pagerAdapter = null;
		}
		
		// Clears the global pending-object list that this screen shares with other screens.
		AppGlobals.globalVars.pendingObjects.clear();
		super.onDestroy();
	}

	/**
	 * Unchecks the play/pause box so it shows the stopped state.
	 */
	@Override
	public void onPlaybackStopped() {
		stopOrPauseBtn.setChecked(false);
	}

	/**
	 * Also called directly by the review touch listener and playTeacherReview to stop story
	 * playback and uncheck the box.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (null != audioPlayer) {
			audioPlayer.pause(false);
			audioPlayer.setCheckBoxChecked(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	
	private void initRecording() {
		//For recording
		
		recordingContainer = findViewById(R.id.recording_container);
		recordingHint = findViewById(R.id.recording_hint);
		// A screen-dim wake lock keeps the device awake during a held recording without keeping
		// full brightness.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		
		//For recording animation
		
		animationFrames = new Drawable[]{
			    getResources().getDrawable(R.drawable.record_animate_01),
			    getResources().getDrawable(R.drawable.record_animate_02),
			    getResources().getDrawable(R.drawable.record_animate_03),
			    getResources().getDrawable(R.drawable.record_animate_04),
			    getResources().getDrawable(R.drawable.record_animate_05),
			    getResources().getDrawable(R.drawable.record_animate_06),
			    getResources().getDrawable(R.drawable.record_animate_07),
			    getResources().getDrawable(R.drawable.record_animate_08),
			    getResources().getDrawable(R.drawable.record_animate_09),
			    getResources().getDrawable(R.drawable.record_animate_10),
			    getResources().getDrawable(R.drawable.record_animate_11),
			    getResources().getDrawable(R.drawable.record_animate_12),
			    getResources().getDrawable(R.drawable.record_animate_13),
			    getResources().getDrawable(R.drawable.record_animate_14)
			};
		// micImage and animationFrames hold the recording animation views. RecordPageHandler
		// receives VoiceRecorder's messages.
		micImage = findViewById(R.id.mic_image);
		handler = new RecordPageHandler(this);
		voiceRecorder = new VoiceRecorder(handler); 
		
		
		// With no review content, the listen button is made unclickable but stays visible.
		if(review == null || review.reviewContent == null)
			listenReviewBtn.setCanClickAble(false);
		
		// reviewEnabled is a string. A value of 0 hides both review buttons, and a non-numeric
		// value makes parseInt throw NumberFormatException.
		if(Integer.parseInt(AppGlobals.globalVars.reviewEnabled) == 0){
			listenReviewBtn.setVisibility(View.GONE);
			reviewBtn.setVisibility(View.GONE);
		}
	}
	

	
}
