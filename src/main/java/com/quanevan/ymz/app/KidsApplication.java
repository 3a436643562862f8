/*
 * Application entry point. In onCreate it wraps the existing uncaught-exception handler so crashes
 * are logged first, then sets up the logger, the app globals and the Universal Image Loader
 * singleton, in that order.
 */
package com.quanevan.ymz.app;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.quanevan.ymz.model.AppLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class KidsApplication extends MultiDexApplication {
    public static void initImageLoader(Context context) {
        // Images are cached on disk in a "topnews/Cache" folder that StorageUtils places under the
        // app's own cache directory.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "topnews/Cache");

        // Three loader threads take jobs in FIFO order. The memory cache keeps one size per image
        // in weak references, up to 5242880 bytes (5 × 1024 × 1024), and the disk cache goes up to
        // 104857600 bytes (100 × 1024 × 1024).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(5)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .memoryCacheSize(5242880)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))// 自定义硬盘缓存路径
                .diskCacheSize(104857600)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    private Handler handler = new Handler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Logs the crash with the thread's name and id, then passes it to the handler that was
     * installed before this app's, so the platform's usual crash handling still runs. Errors
     * raised while doing this are swallowed.
     */
    final void handleUncaughtException(Thread thread, Throwable ex)
    {
        try {
            AppLogger.logException(String.format("uncatched excption in Thread %s, id: %d",
                    thread.getName(),
                    thread.getId()), ex);

            defaultHandler.uncaughtException(thread, ex);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Saved before being replaced; otherwise delegating would call this app's own handler
        // again.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this));

        // The logger starts before initGlobal, because initGlobal logs as its first step.
        AppLogger.init(AppPaths.storageDir);
        AppGlobals.initGlobal(getApplicationContext(), AppPaths.storageDir);
        
        initImageLoader(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
