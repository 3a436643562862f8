/*
 * Drives the profile screen through Robolectric against the in-process backend from JobHost. Each
 * test signs in, opens the screen, acts on it through the two list helpers at the bottom, and then
 * checks both what the screen shows and what the backend user record holds. row finds a list row
 * by its title text and clicks it, and value reads the text that follows that title, so both need
 * the title to be one of the row's own texts. Many steps finish asynchronously, which is why
 * waitUntil polls before most assertions.
 */
package com.quanevan.ymz.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.activity.UserInfoActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, opened from the main screen's avatar. */
public class ProfileScreenTest extends JobHost {

    @Test
    public void editProfile() throws Exception {
        Users.User u = signIn("lily", "secret1");
        // The city step later expects exactly these values, so the location fix is seeded before
        // the screen opens; commit writes synchronously, so the values are in place at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.baidu.location", 0).edit()
                .putString("country", "中国").putString("province", "北京市").putString("city", "北京市")
                .putString("district", "海淀区").putString("longitude", "116.3").putString("latitude", "39.9").commit();
        Activity info = open(launch(MainActivity.class), R.id.myprofile_btn);

        // avatar: the picker crops a 600x600 picture into the file the app named and answers OK
        click(info.findViewById(R.id.user_info_head_cover));
        // The avatar tap starts a picker for a result, and the test takes that intent to learn
        // which output file the app expects the cropped picture in.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File out = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 600x600 JPEG is written into that file before the OK result is delivered, as a picker
        // would do.
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "jpg", out);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // Waits for two things: the upload, seen as photourl set on the backend user, and the app
        // deleting its temporary file.
        waitUntil("avatar uploaded", () -> u.photourl != null && !out.exists());
        assertEquals(u.photourl, AppGlobals.currentUser.profile.photourl);
        // The storage key is the photo URL with the backend's file URL prefix cut off.
        byte[] stored = backend.files.get(u.photourl.substring(backend.fileUrl("").length()));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without decoding pixels, which is
        // enough to check that the 600-pixel picture was stored 400 pixels wide.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, size);
        assertEquals(400, size.outWidth);

        // nickname; an empty one is refused and the old one stays
        row(info, "昵称:");
        input("莉莉");
        waitUntil("nickname shown", () -> "莉莉".equals(value(info, "昵称:")));
        assertEquals("莉莉", u.nickname);
        row(info, "昵称:");
        // An empty nickname must produce the failure toast and leave both the backend value and
        // the shown value at 莉莉.
        input("");
        waitUntil("refused", () -> "修改失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("莉莉", u.nickname);
        assertEquals("莉莉", value(info, "昵称:"));

        // gender: the stored code decides whether anything is sent
        row(info, "性别:");
        tapDialog("女");
        waitUntil("gender", () -> "女".equals(value(info, "性别:")));
        // Choosing 女 is stored as gender code 1.
        assertEquals("1", u.gender);
        // The dialog count is taken first so the test can require exactly one new dialog, the
        // choice itself, when 女 is picked again over a stored 女.
        int shown = ShadowDialog.getShownDialogs().size();
        row(info, "性别:");
        tapDialog("女");
        assertEquals("only the choice was shown, nothing sent", shown + 1, ShadowDialog.getShownDialogs().size());

        // birthday from the date picker
        row(info, "出生日期:");
        // The month is zero-based as in Calendar, so 2 is March; the expected text 2015-3-5 has no
        // zero padding.
        pickDate(2015, 2, 5);
        waitUntil("birthday", () -> "2015-3-5".equals(value(info, "出生日期:")));
        assertEquals("2015-3-5", u.birthday);

        // city from the location fix, sent to the backend
        row(info, "城市:");
        // Clicking the city row fills location_tv from the seeded fix, and the seeded district
        // reaches the backend under the key area.
        waitUntil("city", () -> "北京市".equals(((TextView) info.findViewById(R.id.location_tv)).getText().toString()));
        assertEquals("海淀区", u.location.get("area"));
        assertEquals("北京市", value(info, "城市:"));

        // back to the main screen with "profile changed"
        click(info.findViewById(R.id.user_info_close));
        // The test pins the closing result code at 162.
        assertEquals(162, shadowOf(info).getResultCode());
    }

    @Test
    public void bindQQAndWechatToThisAccount() throws Exception {
        // Registering both packages in the shadow package manager makes the app see QQ and WeChat
        // as installed.
        for (String app : new String[]{"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        Users.User u = signIn("lily", "secret1");
        UserInfoActivity info = launch(UserInfoActivity.class);
        assertEquals("点击绑定QQ", value(info, "QQ:"));
        row(info, "QQ:");
        waitUntil("QQ bound", () -> "已绑定".equals(value(info, "QQ:")));
        row(info, "微信:");
        waitUntil("WeChat bound", () -> "已绑定".equals(value(info, "微信:")));
        assertTrue(u.hasQQ && u.hasWeixin);
        // Binding must attach to the signed-in account: the user id stays the same and the backend
        // still holds a single user.
        assertEquals("still the same account", u.userId, AppGlobals.currentUser.profile.userId);
        assertEquals(1, backend.users.all().size());
    }

    @Test
    public void shareAndFeedback() throws Exception {
        signIn("lily", "secret1");
        UserInfoActivity info = launch(UserInfoActivity.class);

        click(info.findViewById(R.id.user_info_share));
        assertTrue(dialogTexts().contains("微信"));
        // Dismissed so that the next getLatestDialog call returns the feedback dialog.
        ShadowDialog.getLatestDialog().dismiss();

        click(info.findViewById(R.id.user_info_suggestion));
        Dialog feedback = ShadowDialog.getLatestDialog();
        // The text field is found by its type within the dialog's window.
        type(find(feedback.getWindow().getDecorView(), v -> v instanceof EditText), "睡前故事很好听");
        // The dialog is cast to AlertDialog to reach its positive button.
        click(((android.app.AlertDialog) feedback).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(FeedbackAgent.sentFeedback().contains("睡前故事很好听"));
    }

    /** Taps the profile row with the given title. */
    static void row(Activity info, String title) {
        ListView list = info.findViewById(R.id.user_info_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row each time, so its texts reflect
            // the adapter's current data.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(title)) {
                // The position is passed as both the position and the id.
                list.performItemClick(row, i, i);
                // Idling the main looper runs whatever the click posted before the caller
                // continues.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing title fails the test instead of returning quietly.
        throw new AssertionError("no row " + title);
    }

    /** The value the profile row with the given title shows. */
    static String value(Activity info, String title) {
        ListView list = info.findViewById(R.id.user_info_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            java.util.List<String> row = texts(list.getAdapter().getView(i, null, list));
            if (row.contains(title)) {
                // Returns the text right after the title in that row, or an empty string when the
                // title is the row's last text; the method returns null only when no row has the
                // title.
                return row.indexOf(title) + 1 < row.size() ? row.get(row.indexOf(title) + 1) : "";
            }
        }
        return null;
    }

}
