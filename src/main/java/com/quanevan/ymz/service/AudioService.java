/*
 * A bound service that plays one Playable at a time on a single MediaPlayer. play swaps the data
 * source when a different item arrives, reporting Pause to the previous item and expiring it
 * first. Position updates flow through a Handler loop of ProgressTask and scheduleProgress, which
 * SeekCompleteListener restarts after a seek. SeekCompleteListener, PlaybackCompletionListener and
 * ProgressTask read the item, player, status and seeking state directly. While play runs, the
 * seeking flag is true, so those callbacks skip their work.
 */
package com.quanevan.ymz.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.quanevan.ymz.model.bookview.ePlayerStatus;
import com.quanevan.ymz.model.review.Playable;
import com.quanevan.ymz.model.review.PlayerManager;
import com.quanevan.ymz.tools.AppUtils;

import java.util.Timer;

/**
 * 音频播放服务
 */
public class AudioService extends Service implements PlayerManager {

	static final String TAG = AppUtils.getSimpleClassName(AudioService.class);
	/**
	 * Returned from onBind so that clients in the same process can reach this instance through
	 * getService.
	 */
	private LocalBinder binder = new LocalBinder();

	Playable item; //当前播放项目
	ePlayerStatus status; //播放状态
	MediaPlayer player;
	Timer progressTimer = null; //进度定时器

	/**
	 * 设置定位流动作
	 */
	public void setSeeking(boolean value) {
		// Synchronized because the listener callbacks and ProgressTask read this flag.
		synchronized (this) {
			seeking = value;
		}
	}

	/**
	 * 判断当前的动作是否是跳转动作
	 */
	boolean isSeeking() {
		synchronized (this) {
			return seeking;
		}
	}

	private boolean seeking = false;

	/**
	 * 释放相关资源
	 */
	@Override
	public void releaseAll() {
		// item is cleared first, so completion and progress callbacks, which check item for null,
		// stop acting.
		item = null;
		stopPlayback();
	}

	/**
	 * 播放音频
	 */
	@Override
	public void play(Playable item) {
		// item may be null here; it is only logged when present and handled by the null check below.
		if (item != null) {
			Log.v(TAG, String.format("play : %s, at time: %d", item.getKey(), item.getPosition()));
		}

		// Stays true for the whole body; finally resets it on every exit path.
		setSeeking(true);//禁止所有影响播放的消息发生

		try {
			// Switching items saves the old item's position with a Pause status before expiring
			// it.
			if (this.item != null && item != this.item) {
				// 设置当前的播放位置
				this.item.onStatusChanged(player.getCurrentPosition(), ePlayerStatus.Pause);
				this.item.expire();
			}

			// A null item stops playback. The finally block clears seeking again.
			if (item == null) {
				setSeeking(false);
				stopPlayback();
				return;
			}

			// The source is reloaded only when there is no player or the item changed. The same
			// item resumes on the existing player.
			if (player == null || this.item != item) {
				initAudio(item.getKey());//初始化音频
			}
			// initAudio leaves player null on failure, so the current item is dropped as well.
			if (player == null) {
				this.item = null;
				return;
			}
			this.item = item;

			// Example: player at 5000 ms and item at 5050 ms gives 50, so playback starts in place
			// and progress is scheduled now. At 5200 ms the difference is 200, so it seeks first,
			// and progress scheduling waits for SeekCompleteListener.
			int timeDifference = Math.abs(player.getCurrentPosition() - item.getPosition());

			if (timeDifference > 100) //音频播放时间差大于100毫秒时先定位再播放
			{
				player.setOnSeekCompleteListener(new SeekCompleteListener(this));
				player.seekTo(item.getPosition()); //跳到当前的位置进行播放
				startPlayback();
			} else //执行播放
			{
				startPlayback();
				scheduleProgress();
			}
		} finally {
			setSeeking(false); //执行完毕后可以处理其他消息发生
		}

	}

