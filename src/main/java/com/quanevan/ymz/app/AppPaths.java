/*
 * Fixes the app folder on external storage and the logo file inside it; both paths are computed
 * once when the class loads.
 */
package com.quanevan.ymz.app;

import android.os.Environment;

import java.io.File;

public final class AppPaths {
    /**
     * An external storage root R gives R/ymz/, and pngPath becomes R/ymz/ymz.png.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "ymz" + File.separator;

    public static String pngPath = storageDir + "ymz.png";
}
