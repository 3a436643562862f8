/*
 * Stand-in for ShareSDK's WeChat callback activity (see cn.sharesdk.framework.ShareSDK): WeChat starts
 * it with a message; "show" hands it to onShowMessageFromWXReq, anything else to onGetMessageFromWXReq.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_ACTION = "wx_action";
    public static final String EXTRA_EXT_INFO = "wx_ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request comes from this stub's own extras, while ShareSDK's class has the WeChat SDK
        // read WeChat's intent.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_ACTION)) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (getIntent().hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject ext = new WXAppExtendObject();
            ext.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = ext;
        }
        if ("show".equals(getIntent().getStringExtra(EXTRA_ACTION))) {
            onShowMessageFromWXReq(msg);
        } else {
            onGetMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
