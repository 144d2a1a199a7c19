/*
 * Drives one collapsible section of an issue-report screen: tapping the title row opens or closes
 * it, a radio group picks a category, and a text area takes an extra note. Checking an option and
 * editing the text both report validity to the listener. Validity here depends only on the radio
 * choice, so empty text never blocks the form. The indicator view's selected flag is the only
 * record of whether the section is expanded. Callers read the outcome through getInputText and
 * hasSelection.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.view.View;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.misc.issue.IssueForm;
import com.solvilix.biz.misc.issue.IssueInputArea;

import app.res5.ViewIds;

class DescriptionIssueForm implements View.OnClickListener, IssueForm {
    /**
     * Set after construction, and every callback null-checks it, so events that fire before
     * setListener are dropped.
     */
    private Listener listener;
    private final View indicator;
    private final View formContainer;
    private final View titleContainer;
    private final RadioGroup radioGroup;
    private final IssueInputArea inputForm;

    public DescriptionIssueForm(View root) {
        this.indicator = root.findViewById(ViewIds.indicator);
        this.formContainer = root.findViewById(ViewIds.form_container);
        this.titleContainer = root.findViewById(ViewIds.title_container);
        this.radioGroup = (RadioGroup) root.findViewById(ViewIds.radio_group);
        this.inputForm = new IssueInputArea(root.findViewById(ViewIds.input_area_container));
        // Text edits re-report validity even though validity ignores the text, so the listener
        // hears about each change.
        this.inputForm.setOnTextChangedListener(new IssueInputArea.OnTextChangedListener() {
            @Override // com.solvilix.biz.misc.issue.IssueInputArea.OnTextChangedListener
            public void onTextChanged(IssueInputArea area, CharSequence s) {
                if (DescriptionIssueForm.this.listener != null) {
                    DescriptionIssueForm.this.listener.onValidityChanged(DescriptionIssueForm.this, DescriptionIssueForm.this.hasSelection());
                }
            }
        });
        this.titleContainer.setOnClickListener(this);
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The text area is enabled or disabled before the listener is notified, so the
                // listener sees the form already matching the new choice.
                DescriptionIssueForm.this.syncInputState();
                if (DescriptionIssueForm.this.listener != null) {
                    DescriptionIssueForm.this.listener.onValidityChanged(DescriptionIssueForm.this, DescriptionIssueForm.this.hasSelection());
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    @Override // com.solvilix.biz.misc.issue.IssueForm
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override // com.solvilix.biz.misc.issue.IssueForm
    public void setExpanded(boolean expand) {
        // The indicator's selected state is the flag that isExpanded reads back; 0 and 8 are
        // View.VISIBLE and View.GONE.
        this.indicator.setSelected(expand);
        this.formContainer.setVisibility(expand ? 0 : 8);
        if (this.listener != null) {
            this.listener.onExpandChanged(this, expand);
        }
    }

    /**
     * Returns null when nothing is checked, so callers can tell a missing category apart from a
     * category with no note, which gives an empty string.
     */
    public String getInputText() {
        if (this.radioGroup.getCheckedRadioButtonId() == -1) {
            return null;
        }
        String text = this.inputForm.getText();
        return text == null ? "" : text;
    }

    public boolean isExpanded() {
        return this.indicator.isSelected();
    }

    public boolean hasSelection() {
        return this.radioGroup.getCheckedRadioButtonId() != -1;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == this.titleContainer) {
            setExpanded(!isExpanded());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void syncInputState() {
        int checkedId = this.radioGroup.getCheckedRadioButtonId();
        this.inputForm.setInputEnabled(checkedId != -1);
        // The hint is set on every selection change rather than in the constructor, so until the
        // first check the area keeps whatever hint its layout gives it.
        this.inputForm.setHint("请对报错原因添加描述（选填）～");
    }
}
