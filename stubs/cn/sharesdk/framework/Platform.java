/*
 * Stand-in for a ShareSDK platform (see ShareSDK). Signing in hands back an open id and an access token
 * that the app sends to its backend. The sign-in answers on a worker thread, as the SDK does; a
 * stable open id per platform and device stands for the user's third-party account.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_ACTION = 9;

    protected final Context context;
    private PlatformActionListener listener;
    private final PlatformDb db;

    protected Platform(Context context) {
        this.context = context;
        this.db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.getToken() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub; in ShareSDK, true skips the platform's client app and signs in through
     * its web page.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    /** Shares the given content; the listener hears SHARE_ACTION. */
    public void share(final HashMap<String, Object> content) {
        answer(SHARE_ACTION, content);
    }

    private void signIn(int action) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = getName().toLowerCase() + "-" + (device == null ? "device" : device);
        db.save(openId, UUID.randomUUID().toString(), getName() + "用户");
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("nickname", db.getUserName());
        answer(action, res);
    }

    private void answer(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        }).start();
    }
}
