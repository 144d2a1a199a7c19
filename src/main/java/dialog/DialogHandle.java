/*
 * The dialog is built in code on the first show and reused after that. show does nothing for a
 * finishing or destroyed activity. dismiss closes the dialog without going through onCancelled,
 * and a back press cancels it, which reaches the failure listener.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog over one activity. It cannot be closed by a touch outside; closing it with back
 * before the work is done counts as a failure of the work, which the failure listener handles.
 */
public class DialogHandle {

    public interface OnHandleFailureListener {
        void onHandleFailure();
    }

    private final Activity activity;
    private Dialog dialog;
    private OnHandleFailureListener failureListener;

    DialogHandle(Activity activity) {
        this.activity = activity;
    }

    public void setOnHandleFailureListener(OnHandleFailureListener listener) {
        this.failureListener = listener;
    }

    public void show() {
        // Showing a dialog over a finishing or destroyed activity can throw a window error, so the
        // call returns early then.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        // A second show while the dialog is up does nothing, so show may be called repeatedly.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // The cancel listener is detached during dismiss so a programmatic close never reaches
            // onCancelled, then set again so back on a later show still reports failure.
            dialog.setOnCancelListener(null);
            dialog.dismiss();
            dialog.setOnCancelListener(d -> onCancelled());
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void onCancelled() {
        if (failureListener != null) {
            failureListener.onHandleFailure();
        }
    }

    private Dialog createDialog() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 24 dp of padding, for example 72 px at density 3.
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("加载中…");
        text.setGravity(Gravity.CENTER);
        content.addView(text);

        Dialog created = new Dialog(activity);
        created.setContentView(content);
        // Only outside touches are blocked; back still cancels and reaches onCancelled.
        created.setCanceledOnTouchOutside(false);
        created.setOnCancelListener(d -> onCancelled());
        return created;
    }
}
