/*
 * Bottom dialog that lets the user choose between a check-in and a countdown home banner. The
 * caller's listener receives every button and checkbox click, together with the dialog itself. The
 * caller calls bindViewModel to set which box shows as selected. The dialog keeps that view model
 * for getViewModel, and its own click handling never changes the selection.
 */
package com.solvilix.bay.biz.words.speed.main.home.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import ui.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class BannerSettingsDialog extends BottomDialog {
    /**
     * Holds the two checkbox views, so the selection loops and the shared click listener cover
     * both.
     */
    private final List<View> checkBoxes = new ArrayList<>();
    private HomeBannerView.ViewModel viewModel;

    public BannerSettingsDialog(@NonNull Context context,
                                @NonNull BannerSettingsListener
                                        listener) {
        super(context, WordsLayoutIds.biz_words_home_banner_settings_dialog);
        setDraggable(false);
        findViewById(WordsViewIds.btn_checkin).setOnClickListener(v -> listener.onCheckinButtonClick(this));
        findViewById(WordsViewIds.btn_countdown).setOnClickListener(v -> listener.onCountdownButtonClick(this));
        findViewById(WordsViewIds.btn_save).setOnClickListener(v -> listener.onSaveClick(this));

        View checkinCheckBox = findViewById(WordsViewIds.cb_checkin);
        View countdownCheckBox = findViewById(WordsViewIds.cb_countdown);
        this.checkBoxes.add(checkinCheckBox);
        this.checkBoxes.add(countdownCheckBox);
        View.OnClickListener checkBoxOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the box that is already selected does nothing; only a switch to the
                // other box reaches the listener.
                if (v.isSelected()) {
                    return;
                }
                if (v == checkinCheckBox) {
                    listener.onCheckinSelected(BannerSettingsDialog.this);
                } else if (v == countdownCheckBox) {
                    listener.onCountdownSelected(BannerSettingsDialog.this);
                } else {
                    // Only the two registered boxes get this listener, so this branch is reached
                    // only if it is attached to some other view.
                    throw new IllegalStateException("unknown view");
                }
            }
        };
        for (View view : checkBoxes) {
            view.setOnClickListener(checkBoxOnClickListener);
        }
    }

    /**
     * Returns the last bound view model, or null before bindViewModel has run.
     */
    public HomeBannerView.ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Needs a non-null view model, since its type is read at once. Type 2 selects only the
     * countdown box; any other type, for example 1, selects only the check-in box, so exactly one
     * box ends up selected.
     */
    public void bindViewModel(HomeBannerView.ViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel.getType() == 2) {
            int countdownId = WordsViewIds.cb_countdown;
            for (View view : checkBoxes) {
                view.setSelected(view.getId() == countdownId);
            }
        } else {
            int checkinId = WordsViewIds.cb_checkin;
            for (View view : checkBoxes) {
                view.setSelected(view.getId() == checkinId);
            }
        }
    }

    public interface BannerSettingsListener {
        /**
         * 选中打卡复选框
         *
         * @param dialog dialog
         */
        void onCheckinSelected(BannerSettingsDialog dialog);

        /**
         * 点击打卡按钮
         *
         * @param dialog dialog
         */
        void onCheckinButtonClick(BannerSettingsDialog dialog);

        /**
         * 选中倒计时复选框
         *
         * @param dialog dialog
         */
        void onCountdownSelected(BannerSettingsDialog dialog);

        /**
         * 点击倒计时按钮
         *
         * @param dialog dialog
         */
        void onCountdownButtonClick(BannerSettingsDialog dialog);

        /**
         * 点击保存按钮
         *
         * @param dialog dialog
         */
        void onSaveClick(BannerSettingsDialog dialog);
    }

}
