/*
 * Binds a list of Collins sense items into rows, each showing a definition with its part of
 * speech, an optional translation and up to two example sentences with audio buttons.
 * onBindViewHolder turns each tagged definition and sentence into SegmentedText and stores each
 * example's VocabTagMap on its text view's tag. The selection listeners use that map to swap a
 * selected word for its root before notifying the OnSenseSelectedListener. bindExampleTouch then
 * attaches long-press ask-AI handlers, but only on Android M and above. Example audio plays
 * through one shared WordsAudioPlayer, which release stops after freeing the image bind helper.
 */
package com.solvilix.bay.biz.words.v2.study.widget.collins;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.base.android.BaseListAdapter;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiContentInfo;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiPopupManager;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SegmentedText;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;
import app.audio3.AudioSource;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;
import app.garsavik.VocabSpanRangesKt;
import app.garsavik.VocabTagMap;
import study.timer.WordsAudioPlayer;
import kotlin.jvm.functions.Function0;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** 柯林斯释义及例句列表适配器 */
public class CollinsWidgetAdapter
        extends BaseListAdapter<BaseListAdapter.Listener, CollinsWidgetAdapter.SenseItem> {

    // 复用音频播放能力。
    private final WordsAudioPlayer audioPlayer;
    /**
     * Built around the same audioPlayer instance, so the images it binds and the clicks wired in
     * bindAudio go through one player.
     */
    private final AudioImageBindHelper audioPlugin;
    /**
     * Null means long-press is always enabled, through alwaysTrue. The value is read when a row
     * binds, so a change reaches only rows bound after it.
     */
    @Nullable
    private Function0<Boolean> enabledProvider;
    /**
     * Read when a selection fires rather than at bind time, so it can be set or replaced at any
     * point. While it is null, selections are dropped.
     */
    private OnSenseSelectedListener senseListener;

    public CollinsWidgetAdapter(Context context) {
        super(context);
        // The player is obtained through getInstance rather than constructed, and audioPlugin
        // below is built on it, so the player must be assigned first.
        audioPlayer = WordsAudioPlayer.getInstance(context);
        audioPlugin = new AudioImageBindHelper(audioPlayer);
    }

    /**
     * Wires long-press ask-AI handling for the definition block and for each example that the item
     * has. Each view passes its block's layout as the second argument, together with a provider
     * that builds the content only when the press fires.
     */
    private void bindExampleTouch(
            SenseViewHolder holder, SenseItem item, List<ExampleItem> exampleItems) {
        // Below Android M nothing is attached, and nothing is cleared either.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Resolved once per bind, so every listener on this row shares the same enabled check.
        Function0<Boolean> currentEnabledProvider =
                enabledProvider == null ? CollinsWidgetAdapter::alwaysTrue : enabledProvider;
        // A lambda, so buildDefinitionContent reads the item's fields at press time, not at bind
        // time.
        Function0<AskAiContentInfo> senseContentProvider =
                () -> buildDefinitionContent(item);

        AskAiPopupManager manager = AskAiPopupManager.INSTANCE;
        // All three calls pass senseContainer as the second argument. Pressing the container, the
        // definition or its translation therefore reaches the same target view and the same
        // content provider.
        manager.attachLongPressListener(
                holder.senseContainer,
                holder.senseContainer,
                currentEnabledProvider,
                senseContentProvider);
        manager.attachLongPressListener(
                holder.senseText,
                holder.senseContainer,
                currentEnabledProvider,
                senseContentProvider);
        manager.attachLongPressListener(
                holder.senseTranslation,
                holder.senseContainer,
                currentEnabledProvider,
                senseContentProvider);

        // The first example's handlers are attached whenever the list holds at least one item.
        if (exampleItems != null && exampleItems.size() >= 1) {
            ExampleItem firstExample = exampleItems.get(0);
            Function0<AskAiContentInfo> exampleProvider = () -> buildFirstExample(firstExample);
            manager.attachLongPressListener(
                    holder.example1Layout,
                    holder.example1Layout,
                    currentEnabledProvider,
                    exampleProvider);
            manager.attachLongPressListener(
                    holder.example1Text,
                    holder.example1Layout,
                    currentEnabledProvider,
                    exampleProvider);
            manager.attachLongPressListener(
                    holder.example1Translation,
                    holder.example1Layout,
                    currentEnabledProvider,
                    exampleProvider);
        } else {
            // Removes any touch listener left on these views from an earlier bind of this recycled
            // holder.
            holder.example1Layout.setOnTouchListener(null);
            holder.example1Text.setOnTouchListener(null);
            holder.example1Translation.setOnTouchListener(null);
        }

        // Requires two or more examples. Items past the second never get handlers.
        if (exampleItems != null && exampleItems.size() >= 2) {
            ExampleItem secondExample = exampleItems.get(1);
            Function0<AskAiContentInfo> exampleProvider = () -> buildSecondExample(secondExample);
            manager.attachLongPressListener(
                    holder.example2Layout,
                    holder.example2Layout,
                    currentEnabledProvider,
                    exampleProvider);
            manager.attachLongPressListener(
                    holder.example2Text,
                    holder.example2Layout,
                    currentEnabledProvider,
                    exampleProvider);
            manager.attachLongPressListener(
                    holder.example2Translation,
                    holder.example2Layout,
                    currentEnabledProvider,
                    exampleProvider);
        } else {
            holder.example2Layout.setOnTouchListener(null);
            holder.example2Text.setOnTouchListener(null);
            holder.example2Translation.setOnTouchListener(null);
        }
    }

    /**
     * A null source hides the button as INVISIBLE, which keeps its layout space, rather than GONE.
     * The click listener is still set, and its own null check makes the click do nothing.
     */
    private void bindAudio(ImageView iv, AudioSource audioSource) {
        if (audioSource != null) {
            iv.setVisibility(View.VISIBLE);
            audioPlugin.bindImage(audioSource, iv);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
        iv.setOnClickListener(
                v -> {
                    if (audioSource == null) {
                        return;
                    }
                    // The string passed as the first argument only labels the caller. The source
                    // is captured from this bind, so a recycled button plays whatever audio it was
                    // last bound to.
                    audioPlayer.play("CollinsWidgetV2Adapter.onBindViewHolder", audioSource);
                });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder holder, int position) {
        // The cast relies on createItemViewHolder, which returns a SenseViewHolder.
        SenseViewHolder h = (SenseViewHolder) holder;
        SenseItem item = getItems().get(position);
        // The definition is parsed with the first boolean flag true, while example sentences below
        // pass false. The second flag is true in every call.
        SegmentedText segmentedText =
                new SegmentedText.Builder()
                        .appendWithRanges(
                                VocabSpanRangesKt.parseVocabSpansWithFlags(
                                        mContext, item.definition, true, true))
                        .build();
        h.senseText.setContent(segmentedText);
        h.partOfSpeech.setText(item.partOfSpeech);

        // TextUtils.isEmpty covers both null and "", and either one hides the translation with
        // GONE.
        if (!TextUtils.isEmpty(item.meaning)) {
            h.senseTranslation.setVisibility(View.VISIBLE);
            h.senseTranslation.setText(item.meaning);
        } else {
            h.senseTranslation.setVisibility(View.GONE);
        }

        // examples must not be null here, because size() is called on it directly.
        List<ExampleItem> exampleItems = item.examples;

        // With exactly one example the second layout is hidden, and example2Audio keeps whatever
        // it had from an earlier bind.
        if (exampleItems.size() == 1) {
            h.example1Layout.setVisibility(View.VISIBLE);
            h.example2Layout.setVisibility(View.GONE);
            SegmentedText segmentedText1 =
                    new SegmentedText.Builder()
                            .appendWithRanges(
                                    VocabSpanRangesKt.parseVocabSpansWithFlags(
                                            mContext,
                                            exampleItems.get(0).sentence,
                                            false,
                                            true))
                            .build();
            h.example1Text.setContent(segmentedText1);
            // The handler is stored as the view's tag so the selection listener below can read it
            // back, since ExampleItem's field is private to this adapter.
            h.example1Text.setTag(exampleItems.get(0).selectionHandler);
            h.example1Translation.setText(exampleItems.get(0).translation);
            bindAudio(h.example1Audio, exampleItems.get(0).audio);
        } else if (exampleItems.size() == 2) {
            h.example1Layout.setVisibility(View.VISIBLE);
            h.example2Layout.setVisibility(View.VISIBLE);
            SegmentedText segmentedText1 =
                    new SegmentedText.Builder()
                            .appendWithRanges(
                                    VocabSpanRangesKt.parseVocabSpansWithFlags(
                                            mContext,
                                            exampleItems.get(0).sentence,
                                            false,
                                            true))
                            .build();
            h.example1Text.setContent(segmentedText1);
            h.example1Text.setTag(exampleItems.get(0).selectionHandler);
            h.example1Translation.setText(exampleItems.get(0).translation);
            SegmentedText segmentedText2 =
                    new SegmentedText.Builder()
                            .appendWithRanges(
                                    VocabSpanRangesKt.parseVocabSpansWithFlags(
                                            mContext,
                                            exampleItems.get(1).sentence,
                                            false,
                                            true))
                            .build();
            h.example2Text.setContent(segmentedText2);
            h.example2Text.setTag(exampleItems.get(1).selectionHandler);
            h.example2Translation.setText(exampleItems.get(1).translation);
            // Both audio buttons are rebound only in the two-example case.
            bindAudio(h.example1Audio, exampleItems.get(0).audio);
            bindAudio(h.example2Audio, exampleItems.get(1).audio);
        } else {
            h.example1Layout.setVisibility(View.GONE);
            h.example2Layout.setVisibility(View.GONE);
        }

        // These descriptions are set on every bind, whether or not the buttons are visible.
        h.example1Audio.setContentDescription("第一条例句发音");
        h.example2Audio.setContentDescription("第二条例句发音");

        // The sense handler comes from the item captured in this bind. If findRoot returns "run"
        // for input "running", the listener receives "run". If it returns null or "", it receives
        // "running" unchanged.
        h.senseText.setOnTextItemSelectedListener(
                new SelectableTextView.OnTextItemSelectedListener() {
                    @Override
                    public void onItemSelected(String input) {
                        String root =
                                item.selectionHandler != null
                                        ? item.selectionHandler.findRoot(input)
                                        : null;
                        String valueToUse = TextUtils.isEmpty(root) ? input : root;
                        if (senseListener != null) {
                            senseListener.onSenseSelected(h.senseText, valueToUse);
                        }
                    }
                });

        h.example1Text.setOnTextItemSelectedListener(
                new SelectableTextView.OnTextItemSelectedListener() {
                    @Override
                    public void onItemSelected(String input) {
                        // Reads the tag at selection time instead of capturing the item, so it
                        // always uses the map from the latest bind of this holder.
                        VocabTagMap handler = (VocabTagMap) h.example1Text.getTag();
                        String root = handler != null ? handler.findRoot(input) : null;
                        String valueToUse = TextUtils.isEmpty(root) ? input : root;
                        if (senseListener != null) {
                            senseListener.onSenseSelected(h.example1Text, valueToUse);
                        }
                    }
                });

        h.example2Text.setOnTextItemSelectedListener(
                new SelectableTextView.OnTextItemSelectedListener() {
                    @Override
                    public void onItemSelected(String input) {
                        // Same lookup as the first example, read from example2Text's own tag.
                        VocabTagMap handler = (VocabTagMap) h.example2Text.getTag();
                        String root = handler != null ? handler.findRoot(input) : null;
                        String valueToUse = TextUtils.isEmpty(root) ? input : root;
                        if (senseListener != null) {
                            senseListener.onSenseSelected(h.example2Text, valueToUse);
                        }
                    }
                });

        // Runs last, after the example layouts have been shown or hidden for this item.
        bindExampleTouch(h, item, exampleItems);
    }

    /**
     * Frees the image bind helper first, then stops playback on the player obtained in the
     * constructor, labelled with a caller tag.
     */
    public void release() {
        audioPlugin.release();
        audioPlayer.stop("CollinsWidgetV2Adapter.release");
    }

    /**
     * Rows already bound keep the provider they captured, so set this before the list binds.
     */
    public void setEnabledProvider(@Nullable Function0<Boolean> enabledProvider) {
        this.enabledProvider = enabledProvider;
    }

    /**
     * Takes effect immediately for every row, since the selection listeners read the field when
     * they fire.
     */
    public void setSenseListener(OnSenseSelectedListener listener) {
        this.senseListener = listener;
    }

    @Override
    protected BaseListAdapter<BaseListAdapter.Listener, SenseItem>.ViewHolder createItemViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row itself, while parent still
        // supplies layout params.
        View view =
                LayoutInflater.from(mContext)
                        .inflate(
                                WordStudyLayoutIds.biz_words_study_item_collins_sense_new_v2,
                                parent,
                                false);
        return new SenseViewHolder(view);
    }

    /**
     * Default enabled check, used when no provider has been set.
     */
    private static Boolean alwaysTrue() {
        return Boolean.TRUE;
    }

    /**
     * Strips the vocab tags, trims both parts and joins them with one space. For example,
     * definition "A <vocab>cat</vocab> is small. " and meaning "猫" give "A cat is small. 猫". A
     * null definition with meaning "猫" gives " 猫", with a leading space. Null is returned only
     * when both parts end up empty.
     */
    private static AskAiContentInfo buildDefinitionContent(SenseItem item) {
        String definition =
                item.definition == null
                        ? ""
                        : item.definition.replace("<vocab>", "").replace("</vocab>", "").trim();
        String meaning = item.meaning == null ? "" : item.meaning.trim();
        String displayText = definition;
        if (!TextUtils.isEmpty(meaning)) {
            displayText = displayText + " " + meaning;
        }
        if (TextUtils.isEmpty(displayText)) {
            return null;
        }
        return new AskAiContentInfo(7, null, displayText, "柯林斯释义");
    }

    /**
     * Both example builders delegate unchanged to buildExampleContent, so the two examples produce
     * content the same way.
     */
    private AskAiContentInfo buildFirstExample(ExampleItem item) {
        return buildExampleContent(item);
    }

    private AskAiContentInfo buildSecondExample(ExampleItem item) {
        return buildExampleContent(item);
    }

    /**
     * Mirrors buildDefinitionContent for a sentence and its translation, but passes 1 instead of 7
     * as the first argument. It returns null for a null item or when both texts are empty.
     */
    @Nullable
    private AskAiContentInfo buildExampleContent(ExampleItem item) {
        if (item == null) {
            return null;
        }
        String sentence =
                item.sentence == null
                        ? ""
                        : item.sentence.replace("<vocab>", "").replace("</vocab>", "").trim();
        String translation = item.translation == null ? "" : item.translation.trim();
        String displayText = sentence;
        if (!TextUtils.isEmpty(translation)) {
            displayText = displayText + " " + translation;
        }
        if (TextUtils.isEmpty(displayText)) {
            return null;
        }
        return new AskAiContentInfo(1, null, displayText, "柯林斯例句");
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's mContext. Every view
     * is looked up once and styled here, not on each bind.
     */
    class SenseViewHolder extends BaseListAdapter<BaseListAdapter.Listener, SenseItem>.ViewHolder {

        public TextView partOfSpeech;
        public SelectableTextView senseText;
        public TextView senseTranslation;

        public android.view.View senseContainer;
        public android.view.View example1Layout;
        public ImageView example1Tab;
        public SelectableTextView example1Text;
        public TextView example1Translation;
        public ImageView example1Audio;
        public android.view.View example2Layout;
        public ImageView example2Tab;
        public SelectableTextView example2Text;
        public TextView example2Translation;
        public ImageView example2Audio;

        public SenseViewHolder(View itemView) {
            super(itemView);
            senseContainer = itemView.findViewById(ViewIds.sense_container);
            senseText = itemView.findViewById(ViewIds.tv_sense);
            senseTranslation = itemView.findViewById(ViewIds.tv_sense_cn);
            partOfSpeech = itemView.findViewById(ViewIds.tv_part);
            example1Layout = itemView.findViewById(ViewIds.layout_example_1);
            example1Tab = itemView.findViewById(ViewIds.iv_tab_example);
            example1Text = itemView.findViewById(ViewIds.tv_example_en);
            example1Translation = itemView.findViewById(ViewIds.tv_example_cn);
            example1Audio = itemView.findViewById(ViewIds.iv_audio);
            example2Layout = itemView.findViewById(ViewIds.layout_example_2);
            example2Tab = itemView.findViewById(ViewIds.iv_tab_example_2);
            example2Text = itemView.findViewById(ViewIds.tv_example_en_2);
            example2Translation = itemView.findViewById(ViewIds.tv_example_cn_2);
            example2Audio = itemView.findViewById(ViewIds.iv_audio_2);

            // The FontHelper typefaces are applied before FontStyleUtil binds named fonts to the
            // same views further down.
            partOfSpeech.setTypeface(FontHelper.getTypeface(mContext, FontHelper.INTER_ITALIC));
            senseText.setTypeface(FontHelper.getTypeface(mContext, FontHelper.INTER_SEMIBOLD));
            senseTranslation.setTypeface(FontHelper.getTypeface(mContext, FontHelper.OPPOSANS_BOLD));
            example1Text.setTypeface(FontHelper.getTypeface(mContext, FontHelper.INTER_MEDIUM));
            example1Translation.setTypeface(FontHelper.getTypeface(mContext, FontHelper.OPPOSANS_REGULAR));
            example2Text.setTypeface(FontHelper.getTypeface(mContext, FontHelper.INTER_MEDIUM));
            example2Translation.setTypeface(FontHelper.getTypeface(mContext, FontHelper.OPPOSANS_MEDIUM));

            // Content texts use size level 2, while the part-of-speech label and the example tab
            // icons go through the scale methods instead.
            StudyContentFontSizeController.applyTextSizeLevel(mContext, senseText, 2);
            StudyContentFontSizeController.applyTextSizeLevel(mContext, senseTranslation, 2);
            StudyContentFontSizeController.applyTextSizeLevel(mContext, example1Text, 2);
            StudyContentFontSizeController.applyTextSizeLevel(mContext, example1Translation, 2);
            StudyContentFontSizeController.applyTextSizeLevel(mContext, example2Text, 2);
            StudyContentFontSizeController.applyTextSizeLevel(mContext, example2Translation, 2);
            StudyContentFontSizeController.scaleTextView(mContext, partOfSpeech);
            StudyContentFontSizeController.scaleImageView(mContext, example1Tab);
            StudyContentFontSizeController.scaleImageView(mContext, example2Tab);

            // Each view is bound to a font by name, and both example sentences share the same font
            // name as the definition.
            FontStyleUtil.INSTANCE.bindTextViewByName(
                    mContext, partOfSpeech, "SourceSerif4-SemiBoldItalic");
            FontStyleUtil.INSTANCE.bindTextViewByName(
                    mContext, senseText, "SourceSerifPro-Semibold");
            FontStyleUtil.INSTANCE.bindTextViewByName(mContext, senseTranslation, "SourceHanSerifCN-Bold");
            FontStyleUtil.INSTANCE.bindTextViewByName(
                    mContext, example1Text, "SourceSerifPro-Semibold");
            FontStyleUtil.INSTANCE.bindTextViewByName(
                    mContext, example1Translation, "SourceHanSerifCN-Regular");
            FontStyleUtil.INSTANCE.bindTextViewByName(
                    mContext, example2Text, "SourceSerifPro-Semibold");
            FontStyleUtil.INSTANCE.bindTextViewByName(
                    mContext, example2Translation, "SourceHanSerifCN-Regular");
        }
    }

    /**
     * Every field but selectionHandler is public and mutable, and the caller fills them in.
     * examples must be non-null before binding, and only its first two entries are shown.
     */
    public static class SenseItem {
        public final VocabTagMap selectionHandler;
        public String definition;
        public String meaning;

        public String partOfSpeech;
        public List<ExampleItem> examples;

        public SenseItem(VocabTagMap selectionHandler) {
            this.selectionHandler = selectionHandler;
        }
    }

    /**
     * selectionHandler is private, but the enclosing adapter can still read it, because
     * ExampleItem is nested inside it.
     */
    public static class ExampleItem {
        public String sentence;
        public String translation;
        public AudioSource audio;
        private final VocabTagMap selectionHandler;

        public ExampleItem(VocabTagMap selectionHandler) {
            this.selectionHandler = selectionHandler;
        }
    }

    /**
     * Receives the view where the selection happened, plus the root returned by the view's
     * VocabTagMap, or the raw selected text when no root is found.
     */
    public interface OnSenseSelectedListener {
        void onSenseSelected(@NotNull SelectableTextView textView, @NotNull String text);
    }
}
