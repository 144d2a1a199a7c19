/*
 * Builds the word-sense section of an issue report: a collapsible panel with a radio group of
 * problem categories, a required text area, and, for one category, a hint plus a card listing the
 * word's Chinese definitions grouped by part of speech. Selecting an option enables the text area,
 * updates the hint and the card, then reports validity (a checked option and non-empty text) to
 * the listener. The definitions are fetched through VocabRepository on an IO thread and delivered
 * on the main thread. Results, and failures too, are cached in senses, so later selections redraw
 * without another request. setWord and setVocabId must be called before the incomplete-definition
 * option is checked, or the hint and the fetch are skipped.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.biz.misc.issue.CancelableRadioButton;
import com.solvilix.biz.misc.issue.IssueForm;
import com.solvilix.biz.misc.issue.IssueInputArea;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import app.res5.ViewIds;

import logging.Logger;

class SenseIssueForm implements IssueForm, View.OnClickListener {
    /**
     * Used for both highlighted parts of the hint text.
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#28BEA0");
    private Listener listener;
    @Nullable
    private String vocabId;
    @Nullable
    private String word;
    /**
     * Null means not fetched yet. An empty list means the fetch returned nothing or failed. Any
     * non-null value stops further requests.
     */
    @Nullable
    private List<SenseGroup> senses;
    /**
     * Prevents a second fetch while one is in flight; both the success and the error handler clear
     * it.
     */
    private boolean loading = false;
    /**
     * Kept so cancelRequest can unsubscribe a fetch that is still running.
     */
    @Nullable
    private Subscription subscription;
    private View rootView;
    private View indicator;
    private View formContainer;
    private View titleContainer;
    private TextView tvTitle;
    private CancelableRadioButton soundIssue;
    private View soundIssueDivider;
    private View dictHintContainer;
    private TextView tvDictHint;
    private LinearLayout sensesCard;
    private RadioGroup radioGroup;
    private IssueInputArea inputForm;

    public SenseIssueForm(View root) {
        this.rootView = root;
        this.indicator = root.findViewById(ViewIds.indicator);
        this.formContainer = root.findViewById(ViewIds.form_container);
        this.titleContainer = root.findViewById(ViewIds.title_container);
        this.tvTitle = (TextView) root.findViewById(ViewIds.tv_title);
        this.soundIssue = (CancelableRadioButton) root.findViewById(ViewIds.sound_issue);
        this.soundIssueDivider = root.findViewById(ViewIds.sound_issue_divider);
        this.dictHintContainer = root.findViewById(ViewIds.dict_hint_container);
        this.tvDictHint = (TextView) root.findViewById(ViewIds.tv_dict_hint);
        this.sensesCard = (LinearLayout) root.findViewById(ViewIds.senses_card);
        this.radioGroup = (RadioGroup) root.findViewById(ViewIds.radio_group);
        this.inputForm = new IssueInputArea(root.findViewById(ViewIds.input_area_container));
        this.inputForm.setOnTextChangedListener(new IssueInputArea.OnTextChangedListener() {
            @Override // com.solvilix.biz.misc.issue.IssueInputArea.OnTextChangedListener
            public void onTextChanged(IssueInputArea area, CharSequence s) {
                if (SenseIssueForm.this.listener != null) {
                    SenseIssueForm.this.listener.onValidityChanged(SenseIssueForm.this, SenseIssueForm.this.hasValidInput());
                }
            }
        });
        this.inputForm.setHint("请指出具体错误，并添加理由、给出正确答案。例如：aple拼错了，应该是apple");
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The input state and the sense card are updated before the listener is told, so
                // it sees the form in its new layout.
                SenseIssueForm.this.updateInputState();
                SenseIssueForm.this.updateSensesVisibility();
                if (SenseIssueForm.this.listener != null) {
                    SenseIssueForm.this.listener.onValidityChanged(SenseIssueForm.this, SenseIssueForm.this.hasValidInput());
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        this.titleContainer.setOnClickListener(this);
    }

    private void updateInputState() {
        this.inputForm.setInputEnabled(this.radioGroup.getCheckedRadioButtonId() != -1);
    }

    /**
     * Wraps the word in corner brackets and gives both the dictionary name and the bracketed word
     * the highlight colour; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. indexOf finds only the
     * first match, and a negative index leaves that part plain. Callers reach this only with a
     * non-empty word, so the brackets never enclose "null".
     */
    private SpannableString buildHintText() {
        String wordHighlight = "「" + this.word + "」";
        String content = "如果你想补充的释义在下方「扇贝中解」有收录，可能是当前单词书配套的" + wordHighlight + "特意做了删减，目的是聚焦词书的核心目标，删除了超范围释义。";
        SpannableString span = new SpannableString(content);
        String dictName = "「扇贝中解」";
        int dictStart = content.indexOf(dictName);
        if (dictStart >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), dictStart, dictStart + dictName.length(), 33);
        }
        int wordStart = content.indexOf(wordHighlight);
        if (wordStart >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), wordStart, wordHighlight.length() + wordStart, 33);
        }
        return span;
    }

    /**
     * A non-empty part of speech becomes a prefix followed by two spaces, styled bold italic
     * (StyleSpan 3), translucent grey and 85% size. For example, pos "n." and definitions "A；B"
     * give "n.  A；B" with the spans over indexes 0 to 4. An empty or null pos gives the
     * definitions alone, with no styling.
     */
    private SpannableString buildSenseText(String pos, String definitions) {
        String tag = "";
        if (!TextUtils.isEmpty(pos)) {
            tag = pos + "  ";
        }
        String fullText = tag + definitions;
        SpannableString span = new SpannableString(fullText);
        if (tag.length() > 0) {
            span.setSpan(new StyleSpan(3), 0, tag.length(), 33);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#66000000")), 0, tag.length(), 33);
            span.setSpan(new RelativeSizeSpan(0.85f), 0, tag.length(), 33);
        }
        return span;
    }

    private static void logDebug(String text) {
        Logger.d("WordIssueTag", text);
    }

    /**
     * Groups definitions by part of speech in first-seen order using a LinkedHashMap, treating a
     * null pos as the empty string. Senses with empty Chinese text are skipped, but their pos
     * still gets a group, which can then join to an empty string. For example, (n., A), (v., B),
     * (n., C) becomes n.: "A；C" and v.: "B". A null or empty list gives an empty list.
     */
    private List<SenseGroup> buildSenses(List<VocabApi.SenseData> dataList) {
        List<SenseGroup> groups = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            Map<String, List<String>> posMap = new LinkedHashMap<>();
            for (VocabApi.SenseData sense : dataList) {
                String pos = sense.pos != null ? sense.pos : "";
                List<String> definitions = posMap.get(pos);
                if (definitions == null) {
                    definitions = new ArrayList<>();
                    posMap.put(pos, definitions);
                }
                if (!TextUtils.isEmpty(sense.definitionCn)) {
                    definitions.add(sense.definitionCn);
                }
            }
            for (Map.Entry<String, List<String>> entry : posMap.entrySet()) {
                StringBuilder builder = new StringBuilder();
                List<String> posDefinitions = entry.getValue();
                for (int i = 0; i < posDefinitions.size(); i++) {
                    String def = posDefinitions.get(i);
                    builder.append(def);
                    // The full-width separator goes only between items, never after the last one.
                    if (i < posDefinitions.size() - 1) {
                        builder.append("；");
                    }
                }
                groups.add(new SenseGroup(entry.getKey(), builder.toString()));
            }
        }
        return groups;
    }

    /**
     * Only the first returned object's senses are used. A missing or empty result caches an empty
     * list, which renders the empty-state message.
     */
    private void onVocabLoaded(VocabApi.GetVocabData data) {
        this.loading = false;
        if (data == null || data.objects == null || data.objects.isEmpty()) {
            this.senses = new ArrayList<>();
        } else {
            this.senses = buildSenses(data.objects.get(0).senses);
        }
        renderSenses(this.senses);
    }

    /**
     * A failure is also cached as an empty list, so later selections show the empty message
     * instead of fetching again.
     */
    private void onVocabError(Throwable error) {
        this.loading = false;
        Logger.error("WordIssueTag", "Failed to load solvilix senses", error);
        this.senses = new ArrayList<>();
        renderSenses(this.senses);
    }

    /**
     * Cached senses are redrawn at once. With no cache, a fetch starts only if none is running and
     * a vocab id is set; otherwise nothing happens and the card keeps its current content.
     */
    private void loadSensesIfNeeded() {
        if (this.senses != null) {
            renderSenses(this.senses);
        } else if (!this.loading && !TextUtils.isEmpty(this.vocabId)) {
            this.loading = true;
            // The lambdas capture this form, so it stays referenced until the request completes or
            // cancelRequest unsubscribes.
            this.subscription = VocabRepository.getInstance(this.rootView.getContext()).getVocabSensesFromDefaultDict(vocabId).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(data -> this.onVocabLoaded(data), 
            error -> this.onVocabError(error));
        }
    }

    private void renderSenses(List<SenseGroup> groups) {
        // Clearing first means that redrawing the cached list replaces the rows instead of adding
        // to them.
        this.sensesCard.removeAllViews();
        if (groups == null || groups.isEmpty()) {
            TextView emptyView = new TextView(this.rootView.getContext());
            emptyView.setText("暂无「扇贝中解」释义");
            emptyView.setTextSize(12.0f);
            emptyView.setTextColor(Color.parseColor("#99999999"));
            this.sensesCard.addView(emptyView);
            return;
        }
        for (SenseGroup group : groups) {
            TextView tv = new TextView(this.rootView.getContext());
            tv.setText(buildSenseText(group.partOfSpeech, group.definition));
            tv.setTextSize(12.0f);
            tv.setTextColor(Color.parseColor("#A3000000"));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the bottom margin of 8 is in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = 8;
            this.sensesCard.addView(tv, params);
        }
    }

    private void updateSensesVisibility() {
        // The hint and the card appear only when the incomplete-definition option is checked and a
        // non-empty word is set that differs from the dictionary name. Any other state hides the
        // container without cancelling a fetch that is already running.
        if (this.radioGroup.getCheckedRadioButtonId() != ViewIds.definition_cn_incomplete_issue || TextUtils.isEmpty(this.word) || "扇贝中解".equals(this.word)) {
            this.dictHintContainer.setVisibility(View.GONE);
            return;
        }
        this.tvDictHint.setText(buildHintText());
        this.dictHintContainer.setVisibility(View.VISIBLE);
        loadSensesIfNeeded();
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

    public void cancelRequest() {
        // Does nothing when no fetch was started or the fetch has already finished.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Returns null unless an option is checked and the text is non-empty, the same test as
     * hasValidInput. Each known radio id maps to a type code: for example,
     * definition_cn_incomplete_issue gives 1002 and sound_issue gives 4. Any other checked id
     * falls back to 5.
     */
    public Issue buildResult() throws IllegalStateException {
        int checkedId = this.radioGroup.getCheckedRadioButtonId();
        if (checkedId == -1 || TextUtils.isEmpty(this.inputForm.getText())) {
            return null;
        }
        Issue result = new Issue();
        if (checkedId == ViewIds.definition_cn_issue) {
            logDebug("TYPE_DEFINITION_CN");
            result.type = 1;
        } else if (checkedId == ViewIds.spelling_issue) {
            logDebug("TYPE_SPELLING");
            result.type = 3;
        } else if (checkedId == ViewIds.definition_en_issue) {
            logDebug("TYPE_DEFINITION_EN");
            result.type = 2;
        } else if (checkedId == ViewIds.sound_issue) {
            logDebug("TYPE_SOUND");
            result.type = 4;
        } else if (checkedId == ViewIds.syllable_issue) {
            logDebug("TYPE_SYLLABLE");
            result.type = 1001;
        } else if (checkedId == ViewIds.sound_missing_issue) {
            logDebug("TYPE_SOUND_MISSING");
            result.type = 1003;
        } else if (checkedId == ViewIds.definition_cn_incomplete_issue) {
            logDebug("TYPE_DEFINITION_CN_INCOMPLETE");
            result.type = 1002;
        } else {
            logDebug("TYPE_OTHERS");
            result.type = 5;
        }
        result.content = this.inputForm.getText();
        return result;
    }

    public boolean isExpanded() {
        return this.indicator.isSelected();
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == this.titleContainer) {
            setExpanded(!isExpanded());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Needs both a checked option and non-empty text; the text area stays disabled until an option
     * is checked.
     */
    public boolean hasValidInput() {
        if (this.radioGroup.getCheckedRadioButtonId() == -1) {
            return false;
        }
        return !TextUtils.isEmpty(this.inputForm.getText());
    }

    public void setWord(@Nullable String word) {
        this.word = word;
    }

    /**
     * Changes the visibility of the whole section, not just the collapsible body.
     */
    public void setRootVisibility(int visibility) {
        this.rootView.setVisibility(visibility);
    }

    public void setVocabId(@Nullable String vocabId) {
        this.vocabId = vocabId;
    }

    /**
     * One row of the senses card: a part of speech, which may be empty, and its definitions joined
     * into one string.
     */
    private static class SenseGroup {
        final String partOfSpeech;
        final String definition;

        SenseGroup(String partOfSpeech, String definition) {
            this.partOfSpeech = partOfSpeech;
            this.definition = definition;
        }
    }
}
