/*
 * Multipart upload of a local file for a target id, built as a ServiceRunnable with the upload
 * executor. The constructor derives a bare file name from the path. It puts the name, size and
 * target id into a FileUploadOption and sends that as JSON in the FileUpload form field, next to
 * the Token field and the file part.
 */
package com.quanevan.service.social;

import com.google.gson.Gson;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.user.model.FileUploadOption;
import com.quanevan.service.user.model.PhotoUploadResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;

class PhotoUploadRequest extends ServiceRunnable<PhotoUploadResponse> {
    final String filePath, targetId;
    final long fileSize;
    final ResponseListener listener;
    final GroupService service;

    PhotoUploadRequest(GroupService service, String url,  Class classOfT, long fileSize, String filePath, String targetId, ResponseListener listener) {
        super(url, classOfT);
        this.service = service;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.targetId = targetId;
        this.listener = listener;

        FileUploadOption fileupload = new FileUploadOption();
        fileupload.totalSize = fileSize;
        //{"filename":"...", "totalSize":25565, "targetId":"21"}
        int index = filePath.lastIndexOf(File.separator);
        if (index == -1)
            fileupload.filename = filePath;
        else {
            if (index + 1 < filePath.length())
                fileupload.filename = filePath.substring(index + 1);
            else
                fileupload.filename = "";
        }

        fileupload.targetId = targetId;


        setHandler(this.service.mHandler);
        setResponseListener(listener);
        setRequestExecutor(RequestExecutors.upload());
        // An encoding failure is printed and not rethrown, so the constructor still returns
        // normally.
        try {
            // The token is read from ServiceConfig at construction, so a token changed afterwards
            // is not used for this upload.
            addFormField("Token", ServiceConfig.sInst.token);
            addFilePart("file", filePath);
            addFormField("FileUpload", new Gson().toJson(fileupload));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
