/*
 * Pairs a remote URL with its local file path, which stays null until set.
 */
package com.quanevan.ymz.model.bookview.book;

public class MediaFile {
    public String url;
    public String localPath;

    public MediaFile(String url) {
        this.url = url;
    }

    public MediaFile(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }
}
