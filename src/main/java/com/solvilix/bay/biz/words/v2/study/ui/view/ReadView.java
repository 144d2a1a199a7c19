/*
 * ReadView is a FrameLayout that shows one vocabulary card for a study session in either
 * "mode_read" or "mode_tip". setData stores the word, syllable, example, etymology status,
 * mnemonic card and flags, derives affixNodeWord and the audio sources, and then refreshViews
 * binds the word, syllable text, button labels and highlight guides. refreshData later replaces
 * only the example and etymology data. Button taps and key codes become ReadEventListener
 * callbacks, and which callback fires depends on mode and on isNoTipMode. Mnemonic opt-outs are
 * kept per user in preferences, as an all-disabled flag and a comma-joined tag list, and are read
 * back whenever labels are set. Word and example audio play through the player from
 * WordsAudioPlayer.getInstance, which is stopped when the view goes inactive or is detached.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.PopupWindowExtKt;
import com.solvilix.bay.biz.words.v2.base.utils.PopupWindowHelper;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.ui.LearningGuideViewManager;
import com.solvilix.bay.biz.words.v2.study.ui.LearningHighlightGuideViewManager;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.utils.FontUtils;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.hightlight.HighlightGuide;

import device.Activatable;
import affix.AffixWordUtils;
import applet.AppletStatusUtils;
import app.audio3.AudioSource;
import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;
import app.audio2.AutoPlayer;
import app.resources.DimenRes;
import util.common.DateUtils;
import density.DensityUtil;
import app.ui.text.FontHelper;
import markdown.MarkdownRenderer;
import study.timer.WordsAudioPlayer;
import prefs.PrefsHelper;
import settings.AppSettings;
import app.garsavik.VocabSpanKt;
import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.audiotext.AudioTextCache;
import runtime.trace.RuntimeTrace;
import tracking.analytics.Tracker;
import app.vocab2.VocabSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单词阅读视图
 * 1、阅读模式：不需要展示提示界面时(没有例句和词源、跳过提示或展示记忆体验包)，点击“不认识”先进入下一步，再认为用户点击了不认识
 * 2、提示模式：优先展示未关闭的助记，否则展示例句和词源
 * 3、关闭助记：可以只关闭当前助记，也可以关闭全部助记
 */
public class ReadView extends FrameLayout implements Activatable {

    private View audioLayout;
    private TextView hasLearnedText;//曾经学过几天前
    private TextView ipaText;
    private ImageView audioIcon;
    private ViewGroup emptyTipLayout;
    private ViewGroup mnemonicLayout;
    private TextView emptyTipDesc;//记忆体验包文字
    private TextView mnemonicTipDesc;//记忆体验包文字
    private TextView mnemonicContentText;//助记
    private TextView mnemonicTagText;
    private TextView affixTagText;//词源
    private TextView exampleTagText;//例句
    private AppCompatImageView mnemonicCloseIcon;
    private SyllableTextView wordText;
    private ViewGroup tipLayout;
    private View tipsContainer;
    private View controlLayout;
    private TextView knownButton;
    private TextView unknownButton;
    private View singleControlLayout;
    private TextView knownSingleButton;
    private TextView unknownSingleButton;
    private TextView easyButton;
    private View audioHotArea;

    // 词源内容
    private View affixContainer;
    private TextView affixText;

    // 例句
    private View exampleContainer;
    private TextView exampleEnText;
    private ImageView exampleAudioIcon;

    /**
     * Compared against "mode_read" and "mode_tip" throughout. Any value other than "mode_read"
     * makes updateButtonLabels and the button handlers behave as tip mode, but matches neither
     * branch of showHighlightGuide.
     */
    private String mode = "mode_read";

    /**
     * When null, bindVocab hides the answer buttons, the easy button and the audio icon, and
     * loadAudioSources leaves renlaVio null.
     */
    private VocabApi.VocabData vocabData;

    private VocabApi.Syllable syllable;
    /**
     * Passed to DateUtils.daysAgo in bindVocab to decide whether the "learned days ago" label
     * appears.
     */
    private String updatedAt;

    /**
     * Checked with AppletStatusUtils.isEnabled in setData and refreshData. When it is not enabled,
     * affixNodeWord is cleared whatever affix data is passed in.
     */
    private String affixStatus = "";
    @Nullable
    private AffixApi.NodeWordData affixNodeWord; // 当前词对应的词源，已经校验过是否符合显示条件，可直接使用

    @Nullable
    private ExampleData exampleData;

    private boolean skipTip;//是否跳过展示tip界面
    private boolean showEmptyTip;//是否展示记忆体验包
    private boolean singleHandMode;//是否单手模式

    /**
     * Obtained from WordsAudioPlayer.getInstance. Word audio, example audio, onInactive and
     * onDetachedFromWindow all go through this one player object.
     */
    private WordsAudioPlayer audioPlayer;
    /**
     * Links each audio source to its icon through bindImage in bindAudioPlayers, and is released
     * in onDetachedFromWindow.
     */
    private AudioImageBindHelper audioPlugin;
    private LearningGuideViewManager guideManager;

    /**
     * Word audio, rebuilt on every loadAudioSources call. When it is null, audioIcon is hidden and
     * playRenlaVio and autoPlayWordIfEnabled return without playing.
     */
    @Nullable
    private AudioSource renlaVio;
    /**
     * Example-sentence audio, rebuilt on every loadAudioSources call. When it is null, the example
     * audio icon is hidden and playExampleAudio does nothing.
     */
    @Nullable
    private AudioSource exampleAudio;


    private ReadEventListener eventListener;
    /**
     * Set only by onActive and onInactive; the shown code reads it only through getIsActive.
     */
    private boolean active = false;
    private LearningHighlightGuideViewManager highlightGuideManager;

    /**
     * Only used when its vocab id equals the id currently held by VocabSelection, so a card left
     * over from another word is ignored.
     */
    private AskAiApi.MnemonicCard mnemonicCard; //缓存助记相关信息
    private MarkdownRenderer markdownRenderer;

    //跟用户偏好相关，是否关闭全部助记
    private boolean allMnemonicDisabled = false;

