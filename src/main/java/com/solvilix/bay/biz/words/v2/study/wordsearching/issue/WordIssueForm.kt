/*
 * Manages a collapsible form for reporting a problem with a word, built from views under the given
 * root. A radio group chooses the kind of problem, and an IssueInputArea holds the description;
 * the text area is enabled only while an option is checked. Title clicks toggle expansion, and
 * radio or text changes report a recomputed validity to the listener. buildIssue converts a valid
 * form into an IssueForm.Issue whose type comes from the checked radio id.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.misc.issue.IssueForm
import com.solvilix.biz.misc.issue.IssueInputArea
import logging.Logger
import app.res5.ViewIds

class WordIssueForm(private val root: View) : IssueForm, View.OnClickListener {

    private val indicator: View = root.findViewById(ViewIds.indicator)
    private val formContainer: View = root.findViewById(ViewIds.form_container)
    private val titleContainer: View = root.findViewById(ViewIds.title_container)
    private val radioGroup: RadioGroup = root.findViewById(ViewIds.radio_group)
    private val inputArea: IssueInputArea = IssueInputArea(root.findViewById(ViewIds.input_area_container))

    /**
     * While this is null, expansion and validity changes go unreported.
     */
    private var listener: IssueForm.Listener? = null

    init {
        inputArea.setOnTextChangedListener(object : IssueInputArea.OnTextChangedListener {
            override fun onTextChanged(input: IssueInputArea, s: CharSequence) {
                onInputChanged(input, s)
            }
        })

        // The hint marks the field as required and asks for the error, a reason and the right
        // answer.
        inputArea.setHint("【必填】请指出具体错误，并添加理由、给出正确答案。\n例如：aple拼错了，应该是apple")
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                onRadioChanged(group, checkedId)
            }
        })
        titleContainer.setOnClickListener(this)
    }

    private fun onInputChanged(input: IssueInputArea, s: CharSequence) {
        // The parameters are unused, because validity depends on both the radio selection and the
        // text.
        listener?.onValidityChanged(this@WordIssueForm, hasContent())
    }

    @SensorsDataInstrumented
    private fun onRadioChanged(group: RadioGroup, checkedId: Int) {
        updateInputState()
        listener?.onValidityChanged(this@WordIssueForm, hasContent())
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    private fun updateInputState() {
        // init does not call this, so the text area's starting enabled state comes from the views
        // themselves until the first radio change.
        inputArea.setInputEnabled(radioGroup.checkedRadioButtonId != RadioGroup.NO_ID)
    }

    override fun setListener(listener: IssueForm.Listener?) {
        this.listener = listener
    }

    override fun setExpanded(expanded: Boolean) {
        indicator.isSelected = expanded
        formContainer.visibility = if (expanded) View.VISIBLE else View.GONE
        listener?.onExpandChanged(this@WordIssueForm, expanded)
    }

    @SuppressLint("WrongConstant")
    @Throws(IllegalStateException::class)
    fun buildIssue(): IssueForm.Issue? {
        val id = radioGroup.checkedRadioButtonId
        if (id == RadioGroup.NO_ID) return null

        // This returns null whenever hasContent is false, so a non-null result always carries both
        // a type and text.
        if (TextUtils.isEmpty(inputArea.text)) return null

        val issue = IssueForm.Issue()
        // The checked id picks the type code: definition_issue gives 100, spelling_issue gives
        // 101, and any other id gives 102.
        when (id) {
            ViewIds.definition_issue -> {
                log("TYPE_DEFINITION")
                issue.type = 100
            }
            ViewIds.spelling_issue -> {
                log("TYPE_SPELLING")
                issue.type = 101
            }
            else -> {
                log("TYPE_OTHERS")
                issue.type = 102
            }
        }
        issue.content = inputArea.text
        return issue
    }

    fun isExpanded(): Boolean {
        return indicator.isSelected
    }

    fun hasContent(): Boolean {
        // With no checked option the form is invalid, whatever the text holds.
        if (radioGroup.checkedRadioButtonId == RadioGroup.NO_ID) return false

        return !TextUtils.isEmpty(inputArea.text)
    }

    fun setRootVisibility(visibility: Int) {
        root.visibility = visibility
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v === titleContainer) {
            // This toggles from the indicator's selected flag, while clicks on other views are
            // only tracked.
            setExpanded(!isExpanded())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {

        private fun log(tag: String) {
            Logger.d("WordIssueTag", tag)
        }
    }
}
