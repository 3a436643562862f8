package com.quanevan.ymz.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quanevan.ymz.R;

import java.io.IOException;

/**
 * Plays the video whose URL arrives in the "kVideoUrl" extra on the surface view.
 */
public class VideoPlayerActivity extends BaseActivity{
	
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	MediaPlayer mediaPlayer;
	private String videoUrl;
	
	private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);
	private SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_surface_layout);
		
		surfaceView = findViewById(R.id.video_surface_view);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(surfaceCallback);
		
		// The prepared listener is attached before the asynchronous prepareAsync(), so it starts
		// playback. A null URL makes Uri.parse throw, and that is not an IOException.
		try {
			mediaPlayer = new MediaPlayer();
			videoUrl = getIntent().getStringExtra("kVideoUrl");
			Uri uri = Uri.parse(videoUrl);
			mediaPlayer.setDataSource(this, uri);
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
