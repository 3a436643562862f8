/*
 * Shows a group's details and lets its members manage it. The SGroupInfo arrives as a serializable
 * intent extra; the left panel shows its title and photo, and a four-column grid lists the
 * members. Header buttons are reassigned by group type, so the same four roles (rename, delete or
 * quit, member removal, add members) land on different views. Non-admins keep only delete or quit,
 * and guests lose that as well. Click listeners call the methods here, which open dialogs or
 * pickers, and their confirm listeners and callbacks read groupInfo, photoFile and loadingDialog
 * from this activity.
 */
package com.quanevan.ymz.ui.group;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.InputDialog;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.tools.AppUtils;
import com.quanevan.ymz.tools.ImageUtils;
import com.quanevan.ymz.ui.component.SplitContentActivity;

import java.io.File;
import java.io.IOException;

public class GroupInfoActivity extends SplitContentActivity {

    /**
     * Key under which callers pass the serialized SGroupInfo; onCreate reads it with
     * getSerializableExtra.
     */
    public static String GROUP_INFO_EXTRA = "kGroupInfo";

    /**
     * Callbacks change this object in place; for example, the rename callback sets its title
     * before broadcasting it.
     */
    SGroupInfo groupInfo;

    GroupLeftPanel header;
    GroupMemberList memberList;
    /**
     * Set by pickPhoto before the picker starts; PhotoResultCallback, handlePhotoResult and
     * ImageUploadCallback all read it, so they only work after pickPhoto.
     */
    File photoFile;
    /**
     * Recreated by showAddStudentConfirm, showCreateStudentDialog, showAddByPhoneDialog and
     * showQuitDialog, so the listeners of those dialogs find an instance; handlePhotoResult uses
     * its own local dialog instead.
     */
    LoadingDialog.Dialog loadingDialog;
    Activity context = this;
    /**
     * Noun used in the delete and quit dialog texts; stays null for group types other than group
     * and inst_class.
     */
    String groupLabel;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupInfo = (SGroupInfo) getIntent().getSerializableExtra(GROUP_INFO_EXTRA);

        header = new GroupLeftPanel(this);

        showLeftPage(header);

        header.nameView.setText(groupInfo.title);
        AppGlobals.imageLoader.displayImage(groupInfo.photoUrl, header.snapshotView);

        showClientLayout(R.layout.fragment_group_member);
        PullToRefreshGridView gridView = findViewById(R.id.group_member_grid);
        // Four members per grid row.
        gridView.getRefreshableView().setNumColumns(4);

        View bottomBar = findViewById(R.id.group_member_bottom_bar);
        // Roles by variable: btn1 renames, btn2 deletes or quits, btn3 toggles member removal,
        // btn4 adds members; which view each role uses depends on the group type.
        ColorFiltImageView btn1 = null, btn2 = null, btn3 = null, btn4 = null;
        // For a class, adding members uses the browse button in the bottom bar, and header slot 4
        // is hidden.
        if (groupInfo.groupType == eGroupType.inst_class){
            btn1 = header.btn1;
            btn2 = header.btn2;
            btn3 = header.btn3;
            btn4 = bottomBar.findViewById(R.id.group_member_add_by_browse);
            btn1.setBackgroundResource(R.drawable.ls_change_class_name);
            btn2.setBackgroundResource(groupInfo.amIAdmin() ? R.drawable.ls_delete_class : R.drawable.ls_quit_class);
            btn3.setBackgroundResource(R.drawable.ls_delete_students);
            header.btn4.setVisibility(View.GONE);
        }else {
            // For other groups all four roles sit in the header in the order rename, add, delete
            // or quit, remove, and the bottom bar is hidden.
            btn1 = header.btn1;
            btn4 = header.btn2;
            btn2 = header.btn3;
            btn3 = header.btn4;
            btn1.setBackgroundResource(R.drawable.ls_change_group_name);
            btn4.setBackgroundResource(R.drawable.ls_add_member_btn);
            btn2.setBackgroundResource(groupInfo.amIAdmin() ? R.drawable.ls_delete_group : R.drawable.ls_quit_group);
            btn3.setBackgroundResource(R.drawable.ls_delete_member);
            bottomBar.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the hidden buttons' space in the layout, while GONE removes it.
        if (!groupInfo.amIAdmin()) {
            btn1.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.GONE);
            if (groupInfo.amIGuest()) {
                btn2.setVisibility(View.GONE);
            }
        }else {
            // Only reachable for class admins, because the bottom bar is hidden for other group
            // types and for non-admins.
            ColorFiltImageView addByPhone = bottomBar.findViewById(R.id.group_member_add_by_phone);
            addByPhone.setOnClickListener(new GroupInfoRefreshClickListener(this));
            btn1.setOnClickListener(new RenameClickListener(this));
            btn4.setOnClickListener(new AddMemberClickListener(this));
            btn3.setOnClickListener(new MemberListClickListener(this));
            header.snapshotView.setOnClickListener(new ChangePhotoClickListener(this));
        }
        // Attached for every role, even guests whose button is gone; DeleteOrQuitClickListener
        // picks delete or quit by role at click time.
        btn2.setOnClickListener(new DeleteOrQuitClickListener(this));

