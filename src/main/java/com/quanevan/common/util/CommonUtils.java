/*
 * Small helpers for readable sizes, a device-derived UUID, file extensions and encoding of URL
 * paths.
 */
package com.quanevan.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class CommonUtils {

	/**
	 * 格式化文件大小输出
	 */
	public static String formatSize(long size) {
		// The bounds are strict, so exactly 1024 prints "1024B" while 1536 prints "1.50K".
		if (size > (1024 * 1024 * 1024)) {
			return String.format("%.2fG", (size / 1024.0 / 1024 / 1024));
		} else if (size > (1024 * 1024)) {
			return String.format("%.2fM", (size / 1024.0 / 1024));
		} else if (size > 1024) {
			return String.format("%.2fK", (size / 1024.0));
		} else {
			return String.format("%dB", size);
		}
	}

	public static String getDeviceUuid(Context context) {
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice = "" + tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();
		final String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

		// The ANDROID_ID hash fills the high 64 bits, and the device ID and SIM serial hashes
		// build the low 64. Any null read becomes the text "null" before hashing.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

		return deviceUuid.toString();
	}
	
	public static String getFileExtension(String f) {

	    String ext = "";

	    int i = f.lastIndexOf('.');

	    if (i == -1) {
	        ext =  "";
	    } else if (!(i<f.length())){ 
	        ext =  "";
	    } else {
	        // The extension keeps its dot and follows the last one, so "a.tar.gz" gives ".gz" and
	        // "Makefile" gives "".
	        ext =  f.substring(i);
	    }

	    return ext;
	}
	
    public static String encodeUrl(String url) throws MalformedURLException {
        if (url == null) {
            return null;
        }
        URL u = new URL(url);
        String[] arr = u.getPath().split("/");
        StringBuilder sb = new StringBuilder();
        // Starts at 1 because index 0 is the empty text before the leading slash. Each segment is
        // form-encoded, then "+" becomes "%20", so "/a b/c" turns into "/a%20b/c". Query and
        // fragment are dropped.
        for (int i = 1; i < arr.length; ++i) {
            String v = arr[i];
            sb.append("/");
            sb.append(URLEncoder.encode(v));
        }
        String file = sb.toString().replace("+", "%20");
        String newUrl = String.format("%s://%s%s", u.getProtocol(), u.getAuthority(), file);
        return newUrl;
    }

}
