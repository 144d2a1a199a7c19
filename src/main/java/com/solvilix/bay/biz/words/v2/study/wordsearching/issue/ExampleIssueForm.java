/*
 * Collects an issue about a word's example: the user opens a collapsible section, picks one
 * problem category from a radio group and must type a description. Both the radio group and the
 * text area report validity to the listener, and validity needs a checked option and non-empty
 * text. buildResult turns those same two inputs into an Issue with a numeric type.
 * applyRenderStrategy shows or hides the pronunciation option and its divider depending on whether
 * the entry is a word or a phrase. The indicator's selected flag records the expanded state.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.misc.issue.CancelableRadioButton;
import com.solvilix.biz.misc.issue.IssueForm;
import com.solvilix.biz.misc.issue.IssueInputArea;

import app.res5.ViewIds;

import logging.Logger;

class ExampleIssueForm implements View.OnClickListener, IssueForm {
    /**
     * Null until setListener is called, and each callback checks it, so earlier events notify no
     * one.
     */
    private Listener listener;
    private View indicator;
    private View formContainer;
    private View titleContainer;
    private RadioGroup radioGroup;
    private CancelableRadioButton pronunciationIssue;
    private View pronunciationIssueDivider;
    private IssueInputArea inputForm;

    public ExampleIssueForm(View root) {
        this.indicator = root.findViewById(ViewIds.indicator);
        this.formContainer = root.findViewById(ViewIds.form_container);
        this.titleContainer = root.findViewById(ViewIds.title_container);
        this.radioGroup = (RadioGroup) root.findViewById(ViewIds.radio_group);
        this.pronunciationIssue = (CancelableRadioButton) root.findViewById(ViewIds.pronunciation_issue);
        this.pronunciationIssueDivider = root.findViewById(ViewIds.pronunciation_issue_divider);
        this.inputForm = new IssueInputArea(root.findViewById(ViewIds.input_area_container));
        this.inputForm.setOnTextChangedListener(new IssueInputArea.OnTextChangedListener() {
            @Override // com.solvilix.biz.misc.issue.IssueInputArea.OnTextChangedListener
            public void onTextChanged(IssueInputArea area, CharSequence s) {
                if (ExampleIssueForm.this.listener != null) {
                    ExampleIssueForm.this.listener.onValidityChanged(ExampleIssueForm.this, ExampleIssueForm.this.isInputValid());
                }
            }
        });
        // This form sets its hint once, at construction, and keeps it for every category.
        this.inputForm.setHint("【必填】请指出具体错误，并添加理由、给出正确答案。\n例如：aple拼错了，应该是apple");
        this.titleContainer.setOnClickListener(this);
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The text area is updated before the listener is told, so the listener sees the
                // form in its new input state.
                ExampleIssueForm.this.syncInputState();
                if (ExampleIssueForm.this.listener != null) {
                    ExampleIssueForm.this.listener.onValidityChanged(ExampleIssueForm.this, ExampleIssueForm.this.isInputValid());
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    /**
     * Sends debug output under a fixed tag, which buildResult uses to record the category it
     * chose.
     */
    private static void logDebug(String text) {
        Logger.d("WordIssueTag", text);
    }

    @Override // com.solvilix.biz.misc.issue.IssueForm
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override // com.solvilix.biz.misc.issue.IssueForm
    public void setExpanded(boolean expand) {
        this.indicator.setSelected(expand);
        this.formContainer.setVisibility(expand ? 0 : 8);
        if (this.listener != null) {
            this.listener.onExpandChanged(this, expand);
        }
    }

    /**
     * Returns null unless a category is checked and text is present, the same test as
     * isInputValid. Each known radio id maps to a fixed type code: for example, transition_issue
     * gives 12 and pronunciation_issue gives 13. Any other checked id falls through to 14. The
     * content is read from the input area again when the Issue is filled in.
     */
    public Issue buildResult() throws IllegalStateException {
        int checkedId = this.radioGroup.getCheckedRadioButtonId();
        if (checkedId == -1 || TextUtils.isEmpty(this.inputForm.getText())) {
            return null;
        }
        Issue result = new Issue();
        if (checkedId == ViewIds.definition_en_issue) {
            logDebug("EXT_EXAMPLE_SENSE");
            result.type = 10;
        } else if (checkedId == ViewIds.definition_cn_issue) {
            logDebug("EXT_EXAMPLE_EN");
            result.type = 11;
        } else if (checkedId == ViewIds.transition_issue) {
            logDebug("EXT_EXAMPLE_TRANSLATION");
            result.type = 12;
        } else if (checkedId == ViewIds.pronunciation_issue) {
            logDebug("EXT_EXAMPLE_AUDIO");
            result.type = 13;
        } else {
            logDebug("EXT_EXAMPLE_OTHERS");
            result.type = 14;
        }
        result.content = this.inputForm.getText();
        return result;
    }

    public boolean isExpanded() {
        return this.indicator.isSelected();
    }

    /**
     * Text is checked first, but both parts must hold, so the order does not change the result.
     */
    public boolean isInputValid() {
        return !TextUtils.isEmpty(this.inputForm.getText()) && this.radioGroup.getCheckedRadioButtonId() != -1;
    }

    private void hidePronunciationIssue() {
        this.pronunciationIssue.setVisibility(View.GONE);
        this.pronunciationIssueDivider.setVisibility(View.GONE);
    }

    private void showPronunciationIssue() {
        this.pronunciationIssue.setVisibility(View.VISIBLE);
        this.pronunciationIssueDivider.setVisibility(View.VISIBLE);
    }

    /**
     * WORDS shows the pronunciation option with its divider, PHRASE hides both, and any other
     * strategy leaves their visibility as it was.
     */
    public void applyRenderStrategy(RenderStrategy renderStrategy) {
        switch (renderStrategy) {
            case WORDS:
                showPronunciationIssue();
                return;
            case PHRASE:
                hidePronunciationIssue();
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the title row toggles the section, but every click is still handed to the analytics
        // tracker afterwards.
        if (v == this.titleContainer) {
            setExpanded(!isExpanded());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void syncInputState() {
        int checkedId = this.radioGroup.getCheckedRadioButtonId();
        // With no option checked the text area is disabled, so text can only be typed after a
        // category is picked.
        this.inputForm.setInputEnabled(checkedId != -1);
    }
}
