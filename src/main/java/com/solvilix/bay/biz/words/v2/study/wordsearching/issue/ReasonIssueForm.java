/*
 * Presents a collapsible list of report reasons as a single radio group, with no text input.
 * Checking an option sends the listener a validity that equals whether any option is checked.
 * getSelectedReasonType later turns the checked radio id into a numeric reason code. Tapping the
 * title row flips the expanded state, which lives in the indicator's selected flag.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.view.View;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.misc.issue.IssueForm;

import app.res5.ViewIds;

class ReasonIssueForm implements IssueForm, View.OnClickListener {
    private Listener listener;
    private final View indicator;
    private final View formContainer;
    private final View titleContainer;
    private final RadioGroup radioGroup;

    public ReasonIssueForm(View root) {
        this.indicator = root.findViewById(ViewIds.indicator);
        this.formContainer = root.findViewById(ViewIds.form_container);
        this.titleContainer = root.findViewById(ViewIds.title_container);
        this.radioGroup = (RadioGroup) root.findViewById(ViewIds.radio_group);
        this.titleContainer.setOnClickListener(this);
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This form has no text field, so validity comes from the selection alone.
                if (ReasonIssueForm.this.listener != null) {
                    ReasonIssueForm.this.listener.onValidityChanged(ReasonIssueForm.this, ReasonIssueForm.this.hasSelection());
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
        // 0 and 8 are View.VISIBLE and View.GONE; the indicator's selected flag doubles as the
        // expanded state.
        this.indicator.setSelected(expand);
        this.formContainer.setVisibility(expand ? 0 : 8);
        if (this.listener != null) {
            this.listener.onExpandChanged(this, expand);
        }
    }

    /**
     * Returns -1 both when nothing is checked and when the checked id is none of the listed ones,
     * so callers cannot tell these cases apart. The codes do not follow the order of the checks:
     * spam gives 1, other gives 0 and vio_and_porn gives 2. Code 4 is never returned.
     */
    public int getSelectedReasonType() throws IllegalStateException {
        int checkedId = this.radioGroup.getCheckedRadioButtonId();
        if (checkedId == -1) {
            return -1;
        }
        if (checkedId == ViewIds.other) {
            return 0;
        }
        if (checkedId == ViewIds.vio_and_porn) {
            return 2;
        }
        if (checkedId == ViewIds.illegal) {
            return 3;
        }
        if (checkedId == ViewIds.spam) {
            return 1;
        }
        if (checkedId == ViewIds.minor) {
            return 5;
        }
        if (checkedId == ViewIds.cyber_bullying) {
            return 6;
        }
        if (checkedId == ViewIds.cyber_bullying_young) {
            return 7;
        }
        return -1;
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
        // Only the title row toggles the section, but every click is passed to the tracker.
        if (v == this.titleContainer) {
            setExpanded(!isExpanded());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
