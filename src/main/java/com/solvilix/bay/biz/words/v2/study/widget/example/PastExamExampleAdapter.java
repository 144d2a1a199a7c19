/*
 * Shows exam example sentences in a RecyclerView, one row per ExampleItem supplied through
 * setItems. Each row shows a sense line with either a frequency count or a star rating, selectable
 * English text, the Chinese text, the source name, an audio button and three chip groups of
 * related words. Tapping a word in the English text opens primaryPlayer, and tapping a chip opens
 * secondaryPlayer. Both popups are created and registered with WindowRegistry in the constructor,
 * share playerListener to clear selection state on dismissal, and are unregistered in release,
 * which the owner must call when done.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;
import com.solvilix.biz.ws.window.WindowAttribute;

import app.audio3.AudioSource;
import app.res5.StudyColorIds;
import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;
import app.garsavik.VocabTagMap;
import app.prinemex.WindowPanel;
import app.words.popup.WordNewsPopup;
import app.words.popup.WordWindows;
import app.words.popup.WindowRegistry;
import study.timer.WordsAudioPlayer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class PastExamExampleAdapter extends RecyclerView.Adapter<PastExamExampleAdapter.ExampleViewHolder> {

    /**
     * Shared by both popups. When a WordNewsPopup is dismissed, it clears the selected word in the
     * last chosen English view and unselects the last tapped chip.
     */
    private final WindowPanel.WindowListener playerListener = new WindowPanel.WindowListener() {
        @Override
        public void onWindowAttribute(WindowPanel<?> panel, WindowAttribute attr) {
        }

        @Override
        public void onWindowDismiss(WindowPanel<?> panel) {
            if(panel instanceof WordNewsPopup && selectedWordView != null){
                selectedWordView.clearSelection();
            }

            if(panel instanceof WordNewsPopup && selectedChip != null){
                selectedChip.setSelected(false);
            }
        }
    };
    private final Context context;
    /**
     * The English view whose word last opened primaryPlayer; it is null until the first selection.
     */
    @Nullable private WordSelectionView selectedWordView;
    /**
     * The chip currently marked as selected; selectChip unselects it before replacing it.
     */
    private TextView selectedChip;
    private final List<ExampleItem> items;
    private final WordsAudioPlayer audioPlayer;
    private final AudioImageBindHelper audioPlayerPlugin;
    /**
     * primaryPlayer serves word taps in the English text, and secondaryPlayer serves chip taps.
     */
    private final WordNewsPopup primaryPlayer, secondaryPlayer;

    /**
     * Creates and registers both popups right away, so each constructed adapter needs a matching
     * release call to unregister them.
     */
    public PastExamExampleAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.audioPlayer = WordsAudioPlayer.getInstance(context);
        this.audioPlayerPlugin = new AudioImageBindHelper(audioPlayer);
        this.primaryPlayer = WordWindows.create(context);
        this.primaryPlayer.setListener(playerListener);
        WindowRegistry.getInstance().register(primaryPlayer);
        this.secondaryPlayer = WordWindows.createLegacy(context);
        this.secondaryPlayer.setListener(playerListener);
        WindowRegistry.getInstance().register(secondaryPlayer);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passes null to refreshOthers, the same call made before a different English view takes the
     * selection.
     */
    public void stopPlayback(){
        WindowRegistry.getInstance().refreshOthers(null);
    }

    /**
     * Checks only whether the two popups are showing, not audioPlayer.
     */
    public boolean isPlaying() {
        return primaryPlayer.isShowing() || secondaryPlayer.isShowing();
    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, int position) {
        final ExampleItem item = items.get(position);
        // The sense block appears only when posAndSense is non-empty, but the row fills it from
        // partOfSpeech and senseCn separately.
        if (!TextUtils.isEmpty(item.posAndSense)) {
            holder.senseContainer.setVisibility(View.VISIBLE);
            holder.partOfSpeechView.setText(item.partOfSpeech);
            holder.senseCnView.setText(item.senseCn);

            // A positive senseFrequency wins over rating. With senseFrequency 3 and rating 4.5,
            // the count "3" shows and the rating bar is hidden. With senseFrequency 0 and rating
            // 4.5, the rating bar shows with a content description built from the rating. When
            // both are zero, the whole layout is hidden. Every branch sets visibility explicitly
            // because recycled holders keep the previous row's state.
            if (item.senseFrequency > 0) {
                holder.frequencyContainer.setVisibility(View.VISIBLE);
                holder.ratingBar.setVisibility(View.GONE);
                holder.frequencyTipView.setText(String.valueOf(item.senseFrequency));
                holder.frequencyLayout.setContentDescription(null);
                holder.frequencyLayout.setVisibility(View.VISIBLE);
            } else if (item.rating > 0.0f) {
                holder.frequencyContainer.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.frequencyLayout.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(item.rating);
                holder.frequencyLayout.setContentDescription("考频" + item.rating + "级");
            } else {
                holder.frequencyLayout.setVisibility(View.GONE);
            }
        } else {
            holder.senseContainer.setVisibility(View.GONE);
            holder.frequencyLayout.setVisibility(View.GONE);
        }
        holder.exampleEnView.setContentWithRanges(item.englishContent, item.englishHighlights);
        holder.exampleEnView.setWordSelectable(true);
        // A new listener replaces the previous one on each bind and captures this item and holder.
        holder.exampleEnView.setOnWordSelectedListener(new WordSelectionView.WordSelectedListener() {
            @Override
            public void onWordSelected(WordSelectionView view, String word) {
                // When the item's translator gives a non-empty root, the popup shows the root
                // instead of the tapped word.
                String root = item.translator != null ? item.translator.findRoot(word) : null;
                if(!TextUtils.isEmpty(root)){
                    word = root;
                }

                // Reselecting in the same English view passes primaryPlayer to refreshOthers. A
                // different view passes null and becomes selectedWordView, so the dismiss listener
                // later clears the right view.
                if(selectedWordView == holder.exampleEnView){
                    WindowRegistry.getInstance().refreshOthers(primaryPlayer);
                }else{
                    WindowRegistry.getInstance().refreshOthers(null);
                    selectedWordView = holder.exampleEnView;
                }

                primaryPlayer.show(word);
            }
        });
        holder.exampleCnView.setText(item.chineseContent);
        holder.extSourceText.setText(item.sourceName);
        // Without audioInfo, the button becomes INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (item.audioInfo != null) {
            audioPlayerPlugin.bindImage(item.audioInfo, holder.audioButton);
            holder.audioButton.setVisibility(View.VISIBLE);
            holder.audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    audioPlayer.play("PastExamExampleAdapter.onBindViewHolder", item.audioInfo);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Position is zero-based, so the first row's description uses 1.
            holder.audioButton.setContentDescription("第" + (position + 1) + "条真题例句发音");
        } else {
            holder.audioButton.setVisibility(View.INVISIBLE);
        }

        List<RelatedVocab> todayWords = item.todayWords;
        // A null list and an empty list both hide the section; otherwise the chip group is rebuilt
        // on every bind.
        if (todayWords != null && !todayWords.isEmpty()) {
            holder.todayContainer.setVisibility(View.VISIBLE);
            addGreenChips(holder.todayChips, todayWords);
        } else {
            holder.todayContainer.setVisibility(View.GONE);
        }

        List<RelatedVocab> learntWords = item.learntWords;
        if (learntWords != null && !learntWords.isEmpty()) {
            holder.learntContainer.setVisibility(View.VISIBLE);
            addGreenChips(holder.learntChips, learntWords);

        } else {
            holder.learntContainer.setVisibility(View.GONE);
        }

        List<RelatedVocab> toLearnWords = item.toLearnWords;
        if (toLearnWords != null && !toLearnWords.isEmpty()) {
            holder.toLearnContainer.setVisibility(View.VISIBLE);
            // To-learn words get the orange chip style, while today and learnt words share the
            // green style.
            addOrangeChips(holder.toLearnChips, toLearnWords);
        } else {
            holder.toLearnContainer.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context)
            .inflate(WordStudyLayoutIds.biz_words_study_view_past_exam_example_item_v3, parent, false);
        return new ExampleViewHolder(view);
    }

    /**
     * Undoes the constructor's setup: it stops audio, releases the image helper and unregisters
     * both popups.
     */
    public void release() {
        audioPlayer.stop("PastExamExampleAdapter.release");
        audioPlayerPlugin.release();
        WindowRegistry.getInstance().unregister(primaryPlayer);
        WindowRegistry.getInstance().unregister(secondaryPlayer);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the mItems list itself
     * do not reach the adapter, then redraws every row.
     */
    public void setItems(List<ExampleItem> mItems) {
        this.items.clear();
        this.items.addAll(mItems);
        notifyDataSetChanged();
    }

    /**
     * removeAllViews runs first because a recycled holder still carries the previous row's chips,
     * which would otherwise pile up. The tag stores learnedDayDistance, which selectChip reads
     * back as an int.
     */
    private void addGreenChips(ChipGroup chipGroup, List<RelatedVocab> relatedVocabList) {
        chipGroup.removeAllViews();
        for (RelatedVocab relatedVocab : relatedVocabList) {
            final TextView chipTextView = createChipView(
                context,
                StudyColorIds.biz_words_study_button_text1_v2,
                StudyDrawableIds.biz_words_study_text_underline_green
            );
            chipTextView.setText(relatedVocab.word);
            chipTextView.setTag(relatedVocab.learnedDayDistance);
            chipTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectChip(chipTextView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            chipGroup.addView(chipTextView);
        }
    }

    /**
     * Matches addGreenChips except for the text color and underline drawable.
     */
    private void addOrangeChips(ChipGroup chipGroup, List<RelatedVocab> relatedVocabList) {
        chipGroup.removeAllViews();
        for (RelatedVocab relatedVocab : relatedVocabList) {
            final TextView chipTextView = createChipView(
                context,
                StudyColorIds.biz_words_study_button_text2_v2,
                StudyDrawableIds.biz_words_study_text_underline_orange
            );
            chipTextView.setText(relatedVocab.word);
            chipTextView.setTag(relatedVocab.learnedDayDistance);
            chipTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectChip(chipTextView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            chipGroup.addView(chipTextView);
        }
    }

    /**
     * Text size is in sp, but the horizontal padding of 8 is in raw pixels. The color is resolved
     * through the context parameter, while the font and background use the adapter's own context;
     * both callers pass the adapter's context.
     */
    private TextView createChipView(Context context, @ColorRes int textColor, @DrawableRes int background) {
        TextView textView = new TextView(this.context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setIncludeFontPadding(false);
        textView.setTypeface(FontHelper.getTypeface(this.context, FontHelper.INTER_SEMIBOLD));
        textView.setClickable(true);
        textView.setTextColor(context.getResources().getColorStateList(textColor));
        textView.setPadding(8, 0, 8, 0);
        textView.setBackground(ContextCompat.getDrawable(this.context, background));
        return textView;
    }

    /**
     * Tracks the click and shows the chip's word in secondaryPlayer, passing the stored
     * learnedDayDistance as its index. It then moves the selected state from the previous chip to
     * this one. The cast requires the tag to be the Integer set by the chip builders.
     */
    private void selectChip(TextView chipText) {
        StudyTrackFacade.trackLinksWordClick();
        WindowRegistry.getInstance().refreshOthers(secondaryPlayer);
        secondaryPlayer.show(chipText.getText().toString());
        secondaryPlayer.setIndex((int) chipText.getTag());

        if(selectedChip != null){
            selectedChip.setSelected(false);
        }

        chipText.setSelected(true);
        selectedChip = chipText;
    }

    /**
     * Looks up each row view once per holder and applies fonts and text sizes; onBindViewHolder
     * then changes only text, listeners and visibility.
     */
    static class ExampleViewHolder extends RecyclerView.ViewHolder {
        public TextView senseCnView, partOfSpeechView, frequencyTipView, frequencyTitleView, frequencyUnitView;
        public WordSelectionView exampleEnView;
        public TextView exampleCnView, extSourceText;
        public ImageView audioButton;
        public RatingBar ratingBar;
        public View frequencyContainer, frequencyLayout,
            senseContainer, todayContainer, learntContainer, toLearnContainer;
        public ChipGroup todayChips, learntChips, toLearnChips;
        public TextView todayView, sourceView, extSourceLabel;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            exampleEnView = itemView.findViewById(ViewIds.tv_example_en);
            exampleCnView = itemView.findViewById(ViewIds.tv_example_cn);
            extSourceText = itemView.findViewById(ViewIds.tv_ext_source);
            audioButton = itemView.findViewById(ViewIds.iv_audio);

            senseContainer = itemView.findViewById(ViewIds.sense_wrapper);
            senseCnView = itemView.findViewById(ViewIds.tv_sense_cn);
            partOfSpeechView = itemView.findViewById(ViewIds.tv_part);
            ratingBar = itemView.findViewById(ViewIds.rating_bar);
            frequencyContainer = itemView.findViewById(ViewIds.ll_freq_counts);
            frequencyTipView = itemView.findViewById(ViewIds.tv_exam_frequency_tip);
            frequencyTitleView = itemView.findViewById(ViewIds.tv_exam_frequency_title);
            frequencyUnitView = itemView.findViewById(ViewIds.tv_exam_frequency_unit);
            frequencyLayout = itemView.findViewById(ViewIds.layout_frequency);

            todayContainer = itemView.findViewById(ViewIds.container_today);
            todayView = itemView.findViewById(ViewIds.tv_today);
            todayChips = itemView.findViewById(ViewIds.chip_today);

            learntContainer = itemView.findViewById(ViewIds.container_learnt);
            learntChips = itemView.findViewById(ViewIds.chip_learnt);

            toLearnContainer = itemView.findViewById(ViewIds.container_tolearn);
            toLearnChips = itemView.findViewById(ViewIds.chip_tolearn);

            sourceView = itemView.findViewById(ViewIds.tv_source);
            // extSourceText and extSourceLabel look up the same id, so both fields refer to one
            // view.
            extSourceLabel = itemView.findViewById(ViewIds.tv_ext_source);

            // Typefaces are set first, then text sizes, then the FontStyleUtil bindings by font
            // name on the same views.
            partOfSpeechView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_ITALIC));
            senseCnView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_BOLD));
            exampleEnView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_MEDIUM));
            exampleCnView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_REGULAR));
            todayView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_BOLD));
            sourceView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_REGULAR));
            extSourceLabel.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_REGULAR));

            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), exampleEnView, 2);
            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), exampleCnView, 2);
            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), senseCnView, 2);
            StudyContentFontSizeController.scaleTextView(itemView.getContext(), partOfSpeechView);
            StudyContentFontSizeController.scaleTextView(itemView.getContext(), sourceView);
            StudyContentFontSizeController.scaleTextView(itemView.getContext(), extSourceLabel);

            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), partOfSpeechView, "SourceSerif4-SemiBoldItalic");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), exampleEnView, "SourceSerifPro-Semibold");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), senseCnView, "SourceHanSerifCN-SemiBold");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), exampleCnView, "SourceHanSerifCN-SemiBold");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), sourceView, "SourceHanSerifCN-Regular");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), extSourceLabel, "SourceHanSerifCN-Regular");

            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), frequencyTipView, "SourceHanSerifCN-SemiBold");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), frequencyTitleView, "SourceHanSerifCN-Regular");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), frequencyUnitView, "SourceHanSerifCN-Regular");
        }
    }

    /**
     * learnedDayDistance decides which list of an ExampleItem holds the word, and it is later
     * passed to secondaryPlayer.setIndex.
     */
    public static class RelatedVocab {
        public String word;
        public int learnedDayDistance;
    }

    /**
     * Filled by ExampleItemMapper.toItem. translator is final and set at construction; the other
     * public fields are assigned afterwards.
     */
    public static class ExampleItem {
        @Nullable
        public AudioSource audioInfo;
        @Nullable
        public List<RelatedVocab> todayWords;
        @Nullable
        public List<RelatedVocab> learntWords;
        @Nullable
        public List<RelatedVocab> toLearnWords;
        public CharSequence englishContent;
        @Nullable
        public List<Pair<Integer, Integer>> englishHighlights;
        public String sourceName;
        public CharSequence chineseContent;
        public CharSequence posAndSense;
        public float rating;
        public int senseFrequency;
        public String senseCn;
        public String partOfSpeech;
        /**
         * onWordSelected null-checks it before asking for a word's root.
         */
        public final VocabTagMap translator;

        public ExampleItem(VocabTagMap translator){
            this.translator = translator;
        }
    }
}