        // Class owners are marked with the teacher logo, and other groups' owners with the group
        // owner logo.
        memberList = new GroupMemberList(this, gridView, groupInfo, groupInfo.isClass() ? R.drawable.ls_teacher_logo : R.drawable.ls_group_owner_logo);
        if (groupInfo.groupType == eGroupType.group) {
            groupLabel = "群组";
        } else if (groupInfo.groupType == eGroupType.inst_class) {
            groupLabel = "班级";
        }
        // Fills the member grid for this group.
        memberList.refresh();
    }

    /**
     * Called by PhotoResultCallback only for RESULT_OK. If the crop file is missing, it reads the
     * result's content URI first, then an inline bitmap under the data extra; if neither gives a
     * bitmap, it shows a toast and stops without uploading.
     */
    void handlePhotoResult(Intent data) {
        // The picker may not have written the cropped image; save it from the result instead
        if (!photoFile.exists()) {
            Bitmap bm = null;
            if (data.getData() != null) {
                ContentResolver resolver = getContentResolver();
                Uri uri = data.getData();
                try {
                    bm = MediaStore.Images.Media.getBitmap(resolver, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (data.getExtras() != null) {
                bm = (Bitmap) data.getExtras().getParcelable("data");
            }

            if (bm == null) {
                Toast.makeText(this, "选取图片失败，请稍后重试", Toast.LENGTH_LONG).show();
                return;
            }

            // Writing the fallback bitmap as JPEG means the resize and upload below always start
            // from a file at photoFile.
            AppUtils.saveBitmapAs(photoFile, bm, Bitmap.CompressFormat.JPEG);
        }

        // This local dialog, not the loadingDialog field, goes to ImageUploadCallback, which
        // dismisses it if resizing fails.
        LoadingDialog.Dialog loadingDialog = new LoadingDialog.Dialog(this);
        loadingDialog.show();

        String path = photoFile.getAbsolutePath();
        // Resizes the file in place of path to the app's square size; the callback gets a success
        // flag and then uploads photoFile.
        ImageUtils.resizeImageFile(path, AppGlobals.globalVars.squareSize, new ImageUploadCallback(this, loadingDialog));
    }

    /**
     * Newlines are stripped from the nickname so the message keeps exactly its two lines;
     * loadingDialog is recreated first so it exists when the confirmation runs.
     */
    void showAddStudentConfirm(SUser user) {
        loadingDialog = new LoadingDialog.Dialog(this);
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("添加学员");
        confirmDialog.setMessage("手机号：" + user.mobile + "\n" + "昵称:" + user.nickname.replace("\n", ""));
        confirmDialog.setPositiveButton("确定", R.drawable.background_cyan, new AddStudentConfirmListener(this, user));
        confirmDialog.setNegativeButton("取消", R.drawable.background_black, null);
        confirmDialog.show();
    }

    /**
     * The proposed nickname is the institution title followed by lastSix; the mobile is passed
     * twice to AddMemberListener along with lastSix.
     */
    void showCreateStudentDialog(String mobile) {
        loadingDialog = new LoadingDialog.Dialog(this);

        String lastSix = AppUtils.lastSixChars(mobile);

        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("创建学员");
        confirmDialog.setMessage("手机号：" + mobile + "\n昵称：" + AppGlobals.currentUser.profile.adInst.title + lastSix);
        confirmDialog.setPositiveButton("添加", R.drawable.background_cyan, new AddMemberListener(this, mobile, mobile, lastSix));
        confirmDialog.setNegativeButton("取消", R.drawable.background_black, null);
        confirmDialog.show();
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Prefills the current title; RenameGroupListener validates the input and sends it.
     */
    final void showRenameDialog() {
        InputDialog dialog = new InputDialog(this, groupInfo.title, " ", new RenameGroupListener(this));
        dialog.show();
    }

    final void pickPhoto() {
        // The file name is appended by plain concatenation, so tempDir must end with a path
        // separator.
        photoFile = new File(AppGlobals.globalVars.tempDir + "tempHead.jpg");
        // Removing a leftover file lets handlePhotoResult use photoFile.exists() to tell whether
        // the picker wrote the crop.
        if (photoFile.exists()){
            photoFile.delete();
        }
        // Ask the picker for a square 400x400 JPEG crop written to photoFile
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT", null);
        localIntent.setType("image/*");
        localIntent.putExtra("crop", "true");
        localIntent.putExtra("aspectX", 1);
        localIntent.putExtra("aspectY", 1);
        localIntent.putExtra("outputX", 400);
        localIntent.putExtra("outputY", 400);
        localIntent.putExtra("scale", true);
        localIntent.putExtra("return-data", false);
        localIntent.putExtra("output", Uri.fromFile(photoFile));
        localIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        localIntent.putExtra("noFaceDetection", true);
        // PhotoResultCallback receives the result code and data.
        startForResult(localIntent, new PhotoResultCallback(this));
    }

    /**
     * Passes the group id and the type's toString form, which AddUsersActivity compares against
     * eGroupType.group.toString(); GroupInfoResultListener handles the result.
     */
    final void openAddUsers() {
        Intent intent = new Intent(this, AddUsersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupInfo.id);
        bundle.putString("groupType", groupInfo.groupType.toString());
        intent.putExtras(bundle);
        startForResult(intent, new GroupInfoResultListener(this));
    }

    /**
     * The title and message use groupLabel, for example 班级 for a class;
     * GroupDissolveConfirmListener runs on confirm.
     */
    final void showDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("删除" + groupLabel);
        confirmDialog.setMessage("您确认删除" + groupLabel + "吗？删除后将不可恢复");
        confirmDialog.setPositiveButton("确定", R.drawable.background_red, new GroupDissolveConfirmListener(this));
        confirmDialog.setNegativeButton("取消", R.drawable.background_cyan, null);
        confirmDialog.show();
    }

    /**
     * loadingDialog is recreated first so the search started by MobileSearchListener can show it.
     */
    final void showAddByPhoneDialog() {
        loadingDialog = new LoadingDialog.Dialog(this);
        InputDialog inputDialog = new InputDialog(context, "", "添加学员手机号", new MobileSearchListener(this));
        inputDialog.show();
    }

    /**
     * The title names the action and the message asks to confirm; message is kept for the result
     * toast.
     */
    final void showQuitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        String message = String.format("退出%s", groupLabel);
        confirmDialog.setTitle(message);
        confirmDialog.setMessage(String.format("您确认退出%s吗？", groupLabel));
        // Created before the positive button is wired, because QuitGroupClickListener shows this
        // instance and QuitGroupCallback dismisses it.
        loadingDialog = new LoadingDialog.Dialog(this);
        confirmDialog.setPositiveButton("确定", R.drawable.background_cyan, new QuitGroupClickListener(this, message));
        confirmDialog.setNegativeButton("取消", R.drawable.background_cyan, null);
        confirmDialog.show();
    }
}
