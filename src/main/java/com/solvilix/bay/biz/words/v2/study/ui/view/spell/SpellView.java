/*
 * Runs one spelling exercise: it hides a word inside an example sentence and has the learner type
 * that word into an input laid over the blank. setWordData is the entry point; it resets state,
 * picks the answer and definition from the standard or Collins data, builds the blank and places
 * the input on it after layout, then renders senses and attaches the text watcher. Typing drives
 * SpellTextWatcher, which colors the input by prefix match and submits when a space is typed.
 * submitAnswer, the custom keyboard, Enter and the IME Done action all grade the input and report
 * to the callback. Progressive hints and a show-answer path also report to the callback, with the
 * number of hints used.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.util.VocabSense;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.et.TextViewSyncBinder;
import com.solvilix.bay.biz.words.v2.widget.spell.SpellingAnswerNormalizer;
import com.solvilix.bay.biz.words.v2.widget.view.SpellingKeyboardView;
import com.solvilix.biz.common.utils.FontUtils;
import com.solvilix.biz.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.apache.commons.lang.StringUtils;

import app.abtest3.AbTestControlHelper;
import app.audio3.AudioSource;
import study.timer.WordsAudioPlayer;
import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;
import app.ui.text.FontHelper;
import logging.Logger;
import settings.AppSettings;
import app.res5.StudyDrawableIds;
import app.res5.StudySettings;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import runtime.trace.RuntimeTrace;
import app.garsavik.VocabSenseKt;
import app.res.WgColorRes;

public class SpellView extends AbsSpellView implements View.OnClickListener {

    /**
     * Row of underscores as wide as the answer in the example's paint, built by buildMask after
     * layout; it replaces vocabTag in the shown sentence.
     */
    protected String maskText;
    /**
     * Word expected in the blank, taken from inside the first vocab tag of the example, so it can
     * be an inflected form that differs from originalWord.
     */
    private String answer = "";
    /**
     * Whole matched tag including markup, such as "<vocab>ran</vocab>"; highlightBlank looks it up
     * in the displayed text to find where the blank goes.
     */
    private String vocabTag = "";
    private String translation = "";
    private String exampleContent = "";
    /**
     * Headword of the vocab entry; typing it instead of answer counts as partly correct in
     * submitAnswer.
     */
    private String originalWord = "";
    private String definitionText = "";
    /**
     * Latest text from the watcher with spaces removed; it is null until reset runs and is set to
     * "" there.
     */
    private String inputText;
    private TextViewWithSizeListener textContent;
    private TextView tvTranslation, tvDefinition;
    private ViewGroup llDefContainer;
    private VocabApi.VocabData vocabData;
    private CollinsApi.CollinsSenseData collinsSense;
    /**
     * Senses shown outside Collins mode; reset sets this to null, and renderSenses treats null
     * like an empty list.
     */
    private List<VocabSense> senses = new ArrayList<>();
    /**
     * Guards against adding the same watcher twice; submitAnswer does nothing while it is false,
     * so grading stops once a word is finished.
     */
    private boolean textWatcherAttached;
    /**
     * Set just before submitAnswer rewrites the input, so the text change that rewrite causes is
     * skipped once instead of being graded again.
     */
    private boolean suppressTextChange = false;
    /**
     * True once the A/B callback chose the system keyboard; requestSoftInputIfNeeded shows the
     * soft input only then.
     */
    private boolean softInputRequested = false;
    private View viewHint1;
    private TextView tvRightAnswer;
    private ImageView ivHint1Audio;
    private View viewHint2;
    private TextView tvHint2Part;
    private ImageView ivHint2Audio;
    private View viewHint3;
    private TextView tvHint3Part1, tvHint3Part2, tvHint3CorrectAnswer, tvHint3YourAnswer;
    private ImageView ivHint3Audio;
    private View viewPartCorrectAnswer;
    private TextView tvPartHint;
    private TextView tvPartHint2;
    private TextView tvShowAnswer;
    private View viewShowAnswer;
    private TextView tvShowAnswerCorrect;
    private TextView tvShowAnswer1;
    private TextView tvShowAnswerGoOn;
    private AudioSource audioSource;
    private WordsAudioPlayer player;
    private AudioImageBindHelper imageBindHelper;
    private View spellRootView;
    private SpellingKeyboardView keyboardView;
    /**
     * Number of hint steps used, 0 to 2; when it is above zero the word ends through onProgress
     * instead of onComplete.
     */
    private int hintCount = 0;
    private final SpellTextWatcher textWatcher = new SpellTextWatcher();
    private TextView tvSpace, tvError;
    private TextView tvWordVoice;

    private OnSpellResultCallback callback;

    public TextView hintView;
    public TextView submitView;
    public FrameLayout spellContainer;
    public EditText editText;
    private AudioProvider audioProvider;
    private EditText transparentEdit;

    /**
     * Attaches the shared watcher only when it is not yet attached, since adding it twice would
     * grade each change twice.
     */
    private void attachTextWatcher() {
        if (!textWatcherAttached) {
            editText.addTextChangedListener(textWatcher);
            textWatcherAttached = true;
        }
    }

    /**
     * The caller must have set suppressTextChange first, or the watcher handles the programmatic
     * text as new input. The cursor goes to the end, and all hint panels close.
     */
    private void setInputText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
        hideAllHints();
    }

    /**
     * Binds all three hint speaker icons to the current audio source; with no source loaded the
     * icons stay as they were.
     */
    private void bindAudioImages() {
        if (audioSource != null) {
            imageBindHelper.bindImage(audioSource, ivHint1Audio);
            imageBindHelper.bindImage(audioSource, ivHint2Audio);
            imageBindHelper.bindImage(audioSource, ivHint3Audio);
        }
    }

    /**
     * Writes each UTF-16 unit as a hex code so look-alike characters show up in logs; for example
     * "ab" gives "[U+0061,U+0062]" and null gives "null".
     */
    private static String formatCodePoints(String text) {
        if (text == null) return "null";
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) sb.append(",");
            sb.append(String.format("U+%04X", (int) text.charAt(i)));
        }
        sb.append("]");
        return sb.toString();
    }

    private String buildDebugInfo(String input, String spellAnswer) {
        return "input:" + input + ",inputCodePoints:" + formatCodePoints(input)
                + ",spellAnswer:" + spellAnswer + ",spellAnswerCodePoints:" + formatCodePoints(spellAnswer)
                + ",originalAnswer:" + originalWord;
    }

    /**
     * Grades the input in three tiers. A case-insensitive match or a normalizer match with answer
     * is correct; the same test against originalWord is partly correct; anything else is an error.
     * For the example "She <vocab>ran</vocab> home" with word "run", typing "RAN" is correct and
     * typing "run" shows the part-correct panel.
     */
    private void submitAnswer() {
        if (!textWatcherAttached) {
            return;
        }
        suppressTextChange = true;
        String normalized = inputText.toLowerCase();
        boolean matchesIgnoringCase = normalized.equals(answer.toLowerCase());
        // The mapping check runs only when the plain case-insensitive test failed, so the log line
        // below marks the cases that only character mapping accepted.
        boolean matchesViaMapping = !matchesIgnoringCase
                && SpellingAnswerNormalizer.isExactMatch(inputText, answer);
        if (matchesViaMapping) {
            Logger.info("SpellView", "correct via nonASCII mapping, " + buildDebugInfo(inputText, answer));
        }

        if (matchesIgnoringCase || matchesViaMapping) {
            // Replaces the typed text with the exact answer so the blank shows the canonical
            // spelling before the watcher is removed.
            setInputText(answer);
            detachTextWatcher();
            KeyboardUtils.hideSoftInput(editText);
            // The callback fires 150 ms later, after the keyboard has started hiding; a learner
            // who used any hint reports the count through onProgress.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hintCount > 0) {
                        callback.onProgress(hintCount);
                    } else {
                        callback.onComplete();
                    }
                }
            }, 150L);
        } else if (normalized.equals(originalWord.toLowerCase())
                || SpellingAnswerNormalizer.isExactMatch(inputText, originalWord)) {
            Logger.info("SpellView", "partCorrect, " + buildDebugInfo(inputText, answer));
            // Shows the headword in the input and hides the hint button while the part-correct
            // panel is visible.
            setInputText(originalWord);
            viewPartCorrectAnswer.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.INVISIBLE);
        } else {
            Logger.info("SpellView", "error, " + buildDebugInfo(inputText, answer));
            // Rewrites the same text, which closes open hints through setInputText, then shows the
            // error label.
            setInputText(inputText);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the word's audio and binds the given icon to it so that icon shows the playback state;
     * without a source nothing happens.
     */
    private void playAudio(String traceId, ImageView loadingImage) {
        if (audioSource == null) {
            return;
        }
        imageBindHelper.bindImage(audioSource, loadingImage);
        player.play(traceId, audioSource);
    }

    /**
     * Removes only the ASCII space character; tabs and other whitespace stay. For example "r an"
     * gives "ran".
     */
    private String removeSpaces(String input) {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (currentChar != ' ') {
                result.append(currentChar);
            }
        }

        return result.toString();
    }

    private boolean containsSpace(String input) {
        return input.indexOf(' ') != -1;
    }

    /**
     * Looks up the hint panels and wires their buttons to onClick. The answer input is created in
     * code instead of being found in the layout, so it can be moved onto the blank later.
     */
    private void findViews() {
        tvSpace = (TextView) findViewById(ViewIds.tv_space);
        tvError = (TextView) findViewById(ViewIds.tv_error);
        tvWordVoice = (TextView) findViewById(ViewIds.tv_word_voice);
        viewHint1 = findViewById(ViewIds.view_hint_1);
        tvRightAnswer = (TextView) findViewById(ViewIds.tv_right_answer);
        ivHint1Audio = (ImageView) findViewById(ViewIds.hint1_iv_audio);
        ivHint1Audio.setOnClickListener(this);
        viewHint2 = findViewById(ViewIds.view_hint_2);
        tvHint2Part = (TextView) findViewById(ViewIds.hint2_tv_part);
        ivHint2Audio = (ImageView) findViewById(ViewIds.hint2_iv_audio);
        ivHint2Audio.setOnClickListener(this);
        viewHint3 = findViewById(ViewIds.view_hint_3);
        tvHint3Part1 = (TextView) findViewById(ViewIds.hint3_tv_1);
        tvHint3Part2 = (TextView) findViewById(ViewIds.hint3_tv_2);
        tvHint3CorrectAnswer = (TextView) findViewById(ViewIds.hint3_tv_correct_answer);
        tvHint3YourAnswer = (TextView) findViewById(ViewIds.hint3_tv_your_answer);
        ivHint3Audio = (ImageView) findViewById(ViewIds.hint3_iv_audio);
        ivHint3Audio.setOnClickListener(this);
        viewPartCorrectAnswer = findViewById(ViewIds.view_part_correct_answer);
        tvPartHint = (TextView) findViewById(ViewIds.tv_part_hint);
        tvPartHint2 = (TextView) findViewById(ViewIds.tv_part_hint_2);
        tvShowAnswer = (TextView) findViewById(ViewIds.tv_show_answer);
        tvShowAnswer.setOnClickListener(this);
        viewShowAnswer = findViewById(ViewIds.view_show_answer);
        tvShowAnswerCorrect = (TextView) findViewById(ViewIds.show_answer_tv_correct_answer);
        tvShowAnswer1 = (TextView) findViewById(ViewIds.view_show_answer_tv1);
        tvShowAnswerGoOn = (TextView) findViewById(ViewIds.show_answer_go_on);
        tvShowAnswerGoOn.setOnClickListener(this);

        editText = new EditText(getContext());
        // Digits are stripped from the input; typing "3" also triggers the hint button.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            // Returns the index of the first digit or -1; finding a '3' while the hint button is
            // visible clicks it, so pressing 3 is a shortcut for a hint.
            private int findDigitIndex(CharSequence source) {
                for (int i = 0; i < source.length(); i++) {
                    char character = source.charAt(i);
                    if (character >= '0' && character <= '9') {
                        if (character == '3' && hintView.getVisibility() == View.VISIBLE) {
                            hintView.performClick();
                        }
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int digitIndex;
                // Removes one digit per pass until none is left; for example "r4a3n" becomes
                // "ra3n" and then "ran".
                while ((digitIndex = findDigitIndex(source)) != -1) {
                    source = new StringBuilder()
                            .append(source.subSequence(0, digitIndex))
                            .append(source.subSequence(digitIndex + 1, source.length()))
                            .subSequence(0, source.length() - 1);
                }
                return source;
            }
        }});
        // Long press is disabled so the text menu cannot paste into the input.
        editText.setLongClickable(false);
        transparentEdit = (EditText) findViewById(ViewIds.et_transparent);
        // Keeps the visible input and the transparent field from the layout in step with each
        // other in both directions.
        TextViewSyncBinder.bindTwoWay(editText, transparentEdit);
    }

    /**
     * Builds the view hierarchy in a fixed order: layout and audio player first, then the views,
     * fonts and input mode. findViews must run before applyTypefaces and setupInputMode because
     * both use views and the EditText it creates.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        audioProvider = new AppletAudioProvider();
        addView(LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_layout_study_spell_v2, null));
        player = WordsAudioPlayer.getInstance(getContext());
        imageBindHelper = new AudioImageBindHelper(player);

        tvDefinition = (TextView) findViewById(ViewIds.tv_definition);
        llDefContainer = (ViewGroup) findViewById(ViewIds.ll_def_container);
        spellContainer = (FrameLayout) findViewById(ViewIds.spell_container);
        textContent = (TextViewWithSizeListener) findViewById(ViewIds.text_content);
        tvTranslation = (TextView) findViewById(ViewIds.text_translation);
        hintView = (TextView) findViewById(ViewIds.hint);
        submitView = (TextView) findViewById(ViewIds.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submitAnswer();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hintView.setOnClickListener(this);

        StudyContentFontSizeController.applyTextSizeLevel(context, tvDefinition, 2);
        StudyContentFontSizeController.applyTextSizeLevel(context, textContent, 2);
        StudyContentFontSizeController.setTextSizeLevel(context, tvTranslation, 2);

        // When the example text resizes, the mask and the input position are rebuilt for the new
        // size; before any word is bound there is nothing to rebuild.
        textContent.setOnTextSizeChangeListener(new TextViewWithSizeListener.OnTextSizeChangeListener() {
            @Override
            public void onTextSizeChanged(int lineCount, float newSize) {
                if (vocabData != null) {
                    updateMask();
                }
            }
        });

        findViews();
        applyTypefaces();
        spellRootView = findViewById(ViewIds.spell_v2_root);

        setupInputMode();
    }

    /**
     * Submit hook for the custom keyboard; returns Unit because the keyboard takes a Kotlin
     * function.
     */
    private Unit onKeyboardSubmit() {
        submitAnswer();
        return Unit.INSTANCE;
    }

    /**
     * Pads the root bottom by the keyboard height so content stays above the keyboard; for example
     * top 1500 and bottom 2100 give a padding of 600. The padding is set only when it changes,
     * which avoids a new layout pass on every callback.
     */
    private void onKeyboardLayoutChange(View v, int left, int top, int right, int bottom,
                                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int h = bottom - top;
        if (spellRootView != null && spellRootView.getPaddingBottom() != h) {
            spellRootView.setPadding(spellRootView.getPaddingLeft(),
                    spellRootView.getPaddingTop(), spellRootView.getPaddingRight(), h);
        }
    }

    /**
     * Removes the watcher so later edits and submits are ignored; submitAnswer uses the cleared
     * flag to return early.
     */
    private void detachTextWatcher() {
        editText.removeTextChangedListener(textWatcher);
        textWatcherAttached = false;
    }

    /**
     * Picks a definition from Collins or standard data using the mode and the Chinese-English
     * setting, then turns each vocab tag into a blank so the definition does not reveal the word.
     */
    private String buildDefinition(VocabApi.VocabData vocabData, CollinsApi.CollinsSenseData collinsSense) {
        return maskVocabTags(VocabSenseKt.buildSenseWithFallback(vocabData, collinsSense, isCollinsMode(), AppSettings.isCollinsCnEnEnable(getContext())).getDef());
    }

    private List<VocabSense> loadSenses(VocabApi.VocabData vocabData) {
        return VocabSenseKt.groupSenses(vocabData);
    }

    /**
     * In Collins mode the translation comes only from the first Collins example, and is empty when
     * that list is empty; otherwise it comes from the first standard example.
     */
    private String getExampleCn(List<VocabApi.ExampleData> examples, List<CollinsApi.CollinsExampleData> collinsExamples) {
        if (isCollinsMode()) {
            return collinsExamples.isEmpty() ? "" : collinsExamples.get(0).contentCn;
        } else {
            return examples.isEmpty() ? "" : examples.get(0).contentCn;
        }
    }

    /**
     * Prefers the first Collins example in Collins mode, then the first standard example, then the
     * headword wrapped in a vocab tag; a null text becomes "".
     */
    private String getExampleEn(List<VocabApi.ExampleData> examples, List<CollinsApi.CollinsExampleData> collinsExamples) {
        String rst;
        if (isCollinsMode() && !collinsExamples.isEmpty()) {
            rst = collinsExamples.get(0).contentEn;
        } else if (examples.isEmpty()) {
            rst = getExampleContentEnWithWordItself();
        } else {
            rst = examples.get(0).contentEn;
        }
        return rst == null ? "" : rst ;
    }

    /**
     * Renders the Collins definition only when Collins mode has sense data, and the sense list
     * otherwise. It fills the hint texts from answer, then enables grading through the watcher and
     * the IME Done action.
     */
    private void renderWord() {
        if (isCollinsMode() && collinsSense != null) {
            renderCollinsDefinition();
        } else {
            renderSenses();
        }

        // The second hint shows the answer with vowels masked, for example "ran" becomes "r_n".
        tvHint2Part.setText(maskVowels(answer));
        tvHint3CorrectAnswer.setText(answer);
        tvShowAnswerCorrect.setText(answer);

        attachTextWatcher();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitAnswer();
                    return true;
                }
                return false;
            }
        });
        hintView.setVisibility(View.VISIBLE);
        tvSpace.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces each vocab tag with six underscores, for example "to <vocab>run</vocab> fast"
     * becomes "to ______ fast". Each match is replaced with replaceFirst on the quoted text, so
     * repeated tags are replaced in order.
     */
    private String maskVocabTags(String text) {
        Pattern pattern = Pattern.compile("<vocab>(.*?)</vocab>");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            text = text.replaceFirst(Pattern.quote(matcher.group(0)), "______");
        }
        return text;
    }

    /**
     * Treats y as a vowel too, for example "happy" becomes "h_pp_".
     */
    private String maskVowels(String text) {
        return text.replaceAll("[aeiouyAEIOUY]", "_");
    }

    /**
     * Builds the audio source for the bound word with a trace id that includes the vocab id, then
     * updates the hint icons.
     */
    private void loadAudioSource() {
        audioSource = audioProvider.fromVocabData(getContext(), vocabData, "spell_view_" + vocabData.id);
        bindAudioImages();
    }

    /**
     * The whole definition is bold, and the definition typeface goes on the text before and after
     * the first underscore run, so the blank keeps only the bold style. For "to ______ fast" the
     * spans cover 0 to 3 and 9 to 14. Below API 28, or with no blank, plain text is shown.
     */
    private void renderCollinsDefinition() {
        llDefContainer.setVisibility(GONE);

        if (definitionText.isEmpty()) {
            tvDefinition.setVisibility(INVISIBLE);
            return;
        }
        tvDefinition.setVisibility(VISIBLE);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(definitionText);
        // Index of the first underscore, taken as the start of the six-underscore blank that
        // maskVocabTags inserted.
        int masterWordEndIndex = definitionText.indexOf("_");

        if (masterWordEndIndex != -1 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    definitionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The API 28 check above is needed because TypefaceSpan accepts a Typeface object only
            // from that level on.
            TypefaceSpan masterWordSpan = new TypefaceSpan(
                    FontHelper.getTypeface(getContext(), FontHelper.FONT_DEFINITION));
            spannableString.setSpan(masterWordSpan, 0, masterWordEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TypefaceSpan sensePartSpan = new TypefaceSpan(
                    FontHelper.getTypeface(getContext(), FontHelper.FONT_DEFINITION));
            // Skip the six-underscore blank that replaces the word
            spannableString.setSpan(sensePartSpan, masterWordEndIndex + "______".length(),
                    definitionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDefinition.setText(spannableString);
            return;
        }
        tvDefinition.setText(definitionText);
    }

    /**
     * Inflates one row per sense into the container after clearing old rows; the part-of-speech
     * label is hidden when a sense has none. With no senses the container is hidden.
     */
    private void renderSenses() {
        tvDefinition.setVisibility(GONE);
        llDefContainer.removeAllViews();
        if (senses == null || senses.isEmpty()) {
            llDefContainer.setVisibility(GONE);
            return;
        }
        llDefContainer.setVisibility(VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (VocabSense sense : senses) {
            View item = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_study_spell_sense_item, llDefContainer, false);
            TextView tvPos = item.findViewById(ViewIds.tv_pos);
            TextView tvSense = item.findViewById(ViewIds.tv_sense);
            tvPos.setText(sense.getPos());
            tvPos.setVisibility(TextUtils.isEmpty(sense.getPos()) ? GONE : VISIBLE);
            tvSense.setText(sense.getDef());
            FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvPos, "SourceHanSerifCN-Regular");
            FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvSense, "SourceHanSerifCN-Regular");

            StudyContentFontSizeController.scaleTextView(getContext(), tvPos);
            StudyContentFontSizeController.applyTextSizeLevel(getContext(), tvSense, 2);
            llDefContainer.addView(item);
        }
    }

    /**
     * Sets the example with its raw vocab tags still in place; highlightBlank later swaps the tag
     * for the mask.
     */
    private void renderTranslation() {
        tvTranslation.setText(translation);
        if (!TextUtils.isEmpty(translation)) {
            tvTranslation.setVisibility(View.VISIBLE);
        } else {
            tvTranslation.setVisibility(View.GONE);
        }
        textContent.setText(exampleContent);
    }

    @NonNull
    private String getExampleContentEnWithWordItself() {
        return "<vocab>" + vocabData.word + "</vocab>";
    }

    /**
     * Order matters: reset clears the previous word, vocabData must be set before updateMask reads
     * it, and exampleContent must be set before updateMask searches it for the tag.
     */
    private void bindVocab(@NonNull VocabApi.VocabData vocabData,
                           @NonNull List<VocabApi.ExampleData> examples,
                           CollinsApi.CollinsSenseData collinsSense,
                           List<CollinsApi.CollinsExampleData> collinsExamples) {
        reset();
        this.vocabData = vocabData;
        this.collinsSense = collinsSense;

        if (isCollinsMode() && collinsSense != null) {
            this.definitionText = buildDefinition(vocabData, collinsSense);
        } else {
            this.senses = loadSenses(vocabData);
        }

        this.exampleContent = getExampleEn(examples, collinsExamples);
        this.translation = getExampleCn(examples, collinsExamples);
        updateMask();
    }

    /**
     * Runs on every change to the input. beforeTextChanged closes hint panels and shows the space
     * hint and the hint button again; onTextChanged stores the text, submits when a space appears,
     * and colors the input by whether it still starts one of the targets.
     */
    class SpellTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            hideAllHints();
            tvSpace.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips exactly one change caused by submitAnswer rewriting the text, then grades
            // normally again.
            if (suppressTextChange) {
                suppressTextChange = false;
                return;
            }

            inputText = s.toString();

            // A lone space is ignored, so it neither submits nor changes the color.
            if (" ".equals(inputText)) {
                return;
            }

            // A space ends the attempt: spaces are removed and the rest is graded. For example
            // "ran " is graded as "ran".
            if (inputText.length() > 0 && containsSpace(inputText)) {
                inputText = removeSpaces(inputText);
                submitAnswer();
            }

            String lowerCaseInput = inputText.toLowerCase();
            // The input counts as on track when it is a case-insensitive prefix of originalWord or
            // answer, or a normalizer prefix of answer. An empty string is a prefix of both, so
            // clearing the input restores the on-track color.
            if (originalWord.toLowerCase().indexOf(lowerCaseInput) != 0
                    && answer.toLowerCase().indexOf(lowerCaseInput) != 0
                    && !SpellingAnswerNormalizer.isPrefixMatch(inputText, answer)) {
                editText.setTextColor(ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_ff6e44));
            } else {
                editText.setTextColor(ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Clears all state for the current word, including the hint count and audio source; callers
     * must set vocabData again before updateMask or loadAudioSource run.
     */
    private void reset() {
        hintCount = 0;
        answer = "";
        vocabTag = "";
        translation = "";
        exampleContent = "";
        originalWord = "";
        definitionText = "";
        maskText = "";
        inputText = "";
        vocabData = null;
        collinsSense = null;
        audioSource = null;
        senses = null;
    }

    /**
     * Hides every feedback panel and the submit button; callers show the one they need afterwards.
     */
    private void hideAllHints() {
        tvSpace.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        viewHint1.setVisibility(View.GONE);
        viewHint2.setVisibility(View.GONE);
        viewHint3.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        viewPartCorrectAnswer.setVisibility(View.GONE);
        viewShowAnswer.setVisibility(View.GONE);
    }

    /**
     * Adds underscores until their total width reaches the answer's width in this view's paint.
     * For example, with an answer 50 px wide and an underscore 12 px wide, the loop stops at 60 px
     * with five underscores. A null answer is measured as one space, and an empty answer gives an
     * empty mask.
     */
    public String buildMask(TextView tv, String answer) {
        if (answer == null) {
            answer = " ";
        }
        float w1 = tv.getPaint().measureText(answer);
        float w0 = tv.getPaint().measureText("_");
        float x = 0;
        StringBuilder c = new StringBuilder();
        while (w1 > x) {
            c.append("_");
            x += w0;
        }
        return c.toString();
    }

    /**
     * Takes answer and vocabTag from the first vocab tag in the example. With no tag, the tagged
     * headword becomes the example and the translation is cleared, since it belonged to a sentence
     * that is no longer shown. The mask is built in a post so the text view has laid out the new
     * text before it is measured.
     */
    private void updateMask() {
        Pattern pattern = Pattern.compile("<vocab>(.*?)</vocab>");
        Matcher matcher = pattern.matcher(exampleContent);
        if (matcher.find()) {
            vocabTag = matcher.group(0);
            answer = matcher.group(1);
        } else {
            vocabTag = exampleContent = getExampleContentEnWithWordItself();
            answer = vocabData.word;
            translation = "";
        }
        originalWord = vocabData.word;

        String canonicalId = vocabData.id != null ? vocabData.id : "";
        SpellingAnswerNormalizer.reportIfAbnormal(answer, canonicalId, "");

        renderTranslation();

        textContent.post(new Runnable() {
            @Override
            public void run() {
                maskText = buildMask(textContent, answer);
                highlightBlank();
            }
        });
    }

    /**
     * Returns the shown text unchanged when it is blank or not laid out. When the opening and
     * closing tags fall on different lines, a newline is put before the opening tag so the whole
     * blank starts on one line.
     */
    private String getDisplayText() {
        String text = textContent.getText().toString();
        if (StringUtils.isBlank(text)) {
            return text;
        }
        Layout layout = textContent.getLayout();
        if (layout == null) {
            return text;
        }
        int start = text.indexOf("<vocab>");
        int end = text.indexOf("</vocab>");
        if (layout.getLineForOffset(start) != layout.getLineForOffset(end)) {
            return text.replaceFirst("<vocab>", "\n<vocab>");
        }
        return text;
    }

    // Input placement for GIONEE devices, positioned from the line top instead of the baseline
    private void placeInputGionee(float left, float top, float right) {
        spellContainer.removeView(editText);

        // The input is as wide as the mask and its top margin is the line top, while the other
        // placement aligns baselines.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (right - left), FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) top;
        layoutParams.leftMargin = (int) left;
        editText.setLayoutParams(layoutParams);

        editText.setPadding(0, 0, 0, 0);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textContent.getTextSize());
        editText.setTypeface(FontUtils.fromAsset(getContext(), "Roboto-Regular.otf"));
        editText.setGravity(Gravity.CENTER);
        editText.setBackgroundResource(StudyDrawableIds.biz_words_study_bg_spell_edittext);
        editText.setTextColor(ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        requestSoftInputIfNeeded();
        spellContainer.addView(editText);
        editText.requestFocus();
    }

    /**
     * Aligns the input's text baseline with the example's line baseline by subtracting the
     * EditText baseline from the line baseline. If the EditText has no baseline yet, it is added
     * with zero width and placement is retried every 100 ms; focus and the soft input are
     * requested only once placement succeeds.
     */
    private void placeInput(final int top, final float left, final float right) {
        spellContainer.removeView(editText);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (right - left), FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, a line baseline of 240 with an EditText baseline of 30 gives a top margin
        // of 210.
        layoutParams.topMargin = top - editText.getBaseline();
        layoutParams.leftMargin = (int) left;
        layoutParams.height = -2;
        if (editText.getBaseline() == -1) {
            layoutParams.width = 0;
        }
        editText.setLayoutParams(layoutParams);

        editText.setPadding(0, 0, 0, 0);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textContent.getTextSize());
        editText.setBackgroundResource(StudyDrawableIds.biz_words_study_bg_spell_edittext);
        editText.setTextColor(ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        spellContainer.addView(editText);
        // No baseline yet: retry once the EditText has been laid out
        if (editText.getBaseline() == -1) {
            spellContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    placeInput(top, left, right);
                }
            }, 100);
        } else {
            requestSoftInputIfNeeded();
            editText.requestFocus();
        }
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), editText, "SourceSerifPro-Regular");
    }

    /**
     * GIONEE devices get top-based placement from the line top; all others use baseline placement.
     */
    private void placeInputAt(int top, final float left, final float right, float cursorPos) {
        if ("GIONEE".equalsIgnoreCase(Build.MANUFACTURER)) {
            placeInputGionee(left, cursorPos, right);
        } else {
            placeInput(top, left, right);
        }
    }

    /**
     * Swaps the vocab tag for the mask, makes the mask transparent so only the input overlaid on
     * it is visible, and measures the blank's line and x offset. The tag's offset is taken before
     * the swap; the mask starts at that same offset, so it is still valid after setText. Without a
     * layout, placement is skipped.
     */
    private void highlightBlank() {
        String text = getDisplayText();
        final int position = text.indexOf(vocabTag);
        text = text.replace(vocabTag, maskText);
        SpannableString ss = new SpannableString(text);
        int beginIndex = text.indexOf(maskText);
        ss.setSpan(
                new ForegroundColorSpan(Color.TRANSPARENT),
                beginIndex, beginIndex + maskText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textContent.setText(ss);
        Layout layout = textContent.getLayout();
        if (layout == null) {
            return;
        }
        int line = layout.getLineForOffset(position);
        Rect lineBounds = new Rect();
        // getLineBounds fills the line's rectangle and returns its baseline, which baseline
        // placement uses; the rectangle's top is used on GIONEE devices.
        int baseline = layout.getLineBounds(line, lineBounds);
        final float top = lineBounds.top;
        final float left = layout.getPrimaryHorizontal(position);
        final float right = left + textContent.getPaint().measureText(maskText);

        placeInputAt(baseline, left, right, top);
    }

    /**
     * Each view gets a typeface from FontHelper and is then bound by name through FontStyleUtil;
     * the named fonts are set after the FontHelper ones.
     */
    private void applyTypefaces() {
        textContent.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_EXAMPLE));
        tvTranslation.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_REGULAR));
        tvSpace.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_REGULAR));
        tvError.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvWordVoice.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvRightAnswer.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvHint2Part.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_ANSWER));
        tvHint3Part1.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvHint3CorrectAnswer.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_ANSWER));
        tvHint3Part2.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvHint3YourAnswer.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_ANSWER));
        tvPartHint.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvPartHint2.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_REGULAR));
        tvShowAnswer.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvShowAnswer1.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        tvShowAnswerCorrect.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_ANSWER));
        tvShowAnswerGoOn.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        hintView.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));
        submitView.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.FONT_LABEL));

        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvDefinition, "SourceHanSerifCN-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), textContent, "SourceSerifPro-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvTranslation, "SourceHanSerifCN-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvSpace, "SourceHanSerifCN-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvError, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvWordVoice, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvRightAnswer, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvHint2Part, "SourceSerif4-SemiBoldItalic");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvHint3Part1, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvHint3Part2, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvHint3CorrectAnswer, "SourceSerifPro-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvHint3YourAnswer, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvPartHint, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvPartHint2, "SourceHanSerifCN-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvShowAnswer, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvShowAnswer1, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvShowAnswerCorrect, "SourceSerifPro-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), tvShowAnswerGoOn, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), hintView, "SourceHanSerifCN-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(), submitView, "SourceHanSerifCN-Bold");
    }

    @Override
    public boolean handleKeyCode(int keyCode) {
        if (getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_ENTER) {
            submitAnswer();
            return true;
        }
        return false;
    }

    @Override
    public void onInactive() {
        player.stop("SpellView.onInactive");
        editText.setText("");
    }

    @Override
    public void onShow() {
        KeyboardUtils.hideSoftInput(editText);
    }

    @Override
    public void onActive() {
    }

    public SpellView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public SpellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SpellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Reads the current detail source, with "detail_past_exam" as the default; Collins mode is on
     * only when it equals "detail_collins".
     */
    public boolean isCollinsMode() {
        return StudySettings.getCurrentDetail(getContext(), "detail_past_exam").equals("detail_collins");
    }

    @Override
    public void setWordData(@NonNull VocabApi.VocabData vocabData, String answer,
                            List<VocabApi.ExampleData> examples,
                            CollinsApi.CollinsSenseData collinsSenseData,
                            List<CollinsApi.CollinsExampleData> collinsExamples) {
        logVocabData(vocabData, examples, collinsSenseData, collinsExamples);

        if (vocabData.vocabType != 0 || (collinsSenseData == null && examples == null)) {
            reset();
            callback.onComplete();
            return;
        }

        Logger.info("SpellView", "vocabData.vocabType: " + vocabData.vocabType);

        if (examples == null) {
            examples = new ArrayList<>();
        }
        if (collinsExamples == null) {
            collinsExamples = new ArrayList<>();
        }

        bindVocab(vocabData, examples, collinsSenseData, collinsExamples);
        loadAudioSource();
        renderWord();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.hint1_iv_audio) {
            playAudio("SpellView.OnClick.hint1", ivHint1Audio);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (id == ViewIds.hint2_iv_audio) {
            playAudio("SpellView.OnClick.hint2", ivHint2Audio);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (id == ViewIds.hint3_iv_audio) {
            playAudio("SpellView.OnClick.hint3", ivHint3Audio);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        hideAllHints();

        if (id == ViewIds.hint) {
            if (hintCount == 0) {
                viewHint1.setVisibility(View.VISIBLE);
                hintCount++;
                playAudio("SpellView.OnClick.hint0", ivHint1Audio);
            } else if (hintCount == 1) {
                viewHint2.setVisibility(View.VISIBLE);
                hintCount++;
            } else {
                viewHint3.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.INVISIBLE);
                // The exact comparison is case-sensitive; a match also shows the submit button so
                // the learner can finish from the comparison panel.
                if (editText.getText().toString().equals(answer)) {
                    tvHint3YourAnswer.setTextColor(Color.parseColor("#00c389"));
                    submitView.setVisibility(View.VISIBLE);
                } else {
                    tvHint3YourAnswer.setTextColor(Color.parseColor("#ff6230"));
                }
                tvHint3YourAnswer.setText(editText.getText().toString());
            }
        } else if (id == ViewIds.tv_show_answer) {
            viewShowAnswer.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.INVISIBLE);
        } else if (id == ViewIds.show_answer_go_on) {
            // The watcher is removed first so later typing or Enter cannot grade the finished
            // word.
            detachTextWatcher();
            KeyboardUtils.hideSoftInput(editText);
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hintCount > 0) {
                        callback.onProgress(hintCount);
                    } else {
                        callback.onComplete();
                    }
                }
            }, 150L);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDetachedFromWindow() {
        player.stop("SpellView.onDetachedFromWindow");
        imageBindHelper.release();
        super.onDetachedFromWindow();
    }

    /**
     * Catches any Throwable from tracing, so a logging failure cannot stop setWordData from
     * binding the word.
     */
    private static void logVocabData(@NonNull VocabApi.VocabData vocabData,
                                     List<VocabApi.ExampleData> examples,
                                     CollinsApi.CollinsSenseData collinsSenseData,
                                     List<CollinsApi.CollinsExampleData> collinsExamples) {
        try {
            traceVocabData(vocabData, examples, collinsSenseData, collinsExamples);
        } catch (Throwable throwable) {
            RuntimeTrace.error("SpellView", throwable);
        }
    }

    /**
     * Writes one trace line with the vocab id and word, each example's id with a truncated English
     * text, the Collins sense id, and Collins example ids; null lists are written as null.
     */
    private static void traceVocabData(@NonNull VocabApi.VocabData vocabData,
                                       List<VocabApi.ExampleData> examples,
                                       CollinsApi.CollinsSenseData collinsSenseData,
                                       List<CollinsApi.CollinsExampleData> collinsExamples) {
        RuntimeTrace.TraceBuilder trace = RuntimeTrace.start("SpellView->")
                .append("vocab:[").append(vocabData.id).append(",").append(vocabData.word).append("],");
        if (examples == null) {
            trace.append("example:null,");
        } else {
            trace.append("example:[");
            for (VocabApi.ExampleData example : examples) {
                trace.append("{").append(example.id).append(",").appendTruncated(example.contentEn, 8).append("...},");
            }
            trace.append("],");
        }
        if (collinsSenseData == null) {
            trace.append("sense:null,");
        } else {
            trace.append("sense:").append(collinsSenseData.id).append(",");
        }
        if (collinsExamples == null) {
            trace.append("collinsExample:null");
        } else {
            trace.append("collinsExample:[");
            for (CollinsApi.CollinsExampleData example : collinsExamples) {
                trace.append("{").append(example.id).append(",").appendTruncated(example.contentEn, 8).append("...},");
            }
            trace.append("]");
        }
        trace.flush();
    }

    @Override
    public void setOnSpellResultCallback(OnSpellResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The value "KeyBoard" adds the custom keyboard once; any other value turns on the system soft
     * input for focus and shows it now if the input already has focus.
     */
    private void onInputModeChanged(String inputMode) {
        if ("KeyBoard".equals(inputMode)) {
            if (keyboardView == null) {
                addKeyboardView();
            }
        } else {
            editText.setShowSoftInputOnFocus(true);
            softInputRequested = true;
            if (editText.hasFocus()) {
                KeyboardUtils.showSoftInput(editText);
            }
        }
    }

    /**
     * The system keyboard stays off on focus until the A/B callback picks an input mode;
     * setupInputMode must run after findViews has created editText.
     */
    private void setupInputMode() {
        editText.setShowSoftInputOnFocus(false);
        AbTestControlHelper.reportControl(getContext(),
                inputMode -> onInputModeChanged(inputMode));
    }

    /**
     * Adds the custom keyboard at the bottom, binds it to the input with submitAnswer as its
     * submit action, and pads the root as its size changes; the system keyboard is hidden so both
     * do not show at once.
     */
    private void addKeyboardView() {
        keyboardView = new SpellingKeyboardView(getContext());
        addView(keyboardView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        keyboardView.bindEditText(editText, this::onKeyboardSubmit);
        keyboardView.addOnLayoutChangeListener(this::onKeyboardLayoutChange);
        KeyboardUtils.hideSoftInput(editText);
    }

    /**
     * Shows the system keyboard only when no custom keyboard exists and the A/B callback asked for
     * soft input.
     */
    private void requestSoftInputIfNeeded() {
        if (keyboardView == null && softInputRequested) {
            KeyboardUtils.showSoftInput(editText);
        }
    }
}
