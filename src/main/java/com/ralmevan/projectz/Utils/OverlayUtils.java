package com.ralmevan.projectz.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Alerts, a blocking progress overlay and the first-run help overlay, laid over an activity's
 * content.
 */
public class OverlayUtils {

    /**
     * One overlay per tag lives directly under the content view; the tag is how it is found again
     * and removed.
     */
    static final String PROGRESS_OVERLAY_TAG = "projectz_progress_overlay";
    static final String HELP_OVERLAY_TAG = "projectz_help_overlay";

    /**
     * A dialog with one confirm button that runs listener (which may be null).
     */
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // No dialog for an activity that is already finishing, since its window is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * Covers the activity with a dimmed layer and a spinner that swallows touches. Showing it twice
     * keeps one layer.
     */
    public static void showProgressOverlay(Activity activity) {
        ViewGroup content = contentOf(activity);
        // The tag check makes a second call a no-op instead of stacking two layers.
        if (content == null || content.findViewWithTag(PROGRESS_OVERLAY_TAG) != null) {
            return;
        }
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setTag(PROGRESS_OVERLAY_TAG);
        // Alpha 128 of 255 dims the screen to about half.
        overlay.setBackgroundColor(Color.argb(128, 0, 0, 0));
        // Clickable so taps stop at the layer and never reach the views beneath.
        overlay.setClickable(true);
        ProgressBar spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        overlay.addView(spinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added as the last child, so it draws above the activity's views.
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing when no overlay is shown or the activity is gone.
     */
    public static void hideProgressOverlay(Activity activity) {
        removeTagged(activity, PROGRESS_OVERLAY_TAG);
    }

    /**
     * Dims the activity except for a window starting at hole's left, top and right and height pixels
     * tall, through which the user can tap; text explains what to do there. A non-empty button text
     * adds a button that closes the overlay.
     */
    public static void showHelpOverlay(Activity activity, Rect hole, int height, String text, String button) {
        ViewGroup content = contentOf(activity);
        if (content == null) {
            return;
        }
        // Any earlier help overlay goes first, so at most one is shown.
        removeTagged(activity, HELP_OVERLAY_TAG);
        // Keeps the hole's width but takes its own height: hole (10, 100, 200, 400) with height 50
        // gives (10, 100, 200, 150). hole must not be null.
        Rect window = new Rect(hole.left, hole.top, hole.right, hole.top + height);
        HelpOverlayView overlay = new HelpOverlayView(activity, window, text, button);
        overlay.setTag(HELP_OVERLAY_TAG);
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void hideHelpOverlay(Activity activity) {
        removeTagged(activity, HELP_OVERLAY_TAG);
    }

    /**
     * The result is truncated toward zero; 10 dp at density 1.5 gives 15 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static ViewGroup contentOf(Activity activity) {
        if (activity == null) {
            return null;
        }
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private static void removeTagged(Activity activity, String tag) {
        ViewGroup content = contentOf(activity);
        if (content == null) {
            return;
        }
        View overlay = content.findViewWithTag(tag);
        if (overlay != null) {
            content.removeView(overlay);
        }
    }
}
