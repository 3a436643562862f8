/*
 * Receives the bitmap decoded from a cached or downloaded file. When decoding fails, it evicts the
 * URL from the account store and deletes the file, so a later load fetches it again. It then posts
 * the result to the image loader's handler for display.
 */
package com.quanevan.ymz.model;

import android.graphics.Bitmap;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.common.download.FileResult;
import com.quanevan.common.util.FileUtils;
import com.quanevan.ymz.app.AppGlobals;

class DecodeResultCallback implements ValueCallback<Bitmap> {
    final ImageLoadCallback loader;
    final FileResult source;

    DecodeResultCallback(ImageLoadCallback loader, FileResult source) {
        this.loader = loader;
        this.source = source;
    }

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap == null) {
            // 解码失败：清除缓存记录，删除本地缓存文件
            AppGlobals.accountStore.evict(loader.url);
            FileUtils.delete(source.path);
        }

        // Posted even when bitmap is null, so the caller's LoadCallback still gets a false result.
        loader.loader.handler.post(new SetDecodedRunnable(this, bitmap));
    }
}
