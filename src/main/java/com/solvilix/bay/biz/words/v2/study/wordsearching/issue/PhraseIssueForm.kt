/*
 * Manages a collapsible form for reporting a problem with a phrase, using views found under the
 * given root. A radio group picks the kind of problem, and a text area holds the description.
 * Clicking the title toggles expansion, which is stored in the indicator's selected flag and
 * reported to the listener. Radio and text changes push a recomputed validity to the listener, and
 * buildIssue turns a valid form into an IssueForm.Issue typed by the checked radio id.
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

class PhraseIssueForm(private val root: View) : View.OnClickListener, IssueForm {

    private val indicator: View = root.findViewById(ViewIds.indicator)
    private val formContainer: View = root.findViewById(ViewIds.form_container)
    private val titleContainer: View = root.findViewById(ViewIds.title_container)
    private val radioGroup: RadioGroup = root.findViewById(ViewIds.radio_group)
    private val inputArea: IssueInputArea = IssueInputArea(root.findViewById(ViewIds.input_area_container))

    /**
     * While this is null, expansion and validity changes are not reported anywhere.
     */
    private var listener: IssueForm.Listener? = null

    init {
        inputArea.setOnTextChangedListener(object : IssueInputArea.OnTextChangedListener {
            override fun onTextChanged(input: IssueInputArea, s: CharSequence) {
                onInputChanged(input, s)
            }
        })

        // The hint marks the field as required and asks for the error, a reason and the correct
        // answer, with a spelling example.
        inputArea.setHint("【必填】请指出具体错误，并添加理由、给出正确答案。\n例如：aple拼错了，应该是apple")
        titleContainer.setOnClickListener(this)
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                onRadioChanged(group, checkedId)
            }
        })
    }

    private fun onInputChanged(input: IssueInputArea, s: CharSequence) {
        // The arguments are ignored, and validity is recomputed from both the text and the radio
        // selection.
        listener?.onValidityChanged(this@PhraseIssueForm, hasContent())
    }

    @SensorsDataInstrumented
    private fun onRadioChanged(group: RadioGroup, checkedId: Int) {
        // This enables the text area once any option is checked, and clearing the check disables
        // it again.
        updateInputState()
        listener?.onValidityChanged(this@PhraseIssueForm, hasContent())
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    private fun updateInputState() {
        inputArea.setInputEnabled(radioGroup.checkedRadioButtonId != RadioGroup.NO_ID)
    }

    override fun setListener(listener: IssueForm.Listener?) {
        this.listener = listener
    }

    override fun setExpanded(expanded: Boolean) {
        indicator.isSelected = expanded
        formContainer.visibility = if (expanded) View.VISIBLE else View.GONE
        listener?.onExpandChanged(this@PhraseIssueForm, expanded)
    }

    @SuppressLint("WrongConstant")
    @Throws(IllegalStateException::class)
    fun buildIssue(): IssueForm.Issue? {
        val id = radioGroup.checkedRadioButtonId
        // These are the same two checks as hasContent, so a null result means the form is not
        // valid yet.
        if (id == RadioGroup.NO_ID) return null

        if (TextUtils.isEmpty(inputArea.text)) return null

        val issue = IssueForm.Issue()
        // The checked radio id maps to a numeric type. For example, checking transition_issue
        // gives 111, and any id not listed here falls to 113.
        when (id) {
            ViewIds.spelling_or_grammar_issue -> {
                log("TYPE_RELATED_PHRASE_SPELLING_OR_GRAMMAR")
                issue.type = 110
            }
            ViewIds.transition_issue -> {
                log("TYPE_RELATED_PHRASE_TRANSLATION")
                issue.type = 111
            }
            ViewIds.phrase_example_issue -> {
                log("TYPE_RELATED_PHRASE_EXAMPLE")
                issue.type = 112
            }
            else -> {
                log("TYPE_RELATED_PHRASE_OTHERS")
                issue.type = 113
            }
        }

        issue.content = inputArea.text
        return issue
    }

    fun isExpanded(): Boolean {
        // The expansion state is read back from the indicator's selected flag, which setExpanded
        // sets.
        return indicator.isSelected
    }

    fun hasContent(): Boolean {
        return !TextUtils.isEmpty(inputArea.text) && radioGroup.checkedRadioButtonId != RadioGroup.NO_ID
    }

    fun setRootVisibility(visibility: Int) {
        root.visibility = visibility
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Only the title toggles expansion, but every click still reaches the analytics tracker.
        if (v === titleContainer) {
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
