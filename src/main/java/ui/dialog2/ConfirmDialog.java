/*
 * A dialog that cannot be cancelled, shows a caller-supplied view ahead of its own children and
 * offers two text buttons whose clicks go to a Listener. The constructor fills in the buttons and
 * the view, so setListener can be called later; until then, clicks are only tracked.
 */
package ui.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import ui.dialog.NightModeDialog;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.resources.DimenRes;

public class ConfirmDialog extends NightModeDialog implements View.OnClickListener {

    private LinearLayout rootLayout;
    private TextView leftButton, rightButton;
    private Listener listener;

    public ConfirmDialog(@NonNull Context context, View customView, String leftButtonText,
                         String rightButtonText) {
        super(context, LexiconLayoutIds.biz_words_lexicon_favorite_confirm_dialog);
        // Back presses do not cancel the dialog, and onClick does not dismiss it either.
        setCancelable(false);
        initViews(customView, leftButtonText, rightButtonText);
    }

    private void initViews(View customView, String leftButtonText, String rightButtonText) {
        setCoverCornerRadius(getContext().getResources().getDimension(DimenRes.width6));
        rootLayout = findViewById(ViewIds.confirm_dialog_root);
        leftButton = findViewById(ViewIds.confirm_dialog_left_btn);
        rightButton = findViewById(ViewIds.confirm_dialog_right_btn);
        leftButton.setText(leftButtonText);
        rightButton.setText(rightButtonText);
        // Index 0 puts the custom view ahead of the layout's existing children; customView must
        // not already have a parent, or addView throws.
        rootLayout.addView(customView, 0);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onRightClick();

        void onLeftClick();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener the click is still tracked before returning, so tracking runs on
        // every path.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The buttons are told apart by view id; a click from any other view reaches only the
        // tracking call.
        if (v.getId() == ViewIds.confirm_dialog_right_btn) {
            listener.onRightClick();
        } else if (v.getId() == ViewIds.confirm_dialog_left_btn) {
            listener.onLeftClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
