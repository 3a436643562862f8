/*
 * Describes a file to upload by its name, total size and target id.
 */
package com.quanevan.service.user.model;

public class FileUploadOption {
    public String filename;
    public long totalSize;
    public String targetId;
}
