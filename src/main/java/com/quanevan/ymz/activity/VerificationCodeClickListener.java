/*
 * When the button's countdown begins, sends the SMS code request for the stored phone and SMS type
 * through the activity's userHelper, with RetryOnFailureCallback handling the reply.
 */
package com.quanevan.ymz.activity;

import com.quanevan.ymz.customView.GetVerificationButton;
import com.quanevan.service.user.UserService;

// Requests a verification SMS when the button asks for one
class VerificationCodeClickListener implements GetVerificationButton.VerificationCallback {
    VerificationCodeClickListener(AlterUserSendCodeListener owner, String phone, UserService.eSMSType smsType) {
        this.owner = owner;
        this.phone = phone;
        this.smsType = smsType;
    }
    final AlterUserSendCodeListener owner;
    final String phone;
    final UserService.eSMSType smsType;
    @Override
    public void onCountdownStart() {
        // The request is made at countdown start, so the button's timer and the send begin
        // together.
        owner.activity.userHelper.sendSmsCode(phone, smsType,new RetryOnFailureCallback(this));
    }
}
