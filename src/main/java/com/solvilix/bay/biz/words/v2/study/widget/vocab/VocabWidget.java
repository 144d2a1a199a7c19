/*
 * Shows one word with its syllable split, its UK and US phonetic text and an audio button, and
 * plays the word's sound when tapped. Callers bind data through bindVocab or bindVocabData.
 * Binding stores the vocab and the dimmed flag, builds an audio source from the provider, ties the
 * button image to that source, then redraws the word, its colour, the phonetic text and the
 * button's visibility. Taps on the word area, the syllables or the audio button all end in
 * playAudio, which plays through the shared WordsAudioPlayer and counts the click. Detaching stops
 * playback, releases the image binding and stops the word animation.
 */
package com.solvilix.bay.biz.words.v2.study.widget.vocab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker;
import com.solvilix.bay.biz.words.v2.study.ui.LearningGuideViewManager;
import com.solvilix.bay.biz.words.v2.study.ui.view.SyllableTextView;
import com.solvilix.biz.common.utils.FontUtils;

import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;
import app.audio3.AudioSource;
import app.audio3.DualAccentAudioSource;
import density.DensityUtil;
import device.Activatable;
import highlight.VocabHighlighter;
import app.audiotext.AudioTextCache;
import study.timer.WordsAudioPlayer;
import app.res5.StudyColorIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;
import app.res.WgColorRes;
import words.widget.res.WordsWidgetColors;

@SuppressWarnings("unused")
public class VocabWidget extends FrameLayout implements Activatable {

    private View layoutWord;
    private SyllableTextView wordText;
    private TextView ipaText;
    private ImageView audioButton;

    private VocabApi.VocabData vocabData;
    private VocabApi.Syllable syllable;
    private AudioSource audioData;
    private WordsAudioPlayer audioPlayer;
    private AudioImageBindHelper audioPlugin;

    private OnEventListener eventListener;
    private int paddingPx;
    private int guideWidth;
    private int screenWidth;
    private int smallPaddingPx;
    private LearningGuideViewManager guideViewManager;

    private final int[] location = new int[2];
    private AudioProvider audioDataProvider;

    /**
     * Set on each bind. It selects the muted word colour in updateTextColor unless an active
     * highlighter overrides it.
     */
    private boolean dimmed;

    /**
     * Optional. When set and active for the bound vocab's id, its accent colour wins over both the
     * dimmed and the normal colour.
     */
    @Nullable
    private VocabHighlighter vocabHighlighter;

    public VocabWidget(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public VocabWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public VocabWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors end here. The layout must be added before the findViewById lookups,
     * because the child ids exist only once the inflated tree is attached.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        guideViewManager = new LearningGuideViewManager(context);
        // Inflated with no parent, so the size attributes of the layout root are not applied and
        // addView gives it default FrameLayout params.
        addView(LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_vocab_v3, null));
        audioDataProvider = new AppletAudioProvider();
        this.guideWidth = DensityUtil.dpToPx(getContext(), 184);
        this.paddingPx = DensityUtil.dpToPx(getContext(), 16);
        this.smallPaddingPx = DensityUtil.dpToPx(getContext(), 8);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;

        audioPlayer = WordsAudioPlayer.getInstance(context);
        // Wraps the shared player so that bindImage can later tie the audio button's image to a
        // specific source.
        audioPlugin = new AudioImageBindHelper(audioPlayer);

        layoutWord = findViewById(ViewIds.layout_word);
        wordText = findViewById(ViewIds.tv_word);
        ipaText = findViewById(ViewIds.tv_ipa);
        audioButton = findViewById(ViewIds.iv_audio);

        wordText.setOnSyllableClickListener(new SyllableTextView.OnSyllableClickListener() {
            @Override
            public void onClick() {
                // Marks the syllable-detail guide as shown before playing, which lets later
                // audio-button taps play directly.
                guideViewManager.setSyllableDetailGuideShown();
                playAudio("VocabWidget.mIvAudio");
            }
        });

