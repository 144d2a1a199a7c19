/*
 * Rating dialog with rate, later and feedback buttons, each forwarded to a Listener along with the
 * dialog itself. The dialog never closes itself on a click, so the listener decides whether to
 * dismiss it. The constructor only stores settings. onCreate inflates one of two layouts, wires
 * the buttons and sizes the window.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.resources.StyleResources;
import ui.res.LayoutIds;
import ui.res.ViewIds;

class RatingDialog extends Dialog {

    /**
     * Chooses which of the two layouts onCreate inflates.
     */
    private final boolean cutey;

    private final Listener listener;

    public RatingDialog(@NonNull Context context, boolean cutey, Listener listener) {
        super(context, StyleResources.SolvilixBase_Dialog_NoTitle);
        this.listener = listener;
        this.cutey = cutey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cutey ? LayoutIds.biz_words_base_market_rating_cutey_dialog : LayoutIds.biz_words_base_market_rating_dialog);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (v.getId() == ViewIds.btn_rating) {
                    listener.onRate(RatingDialog.this);
                } else if (v.getId() == ViewIds.btn_dismiss) {
                    listener.onLater(RatingDialog.this);
                } else if (v.getId() == ViewIds.btn_feedback) {
                    listener.onFeedback(RatingDialog.this);
                }
                // Reached after each click whether or not a branch matched, so every tap is
                // reported to the tracking helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        findViewById(ViewIds.btn_rating).setOnClickListener(clickListener);
        findViewById(ViewIds.btn_dismiss).setOnClickListener(clickListener);
        findViewById(ViewIds.btn_feedback).setOnClickListener(clickListener);
        // Full width, content height and centred; setAttributes is needed for the changed params
        // to take effect. getWindow may return null, hence the check.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }

    }

    /**
     * Each callback receives the dialog so the receiver can dismiss it.
     */
    public interface Listener {
        void onRate(RatingDialog dialog);

        void onLater(RatingDialog dialog);

        void onFeedback(RatingDialog dialog);
    }
}
