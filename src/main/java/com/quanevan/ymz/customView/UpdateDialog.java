/*
 * Full-screen update prompt with a version line, an optional second line, a list of changes and
 * two buttons. Callers configure it through chained setters that only store values, then call
 * show. show opens the dialog, sizes the window to the display, sets the layout, and binds every
 * view from the stored values, so setters called after show do not change what is displayed. Both
 * buttons and the back key dismiss first and then run the matching UpdateListener if one is set;
 * the back key uses the cancel listener.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanevan.common.util.CommonUtils;
import com.quanevan.ymz.R;

public class UpdateDialog extends Dialog {
    /**
     * 字段
     */
    // 文件大小
    private long fileSize = -1;
    // 版本
    private String version;
    // 更新内容
    private String content;

    /* xml组件 */
    // 版本号
    private TextView versionView;
    // 更新内容
    private TextView contentView;
    // 更新按钮
    private ColorFiltButton positiveButton;
    // 取消按钮
    private ColorFiltButton negativeButton;

    // 是否退出程序
    private boolean forceExit;
    /* 监听回调 */
    // 确定更新回调
    UpdateListener confirmListener;
    // 取消回调
    UpdateListener cancelListener;

    /**
     * Used only to read the display metrics that size the window.
     */
    private Activity activity;

    public interface UpdateListener {
        void onClick();
    }


    public UpdateDialog(Activity activity) {
        super(activity, R.style.DiscoverDialog);
        this.activity = activity;
    }

    /**
     * Views are looked up only here, after show has set the layout, so this must run after
     * setContentView.
     */
    private void initViews() {
        bindVersionText();
        bindContentText();
        bindPositiveButton();
        bindNegativeButton();
    }

    private void bindVersionText() {
        versionView = findViewById(R.id.version_tv);
        if (versionView != null) {
            String updateMessage = "\u6700\u65b0\u7248\u672c\uff1a" + this.version + "\n";
            // fileSize -1, the default, appends one fixed line instead of a size. 0 appends
            // nothing, so setFileSize(0) leaves only the version line. Any other value is appended
            // through CommonUtils.formatSize.
            if (fileSize == -1) {
                updateMessage = updateMessage + "\u6587\u4ef6\u5df2\u4e0b\u8f7d\u5b8c\u6210\uff0c \u53ef\u4ee5\u76f4\u63a5\u8fdb\u884c\u5b89\u88c5";
            } else if (fileSize != 0) {
                updateMessage = updateMessage + "\u6587\u4ef6\u5927\u5c0f\uff1a" + CommonUtils.formatSize(fileSize);
            }
            versionView.setText(updateMessage);
        }

    }

    private void bindContentText() {
        contentView = findViewById(R.id.content_tv);
        if (contentView != null) {
            contentView.setText(this.content);
        }
    }

    private void bindNegativeButton() {
        negativeButton = findViewById(R.id.negative_btn);
        // forceExit only changes the negative button's label. The click still goes through the
        // same cancel listener path.
        if (forceExit) {
            negativeButton.setText("\u9000\u51fa\u7a0b\u5e8f");
        } else {
            negativeButton.setText("\u4e0b\u6b21\u518d\u8bf4");
        }
        if (negativeButton != null) {
            UpdateCancelClickListener cancelClickListener = new UpdateCancelClickListener(this);
            this.negativeButton.setOnClickListener(cancelClickListener);
        }
    }

    private void bindPositiveButton() {
        positiveButton = findViewById(R.id.positive_btn);
        if (positiveButton != null) {
            UpdateConfirmClickListener confirmClickListener = new UpdateConfirmClickListener(this);
            this.positiveButton.setOnClickListener(confirmClickListener);
        }
    }

    private void adjustWindowSize() {
        // Width and height come from the display metrics in pixels, so the window covers the whole
        // screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        getWindow().setAttributes(layoutParams);
    }

    //<editor-fold desc="Setters">
    public UpdateDialog setFileSize(long fileSize) {
        // Each setter stores its value and returns this, so calls chain before show.
        this.fileSize = fileSize;
        return this;
    }

    public UpdateDialog setOnConfirmListener(UpdateListener listener) {
        this.confirmListener = listener;
        return this;
    }
    public UpdateDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateDialog setForceExit(boolean forceExit) {
        this.forceExit = forceExit;
        return this;
    }

    /**
     * Each entry is prefixed with a newline, and the joined text fills the %s of a fixed format.
     * For example, "a" and "b" give "\na\nb" at %s. A null array or no arguments set content to an
     * empty string.
     */
    public UpdateDialog setUpdateContent(String... updateContent) {
        String updateContents = "";
        if (updateContent != null && updateContent.length > 0) {
            for (int i = 0; i < updateContent.length; i++) {
                updateContents += "\n";
                updateContents += updateContent[i];
            }
            this.content = String.format("\u66f4\u65b0\u5185\u5bb9 :%s", updateContents);
        } else {
            this.content = "";
        }
        return this;
    }

    public UpdateDialog setOnCancelListener(UpdateListener listener) {
        this.cancelListener = listener;
        return this;
    }
    //</editor-fold>

    //<editor-fold desc="重写Dialog">
    @Override
    public void onBackPressed() {
        // Back ends the dialog the same way as the negative button: dismiss, then the cancel
        // listener if one is set.
        this.dismiss();
        if (this.cancelListener != null) {
            this.cancelListener.onClick();
        }
    }

    @Override
    public void show() {
        // The layout is set only after super.show and the window resize, and initViews runs last
        // because its findViewById calls need that layout.
        super.show();
        adjustWindowSize();
        setContentView(R.layout.dialog_update);
        // Outside touches do not dismiss the dialog, so every way out goes through a button or the
        // back key and runs the matching listener.
        setCanceledOnTouchOutside(false);
        initViews();
    }
    //</editor-fold>
}
