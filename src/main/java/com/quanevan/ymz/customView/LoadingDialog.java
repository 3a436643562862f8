/*
 * Builds a spinner dialog with an optional text line, plus two ways to tie it to an asynchronous
 * operation. Wrapper.wrap shows a dialog and returns a ProgressListener that forwards progress. On
 * completion it either dismisses the dialog and forwards the result at once on the main thread, or
 * posts the completion to the app-wide handler. LoadingCallback does the same for ResponseListener
 * results but stays on the calling thread. The many nested subclasses add nothing: they pass
 * constructors through or inherit the static factory methods.
 */
package com.quanevan.ymz.customView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.tools.AppUtils;

/**
 * Modal spinner with an optional line of text. The nested types are the names callers use for
 * the same dialog, and the wrappers that keep it on screen until an operation reports back.
 */
public class LoadingDialog extends android.app.Dialog {

    /** Anything that can be closed when the operation it covers ends. */
    public interface Handle {
        /**
         * Dialog already supplies dismiss(), so a dialog subclass can implement this with no extra
         * code, as LoadingProgressDialog does.
         */
        void dismiss();
    }

    private CharSequence title;
    private TextView titleView;

    public LoadingDialog(Context context) {
        // Defaults to cancelable, so the back key can close the dialog.
        this(context, true);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // A window feature must be requested before content is set, which happens later in
        // onCreate, so it is done here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // Touches outside never close the dialog, even when it is cancelable.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // titleView stays null until onCreate runs, so a title set before show() is only stored
        // and is applied by the showTitle call below.
        titleView = findViewById(R.id.loading_text);
        showTitle();
    }

    /** The title is shown as the text under the spinner. */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        showTitle();
    }

    private void showTitle() {
        if (titleView != null) {
            titleView.setText(title);
            // A null or empty title hides the text view, leaving the spinner alone.
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static class Popup extends LoadingDialog {
        public Popup(Context context) {
            super(context);
        }

        public Popup(Context context, boolean cancelable) {
            super(context, cancelable);
        }
    }

    public static class ProgressPopup extends Popup {
        public ProgressPopup(Context context) {
            super(context);
        }
    }

    public static class SimpleLoadingDialog extends Popup {
        public SimpleLoadingDialog(Context context) {
            super(context);
        }
    }

    public static class Dialog extends LoadingDialog {
        public Dialog(Context context) {
            super(context);
        }
    }

    public static class SimpleDialog extends LoadingDialog {
        public SimpleDialog(Context context) {
            super(context);
        }
    }

    public static class TitledDialog extends LoadingDialog {
        public TitledDialog(Context context) {
            super(context);
        }
    }

    public static class WaitingDialog extends LoadingDialog {
        public WaitingDialog(Context context) {
            super(context);
        }
    }

    public static class Indicator extends LoadingDialog {
        public Indicator(Context context) {
            super(context);
        }
    }

    public static class Spinner extends LoadingDialog {
        public Spinner(Context context, boolean cancelable) {
            super(context, cancelable);
        }
    }

    /**
     * Implements Handle without adding a method, because dismiss() is inherited from Dialog.
     */
    public static class LoadingProgressDialog extends LoadingDialog implements Handle {
        public LoadingProgressDialog(Context context) {
            super(context);
        }

        public LoadingProgressDialog(Context context, boolean cancelable) {
            super(context, cancelable);
        }
    }

    /**
     * Shows a loading dialog at once and returns a listener that closes it when the operation
     * completes, then forwards progress and the result to the given listener.
     */
    public static class Wrapper {
        /**
         * The dialog is visible before this returns, so it covers the whole operation that the
         * returned listener is handed to.
         */
        public static <T> ProgressListener<T> wrap(Context context, ProgressListener<T> listener) {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.show();
            return new DismissingProgressListener<T>(dialog, listener);
        }

        /**
         * Same as wrap.
         */
        public static <T> ProgressListener<T> create(Context context, ProgressListener<T> listener) {
            return wrap(context, listener);
        }
    }

    /**
     * Both instances hold no state; the methods are static, so calls through either act exactly
     * like Wrapper.wrap.
     */
    public static final Wrapper helper = new Wrapper();
    public static final Wrapper factory = new Wrapper();

    /**
     * The Wrapper subclasses inherit the static wrap and create, so ProgressHelper.wrap(...)
     * behaves the same as Wrapper.wrap(...).
     */
    public static class ProgressHelper extends Wrapper {
    }

    public static class LoadingListener extends Wrapper {
    }

    public static class LoadingHelper extends Wrapper {
    }

    public static class ProgressDialogs extends Wrapper {
    }

    static class DismissingProgressListener<T> implements ProgressListener<T> {
        final LoadingDialog dialog;
        final ProgressListener<T> listener;

        DismissingProgressListener(LoadingDialog dialog, ProgressListener<T> listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onProgress(long progress, long max) {
            // Progress is forwarded unchanged, on whatever thread it arrives, and the dialog stays
            // up.
            listener.onProgress(progress, max);
        }

        /** Downloads report on their own threads; the screen hears the result on the main thread. */
        @Override
        public void onComplete(boolean success, T result) {
            if (AppUtils.isMainThread()) {
                // Dismissing before forwarding means the listener's own handling runs with the
                // dialog already gone.
                dialog.dismiss();
                listener.onComplete(success, result);
            } else {
                // Off the main thread, the completion is posted to the app-wide handler as a
                // ProgressCompleteRunnable holding this listener, the success flag and the result.
                AppGlobals.globalVars.handler.post(new ProgressCompleteRunnable<T>(this, success, result));
            }
        }
    }

    /**
     * Shows a loading dialog from construction until the response arrives, then forwards it.
     */
    public static class LoadingCallback<T> implements ResponseListener<T> {
        final LoadingDialog dialog;
        final ResponseListener<T> listener;

        public LoadingCallback(Context context, ResponseListener<T> listener) {
            this.listener = listener;
            // Creating the callback is what shows the spinner, so construct it only just before
            // starting the request it waits for.
            dialog = new LoadingDialog(context);
            dialog.show();
        }

        @Override
        public void onResult(T response, Exception ex) {
            // Unlike DismissingProgressListener, there is no thread switch here: the dialog is
            // dismissed on whatever thread calls onResult.
            dialog.dismiss();
            // Both the response and the exception are passed on unchanged, so the listener decides
            // between success and failure.
            listener.onResult(response, ex);
        }
    }
}
