package com.quanevan.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and directory helpers for the caches, downloads and uploads.
 */
public class FileUtils {

	/**
	 * Creates the directory and its parents when missing.
	 */
	public static File createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Deletes what the directory holds and keeps the directory; sub-directories only when recursive.
	 */
	public static void cleanDir(File dir, boolean recursive) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isFile() || recursive) {
				delete(child, recursive);
			}
		}
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean delete(String path) {
		return path != null && delete(new File(path), false);
	}

	/**
	 * A directory is deleted only when empty, or with what it holds when recursive.
	 */
	public static boolean delete(File file, boolean recursive) {
		if (file == null || !file.exists()) {
			return false;
		}
		if (file.isDirectory() && recursive) {
			cleanDir(file, true);
		}
		return file.delete();
	}

	/**
	 * Renames the file, or copies it when the rename can't cross file systems.
	 */
	public static void moveFile(File source, File target) throws IOException {
		File parent = target.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		if (target.exists()) {
			target.delete();
		}
		if (source.renameTo(target)) {
			return;
		}
		copyFile(source, target);
		source.delete();
	}

	/**
	 * Writes a copy of the file; the source stays.
	 */
	public static void copyFile(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * The file's length in bytes, -1 when it doesn't exist.
	 */
	public static long getFileSize(File file) {
		if (file == null || !file.isFile()) {
			return -1;
		}
		return file.length();
	}
}