	/**
	 * 暂停播放
	 */
	@Override
	public void pause(Playable item) {
		// Pause requests for any item other than the current one are ignored; stop works the same
		// way.
		if (this.item != null && this.item == item) {
			pausePlayback();
		}
	}

	/**
	 * 停止播放
	 */
	@Override
	public void stop(Playable item) {
		if (this.item != null && this.item == item) {
			stopPlayback();
		}
	}

	@Override
	public void seek(Playable item) {
		// Only moves the player when it has drifted more than 100 ms from the item's position.
		seekIfDrifted(item.getPosition());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder; //Local Binder
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stop until the first play; scheduleProgress does nothing while in this state.
		status = ePlayerStatus.Stop;
	}

	/**
	 * 初始化音频播放驱动
	 */
	public void initAudio(String audioUrl) {
		Log.v("-----", "initAudio path= " + audioUrl);
		try {
			// The old player is stopped and released before it is replaced.
			if (player != null) // 当Mediaplayer不为空的时候先调用系统的停止方法
			{
				MediaPlayer old = player;
				player = null;
				try {
					// stop can throw IllegalStateException in some player states; it is ignored so
					// that release still runs.
					old.stop();
				} catch (IllegalStateException ignored) {
				}
				old.release();
			}
			player = new MediaPlayer();
			player.setDataSource(audioUrl);
			// Synchronous prepare blocks the caller until the source is ready. Any failure is
			// logged and the new, unprepared player is released.
			player.prepare();
			// The completion listener is attached only after prepare succeeds, so a failed source
			// gets no listener.
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			if (player != null) {
				player.release();
				player = null;
			}
		}
	}

	/**
	 * 通知播放进度
	 */
	void scheduleProgress() {
		//设置handler，定期执行叫醒线程
		if (this.item == null || status == ePlayerStatus.Stop) {
			// This check ends the progress loop: once the item is null or playback is stopped,
			// nothing is reposted.
			return;
		}

		if (item.getDuration() > 0) {
			// Example: a duration of 1000 makes each ProgressTask report and then repost itself
			// about every second.
			handler.postDelayed(new ProgressTask(this), item.getDuration());//间隔后再次通知进度
		} else {
			// With no positive duration, a single report is made and no loop is started.
			this.item.onStatusChanged(player.getCurrentPosition(), status);//将Player的状态和当前位置告诉那些和音频播放头相关的控件
		}
	}

	/**
	 * 开始执行播放
	 */
	private void startPlayback() {
		// status becomes Playing even when there is no player, so scheduleProgress may still run
		// afterwards.
		status = ePlayerStatus.Playing;
		if (player != null) {
			player.start();
			item.onStatusChanged(player.getCurrentPosition(), status);
		}
	}

	/**
	 * 停止播放
	 */
	private void stopPlayback() {
		status = ePlayerStatus.Stop;
		if (player != null) {
			// Pausing and rewinding, rather than calling MediaPlayer.stop, keeps the player
			// prepared, so start can be called again without prepare.
			player.pause();
			player.seekTo(0);
		}
	}

	/**
	 * 暂停播放
	 */
	private void pausePlayback() {
		status = ePlayerStatus.Pause;
		if (player != null) {
			player.pause();
		}
	}

	/**
	 * 如果播放时间差之间差超过100毫秒，定位播放时间参数为timeInMilliseconds
	 */
	private void seekIfDrifted(int timeInMilliseconds) {
		if (null != player) {
			// Example: a player at 3000 ms and a target of 3080 ms gives 80, so there is no seek;
			// a target of 3200 ms gives 200, so it seeks.
			int timeDifference = Math.abs(player.getCurrentPosition() - timeInMilliseconds);
			if (timeDifference > 100) {
				player.seekTo(timeInMilliseconds);
			}
		}
	}

	/**
	 * Created with the service, so it posts to the looper of the thread that constructs the
	 * service.
	 */
	private Handler handler = new Handler();

	public class LocalBinder extends Binder {
		public AudioService getService() {
			return AudioService.this;
		}
	}

}
