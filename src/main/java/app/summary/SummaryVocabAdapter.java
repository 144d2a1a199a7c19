/*
 * Binds a list of summary entries (word, sense text, phonetics, optional audio, key) to
 * RecyclerView rows, colouring each word by its known or unknown mark and optionally hiding either
 * the sense or the word behind a cover until the row is tapped. setExpandMode picks which half is
 * hidden, and expandedKeys records which rows have been uncovered so rebinding keeps them open;
 * both setData and setExpandMode clear that record. setMarkChecker has to be called before the
 * first bind, because onBindViewHolder queries the checker for every row. Taps on an uncovered row
 * go to the OnItemClickListener; audio taps play through the shared WordsAudioPlayer.
 */
package app.summary;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemIdClassifier;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.audio3.AudioSource;
import app.res.WgColorRes;
import app.res5.StudyColorIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import collection.LinkedSet;
import settings.AppSettings;
import study.timer.WordsAudioPlayer;
import registry.ComponentRegistryImpl;
import app.ui.text.FontHelper;
import features.FeatureFlags;

public class SummaryVocabAdapter extends RecyclerView.Adapter<SummaryVocabAdapter.SummaryViewHolder> {
    private final Context context;
    private RecyclerView recyclerView;
    private final List<SummaryItem> items;
    private final WordsAudioPlayer audioManager;
    private final AudioImageBindHelper audioPlugin;
    private OnItemClickListener onItemClickListener;

    /**
     * Keys of rows the user has uncovered in the current expand mode; only consulted while
     * expandSense or expandWords is set.
     */
    private final Set<String> expandedKeys;
    private boolean shelterEnabled;
    private boolean expandWords;
    private boolean expandSense;
    private ItemIdClassifier markChecker;
    /**
     * Read once at construction; when a sense has a single line, this decides whether it goes to
     * senseView (true) or senseCnView (false).
     */
    private boolean useChineseSense;

