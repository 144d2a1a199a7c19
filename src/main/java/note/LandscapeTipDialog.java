/*
 * Landscape tip dialog with one confirm button that dismisses it. The constructor wires that
 * button and sizes the window to a capped width.
 */
package note;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.res.LayoutRes2;
import app.res.ViewIds;

import ui.dialog.NightModeDialog;

public class LandscapeTipDialog extends NightModeDialog {

    public LandscapeTipDialog(@NonNull Context context) {
        super(context, LayoutRes2.biz_wg_dialog_landscape_tip);

        findViewById(ViewIds.btn_landscape_tip_confirm).setOnClickListener(this::onConfirmClick);
        setupLayout();
    }

    private void setupLayout() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int maxWidth = dpToPx(480);
        int horizontalPadding = dpToPx(32);
        // Width is the screen less 32dp, capped at 480dp. At density 3, a 1080px screen gives
        // min(1440, 984)=984px and a 2400px one gives 1440px.
        int width = Math.min(maxWidth, screenWidth - horizontalPadding);

        Window window = getWindow();
        if (window != null) {
            // Height follows the content.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View wrapper = findViewById(ViewIds.dialog_wrapper_root);
        if (wrapper != null) {
            ViewGroup.LayoutParams params = wrapper.getLayoutParams();
            // The root fills the window width computed above, so the content follows that width.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wrapper.setLayoutParams(params);
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        // The click is tracked after dismissing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