    // 例句自动播放
    private AutoPlayer exampleAudioPlayer;

    // 关闭助记弹窗
    private PopupWindowHelper stopMnemonicPopup;

    /**
     * Builds the word and example AudioSource objects, each with a tag derived from the data id.
     */
    private AudioProvider audioLoader;

    /**
     * All three constructors hand off to initView, so view lookup and listener wiring happen
     * whichever inflation path creates the view.
     */
    public ReadView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ReadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ReadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Reads the single-hand and all-mnemonic-disabled preferences, inflates one of two layouts,
     * finds every child view, wires the click listeners and applies fonts. The empty-tip, mnemonic
     * and tip panels start GONE until setData decides what to show.
     */
    private void initView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        singleHandMode = AppSettings.isSingleHandMode(context);
        allMnemonicDisabled = ReadView.isAllMnemonicDisabled(context);
        markdownRenderer = MarkdownRenderer.create(context);

        // 停用助记弹窗
        stopMnemonicPopup = new PopupWindowHelper(context, WordStudyLayoutIds.biz_words_study_stop_mnemonic_popup,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true, true, new ColorDrawable(0x00000000), false, 0);

        // Both layout variants must define every view id looked up below, because the results are
        // dereferenced directly.
        View content;
        if (isMagicWindow(context)) {
            content = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_read_v2_magic, this, false);
        } else {
            content = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_read_v2, this, false);
        }
        // The content is inflated without attaching and then added, so the findViewById calls
        // below search this view's new children.
        addView(content);

        audioLoader = new AppletAudioProvider();

        // 记忆体验包的布局
        emptyTipLayout = findViewById(ViewIds.layout_empty_tip);
        // Stays hidden until setReadModeLabels or refreshData finds showEmptyTip set and some tip
        // data present.
        emptyTipLayout.setVisibility(GONE);

        // 跳过体验包弹窗
        emptyTipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-tip panel advances only in read mode; in any other mode the
                // tap is ignored.
                if (eventListener != null && mode.equals("mode_read")) {
                    eventListener.onNext();
                }
            }
        });

        audioPlayer = WordsAudioPlayer.getInstance(context);
        audioPlugin = new AudioImageBindHelper(audioPlayer);

        // Remembers which one-time guides (syllable, read buttons, easy button, example) have
        // already been shown, and drives the branches in showHighlightGuide and the audio tap
        // handlers.
        guideManager = new LearningGuideViewManager(context);
        highlightGuideManager = new LearningHighlightGuideViewManager();

        hasLearnedText = findViewById(ViewIds.tv_has_learned);
        wordText = findViewById(ViewIds.tv_word);
        ipaText = findViewById(ViewIds.tv_ipa);
        tipLayout = findViewById(ViewIds.layout_tip);
        mnemonicLayout = findViewById(ViewIds.layout_mnemonic);
        emptyTipDesc = findViewById(ViewIds.empty_tip_desc);
        mnemonicTipDesc = findViewById(ViewIds.mnemonic_tip_desc);
        mnemonicContentText = findViewById(ViewIds.tv_mnemonic_content);
        mnemonicTagText = findViewById(ViewIds.tv_mnemonic_tag);
        affixTagText = findViewById(ViewIds.tv_affix_tag);
        exampleTagText = findViewById(ViewIds.tv_example_tag);
        mnemonicCloseIcon = findViewById(ViewIds.iv_mnemonic_close);
        mnemonicLayout.setVisibility(GONE);

        // 助记关闭按钮
        mnemonicCloseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is built from the visible tag text, so a tag of "X" gives "停用X助记？".
                String mnemoicTag = mnemonicTagText.getText().toString();

                String title = "停用" + mnemoicTag + "助记？";

                stopMnemonicPopup.getContentView();
                stopMnemonicPopup.setText(ViewIds.tv_title, title);

                // Confirm is the only button that persists the choice, through
                // confirmMnemonicClose, before the popup closes.
                stopMnemonicPopup.setViewClickListener(ViewIds.tv_confirm, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmMnemonicClose();

                        stopMnemonicPopup.dismiss();
                    }
                });

                stopMnemonicPopup.setViewClickListener(ViewIds.tv_cancel, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel throws away any in-memory toggle by re-reading the stored flag,
                        // and puts the icon back to the single-mnemonic image.
                        allMnemonicDisabled = ReadView.isAllMnemonicDisabled(getContext());
                        stopMnemonicPopup.setImageResource(ViewIds.iv_close_mnemoic, StudyDrawableIds.biz_words_study_select_close_mnemoic);
                        stopMnemonicPopup.dismiss();
                    }
                });

                stopMnemonicPopup.setViewClickListener(ViewIds.iv_close_mnemoic, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the icon and its label flip between closing only the current tag
                        // and closing all mnemonics. The image tracks the flag, and nothing is
                        // stored until Confirm.
                        allMnemonicDisabled = !allMnemonicDisabled;
                        if (allMnemonicDisabled) {
                            stopMnemonicPopup.setImageResource(ViewIds.iv_close_mnemoic, StudyDrawableIds.biz_words_study_select_close_all_mnemoic);
                        } else {
                            stopMnemonicPopup.setImageResource(ViewIds.iv_close_mnemoic, StudyDrawableIds.biz_words_study_select_close_mnemoic);
                        }
                    }
                });

                stopMnemonicPopup.setViewClickListener(ViewIds.tv_close_mnemoic, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allMnemonicDisabled = !allMnemonicDisabled;
                        if (allMnemonicDisabled) {
                            stopMnemonicPopup.setImageResource(ViewIds.iv_close_mnemoic, StudyDrawableIds.biz_words_study_select_close_all_mnemoic);
                        } else {
                            stopMnemonicPopup.setImageResource(ViewIds.iv_close_mnemoic, StudyDrawableIds.biz_words_study_select_close_mnemoic);
                        }
                    }
                });

                // The listeners are registered again before each show, and the confirm handler
                // reads the tag text at click time, so the popup always acts on the mnemonic
                // currently displayed.
                PopupWindowExtKt.showPopupAt(
                        mnemonicCloseIcon,
                        stopMnemonicPopup,
                        PopupWindowHelper.Position.BOTTOM_LEFT,
                        120,
                        0);
            }
        });

        tipLayout.setVisibility(GONE);//默认不显示

        wordText.setOnSyllableClickListener(new SyllableTextView.OnSyllableClickListener() {
            @Override
            public void onClick() {
                // Marking the syllable guide as shown switches the audio hot area and audio layout
                // from forwarding taps to wordText to playing the word audio directly.
                guideManager.setSyllableVocabGuideShown();
                playRenlaVio("ReadView.SyllableTextView");
            }
        });
        affixContainer = findViewById(ViewIds.container_affix);
        affixText = findViewById(ViewIds.tv_affix);
        tipsContainer = findViewById(ViewIds.container_tips);
        exampleContainer = findViewById(ViewIds.container_example);

        exampleEnText = findViewById(ViewIds.tv_example_en);
        exampleAudioIcon = findViewById(ViewIds.iv_audio_example);
        // 点击例句播放音频
        exampleEnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through playExampleAudio, so the tap does nothing while exampleAudio is
                // null.
                playExampleAudio("ReadView.mTvExampleEn");
            }
        });
        // 点击发音按钮播放音频
        exampleAudioIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playExampleAudio("ReadView.mBtnPlayExampleAudio");
            }
        });
        controlLayout = findViewById(ViewIds.layout_control);
        knownButton = findViewById(ViewIds.tv_known);
        unknownButton = findViewById(ViewIds.tv_unknown);

        singleControlLayout = findViewById(ViewIds.layout_control_single);
        knownSingleButton = findViewById(ViewIds.tv_known_single);
        unknownSingleButton = findViewById(ViewIds.tv_unknown_single);

        easyButton = findViewById(ViewIds.tv_easy);
        audioIcon = findViewById(ViewIds.iv_audio);
        audioHotArea = findViewById(ViewIds.audio_hot_area);
        // The hot area is stretched to the screen width in pixels as measured at construction
        // time.
        ViewGroup.LayoutParams audioAreaLp = audioHotArea.getLayoutParams();
        audioAreaLp.width = context.getResources().getDisplayMetrics().widthPixels;
        audioHotArea.setLayoutParams(audioAreaLp);
        audioLayout = findViewById(ViewIds.layout_audio);

        // Applies the single-hand preference so that only one of the two button pairs is visible
        // from the start.
        updateControlVisibility(singleHandMode);

        // Read mode reports onKnow; any other mode reports onRecall, matching the "想起来了" label set
        // in tip mode.
        knownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    if (mode.equals("mode_read")) {
                        eventListener.onKnow();
                    } else {
                        eventListener.onRecall();
                    }
                }
            }
        });
        // There are three outcomes. In read mode with no example and no etymology, or with skipTip
        // or showEmptyTip set, it fires onNext and then onDontKnow. In read mode with tip data,
        // only onNext fires, matching the "提示一下" label. In tip mode, only onDontKnow fires.
        unknownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    if (mode.equals("mode_read")) {
                        if (isNoTipMode()) {
                            // 先跳转，再认为用户点击了不认识
                            eventListener.onNext();
                            eventListener.onDontKnow();
                        } else {
                            eventListener.onNext();//下一个
                        }
                    } else {
                        eventListener.onDontKnow();
                    }
                }
            }
        });

        // The single-hand buttons repeat the same branching as the two-hand pair, so the listener
        // gets identical events whichever layout is visible.
        knownSingleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    if (mode.equals("mode_read")) {
                        eventListener.onKnow();
                    } else {
                        eventListener.onRecall();
                    }
                }
            }
        });
        unknownSingleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    if (mode.equals("mode_read")) {
                        if (isNoTipMode()) {
                            // 先跳转，再认为用户点击了不认识
                            eventListener.onNext();
                            eventListener.onDontKnow();
                        } else {
                            eventListener.onNext();//下一个
                        }
                    } else {
                        eventListener.onDontKnow();
                    }
                }
            }
        });

        easyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onEasy();
                }
            }
        });
        // Until the syllable guide has been shown, a tap is forwarded to wordText.performClick
        // instead of playing the audio here.
        audioHotArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!guideManager.isSyllableVocabGuideShown()){
                    wordText.performClick();
                } else {
                    playRenlaVio("ReadView.mAudioHotArea");
                }
            }
        });
        // Uses the same rule as the hot area, so the whole audio row behaves as one control.
        audioLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!guideManager.isSyllableVocabGuideShown()){
                    wordText.performClick();
                } else {
                    playRenlaVio("ReadView.mAudioLayout");
                }
            }
        });

        // Font size levels are applied to the word, IPA, example, etymology and mnemonic text
        // before any data is bound.
        StudyContentFontSizeController.setTextSizeLevel(context, wordText, 2);
        StudyContentFontSizeController.applyTextSizeLevel(context, ipaText, 3);
        StudyContentFontSizeController.applyTextSizeLevel(context, exampleEnText, 2);
        StudyContentFontSizeController.applyTextSizeLevel(context, affixText, 2);
        StudyContentFontSizeController.setTextSizeLevel(context, mnemonicContentText, 2);

        TextView tvTips = findViewById(ViewIds.tv_tips);
        tvTips.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));
        wordText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_BOLD));
        ipaText.setTypeface(FontUtils.getTypeface(context, "Lato-Regular.otf"));
        hasLearnedText.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));
        easyButton.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));
        affixText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_SEMIBOLD));
        exampleEnText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_SEMIBOLD));
        knownButton.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));
        unknownButton.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));

        FontStyleUtil fontStyle = FontStyleUtil.INSTANCE;
        fontStyle.bindTextViewByName(context, tvTips, "SourceHanSerifCN-Regular");
        fontStyle.bindTextViewByName(context, wordText, "SourceSerifPro-Bold");
        fontStyle.bindTextViewByName(context, ipaText, "SourceSerifPro-Semibold");
        fontStyle.bindTextViewByName(context, mnemonicTipDesc, "SourceHanSerifCN-Regular");
        fontStyle.bindTextViewByName(context, emptyTipDesc, "SourceHanSerifCN-Regular");
        fontStyle.bindTextViewByName(context, mnemonicTagText, "SourceHanSerifCN-Regular");
        fontStyle.bindTextViewByName(context, mnemonicContentText, "SourceHanSerifCN-Regular");
        fontStyle.bindTextViewByName(context, affixTagText, "SourceHanSerifCN-Regular");
        fontStyle.bindTextViewByName(context, exampleTagText, "SourceHanSerifCN-Regular");
        fontStyle.bindTextViewByName(context, affixText, "SourceSerifPro-Regular");
        fontStyle.bindTextViewByName(context, exampleEnText, "SourceSerifPro-Regular");

    }

    /**
     * The key is "disable_all_mnemonic" followed by the user id; a user id of "42" gives
     * "disable_all_mnemonic42". Only the exact stored string "true" counts as disabled, and any
     * other value or a missing entry reads as false.
     */
    public static boolean isAllMnemonicDisabled(Context context) {
        return PrefsHelper.getString(context, "disable_all_mnemonic" + UserUtils.getUserId(context), "").equals("true");
    }

    /**
     * Three checks are tried in order: multi-window mode on API 24 and above, a configuration
     * string containing "hw-magic-windows", or a width of at least 540dp with height/width under
     * 1.3. For example, 600x700dp gives a ratio of about 1.17 and returns true, while 400x800dp
     * fails the width test. Any exception, including a context that is not an Activity, leaves the
     * result false.
     */
    private boolean isMagicWindow(Context context) {
        boolean result = false;
        try {
            int widthDp = DensityUtil.toDip(context, context.getResources().getDisplayMetrics().widthPixels);
            int heightDp = DensityUtil.toDip(context, context.getResources().getDisplayMetrics().heightPixels);

            // 分屏模式为magic
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) context).isInMultiWindowMode()) {
                result = true;
            } else {
                if (context.getResources().getConfiguration().toString().contains("hw-magic-windows")) {
                    result = true;
                } else {
                    if (widthDp >= 540 && (float) heightDp / widthDp < 1.3) {
                        result = true;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        return result;
    }

    /**
     * True when there is neither an example nor an etymology, when skipTip is set, or when
     * showEmptyTip is set. It decides both the unknown-button label and whether that button fires
     * onDontKnow immediately.
     */
    private boolean isNoTipMode() {
        return hasNoTipData() || skipTip || showEmptyTip;
    }

    /**
     * 是否没有提示信息
     * 例句和词源都为空时认为没有提示信息
     */
    private boolean hasNoTipData() {
        // Depends only on exampleData and affixNodeWord; a mnemonic card does not count as tip
        // data here.
        return exampleData == null && affixNodeWord == null;
    }

    /**
     * The tag names the caller for the player and has no effect on which audio plays.
     */
    private void playExampleAudio(String tag) {
        if (exampleAudio == null) {
            return;
        }
        audioPlayer.play(tag, exampleAudio);
    }

    private void playRenlaVio(String tag) {
        if (renlaVio == null) {
            return;
        }
        audioPlayer.play(tag, renlaVio);
    }

    /**
     * Guides run last, after the visibility and labels they point at have been set by the earlier
     * steps.
     */
    private void refreshViews() {
        bindVocab();
        updateSyllableText();
        updateButtonLabels();
        showHighlightGuide();
    }

    /**
     * Shows at most one guide per call. The first read-mode card gets the button guide, a later
     * read-mode card gets the easy-button guide, and tip mode gets the example guide only when tip
     * data exists and skipTip is off. Each guide is posted so it runs after layout and marks
     * itself shown inside the runnable, and getContext must be a WgActivity for the casts.
     */
    private void showHighlightGuide(){
        if("mode_read".equals(mode)){
            if(!guideManager.isReadVocabGuideShown()){
                if(singleHandMode){
                    singleControlLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            highlightGuideManager.showTwoTargetGuideWithShape(HighlightGuide.Companion.with((WgActivity) getContext()),
                                    ViewIds.tv_unknown_single,
                                    ViewIds.tv_known_single, WordStudyLayoutIds.biz_words_study_layout_learn_button_control_guide,
                                    getContext().getResources().getDimensionPixelSize(DimenRes.padding22),
                                    getContext().getResources().getDimensionPixelSize(DimenRes.height45));
                            guideManager.setReadVocabGuideShown();
                        }
                    });
                }else {
                    controlLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            highlightGuideManager.showTwoTargetGuide(HighlightGuide.Companion.with((WgActivity) getContext()),
                                    ViewIds.tv_unknown,
                                    ViewIds.tv_known, WordStudyLayoutIds.biz_words_study_layout_learn_button_control_guide);
                            guideManager.setReadVocabGuideShown();
                        }
                    });
                }
            } else if(!guideManager.isReadEasyGuideShown()){
                easyButton.post(new Runnable() {
                    @Override
                    public void run() {
                        highlightGuideManager.showReadEasyGuide(HighlightGuide.Companion.with((WgActivity) getContext()), easyButton,
                                WordStudyLayoutIds.biz_words_study_layout_read_easy_guide);
                        guideManager.setReadEasyGuideShown();
                    }
                });
            }

        } else if("mode_tip".equals(mode)){
            if(!hasNoTipData() && !skipTip && !guideManager.isReadExampleGuideShown()){
                tipLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        highlightGuideManager.showReadExampleGuide(HighlightGuide.Companion.with((WgActivity) getContext()),
                                tipLayout, WordStudyLayoutIds.biz_words_study_layout_read_example_guide);
                        guideManager.setReadExampleGuideShown();
                    }
                });
            }
        }
    }

    /**
     * Switches between the two-hand pair and the single-hand pair. Exactly one container and its
     * two buttons are visible afterwards.
     */
    private void updateControlVisibility(boolean singelMode) {
        if (singelMode) {
            controlLayout.setVisibility(GONE);
            knownButton.setVisibility(GONE);
            unknownButton.setVisibility(GONE);
            singleControlLayout.setVisibility(VISIBLE);
            knownSingleButton.setVisibility(VISIBLE);
            unknownSingleButton.setVisibility(VISIBLE);
        } else {
            controlLayout.setVisibility(VISIBLE);
            knownButton.setVisibility(VISIBLE);
            unknownButton.setVisibility(VISIBLE);
            singleControlLayout.setVisibility(GONE);
            knownSingleButton.setVisibility(GONE);
            unknownSingleButton.setVisibility(GONE);
        }
    }

    /**
     * Any mode other than "mode_read" gets the tip labels.
     */
    private void updateButtonLabels() {
        if (mode.equals("mode_read")) {
            setReadModeLabels();
        } else {
            setTipModeLabels();
        }
    }


    /**
     * 设置阅读模式下的按钮标签
     * 1、不需要展示提示界面：不认识、我认识
     * 2、需要展示提示界面：提示一下、我认识
     */
    private void setReadModeLabels() {

        knownButton.setText("我认识");
        knownSingleButton.setText("我认识");

        // The same condition decides in the click handlers whether the unknown button answers
        // immediately or only advances.
        if (isNoTipMode()) {
            unknownButton.setText("不认识");
            unknownSingleButton.setText("不认识");
        } else {
            unknownButton.setText("提示一下");
            unknownSingleButton.setText("提示一下");
        }
        // The empty-tip panel needs both showEmptyTip and some tip data. With showEmptyTip set but
        // no example and no etymology, it stays hidden.
        if (showEmptyTip && !hasNoTipData()) {
            if (emptyTipLayout != null) {
                emptyTipLayout.setVisibility(VISIBLE);
            }
        } else if (emptyTipLayout != null) {
            emptyTipLayout.setVisibility(GONE);
        }
        // Read mode always hides the tip and mnemonic panels, so an answer is never visible before
        // the user asks for a hint.
        tipLayout.setVisibility(GONE);
        mnemonicLayout.setVisibility(GONE);

        // The word audio auto-plays each time read labels are set, provided the setting is on and
        // renlaVio exists.
        autoPlayWordIfEnabled();

        // VocabSelection returns a pair: the first value is the current vocab id and the second is
        // a score. A mnemonic counts only when the id matches the card and the score is at least
        // 3. A score of 2.5, for example, falls through to the empty-state description.
        String id = VocabSelection.INSTANCE.getVocab().getFirst();
        float score = VocabSelection.INSTANCE.getVocab().getSecond();

        //真助记功能展示
        if (!allMnemonicDisabled && mnemonicCard != null && id.equals(mnemonicCard.getVocabId())) { //当前词真助记出现
            //当前词助记出现，且助记分数不小于3，才展示
            if (score >= 3 && mnemonicCard.getMnemonicCards().size() > 0) {
                List<String> disableMnemonicTags = ReadView.getDisabledMnemonicTags(getContext());

                // Starts true and turns false at the first card whose tag is not in the disabled
                // list. With tags A and B and only A disabled, B flips it to false, so
                // mnemonicTipDesc is shown.
                boolean all_mnemonic_disabled = true;
                for (int i = 0; i < mnemonicCard.getMnemonicCards().size(); i++) {
                    String mTag = mnemonicCard.getMnemonicCards().get(i).getTag();
                    if (!disableMnemonicTags.contains(mTag)) {//其中有助记没有关闭
                        all_mnemonic_disabled = false;
                        break;
                    }
                }

                if (all_mnemonic_disabled) {//所有助记都被关闭了
                    emptyTipDesc.setVisibility(VISIBLE);
                    mnemonicTipDesc.setVisibility(GONE);
                } else {
                    emptyTipDesc.setVisibility(GONE);
                    mnemonicTipDesc.setVisibility(VISIBLE);
                }

                // Returning here skips the default below, which would otherwise overwrite the
                // description chosen above.
                return;
            }
        }

        //默认显示空态助记
        emptyTipDesc.setVisibility(VISIBLE);
        // This is the default whenever the mnemonic conditions are not met: the empty-state
        // description is shown and the mnemonic one hidden.
        mnemonicTipDesc.setVisibility(GONE);
    }

    /**
     * Hyphens become middle dots, so "ab-so-lute" is shown as "ab·so·lute". A null or empty
     * syllable clears the syllable text.
     */
    private void updateSyllableText() {
        if (syllable == null || syllable.syllable == null || syllable.syllable.isEmpty()) {
            wordText.setSyllableText(null);
            return;
        }
        String syllableText = syllable.syllable.replace("-", "·");
        wordText.setSyllableText(syllableText);
    }

    /**
     * 设置提示模式下的按钮标签：想起来了、没想起来
     * 优先展示未关闭的助记，否则展示例句和词源
     */
    private void setTipModeLabels() {

        // Tip mode never shows the empty-tip panel.
        if (emptyTipLayout != null) {
            emptyTipLayout.setVisibility(GONE);
        }

        knownButton.setText("想起来了");
        unknownButton.setText("没想起来");

        knownSingleButton.setText("想起来了");
        unknownSingleButton.setText("没想起来");

        // Same id and score gate as read mode. Unlike read mode there is no card-count check, so
        // an empty card list skips the loop and falls through to the example and etymology.
        String id = VocabSelection.INSTANCE.getVocab().getFirst();
        float score = VocabSelection.INSTANCE.getVocab().getSecond();

        //真助记展示
        if (!allMnemonicDisabled && mnemonicCard != null && id.equals(mnemonicCard.getVocabId())) {
            //当前词真助记出现，且助记分数不小于3，才展示
            if (score >= 3) {
                // Cleared first, so text from an earlier render does not stay visible while the
                // new content is rendered.
                mnemonicContentText.setText("");

                List<String> disableMnemonicTags = ReadView.getDisabledMnemonicTags(getContext());
                // Only the first card whose tag is not disabled is shown. Returning here hides
                // tipLayout and skips starting example auto-play, so a mnemonic takes the place of
                // the example and etymology.
                for (int i = 0; i < mnemonicCard.getMnemonicCards().size(); i++) {
                    AskAiApi.MnemonicCardItem mnemonicCardItem = mnemonicCard.getMnemonicCards().get(i);
                    String mTag = mnemonicCard.getMnemonicCards().get(i).getTag();
                    if (!disableMnemonicTags.contains(mTag)) { //查看是否展示这个tag的助记
                        mnemonicTagText.setText(mnemonicCardItem.getTag());
                        mnemonicLayout.setVisibility(VISIBLE);

                        String markdownContent = mnemonicCardItem.getMarkdownContent();
                        markdownRenderer.render(mnemonicContentText, markdownContent);

                        tipLayout.setVisibility(GONE);
                        return;
                    }
                }

            }
        }

        mnemonicLayout.setVisibility(GONE);

        // Same test as hasNoTipData. With neither an example nor an etymology the tip panel stays
        // hidden and nothing auto-plays.
        if (exampleData == null && affixNodeWord == null) {
            tipLayout.setVisibility(GONE);
            return;
        } else {
            tipLayout.setVisibility(VISIBLE);
        }

        // The sentence is shown with the word highlighted by highlightVocab. The audio icon
        // appears only when exampleAudio was built by loadAudioSources.
        if (exampleData != null) {
            exampleContainer.setVisibility(VISIBLE);

            exampleEnText.setText(VocabSpanKt.highlightVocab(getContext(), exampleData.sentenceEn));
            if (exampleAudio == null) {
                exampleAudioIcon.setVisibility(GONE);
            } else {
                exampleAudioIcon.setVisibility(VISIBLE);
            }
            // A new auto-player is created on every call, and it queues the example only when the
            // example auto-play setting is on.
            startExampleAudioPlayer();
        } else {
            exampleContainer.setVisibility(GONE);
        }

        // affixNodeWord has already passed the status check in setData or refreshData, so its word
        // is shown as it is.
        if (affixNodeWord != null) {
            affixText.setText(affixNodeWord.word);
            affixContainer.setVisibility(VISIBLE);
        } else {
            affixContainer.setVisibility(GONE);
        }
    }

    /**
     * With no vocab, everything is cleared and the answer and easy controls are hidden. Otherwise
     * the word, learned-days label, IPA and controls are filled in. Only the button pair for the
     * current hand mode is touched, because updateControlVisibility owns the other pair.
     */
    private void bindVocab() {
        if (vocabData == null) {
            hasLearnedText.setText("");
            hasLearnedText.setVisibility(INVISIBLE);
            wordText.setOriginalText("");
            AudioTextCache.unregister(ipaText);
            ipaText.setText("");
            if (singleHandMode) {
                knownSingleButton.setVisibility(GONE);
                unknownSingleButton.setVisibility(GONE);
            } else {
                knownButton.setVisibility(GONE);
                unknownButton.setVisibility(GONE);
            }
            easyButton.setVisibility(INVISIBLE);
            audioIcon.setVisibility(GONE);
        } else {
            wordText.setOriginalText(vocabData.word);

            // The label appears only when more than 3 days have passed: 10 gives "10天前学过" and 120
            // gives "3个月前学过". The null branch of formatLearnedDays is never reached from here.
            int daysAgo = DateUtils.daysAgo(updatedAt);
            if (daysAgo > 3) {
                hasLearnedText.setVisibility(VISIBLE);
                hasLearnedText.setText(formatLearnedDays(daysAgo));
            } else {
                hasLearnedText.setVisibility(INVISIBLE);
            }

            // vocabData.sound must be non-null here, because both IPA fields are read from it
            // directly.
            setIpaText(vocabData.sound.ipaUk, vocabData.sound.ipaUs);

            if (singleHandMode) {
                knownSingleButton.setVisibility(VISIBLE);
                unknownSingleButton.setVisibility(VISIBLE);
            } else {
                knownButton.setVisibility(VISIBLE);
                unknownButton.setVisibility(VISIBLE);
            }
            easyButton.setVisibility(VISIBLE);
            if (renlaVio == null) {
                audioIcon.setVisibility(GONE);
            } else {
                audioIcon.setVisibility(VISIBLE);
            }
        }
        // Focus is cleared and then requested again, so the hot area takes focus on each bind.
        audioHotArea.clearFocus();
        audioHotArea.requestFocus();
    }

    public static void setAllMnemonicDisabled(Context context) {

        // Writes the string "true" that isAllMnemonicDisabled compares against, under the same
        // per-user key.
        PrefsHelper.putString(context, "disable_all_mnemonic" + UserUtils.getUserId(context), "true");
    }

    /**
     * Appends ",tag" to the stored string, so storing "A" and then "B" gives ",A,B".
     * getDisabledMnemonicTags splits that string back into tags.
     */
    public static void disableMnemonic(Context context, String tag) {
        String userId = UserUtils.getUserId(context);

        String key = "disable_mnemonic" + userId;

        // 已经禁用的助记
        String disabledMnemonic = PrefsHelper.getString(context, key, "");
        // Returns without writing when the stored list already contains the tag.
        if (getDisabledMnemonicTags(context).contains(tag)) {
            return;
        }

        String result = disabledMnemonic + "," + tag;

        PrefsHelper.putString(context, key, result);
    }

    /**
     * IPA is hidden only when both UK and US values are empty. Both values are still bound,
     * wrapped in slashes or replaced by empty text by wrapIpa.
     */
    private void setIpaText(String ipaUk, String ipaUs) {
        if (TextUtils.isEmpty(ipaUk) && TextUtils.isEmpty(ipaUs)) {
            ipaText.setVisibility(GONE);
        } else {
            ipaText.setVisibility(VISIBLE);
        }
        AudioTextCache.bindTexts(ipaText, wrapIpa(ipaUk), wrapIpa(ipaUs));
    }

    /**
     * A plain holder filled by the caller. sentenceEn is displayed, id builds the audio tag and
     * appears in the trace, and the whole object is handed to the audio provider.
     */
    public static class ExampleData {

        public String id;
        public String dictId;
        public String vocabularyId;
        public CommonModel.AppletAudioWrapper audioWrapper;
        public VocabApi.AudioPacks audioPacks;

        /**
         * 翻译
         */
        public String translation;

        /**
         * 正文
         */
        public String sentenceEn;

        public String sentenceCn;

        public String audioUrl;
    }

    /**
     * Catches any Throwable from logRefresh, such as the failure from a null vocab whose id is
     * read, and reports it through RuntimeTrace.error, so the refresh always continues.
     */
    private static void logRefreshSafely(String mode,
                                         VocabApi.VocabData vocab,
                                         ExampleData tip,
                                         String updatedAt,
                                         String affixStatus,
                                         AffixApi.AffixData affix,
                                         boolean noTip,
                                         boolean emptyTip,
                                         String source) {
        try {
            logRefresh(mode, vocab, tip, updatedAt, affixStatus, affix, noTip, emptyTip, source);
        } catch (Throwable e) {
            RuntimeTrace.error("ReadView", e);
        }
    }

    private static void logRefresh(String mode,
                                   VocabApi.VocabData vocab,
                                   ExampleData example,
                                   String updatedAt,
                                   String affixStatus,
                                   AffixApi.AffixData affix,
                                   boolean noTip,
                                   boolean emptyTip,
                                   String source) {
        // Builds one trace line such as "->mode:mode_read,vocab[7,apple],tip[null],…". The noTip
        // and emptyTip arguments are logged under the names skipTip and emptyTipNewGroup.
        RuntimeTrace.TraceBuilder traceBuilder = RuntimeTrace.start(source)
                .append("->mode:")
                .append(mode)
                .append(",vocab[")
                .append(vocab.id)
                .append(",")
                .append(vocab.word)
                .append("],");
        if (example != null) {
            traceBuilder.append("tip[")
                    .append(example.id)
                    .append(",")
                    .appendTruncated(example.sentenceEn, 8)
                    .append("...],");
        } else {
            traceBuilder.append("tip[null],");
        }
        traceBuilder.append("updatedAt:")
                .append(updatedAt)
                .append(",affixStatus:")
                .append(affixStatus);
        if (affix != null) {
            traceBuilder.append(",affix[").append(affix.vocabularyId).append("]");
        } else {
            traceBuilder.append(",affix[null]");
        }
        traceBuilder.append(",skipTip:")
                .appendObject(noTip)
                .append(",emptyTipNewGroup:")
                .appendObject(emptyTip)
                .flush();
    }

    /**
     * Logs with the current state, then replaces only the example and etymology, using the
     * affixStatus stored by the last setData. Audio and unknown-button labels are rebuilt, but
     * refreshViews is not called, so the tip panel content stays as it was until setTipModeLabels
     * runs again. This method can only make the empty-tip panel visible; hiding it is left to the
     * label methods.
     */
    public void refreshData(
            @Nullable ExampleData tip,
            AffixApi.AffixData affix
    ) {
        logRefreshSafely(mode, vocabData, tip, updatedAt, affixStatus, affix, skipTip, showEmptyTip, "ReadView.refreshData");

        exampleData = tip;

        // 词源可用时，从词源数据中提取单词
        if (AppletStatusUtils.isEnabled(affixStatus)) {
            affixNodeWord = AffixWordUtils.findOtherNodeWord(affix);
        } else {
            affixNodeWord = null;
        }

        loadAudioSources();

        if (isNoTipMode()) {
            unknownButton.setText("不认识");
            unknownSingleButton.setText("不认识");
        } else {
            unknownButton.setText("提示一下");
            unknownSingleButton.setText("提示一下");
        }

        if ("mode_read".equals(mode) && showEmptyTip && !hasNoTipData()) {
            if (emptyTipLayout != null) {
                emptyTipLayout.setVisibility(VISIBLE);
            }
        }
    }

    public void setData(
            String mode,
            VocabApi.VocabData vocab,
            VocabApi.Syllable syllable,
            @Nullable ExampleData tip,
            String updatedAt,
            String affixStatus,
            AffixApi.AffixData affix,
            AskAiApi.MnemonicCard mnemonicCard,
            boolean skipTip,
            boolean emptyTipNewGroup
    ) {

        // Logging happens before the fields are assigned, but it receives the new arguments, so
        // the trace describes the incoming card.
        logRefreshSafely(mode, vocab, tip, updatedAt, affixStatus, affix, skipTip, emptyTipNewGroup, "ReadView.setData");

        // Every field that the refresh methods read is assigned before the affix lookup, the audio
        // rebuild and refreshViews.
        this.mode = mode;
        this.affixStatus = affixStatus;
        this.vocabData = vocab;
        this.syllable = syllable;
        this.updatedAt = updatedAt;
        this.mnemonicCard = mnemonicCard;
        this.exampleData = tip;
        this.skipTip = skipTip;
        this.showEmptyTip = emptyTipNewGroup;

        // 词源可用时，从词源数据中提取单词
        if (AppletStatusUtils.isEnabled(affixStatus)) {
            affixNodeWord = AffixWordUtils.findOtherNodeWord(affix);
        } else {
            affixNodeWord = null;
        }

        // Audio must load before refreshViews, because bindVocab and setTipModeLabels check
        // renlaVio and exampleAudio to show their icons.
        loadAudioSources();
        refreshViews();

    }

    /**
     * Only switches which button pair is visible; the labels and listeners are identical for both
     * pairs.
     */
    public void setSingleControlMode(boolean mode) {
        singleHandMode = mode;
        updateControlVisibility(mode);
    }

    /**
     * Replays the word audio under the same autoplay setting used when read labels are set.
     */
    public void onShown() {
        autoPlayWordIfEnabled();
    }

    @Override
    public void onInactive() {
        active = false;
        // Stops the player even if it is playing audio started by another caller.
        audioPlayer.stop("ReadView.onInactive");
    }

    public boolean getIsActive() {
        return active;
    }

    public View getShowToastTargetView() {
        // Returns whichever "known" button is visible, so toasts anchor to the active layout.
        return knownButton.getVisibility() == View.VISIBLE ? knownButton : knownSingleButton;
    }

    @Override
    public void onActive() {
        active = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the player, releases the icon bindings and stops the last example auto-player
        // before the superclass detaches the view.
        audioPlayer.stop("ReadView.onDetachedFromWindow");
        audioPlugin.release();
        if (exampleAudioPlayer != null) {
            exampleAudioPlayer.stop();
        }
        super.onDetachedFromWindow();
    }

    public void setOnEventListener(ReadEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Keys are handled only while the view is visible. 1 and 2 click the known and unknown buttons
     * of the current hand mode, 4 and 9 click easy, and P clicks the audio hot area. 3 applies the
     * tip labels and panels without changing mode, so later clicks still follow the stored mode. V
     * clicks the example audio only while tipLayout is visible, and still returns true when it is
     * not.
     */
    public boolean handleKeyEvent(int keyCode) {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_3:
                setTipModeLabels();
                return true;
            case KeyEvent.KEYCODE_1:
                if (singleHandMode) {
                    knownSingleButton.performClick();
                } else {
                    knownButton.performClick();
                }
                return true;
            case KeyEvent.KEYCODE_2:
                if (singleHandMode) {
                    unknownSingleButton.performClick();
                } else {
                    unknownButton.performClick();
                }
                return true;
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_9:
                easyButton.performClick();
                return true;
            case KeyEvent.KEYCODE_P:
                audioHotArea.performClick();
                return true;
            case KeyEvent.KEYCODE_V:
                if (tipLayout.getVisibility() == View.VISIBLE) {
                    exampleAudioIcon.performClick();
                }
                return true;
        }
        return false;
    }

    private String wrapIpa(String ipa) {
        // Empty input gives empty text; "ˈæp(ə)l" gives "/ˈæp(ə)l/".
        return TextUtils.isEmpty(ipa) ? "" : "/" + ipa + "/";
    }

    /**
     * Returns null for 3 days or fewer. bindVocab calls this only for larger counts.
     */
    private String formatLearnedDays(int dayCount) {
        if (dayCount > 3) {
            return daysDesc(dayCount);
        }
        return null;
    }

    private String daysDesc(int dayCount) {
        // Counts up to 90 are shown as a number of days; anything above 90 is shown as "3个月前学过".
        return dayCount <= 90 ? (dayCount + "天前学过") : ("3个月前学过");
    }

    /**
     * Needs both renlaVio and the vocab auto-play setting to be present.
     */
    private void autoPlayWordIfEnabled() {
        if (renlaVio == null) {
            return;
        }
        if (AppSettings.isVocabAutoPlay(getContext())) {
            audioPlayer.play("ReadView.autoPlayWords", renlaVio);
        }
    }

    /**
     * Returns an empty list when the setting is off or there is no example audio, and a
     * one-element list otherwise.
     */
    private List<AudioSource> getExampleAutoPlayList() {
        List<AudioSource> audioSources = new ArrayList<>();
        if (AppSettings.isExampleAutoPlay(getContext())) {
            if (exampleAudio != null) {
                audioSources.add(exampleAudio);
            }
        }
        return audioSources;
    }

    /**
     * The field is overwritten without stopping the previous auto-player.
     */
    private void startExampleAudioPlayer() {
        exampleAudioPlayer = new AutoPlayer(getContext(), getExampleAutoPlayList());
        exampleAudioPlayer.playNext();
    }

    /**
     * Only non-null sources are bound, each to its own icon.
     */
    private void bindAudioPlayers() {
        if (renlaVio != null) {
            audioPlugin.bindImage(renlaVio, audioIcon);
        }
        if (exampleAudio != null) {
            audioPlugin.bindImage(exampleAudio, exampleAudioIcon);
        }
    }

    private void loadAudioSources() {
        // The word audio is built only when vocabData is set, since the audio tag is built from its id: an id of "abc"
        // gives "read_view_abc". Both sources are rebuilt on every call. A missing example sets
        // exampleAudio to null, so the example play handlers return early instead of playing the
        // previous sentence.
        renlaVio = vocabData == null ? null : audioLoader.fromVocabData(getContext(), vocabData, "read_view_" + vocabData.id);
        if (exampleData != null) {
            exampleAudio = audioLoader.fromReadView(getContext(), exampleData, "read_view_example_" + exampleData.id);
        } else {
            exampleAudio = null;
        }
        // Icons are bound after both sources are rebuilt, so they follow the current audio.
        bindAudioPlayers();
    }

    /**
     * Splits the stored string on commas; ",A,B" gives ["", "A", "B"]. contains then matches whole
     * tags only, so "A" does not match a stored "AB". The list is fixed-size because it comes from
     * Arrays.asList.
     */
    public static List<String> getDisabledMnemonicTags(Context context) {
        String userId = UserUtils.getUserId(context);

        String key = "disable_mnemonic" + userId;
        // 已经禁用的助记
        String disabledMnemonic = PrefsHelper.getString(context, key, "");
        String[] disableArray = disabledMnemonic.split(",");
        return Arrays.asList(disableArray);
    }

    /**
     * Does nothing without a mnemonic card. The in-memory flag chooses between storing the
     * all-disabled flag, tracked as "全部", and adding the displayed tag, tracked under that tag.
     * Either way the mnemonic panel is hidden without re-rendering the card.
     */
    private void confirmMnemonicClose() {
        if (mnemonicCard != null) {
            if (allMnemonicDisabled) {
                //关闭所有助记
                ReadView.setAllMnemonicDisabled(getContext());

                mnemonicLayout.setVisibility(GONE);

                Tracker.getDefault().newEvent("wordsapp_MemoClose")
                        .put("type", "全部")
                        .send();

            } else {
                //关闭某个助记
                ReadView.disableMnemonic(getContext(), mnemonicTagText.getText().toString());

                mnemonicLayout.setVisibility(GONE);

                Tracker.getDefault().newEvent("wordsapp_MemoClose")
                        .put("type", mnemonicTagText.getText().toString())
                        .send();
            }
        }
    }


    /**
     * Receives every user decision from the buttons, the empty-tip panel and the key handler.
     */
    public interface ReadEventListener {
        void onKnow(); // 我认识

        void onDontKnow();// 不认识

        void onEasy();// 过于简单

        /**
         * Fired by the empty-tip tap and by the read-mode unknown button. When isNoTipMode is true
         * it comes before onDontKnow.
         */
        void onNext();

        void onRecall();// 想起来了
    }
}
