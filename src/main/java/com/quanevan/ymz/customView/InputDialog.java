/*
 * Full-screen text input dialog that reports the entered text through InputListener. onCreate
 * inflates the layout, sizes the window to the display, and fills the edit field from text and
 * hint. It then wires AcceptClickListener and CancelClickListener, which reach back into the
 * package-private fields inputEdit, listener and dialog. Accept dismisses and then delivers the
 * text, cancel dismisses, and the back key hides the dialog.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanevan.ymz.R;

public class InputDialog extends Dialog {
    ImageView acceptButton;
    Activity activity;
    ImageView cancelButton;
    InputListener listener;
    String hint;
    String text;
    EditText inputEdit;
    Dialog dialog;

    public interface InputListener {
        void onInput(String inputText);
    }

    public InputDialog(Activity activity, String text, String hint, InputListener listener) {
        super(activity, R.style.DiscoverDialog);
        this.activity = activity;
        // dialog refers to this same instance, so the click listener classes can dismiss it
        // through that field.
        this.dialog = this;
        this.hint = hint;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input);

        // Window width and height are set to the display's size, so the dialog fills the screen.
        Display d = this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = d.getHeight() * 1;
        lp.width = d.getWidth() * 1;
        this.getWindow().setAttributes(lp);

        this.inputEdit = this.findViewById(R.id.dialog_input_edit);
        this.acceptButton = this.findViewById(R.id.dialog_input_accept);
        this.cancelButton = this.findViewById(R.id.dialog_input_cancel);

        this.inputEdit.setHint(this.hint);
        // text must be non-null here. An empty string leaves the field blank, so the hint shows.
        if (this.text.length() > 0) {
            this.inputEdit.setText(this.text);
        }

        AcceptClickListener acceptClickListener = new AcceptClickListener(this);
        this.acceptButton.setOnClickListener(acceptClickListener);
        CancelClickListener cancelClickListener = new CancelClickListener(this);
        this.cancelButton.setOnClickListener(cancelClickListener);

        // Touches outside the window do not close it, so only the two buttons or the back key end
        // the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean res = false;
        // Back hides the dialog and consumes the event. Every other key returns false without
        // reaching the superclass handler.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            this.hide();
            res = true;
        }
        return res;
    }
}
