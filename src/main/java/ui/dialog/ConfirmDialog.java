/*
 * Confirmation dialog that places a caller-supplied content view in front of two text buttons and
 * forwards taps on them to a ConfirmDialogListener. Because it is not cancelable, back presses and
 * outside touches do not close it, and closing is left to code that calls dismiss. Every click is
 * also passed to the analytics auto-track helper, whether or not a listener is set.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.DimenRes;
import app.res.LayoutRes2;
import app.res.ViewIds;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmDialog extends NightModeDialog implements View.OnClickListener {
    private ConfirmDialogListener listener;
    private LinearLayout rootLayout;
    private TextView leftButton;
    private TextView rightButton;

    public ConfirmDialog(@NonNull Context context, View content, String leftText, String rightText) {
        // The superclass constructor inflates and wraps the layout, so the views looked up in
        // initViews and the night cover already exist here.
        super(context, LayoutRes2.biz_wg_view_confirm_dialog);
        this.setCancelable(false);
        this.initViews(content, leftText, rightText);
    }

    private void initViews(View content, String leftText, String rightText) {
        // Rounds the night cover's corners by the width6 dimension; this depends on setContentView
        // having created the cover.
        this.setCoverCornerRadius(this.getContext().getResources().getDimension(DimenRes.width6));
        this.rootLayout = this.findViewById(ViewIds.confirm_dialog_root);
        this.leftButton = this.findViewById(ViewIds.confirm_dialog_left_btn);
        this.rightButton = this.findViewById(ViewIds.confirm_dialog_right_btn);
        this.leftButton.setText(leftText);
        this.rightButton.setText(rightText);
        // Index 0 inserts the caller's view ahead of the root's existing children.
        this.rootLayout.addView(content, 0);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // The early return still tracks the click, so each click is reported once on both paths.
        if (this.listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the two button IDs trigger a callback; other views are tracked without one.
        if (v.getId() == ViewIds.confirm_dialog_right_btn) {
            this.listener.onRightClick();
        } else if (v.getId() == ViewIds.confirm_dialog_left_btn) {
            this.listener.onLeftClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ConfirmDialogListener {
        void onRightClick();

        void onLeftClick();
    }
}
