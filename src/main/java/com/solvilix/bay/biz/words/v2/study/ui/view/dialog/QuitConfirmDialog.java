/*
 * A quit confirmation dialog lets the user pick one reason from a fixed list of tags, then either
 * confirm quitting or leave with the chosen reason; both outcomes go to a QuitListener.
 * Construction binds the two buttons, fills the reason list and inflates one selectable tag per
 * reason into a flow layout. Tag taps keep a single selection, stored in selectedReason.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.res5.StudyColorIds;
import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import ui.dialog.NightModeDialog;

public class QuitConfirmDialog extends NightModeDialog implements View.OnClickListener{
    private QuitListener listener;
    private final List<String> reasons = new ArrayList<>();

    private final List<TextView> reasonViews = new ArrayList<>();
    /**
     * Empty until a tag is tapped, so leaving without a pick reports an empty string.
     */
    private String selectedReason = "";
    private SimpleFlowLayout reasonTags;
    private final Context context;

    private TextView leftButton;
    private TextView rightButton;
    public QuitConfirmDialog(@NonNull Context context) {
        super(context,WordStudyLayoutIds.biz_words_study_quit_confirm_for_new_dialog);
        this.context = context;
        bindViews();
        setupViews();
    }

    private void setupViews() {
        loadReasons();
        addReasonTags();
    }

    private void bindViews() {
        reasonTags = findViewById(ViewIds.quit_reason_tags);
        leftButton = findViewById(ViewIds.confirm_dialog_left_btn);
        rightButton = findViewById(ViewIds.confirm_dialog_right_btn);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Each tag's text color and background are state selectors, so setSelected alone changes how
     * it looks. A tap clears every tag, selects the tapped one and stores its trimmed text,
     * leaving exactly one tag selected.
     */
    private void addReasonTags() {
        for (String reason: reasons) {
            View view = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_quit_reason_tag_item,null,false);
            TextView tag = view.findViewById(ViewIds.tv_tag);
            tag.setText(reason);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    clearSelection();
                    tag.setSelected(true);
                    selectedReason = tag.getText().toString().trim();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            tag.setTextColor(ContextCompat.getColorStateList(getContext(),StudyColorIds.biz_words_study_quit_reason_selector_tag_text_color));
            tag.setBackgroundResource(StudyDrawableIds.biz_words_study_quit_reason_item_selector_tag_bg);
            reasonTags.addView(view);
            reasonViews.add(tag);
        }
    }

    private void clearSelection() {
        for (TextView reasonView: reasonViews) {
            reasonView.setSelected(false);
        }
    }

    /**
     * Both lists are cleared before filling, so a second call does not duplicate tags; tags are
     * added in the order listed here.
     */
    private void loadReasons() {
        reasons.clear();
        reasonViews.clear();
        reasons.add("暂时退出");
        reasons.add("想换书");
        reasons.add("想调整设置");
        reasons.add("不喜欢学习内容");
        reasons.add("不喜欢学习方式");
        reasons.add("不会用");
    }

    public void setListener(QuitListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches by view id: the right button confirms quitting and the left button passes
     * selectedReason. setListener must be called first, since the listener is called without a
     * null check.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == ViewIds.confirm_dialog_right_btn) {
            listener.onConfirmQuit();
        } else if(v.getId() == ViewIds.confirm_dialog_left_btn){
            listener.onLeaveWithReason(selectedReason);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface QuitListener {
        void onConfirmQuit();
        void onLeaveWithReason(String text);
    }
}
