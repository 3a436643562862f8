/*
 * Turns a date picked in the birthday dialog into a profile update on UserInfoActivity, and skips
 * the request when the date matches the stored birthday.
 */
package com.quanevan.ymz.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanevan.service.user.UserService;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoItemClickListener parent;

    BirthdayDateSetListener(UserInfoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, so one is added: 5 May 2001 arrives as (2001, 4, 5)
        // and becomes "2001-5-5", with no zero padding.
        String newBirthday = year + "-" + (month + 1) + "-" + day;
        if (this.parent.activity.user.profile.birthday == null || !this.parent.activity.user.profile.birthday.equals(newBirthday)) {
            this.parent.activity.updateProfile(UserService.eUpdateProfileKey.birthday, newBirthday);
        }
    }
}