        layoutWord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch is not consumed and the click listener below still
                // fires.
                layoutWord.requestFocus();
                return false;
            }
        });

        layoutWord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("VocabWidget.mRootView");
            }
        });

        audioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击播放音标时如果引导层未展示则点击音标
                if (!guideViewManager.isSyllableDetailGuideShown()) {
                    wordText.performClick();
                } else {
                    // Once the guide has been shown, the button plays directly with the same tag
                    // the syllable listener uses.
                    playAudio("VocabWidget.mIvAudio");
                }
            }
        });

        StudyContentFontSizeController.applyTextSizeLevel(context, ipaText, 2);
        StudyContentFontSizeController.applyTextSizeLevel(context, wordText, 2);

        wordText.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.INTER_BOLD));
        ipaText.setTypeface(FontUtils.loadTypeface(getContext(), "Lato-Regular.otf"));

        FontStyleUtil.INSTANCE.bindTextViewByName(context,wordText,"SourceSerifPro-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(context,ipaText,"SourceSerifPro-Regular");

    }

    /**
     * Wraps a symbol in slashes, so "kæt" becomes "/kæt/". Null or empty input gives "" rather
     * than "//".
     */
    private String formatPhonetic(String pc) {
        if (TextUtils.isEmpty(pc)) {
            return "";
        }
        return "/" + pc + "/";
    }

    /**
     * Reads vocabData.id, so vocabData must be non-null here. When the provider returns null,
     * audioData stays null: updateContent then hides the button, playAudio does nothing, and no
     * image is bound.
     */
    private void loadAudioData() {
        DualAccentAudioSource source = audioDataProvider.fromVocabData(getContext(), vocabData, "vocab_widget_" + vocabData.id);
        audioData = source;
        if (source != null) {
            audioPlugin.bindImage(source, audioButton);
        }
    }

    /**
     * The tag names the caller for the player. The sound-click counter rises only when a source
     * exists and play is actually issued.
     */
    private void playAudio(String tag) {
        if (audioData == null) {
            return;
        }
        audioPlayer.play(tag, audioData);
        LearnBehaviorTracker.INSTANCE.incrementSoundClicks();
    }

    private void refresh() {
        updateContent();
    }

    private void showIpa(String ukSymbol, String usSymbol) {
        // Both accents are formatted and handed over together. The empty branch of updateContent
        // undoes this with AudioTextCache.unregister before clearing the text.
        AudioTextCache.bindTexts(ipaText, formatPhonetic(ukSymbol), formatPhonetic(usSymbol));
    }

    private void updateSyllable() {
        // Hyphens become middle dots, so "ba-na-na" shows as "ba·na·na". A null syllable object, a
        // null string or an empty string all clear the split with null.
        if (syllable != null && syllable.syllable != null && !syllable.syllable.isEmpty()) {
            String value = syllable.syllable.replace("-", "·");
            wordText.setSyllableText(value);
        } else {
            wordText.setSyllableText(null);
        }
    }

    /**
     * Relies on audioData already matching vocabData, which bindVocabData ensures by loading audio
     * first. INVISIBLE keeps the button's space, so the layout does not shift between words that
     * have audio and words that do not.
     */
    private void updateContent() {
        if (vocabData != null) {
            wordText.setOriginalText(vocabData.word);
            updateTextColor();
            VocabApi.SoundData soundData = vocabData.sound;
            showIpa(soundData.ipaUk, soundData.ipaUs);
            if (audioData == null) {
                audioButton.setVisibility(INVISIBLE);
            } else {
                audioButton.setVisibility(VISIBLE);
            }
        } else {
            wordText.setOriginalText("");
            AudioTextCache.unregister(ipaText);
            ipaText.setText("");
            audioButton.setVisibility(INVISIBLE);
        }
    }

    public void stopAnimation() {
        wordText.stopAnimation();
    }

    @Nullable
    public AudioSource getAudioData() {
        return audioData;
    }

    /**
     * Chooses the colour in priority order: active highlighter, then dimmed, then normal. It can
     * be called again whenever the highlighter's state changes, and does nothing while no vocab is
     * bound.
     */
    public void updateTextColor() {
        if (vocabData == null) {
            return;
        }
        if (vocabHighlighter != null && vocabHighlighter.isActive(vocabData.id)) {
            wordText.setTextColor(getResources().getColor(WgColorRes.biz_wg_color_ff6e44));
        } else if (dimmed) {
            wordText.setTextColor(getResources().getColor(StudyColorIds.biz_words_study_color_66000000_66FFFFFF));
        } else {
            wordText.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
        }
    }

    /**
     * Neither this method nor resetHighlight consults dimmed or the highlighter, so a later
     * updateTextColor call can replace the colour they set.
     */
    public void highlight() {
        wordText.setTextColor(getResources().getColor(StudyColorIds.biz_words_study_color_66000000_66FFFFFF));
        wordText.startAnimation(800L);
    }

    public void resetHighlight() {
        wordText.setTextColor(getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
        wordText.stopAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Playback is stopped and the helper released before super, so no sound or image binding
        // outlives the view's window.
        audioPlayer.stop("VocabWidget.onDetachedFromWindow");
        audioPlugin.release();
        wordText.stopAnimation();
        super.onDetachedFromWindow();
    }

    public void getIsNeedOtherLine() {
    }

    public void setIpaTopPadding(int ipaTopPadding) {
    }

    @Override
    public void onActive() {
    }

    public void setVocabHighlightListener(VocabHighlightListener listener) {
    }

    public void setWrapListener(WrapListener listener) {
    }

    /**
     * The syllable is stored first but applied last, after updateContent has set the original
     * word, so the split text is laid over the current word.
     */
    public void bindVocab(VocabApi.VocabData vocab, VocabApi.Syllable syllable, boolean dimmed) {
        this.syllable = syllable;
        this.bindVocabData(vocab, dimmed);
        updateSyllable();
    }

    /**
     * Binding here alone leaves any earlier syllable on the word view. A dimmed bind also starts
     * the same 800L animation that highlight uses, and audio is loaded before refresh so the
     * button's visibility reflects the new source.
     */
    public void bindVocabData(VocabApi.VocabData vocab, boolean dimmed) {
        vocabData = vocab;
        this.dimmed = dimmed;
        if (dimmed) {
            wordText.startAnimation(800L);
        }
        loadAudioData();
        refresh();
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.eventListener = onEventListener;
    }

    public void setVocabHighlighter(VocabHighlighter highlighter) {
        this.vocabHighlighter = highlighter;
    }

    public void setWordSize(float dp) {
        StudyContentFontSizeController.setCustomTextSize(getContext(), wordText, dp, 2, 3);
    }


    public interface OnEventListener {

    }

    public interface VocabHighlightListener {
    }

    public interface WrapListener {
    }
}
