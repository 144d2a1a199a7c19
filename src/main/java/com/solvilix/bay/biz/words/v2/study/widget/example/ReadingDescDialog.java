/*
 * Shows a dialog that cannot be cancelled, with a descriptive image and two buttons whose taps go
 * to a ConfirmDialogListener. The constructor inflates the layout through NightModeDialog and
 * wires the buttons and image in initViews. Until setListener is called, tapping a button only
 * records the click for tracking.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.resources.DimenRes;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.common.utils.ThemeUtils;
import ui.dialog.NightModeDialog;

public class ReadingDescDialog extends NightModeDialog implements View.OnClickListener {
    private TextView leftButton;
    private TextView rightButton;
    private ConfirmDialogListener listener;

    public ReadingDescDialog(@NonNull Context context) {
        super(context, WordStudyLayoutIds.biz_words_study_dialog_reading_gif);
        // Back presses and outside taps cannot close the dialog.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        Resources resources = getContext().getResources();
        setCoverCornerRadius(resources.getDimension(DimenRes.width6));
        leftButton = findViewById(ViewIds.confirm_dialog_left_btn);
        rightButton = findViewById(ViewIds.confirm_dialog_right_btn);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        ImageView descImageView = findViewById(ViewIds.iv_desc);
        // The image is chosen once, when the dialog is built, from the night mode state at that
        // moment.
        if (ThemeUtils.isNightMode()) {
            Glide.with(getContext()).load(StudyDrawableIds.biz_words_study_icon_orginal_read_desc_night).into(descImageView);
        } else {
            Glide.with(getContext()).load(StudyDrawableIds.biz_words_study_icon_orginal_read_desc).into(descImageView);
        }
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener, the click is still tracked and nothing else happens. onClick never
        // calls dismiss, in either case.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == ViewIds.confirm_dialog_right_btn) {
            listener.onConfirm();
        } else if (v.getId() == ViewIds.confirm_dialog_left_btn) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only calls the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
