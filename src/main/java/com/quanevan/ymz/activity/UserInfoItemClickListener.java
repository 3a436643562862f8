/*
 * Routes clicks on the user info list by each row's key. Account and password open their own
 * screens for a result, with request codes 400 and 500. Nickname, gender, birthday and
 * organization open dialogs whose listeners send the change, and city starts a location lookup. QQ
 * and WeChat start binding only when the account is not yet bound.
 */
package com.quanevan.ymz.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.InputDialog;

import java.util.Calendar;

class UserInfoItemClickListener implements AdapterView.OnItemClickListener {

    final UserInfoActivity activity;

    /**
     * 基本信息列表项的点击处理：账号、密码、昵称、性别、生日、机构、城市，以及QQ、微信绑定
     *
     * @param activity 上下文
     */
    UserInfoItemClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is stored before any branch runs, because the reply callbacks for profile fields,
        // city and institution write their value into infoItems at this index.
        this.activity.unusedFlag = position;
        switch (this.activity.infoItems.get(position).getKey()) {
            case "account":
                Intent intent = new Intent(activity.getApplicationContext(), UserBandAccountActivity.class);
                this.activity.startActivityForResult(intent, 400);
                break;

            case "password":
                Intent intentPwd = new Intent(activity.getApplicationContext(), UserChangePwdActivity.class);
                this.activity.startActivityForResult(intentPwd, 500);
                break;

            case "nickname":
                // The dialog is prefilled with the row's current value.
                InputDialog dialog = new InputDialog(this.activity.activity, this.activity.infoItems.get(position).getValue(), "请输入昵称", new NicknameInputCallback(this));
                dialog.show();
                break;

            case "gender":
                ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
                confirmDialog.setMessageText("修改性别");
                confirmDialog.addPrimaryButton("男", R.drawable.background_cyan, new GenderMaleListener(this));
                confirmDialog.addSecondaryButton("女", R.drawable.background_cyan, new GenderFemaleListener(this));
                confirmDialog.show();
                break;

            case "birthday":
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date, not on the stored birthday. Calendar.MONTH is
                // zero-based, which is what DatePickerDialog expects.
                DatePickerDialog dlg = new DatePickerDialog(this.activity.activity, new BirthdayDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dlg.show();
                break;

            case "organization":
                // The organization code dialog starts empty every time.
                InputDialog dialogOrg = new InputDialog(this.activity.activity, "", "请输入机构代码", new OrganizationInputCallback(this));
                dialogOrg.show();
                break;

            case "city":
                this.activity.startLocation();
                break;

            case "qq":
                // A click on an already bound row does nothing, and the SDK is initialised only
                // when a bind begins.
                if (!this.activity.user.profile.hasQQ) {
                    ShareSDK.initSDK(this.activity);
                    this.activity.authorizeQZone();
                }
                break;

            case "wechat":
                if (!this.activity.user.profile.hasWeixin) {
                    ShareSDK.initSDK(this.activity);
                    // WeChat goes through bindPlatform with a Wechat platform object, while QQ
                    // uses the activity's authorizeQZone.
                    this.activity.bindPlatform(new Wechat(this.activity));
                }
                break;

            // Rows with any other key are ignored, though unusedFlag has already been updated.
            default:
                break;
        }
    }
}
