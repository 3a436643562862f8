/*
 * Stand-in for ShareSDK's one-key share platform list (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

public class PlatformListFakeActivity {
    public interface OnShareButtonClickListener {
        void onClick(View v, List<Object> checkedPlatforms);
    }
}
