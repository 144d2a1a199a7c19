/*
 * Runs a form where the user reports a problem with a word in the walkman player by choosing one
 * of four categories and typing a note of up to 50 characters. Three intent factories pick a mode
 * through extras: standard, AI or film. onCreate reads the mode flags, binds the views, relabels
 * or hides categories and wires the listeners, then leaves submit disabled. Each note field has
 * its own LengthLimitFilter, and all four share one SubmitEnableWatcher. On submit the form logs
 * an analytics event and then sends a VocabularyIssue through IssueRepository on an IO thread;
 * success closes the screen, while failure keeps it open with the text intact.
 */
package com.solvilix.bay.biz.words.v2.walkman.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import tracking.analytics.Tracker;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.api.issue.model.VocabularyIssue;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem;

import feedback.IssueRepository;
import com.solvilix.biz.common.utils.KeyboardUtils;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

import java.util.Collections;

public class WalkmanErrorReportActivity extends WgActivity {

    private TextView wordText;
    private WordsRadioGroup radioGroup;
    private WordsRadioItem renlaVioItem;
    private WordsRadioItem cnAudioItem;
    private WordsRadioItem exampleAudioItem;
    private WordsRadioItem otherItem;
    private View renlaVioContainer;
    private View cnAudioContainer;
    private View exampleAudioContainer;
    private View otherContainer;
    private EditText renlaVioInput;
    private EditText cnAudioInput;
    private EditText exampleAudioInput;
    private EditText otherInput;
    private TextView renlaVioCountView;
    private TextView cnAudioCountView;
    private TextView exampleAudioCountView;
    private TextView otherCountView;
    private View submitLayout;
    /**
     * Read once in onCreate. isAi is checked first, both in applyModeLabels and in the submit
     * listener, so an intent that carries both flags behaves as AI mode. When both are false the
     * form runs in standard mode.
     */
    private boolean isAi;
    private boolean isFilm;
    private View dividerTwo;
    private View dividerThree;

    /**
     * Sets neither mode flag, so both getBooleanExtra calls in onCreate fall back to false and the
     * form runs in standard mode.
     */
    public static Intent newIntent(Context context, String vocabId, String word, String dictId, String exampleId) {
        Intent intent = new Intent(context, WalkmanErrorReportActivity.class);
        intent.putExtra("key_vocab_id", vocabId);
        intent.putExtra("key_word", word);
        intent.putExtra("key_dict_id", dictId);
        intent.putExtra("key_example_id", exampleId);
        return intent;
    }

    /**
     * Adds key_is_ai, which relabels the two middle categories and routes submission to
     * submitAiFeedback with its AI reason codes.
     */
    public static Intent newAiIntent(Context context, String vocabId, String word, String dictId, String exampleId) {
        Intent intent = new Intent(context, WalkmanErrorReportActivity.class);
        intent.putExtra("key_vocab_id", vocabId);
        intent.putExtra("key_word", word);
        intent.putExtra("key_dict_id", dictId);
        intent.putExtra("key_example_id", exampleId);
        intent.putExtra("key_is_ai", true);
        return intent;
    }