    public SummaryVocabAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<SummaryVocabAdapter.SummaryItem>();
        this.audioManager = WordsAudioPlayer.getInstance(context);
        this.audioPlugin = new AudioImageBindHelper(audioManager);
        this.expandedKeys = new LinkedSet<String>();
        this.shelterEnabled = AppSettings.isCollinsCnEnEnable(context);
        this.useChineseSense = ComponentRegistryImpl.getInstance().get(FeatureFlags.class).isCollinsEnabled(context);
    }

    /**
     * Returns true for every key when no expand mode is active; in modes 1 and 2 a row counts as
     * visible only after its key was added by a tap.
     */
    private boolean isWordVisible(String key) {
        if (expandSense || expandWords) {
            return expandedKeys.contains(key);
        }
        return true;
    }

    public static class SummaryItem {
        public String word;
        public CharSequence senseText;
        public String ipa;
        public AudioSource audio;
        public String key;
    }

    /**
     * Looks up every child view and applies typefaces and text sizes once at creation, so binding
     * only sets content and visibility.
     */
    class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView wordView;
        public ViewGroup senseLayout;
        public TextView senseView;
        public TextView senseCnView;
        public TextView ipaView;
        public ViewGroup senseContentLayout;
        public ImageView audioButton;
        public ImageView shelterView;
        public ViewGroup wordsContainer;
        public ImageView shelterWordsView;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            this.wordView = (TextView) itemView.findViewById(ViewIds.tv_word);
            this.senseLayout = (ViewGroup) itemView.findViewById(ViewIds.layout_sense);
            this.senseView = (TextView) itemView.findViewById(ViewIds.tv_sense);
            this.senseCnView = (TextView) itemView.findViewById(ViewIds.tv_sense_cn);
            this.ipaView = (TextView) itemView.findViewById(ViewIds.tv_ipa);
            this.senseContentLayout = (ViewGroup) itemView.findViewById(ViewIds.layout_sense_content);
            this.audioButton = (ImageView) itemView.findViewById(ViewIds.iv_audio);
            this.shelterView = (ImageView) itemView.findViewById(ViewIds.iv_shelter);
            this.wordsContainer = (ViewGroup) itemView.findViewById(ViewIds.container_words);
            this.shelterWordsView = (ImageView) itemView.findViewById(ViewIds.iv_shelter_words);
            wordView.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_SEMIBOLD));
            ipaView.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_ITALIC));
            senseView.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM));
            senseCnView.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM));
            // The tv_space view is sized here but not kept in a field; it is never touched during
            // binding.
            StudyContentFontSizeController.setTextSizeFallback(context, (TextView) itemView.findViewById(ViewIds.tv_space),
                    1);
            StudyContentFontSizeController.applyTextSizeLevel(context, wordView, 2);
            StudyContentFontSizeController.applyTextSizeLevel(context, senseView, 2);
            StudyContentFontSizeController.setTextSizeFallback(context, ipaView, 2);
            StudyContentFontSizeController.scaleTextView(context, ipaView);
            StudyContentFontSizeController.applyTextSizeLevel(context, senseCnView, 2);

            FontStyleUtil.INSTANCE.bindTextViewByName(context, wordView, "SourceSerifPro-Bold");
            FontStyleUtil.INSTANCE.bindTextViewByName(context, ipaView, "SourceSerif4-SemiBoldItalic");
            FontStyleUtil.INSTANCE.bindTextViewByName(context, senseView, "SourceSerifPro-Semibold");
            FontStyleUtil.INSTANCE.bindTextViewByName(context, senseCnView, "SourceHanSerifCN-SemiBold");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final SummaryViewHolder holder, int position) {
        // Row colour, strike-through and the spoken description are chosen by the mark checker:
        // unknown items get a colour without strike-through, known items a different colour with
        // strike-through, and anything else the default colour.
        final SummaryItem item = items.get(position);
        holder.wordView.setText(item.word);
        String contentDescription = "";
        if (markChecker.isUnknownItem(item.key)) {
            holder.wordView.setTextColor(context.getResources().getColor(StudyColorIds.biz_words_study_color_ff9800_ff9800));
            // Clearing the strike-through flag is needed because holders are recycled and may
            // still carry it from a known item bound earlier.
            holder.wordView.setPaintFlags(holder.wordView.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            contentDescription = item.word + "未掌握";
        } else if (markChecker.isKnownItem(item.key)) {
            holder.wordView.setTextColor(context.getResources().getColor(StudyColorIds.biz_words_study_color_66000000_66FFFFFF));
            holder.wordView.setPaintFlags(holder.wordView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            contentDescription = item.word + "标简单";
        } else {
            holder.wordView.setTextColor(context.getResources().getColor(WgColorRes.biz_wg_color_333333));
            holder.wordView.setPaintFlags(holder.wordView.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            holder.itemView.setContentDescription(item.word);
            contentDescription = item.word;
        }
        // Splits the sense on newlines: "a\nb\nc" shows "a" in senseView and "b" in senseCnView,
        // dropping "c"; a text with no newline is length 1; a text of only newlines splits to
        // length 0, so neither branch runs and both views keep whatever visibility and text they
        // had from their previous binding.
        String[] senseText = item.senseText.toString().split("\n");
        if (senseText.length == 1) {
            if (!useChineseSense) {
                holder.senseView.setVisibility(View.GONE);
                holder.senseCnView.setVisibility(View.VISIBLE);
                holder.senseCnView.setText(item.senseText);
            } else {
                holder.senseView.setVisibility(View.VISIBLE);
                holder.senseCnView.setVisibility(View.GONE);
                holder.senseView.setText(item.senseText);
            }
        } else if (senseText.length >= 2) {
            holder.senseView.setVisibility(View.VISIBLE);
            holder.senseCnView.setVisibility(View.VISIBLE);
            holder.senseView.setText(senseText[0]);
            holder.senseCnView.setText(senseText[1]);
        }

        holder.ipaView.setText(item.ipa);

        // For a covered row in mode 1 the sense block is hidden under shelterView while the word
        // stays; in mode 2 the word block is hidden under shelterWordsView while the sense stays.
        // Both branches and the uncovered branch set all four views, because recycled holders may
        // carry the opposite state.
        if (!isWordVisible(item.key)) {
            if (expandSense) {
                holder.shelterView.setVisibility(View.VISIBLE);
                holder.shelterWordsView.setVisibility(View.GONE);
                holder.wordsContainer.setVisibility(View.VISIBLE);
                holder.senseContentLayout.setVisibility(View.GONE);
                contentDescription = contentDescription + ",点击展开释义";
            } else if (expandWords) {
                holder.shelterView.setVisibility(View.GONE);
                holder.shelterWordsView.setVisibility(View.VISIBLE);
                holder.wordsContainer.setVisibility(View.GONE);
                holder.senseContentLayout.setVisibility(View.VISIBLE);
                contentDescription = contentDescription + ",点击展开单词";
            }
        } else {
            holder.shelterView.setVisibility(View.GONE);
            holder.shelterWordsView.setVisibility(View.GONE);
            holder.wordsContainer.setVisibility(View.VISIBLE);
            holder.senseContentLayout.setVisibility(View.VISIBLE);
            // Only an uncovered row includes the sense text in its accessibility description, so a
            // covered sense is not read aloud before it is revealed.
            contentDescription = contentDescription + "," + item.senseText + ",点击进入单词详情";
        }
        holder.itemView.setContentDescription(contentDescription);
        // The audio button is wired per bind because the click listener captures this row's item;
        // a recycled holder gets its listener replaced here.
        if (item.audio != null) {
            holder.audioButton.setVisibility(View.VISIBLE);
            audioPlugin.bindImage(item.audio, holder.audioButton);
            holder.audioButton.setContentDescription("单词发音");
            holder.audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    audioManager.play("SummaryVocabAdapter.onBindViewHolder", item.audio);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows without audio keep the
            // same layout as rows with audio.
            holder.audioButton.setVisibility(View.INVISIBLE);
        }

        // The listener re-checks isWordVisible at click time rather than using the bind-time
        // state, so a second tap on a row just uncovered goes to onItemClickListener instead of
        // uncovering again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                if (!isWordVisible(item.key)) {
                    if (expandSense) {
                        holder.shelterView.setVisibility(View.GONE);
                        holder.senseContentLayout.setVisibility(View.VISIBLE);
                        // Revealing a hidden sense auto-plays the word only when the auto-play
                        // setting is on and the item has audio; revealing a hidden word never
                        // plays.
                        if (AppSettings.isVocabAutoPlay(context) && item.audio != null) {
                            audioManager.play("SummaryVocabAdapter.onBindViewHolder", item.audio);
                        }
                    } else if (expandWords) {
                        holder.shelterWordsView.setVisibility(View.GONE);
                        holder.wordsContainer.setVisibility(View.VISIBLE);
                    }
                    // Recording the key makes isWordVisible return true for this row, so later
                    // rebinds (scrolling, notifyDataSetChanged) show it uncovered until the list
                    // or mode changes.
                    expandedKeys.add(item.key);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    if (onItemClickListener != null) {
                        // getAbsoluteAdapterPosition is read at click time, so the position
                        // reported matches the row's current place in the adapter even if items
                        // shifted since binding.
                        onItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_summary_item_new, parent, false);
        return new SummaryViewHolder(view);
    }

    /**
     * Releases the bind helper that ties audio playback to the button images; playback itself goes
     * through the shared WordsAudioPlayer.
     */
    public void stopAudio() {
        this.audioPlugin.release();
    }

    /**
     * Replaces the whole list and forgets which rows were uncovered, so every row of the new data
     * starts covered again in modes 1 and 2.
     */
    public void setData(List<SummaryItem> data){
        this.expandedKeys.clear();
        items.clear();
        items.addAll(data);
        // Scrolls to the top only when the adapter is attached and has rows on screen, so a fresh
        // or empty list is left alone.
        if (this.recyclerView != null && this.recyclerView.getChildCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Mode 0 shows everything, mode 1 covers senses and mode 2 covers words; any other value keeps
     * the current flags but still clears the uncovered rows and redraws.
     */
    public void setExpandMode(int mode) {
        if (mode == 0) {
            expandWords = false;
            expandSense = false;
        } else if (mode == 1) {
            expandWords = false;
            expandSense = true;
        } else if (mode == 2) {
            expandWords = true;
            expandSense = false;
        }
        this.expandedKeys.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept only so setData can scroll back to the top; it stays null until the adapter is
        // attached.
        this.recyclerView = recyclerView;
    }

    /**
     * Must be set before the first bind, since onBindViewHolder calls isUnknownItem and
     * isKnownItem on it for every row without a null check.
     */
    public void setMarkChecker(ItemIdClassifier markChecker) {
        this.markChecker=markChecker;
    }
}
