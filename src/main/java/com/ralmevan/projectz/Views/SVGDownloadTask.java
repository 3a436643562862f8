/*
 * On a background thread, fetches urls[0] into cacheFile by way of a .part side file, then parses
 * the cached file with androidsvg. onPostExecute runs on the UI thread, stores the result in
 * svgView.svg and has the view render and redraw. Every failure yields null, which leaves the view
 * unchanged.
 */
package com.ralmevan.projectz.Views;

import android.os.AsyncTask;
import android.util.Log;

import com.caverock.androidsvg.SVG;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an SVG into the cache file, then parses it and hands it to the view, which renders it.
 */
class SVGDownloadTask extends AsyncTask<String, Void, SVG> {
    final SVGView svgView;
    final File cacheFile;

    SVGDownloadTask(SVGView svgView, File cacheFile) {
        this.svgView = svgView;
        this.cacheFile = cacheFile;
    }

    @Override
    protected SVG doInBackground(String... urls) {
        File partFile = new File(cacheFile.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // 15 s to connect and 30 s between reads.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // A non-200 answer stops before any file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.d("SVGDownloadTask", urls[0] + " return code = " + connection.getResponseCode());
                return null;
            }
            // Written to a side file first, so a broken download never counts as cached.
            InputStream in = new BufferedInputStream(connection.getInputStream());
            OutputStream out = new FileOutputStream(partFile);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // Only this rename turns the finished download into the cache file; when it fails,
            // null is returned and nothing is parsed.
            if (!partFile.renameTo(cacheFile)) {
                return null;
            }

            // Parsed from the cache file on disk, not from the downloaded stream.
            InputStream cached = new BufferedInputStream(new FileInputStream(cacheFile));
            try {
                return SVG.getFromInputStream(cached);
            } finally {
                cached.close();
            }
        } catch (Exception e) {
            Log.d("SVGDownloadTask", "" + e.getMessage());
            partFile.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(SVG svg) {
        if (svg != null) {
            svgView.svg = svg;
            svgView.renderSvg();
            svgView.invalidate();
        }
    }
}