    /**
     * Adds key_is_film, which hides the two middle categories and their dividers; notes sent under
     * the other category get a marker line appended.
     */
    public static Intent newFilmIntent(Context context, String vocabId, String word, String dictId, String exampleId) {
        Intent intent = new Intent(context, WalkmanErrorReportActivity.class);
        intent.putExtra("key_vocab_id", vocabId);
        intent.putExtra("key_word", word);
        intent.putExtra("key_dict_id", dictId);
        intent.putExtra("key_example_id", exampleId);
        intent.putExtra("key_is_film", true);
        return intent;
    }

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(WalkmanViewIds.toolbar_white);
    }

    /**
     * The order matters: the flags must be read before applyModeLabels, and bindViews must run
     * before any step that touches a view field. initViewState runs last, leaving submit disabled
     * until a category is chosen and its field has text.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WalkmanLayoutIds.biz_words_walkman_activity_report_error);

        isAi = getIntent().getBooleanExtra("key_is_ai", false);
        isFilm = getIntent().getBooleanExtra("key_is_film", false);
        bindViews();
        applyModeLabels();
        setRadioListener();
        setInputFilters();
        setInputClickListeners();
        setSubmitListener();
        initViewState();
    }

    private void bindViews() {
        wordText = findViewById(WalkmanViewIds.tv_word);
        radioGroup = findViewById(WalkmanViewIds.radio_group);
        renlaVioItem = findViewById(WalkmanViewIds.radio_item_word_audio_error);
        cnAudioItem = findViewById(WalkmanViewIds.radio_item_cn_audio_error);
        exampleAudioItem = findViewById(WalkmanViewIds.radio_item_example_audio_error);
        otherItem = findViewById(WalkmanViewIds.radio_item_other_error);
        renlaVioContainer = findViewById(WalkmanViewIds.container_input_word_audio_error);
        cnAudioContainer = findViewById(WalkmanViewIds.container_input_cn_audio_error);
        exampleAudioContainer = findViewById(WalkmanViewIds.container_input_example_audio_error);
        otherContainer = findViewById(WalkmanViewIds.container_input_other_error);
        renlaVioInput = findViewById(WalkmanViewIds.et_word_audio_error);
        cnAudioInput = findViewById(WalkmanViewIds.et_cn_audio_error);
        exampleAudioInput = findViewById(WalkmanViewIds.et_example_audio_error);
        otherInput = findViewById(WalkmanViewIds.et_other_error);
        renlaVioCountView = findViewById(WalkmanViewIds.tv_word_audio_error_input_count);
        cnAudioCountView = findViewById(WalkmanViewIds.tv_cn_audio_error_input_count);
        exampleAudioCountView = findViewById(WalkmanViewIds.tv_example_audio_error_input_count);
        otherCountView = findViewById(WalkmanViewIds.tv_other_error_input_count);
        submitLayout = findViewById(WalkmanViewIds.layout_submit);
        dividerTwo = findViewById(WalkmanViewIds.line_2);
        dividerThree = findViewById(WalkmanViewIds.line_3);
    }

    private void setRadioListener() {
        // Hides every container first so at most one note field shows, then reveals the chosen one
        // and opens the keyboard on it. Recomputing the submit state afterwards keeps it in step
        // with the newly selected field, so switching to an empty category disables submit even if
        // another field holds text.
        radioGroup.setOnChooseListener(new WordsRadioGroup.OnChooseListener() {
            @Override
            public void onChoose(WordsRadioItem radioItem) {
                hideInputContainers();
                if (renlaVioItem == radioItem) {
                    renlaVioContainer.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(renlaVioInput);
                } else if (cnAudioItem == radioItem) {
                    cnAudioContainer.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(cnAudioInput);
                } else if (exampleAudioItem == radioItem) {
                    exampleAudioContainer.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(exampleAudioInput);
                } else if (otherItem == radioItem) {
                    otherContainer.setVisibility(View.VISIBLE);
                    KeyboardUtils.showSoftInput(otherInput);
                }
                updateSubmitState();
            }
        });
    }

    private void hideInputContainers() {
        renlaVioContainer.setVisibility(View.GONE);
        cnAudioContainer.setVisibility(View.GONE);
        exampleAudioContainer.setVisibility(View.GONE);
        otherContainer.setVisibility(View.GONE);
    }

    /**
     * setFilters replaces each field's existing filter array with a single 50-character limit tied
     * to that field's counter view.
     */
    private void setInputFilters() {
        renlaVioInput.setFilters(new InputFilter[] {
                new LengthLimitFilter(50, renlaVioCountView)
        });
        cnAudioInput.setFilters(new InputFilter[] {
                new LengthLimitFilter(50, cnAudioCountView)
        });
        exampleAudioInput.setFilters(new InputFilter[] {
                new LengthLimitFilter(50, exampleAudioCountView)
        });
        otherInput.setFilters(new InputFilter[] {
                new LengthLimitFilter(50, otherCountView)
        });

        // One watcher serves all four fields; it judges only the text of the field that just
        // changed.
        SubmitEnableWatcher watcher = new SubmitEnableWatcher();
        renlaVioInput.addTextChangedListener(watcher);
        cnAudioInput.addTextChangedListener(watcher);
        exampleAudioInput.addTextChangedListener(watcher);
        otherInput.addTextChangedListener(watcher);
    }

    /**
     * Tapping anywhere in a container opens the keyboard on its field; trackViewOnClick reports
     * the click to the Sensors auto-track helper.
     */
    private void setInputClickListeners() {
        renlaVioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(renlaVioInput);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cnAudioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(cnAudioInput);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        exampleAudioContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(exampleAudioInput);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        otherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(otherInput);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setSubmitListener() {
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Chosen at click time; film mode has no separate path and goes through
                // submitFeedback.
                if (isAi) {
                    submitAiFeedback();
                } else {
                    submitFeedback();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initViewState() {
        String word = getIntent().getStringExtra("key_word");
        wordText.setText(word);
        // Counters start activated, the state LengthLimitFilter clears once a field reaches its
        // limit.
        renlaVioCountView.setActivated(true);
        cnAudioCountView.setActivated(true);
        exampleAudioCountView.setActivated(true);
        otherCountView.setActivated(true);
        submitLayout.setEnabled(false);
    }

    private void applyModeLabels() {
        // Film mode applies only when isAi is false. It leaves just the word-audio and other
        // categories visible, and hides dividers two and three along with the middle items.
        if (isAi) {
            cnAudioItem.setText("AI讲解错误");
            exampleAudioItem.setText("AI讲解音频错误");
        } else {
            if (isFilm) {
                cnAudioItem.setVisibility(View.GONE);
                cnAudioContainer.setVisibility(View.GONE);
                exampleAudioItem.setVisibility(View.GONE);
                exampleAudioContainer.setVisibility(View.GONE);
                dividerTwo.setVisibility(View.GONE);
                dividerThree.setVisibility(View.GONE);
            } else {
                cnAudioItem.setText("中文释义音频错误");
                exampleAudioItem.setText("例句音频错误");
            }
        }
    }

    /**
     * When no item is selected, none of the branches matches and the enabled state stays as it
     * was.
     */
    private void updateSubmitState() {
        WordsRadioItem chooseItem = radioGroup.getSelectedItem();
        if (renlaVioItem == chooseItem) {
            submitLayout.setEnabled(renlaVioInput.getText().length() != 0);
        } else if (cnAudioItem == chooseItem) {
            submitLayout.setEnabled(cnAudioInput.getText().length() != 0);
        } else if (exampleAudioItem == chooseItem) {
            submitLayout.setEnabled(exampleAudioInput.getText().length() != 0);
        } else if (otherItem == chooseItem) {
            submitLayout.setEnabled(otherInput.getText().length() != 0);
        }
    }

    /**
     * Enables submit whenever the edited text is non-empty and disables it when the text becomes
     * empty; the before and after callbacks do nothing.
     */
    private class SubmitEnableWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            submitLayout.setEnabled(s.length() != 0);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Maps the selected item to a display label, the typed note and a reason code for the issue.
     * With no selection the note and label stay null and the reason code is empty.
     */
    private void submitFeedback() {
        String reason = null;
        String correct ;
        String detailCorrect;
        WordsRadioItem chooseItem = radioGroup.getSelectedItem();
        if (renlaVioItem == chooseItem) {
            correct = "单词音频错误";
            reason = renlaVioInput.getText().toString();
            detailCorrect = "WALKMAN_WORD_SOUND";
        } else if (cnAudioItem == chooseItem) {
            correct = "中文释义音频错误";
            reason = cnAudioInput.getText().toString();
            detailCorrect = "WALKMAN_DEFINITION_SOUND";
        } else if (exampleAudioItem == chooseItem) {
            correct = "例句音频错误";
            reason = exampleAudioInput.getText().toString();
            detailCorrect = "WALKMAN_EXT_EXAMPLE_SOUND";
        } else if (otherItem == chooseItem) {
            correct = "其他";
            reason = otherInput.getText().toString();
            detailCorrect = "WALKMAN_OTHERS";
        } else {
            detailCorrect = "";
            correct = null;
        }
        // The event is sent before the request is made, so it is logged even when submission later
        // fails.
        Tracker.getDefault().event("wordsapp_WalkmanErrorReport")
                .put("word", getIntent().getStringExtra("key_word"))
                .put("dictionary_id", getIntent().getStringExtra("key_dict_id"))
                .put("extExample_id", getIntent().getStringExtra("key_example_id"))
                .put("type", correct)
                .put("reason", reason)
                .send();
        // The progress dialog is dismissed in both callbacks, so each submit attempt shows and
        // closes exactly one dialog.
        showProgressDialog();
        VocabularyIssue argument = new VocabularyIssue();
        // In film mode with the other category, a newline and a fixed marker are appended, so the
        // note "noise" becomes "noise\nfrom原声例句随身听". Every other case sends the note unchanged.
        argument.comment = isFilm && otherItem == chooseItem
                ? reason + "\nfrom原声例句随身听"
                : reason;
        argument.vocabularyId = getIntent().getStringExtra("key_vocab_id");
        // Always a one-element list holding the dictionary id from the intent.
        argument.dictionaryIds = Collections.singletonList(getIntent().getStringExtra("key_dict_id"));
        argument.reason = detailCorrect;
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers the result on
        // the main thread so the callbacks can touch views and show toasts.
        IssueRepository.getInstance(this)
                .submitIssue(argument)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        dismissProgressDialog();
                        Toast.makeText(WalkmanErrorReportActivity.this, "提交成功！感谢你的反馈！", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the activity stays open with the typed note intact, so the
                        // user can tap submit again.
                        dismissProgressDialog();
                        Toast.makeText(WalkmanErrorReportActivity.this, "提交失败！感谢你的反馈！", Toast.LENGTH_SHORT).show();

                    }
                }));
    }

    /**
     * Mirrors submitFeedback, except that the middle two categories carry the AI labels and AI
     * reason codes and the note is never given the film marker.
     */
    private void submitAiFeedback() {
        String reason = null;
        String correct ;
        String detailCorrect;
        WordsRadioItem chooseItem = radioGroup.getSelectedItem();
        if (renlaVioItem == chooseItem) {
            correct = "单词音频错误";
            reason = renlaVioInput.getText().toString();
            detailCorrect = "WALKMAN_WORD_SOUND";
        } else if (cnAudioItem == chooseItem) {
            correct = "AI讲解错误";
            reason = cnAudioInput.getText().toString();
            detailCorrect = "WALKMAN_AI_EXPLANATION_DEFINITION";
        } else if (exampleAudioItem == chooseItem) {
            correct = "AI讲解音频错误";
            reason = exampleAudioInput.getText().toString();
            detailCorrect = "WALKMAN_AI_EXPLANATION_SOUND";
        } else if (otherItem == chooseItem) {
            correct = "其他";
            reason = otherInput.getText().toString();
            detailCorrect = "WALKMAN_OTHERS";
        } else {
            detailCorrect = "";
            correct = null;
        }
        Tracker.getDefault().event("wordsapp_WalkmanErrorReport")
                .put("word", getIntent().getStringExtra("key_word"))
                .put("dictionary_id", getIntent().getStringExtra("key_dict_id"))
                .put("extExample_id", getIntent().getStringExtra("key_example_id"))
                .put("type", correct)
                .put("reason", reason)
                .send();
        showProgressDialog();
        VocabularyIssue argument = new VocabularyIssue();
        argument.comment = reason;
        argument.vocabularyId = getIntent().getStringExtra("key_vocab_id");
        argument.dictionaryIds = Collections.singletonList(getIntent().getStringExtra("key_dict_id"));
        argument.reason = detailCorrect;
        IssueRepository.getInstance(this)
                .submitIssue(argument)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(this, new ResultCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        dismissProgressDialog();
                        Toast.makeText(WalkmanErrorReportActivity.this, "提交成功！感谢你的反馈！", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(WalkmanErrorReportActivity.this, "提交失败！感谢你的反馈！", Toast.LENGTH_SHORT).show();

                    }
                }));
    }

    /**
     * Caps a field's total length and mirrors the resulting count into a counter view as "n/50".
     * It deactivates the counter once the field is full. The counter text is hard-coded to 50
     * whatever maxLength is.
     */
    private static class LengthLimitFilter implements InputFilter {

        private final int maxLength;
        private final TextView countView;

        public LengthLimitFilter(int maxLength, TextView countView) {
            this.maxLength = maxLength;
            this.countView = countView;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced range dend-dstart is removed. For example, with 48
            // characters present and nothing selected, keep is 50 - 48 = 2.
            int keep = maxLength - (dest.length() - (dend - dstart));

            // The field is already full, so returning an empty string rejects the whole insertion.
            if (keep <= 0) {
                countView.setText("50/50");
                countView.setActivated(false);
                return "";
            } else if (keep >= end - start) {
                int length = dest.length() - (dend - dstart) + end - start;
                countView.setText(length + "/50");
                countView.setActivated(keep > end - start);
                return null; // keep original
            } else {
                countView.setText("50/50");
                countView.setActivated(false);
                // Turns the count of characters to keep into an end index within source.
                keep += start;
                // Avoids cutting a surrogate pair in half. For example, with 49 characters present
                // and an emoji of two chars inserted at 0..2, keep is 1 and char 0 is a high
                // surrogate, so keep drops to 0. That equals start, so nothing is inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }
}
