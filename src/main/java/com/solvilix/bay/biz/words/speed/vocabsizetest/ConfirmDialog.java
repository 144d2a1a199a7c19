/*
 * Non-cancelable dialog with two buttons. It puts a content view passed in by the caller first in
 * its root layout and reports button taps through a listener: the right button calls onConfirm and
 * the left button calls onCancel. The dialog never dismisses itself, so the listener has to
 * dismiss it. Until setListener is called, taps are only tracked for analytics.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import ui.dialog.NightModeDialog;
import app.resources.DimenRes;

public class ConfirmDialog extends NightModeDialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private LinearLayout rootLayout;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Stays null until setListener is called, and onClick checks for that.
     */
    private ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, View content, String left, String right) {
        super(context, WordsLayoutIds.biz_words_test_view_confirm_dialog_v2);
        // Back presses and outside taps can't close the dialog, so only the listener's callbacks
        // end it.
        setCancelable(false);
        init(content, left, right);
    }

    private void init(View content, String left, String right) {
        Resources resources = getContext().getResources();
        setCoverCornerRadius(resources.getDimension(DimenRes.width6));
        rootLayout = findViewById(WordsViewIds.confirm_dialog_root);
        leftButton = findViewById(WordsViewIds.confirm_dialog_left_btn);
        rightButton = findViewById(WordsViewIds.confirm_dialog_right_btn);
        leftButton.setText(left);
        rightButton.setText(right);
        // Index 0 puts the supplied content ahead of any children the layout already declares.
        rootLayout.addView(content, 0);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // With no listener set, the click is still tracked but has no other effect.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Matches by view id. Ids other than the two buttons fall through to tracking only.
        if (view.getId() == WordsViewIds.confirm_dialog_right_btn) {
            listener.onConfirm();
        } else if (view.getId() == WordsViewIds.confirm_dialog_left_btn) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
