/*
 * Handles one expandable error-report form made of a radio group of issue kinds and a free-text
 * area. Tapping the title toggles expansion, and the indicator's selected flag holds that state.
 * Choosing a radio button enables the text input. Both radio and text changes push the current
 * validity to the listener. getIssue turns a complete form into an Issue whose numeric type
 * depends on the checked radio button.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.misc.issue.IssueForm;
import com.solvilix.biz.misc.issue.IssueInputArea;

import logging.Logger;
import app.res5.ViewIds;

class RadioIssueForm implements View.OnClickListener, IssueForm {
    private View root;
    private View indicator;
    private View formContainer;
    private View titleContainer;

    private RadioGroup radioGroup;

    @Override
    public void setListener(IssueForm.Listener listener) {
        this.listener = listener;
    }

    /**
     * Expansion is stored only as the indicator's selected state, which isChecked reads back. The
     * listener is notified on every call, even when the value does not change.
     */
    @Override
    public void setExpanded(boolean checked) {
        indicator.setSelected(checked);
        formContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onExpandChanged(this, checked);
        }
    }

    private IssueForm.Listener listener;
    private IssueInputArea inputArea;

    private static void logIssueType(String label){
        Logger.debug("WordIssueTag", label);
    }

    public RadioIssueForm(View root) {
        this.root = root;

        indicator = root.findViewById(ViewIds.indicator);
        formContainer = root.findViewById(ViewIds.form_container);
        titleContainer = root.findViewById(ViewIds.title_container);

        radioGroup = root.findViewById(ViewIds.radio_group);
        inputArea = new IssueInputArea(root.findViewById(ViewIds.input_area_container));
        // Each text change re-reports validity, so the listener sees it flip as text is typed or
        // cleared.
        inputArea.setOnTextChangedListener(new IssueInputArea.OnTextChangedListener() {
            @Override
            public void onTextChanged(IssueInputArea widget, CharSequence text) {
                if (listener != null) {
                    listener.onValidityChanged(RadioIssueForm.this, isValid());
                }
            }
        });
        inputArea.setHint("【必填】请指出具体错误，并添加理由、给出正确答案。\n"
                + "例如：aple拼错了，应该是apple");

        titleContainer.setOnClickListener(this);

        // Enables the input once a kind is checked, then reports validity.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateSubmitEnabled();
                if (listener != null) {
                    listener.onValidityChanged(RadioIssueForm.this, isValid());
                }

                SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
            }
        });
    }



    private void updateSubmitEnabled() {
        inputArea.setInputEnabled(radioGroup.getCheckedRadioButtonId() != View.NO_ID);
    }

    public boolean isChecked() {
        return indicator.isSelected();
    }

    /**
     * Requires both a checked radio button and non-empty text; getIssue returns null in exactly
     * the cases where this is false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(inputArea.getText())
                && radioGroup.getCheckedRadioButtonId() != View.NO_ID;
    }


    /**
     * Maps the checked radio button to type 6, 8, 7 or 1010, and any other checked id to 9.
     * AIReviewHelper's example-error set holds only 6, 7 and 9, so 8 and 1010 are not in it.
     */
    public IssueForm.Issue getIssue() throws IllegalStateException {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return null;
        }
        if (TextUtils.isEmpty(inputArea.getText())) {
            return null;
        }

        IssueForm.Issue result = new IssueForm.Issue();

        if (checkedId == ViewIds.spelling_or_grammar_issue) {  //拼写或语法错误
            logIssueType("TYPE_SPELLING_OR_GRAMMAR");
            result.type = 6;
        } else if (checkedId == ViewIds.pronunciation_issue) { //发音
            logIssueType("TYPE_PRONUNCIATION");
            result.type = 8;
        } else if (checkedId == ViewIds.transition_issue) { //翻译
            logIssueType("TYPE_TRANSLATION");
            result.type = 7;
        } else if (checkedId == ViewIds.sentence_sound_missing_issue) { //例句发音缺失
            logIssueType("TYPE_SENTENCE_SOUND_MISSING");
            result.type = 1010;
        } else {
            logIssueType("TYPE_OTHERS");
            result.type = 9;
        }

        result.content = inputArea.getText();

        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only title clicks toggle expansion, and the click is tracked either way.
        if (v == titleContainer) {
            setExpanded(!isChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows or hides the whole form, independent of its expanded state.
     */
    public void setRootVisibility(int visibility) {
        root.setVisibility(visibility);
    }
}
