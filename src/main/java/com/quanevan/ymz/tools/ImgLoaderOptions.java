/*
 * Builds Universal Image Loader display options whose loading, empty-URI and failure placeholder
 * depends on the image kind, with rounded corners and disk-only caching.
 */
package com.quanevan.ymz.tools;

import com.quanevan.ymz.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载配置类
 */
public class ImgLoaderOptions {

    public enum optionImage {
        user_head, group_avatar,
    }

    /**
     * 获取本地的loader option，根据传入的参数判断要返回哪种。
     */
    public static DisplayImageOptions displayOptions( optionImage option ) {
        // Any other option, including null, keeps the generic placeholder.
        int defResId = R.drawable.imgloader_def_img;
        if( option == optionImage.user_head ) {
            defResId = R.drawable.ls_head;
        }
        else if( option == optionImage.group_avatar ) {
            defResId = R.drawable.ls_group_avatar;
        }
        return new DisplayImageOptions.Builder()//
                .showImageOnLoading(defResId)//
                .showImageForEmptyUri(defResId)
                .showImageOnFail(defResId)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
                .build();
    }

}
