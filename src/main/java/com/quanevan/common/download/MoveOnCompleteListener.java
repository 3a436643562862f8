package com.quanevan.common.download;

import com.quanevan.common.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Copies the finished file to targetPath, so the first caller's file stays, and always reports
 * targetPath, even on failure.
 */
public class MoveOnCompleteListener extends CallbackAdapter {
	
	private String targetPath;
	
	public MoveOnCompleteListener(String targetPath, ProgressListener<FileResult> delegate) {
		super(delegate, false);
		this.targetPath = targetPath;
	}

	@Override
	public void onProgress(long progress, long max) {
		super.onProgress(progress, max);
	}

	@Override
	public void onComplete(boolean success, String result) {
		if(success) {
			File file = new File(result);
			try {
				// A failed copy is only logged, so the delegate may be told about a path that does
				// not exist.
				FileUtils.copyFile(file, new File(targetPath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.onComplete(success, targetPath);
	}
}
