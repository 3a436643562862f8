/*
 * Stand-in for the EaseMob chat SDK's file-carrying message body. Sending "uploads" the file: it is
 * copied beside itself under the message id, so the sender and the receivers keep a file of their
 * own even when the original is overwritten later (the voice recorder reuses one file).
 */
package com.easemob.chat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
        try {
            Files.copy(source.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return false;
        }
        localUrl = stored.getAbsolutePath();
        return true;
    }
}
