/*
 * Stand-in for the EaseMob chat SDK's file-carrying message body. Sending "uploads" the file: it is
 * copied beside itself under the message id, so the sender and the receivers keep a file of their
 * own even when the original is overwritten later (the voice recorder reuses one file).
 */
package com.easemob.chat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileMessageBody extends MessageBody {
    String localUrl;

    FileMessageBody(File file) {
        this.localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * Copies the file to its stored place; false when the file cannot be read.
     */
    boolean upload(String msgId) {
        File source = new File(localUrl);
        if (!source.isFile()) {
            return false;
        }
        String name = source.getName();
        File stored = new File(source.getParentFile(), msgId + "_" + name);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(stored)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        localUrl = stored.getAbsolutePath();
        return true;
    }
}
