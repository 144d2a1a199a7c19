/*
 * Binds summary word items into RecyclerView rows, each showing spelling, phonetic, one or two
 * sense lines and an optional audio button, and sets a spoken content description on the row. In
 * collapse mode the senses stay under a cover until the row is tapped; revealedWords remembers
 * which words were uncovered, and both setItems and enabling collapse mode clear it. A tap on a
 * row that is already revealed reports its position to the OnItemClickListener.
 * setFamiliarityChecker must be called before rows are bound, because onBindViewHolder queries the
 * checker on every bind. Audio plays through the WordsAudioPlayer from getInstance.
 */
package words.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import collection.LinkedSet;

import app.audio3.AudioSource;
import app.study.data.PreferenceFlags;
import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;
import app.ui.text.FontHelper;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import registry.ComponentRegistryImpl;
import settings.AppSettings;
import study.timer.WordsAudioPlayer;
import words.widget.res.WordsWidgetColors;
import features.FeatureFlags;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SummaryVocabAdapter extends RecyclerView.Adapter<SummaryVocabAdapter.WordViewHolder> {

    private final List<SummaryItem> items;
    private final Context context;
    private final WordsAudioPlayer tracker;
    private final AudioImageBindHelper audioPlugin;
    /**
     * Holds item.word values whose senses were uncovered by a tap. The set is consulted only while
     * collapseMode is true.
     */
    private final Set<String> revealedWords;
    private boolean showChineseSense;
    private boolean collapseMode;
    private boolean youngModeEnabled;

    public SummaryVocabAdapter(@NonNull Context context) {
        this.context = context;
        items = new ArrayList<>();
        tracker = WordsAudioPlayer.getInstance(context);
        audioPlugin = new AudioImageBindHelper(tracker);
        revealedWords = new LinkedSet<>();
        youngModeEnabled = AppSettings.isCollinsCnEnEnable(context);
        // Decides which view gets a sense that has only one line: false puts it in tvSenseCn, true
        // puts it in tvSense.
        showChineseSense = ComponentRegistryImpl.getInstance().get(FeatureFlags.class)
                .isCollinsEnabled(context);
    }

    /**
     * Always true outside collapse mode. In collapse mode, only words added by a row tap count as
     * revealed.
     */
    private boolean isWordRevealed(@Nullable String word) {
        if (!collapseMode) {
            return true;
        }
        return revealedWords.contains(word);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set in onAttachedToRecyclerView and used only by setItems to scroll back to the top. It is
     * null before the adapter is attached.
     */
    private RecyclerView recyclerView;
    private PreferenceFlags familiarityChecker;

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        SummaryItem item = items.get(position);
        holder.tvWord.setText(item.spelling);
        String summary;
        // A flagged word is shown in the ff9800 color, and "未掌握" is appended to its spoken
        // description.
        if (familiarityChecker.hasFlag(item.word)) {
            // 如果在标记列表就显示未掌握
            holder.tvWord.setTextColor(context.getResources().getColor(WordsWidgetColors.biz_words_widget_color_ff9800_ff9800));
            summary = item.spelling + "未掌握";
        } else {
            holder.tvWord.setTextColor(context.getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
            holder.itemView.setContentDescription(item.spelling);
            summary = item.spelling;
        }
        // For example, "n. apple\n苹果" splits into two parts, which go to tvSense and tvSenseCn;
        // any third line is not shown. split drops trailing empty strings, so "apple\n" counts as
        // one line and is shown whole.
        String[] s = item.senses.toString().split("\n");
        if (s.length == 1) {
            // 只有一行释义时，按开关决定显示在哪个控件
            if (!showChineseSense) {
                holder.tvSense.setVisibility(View.GONE);
                holder.tvSenseCn.setVisibility(View.VISIBLE);
                holder.tvSenseCn.setText(item.senses);
            } else {
                holder.tvSense.setVisibility(View.VISIBLE);
                holder.tvSenseCn.setVisibility(View.GONE);
                holder.tvSense.setText(item.senses);
            }
        } else if (s.length >= 2) {
            // 两行释义分别显示
            holder.tvSense.setVisibility(View.VISIBLE);
            holder.tvSenseCn.setVisibility(View.VISIBLE);
            holder.tvSense.setText(s[0]);
            holder.tvSenseCn.setText(s[1]);
        }
        holder.tvIpa.setText(item.phonetic);
        // The cover state is recomputed on every bind, so recycled rows match revealedWords and
        // are not left with a previous word's state.
        if (!isWordRevealed(item.word)) {
            holder.ivShelter.setVisibility(View.VISIBLE);
            holder.layoutSenseContent.setVisibility(View.GONE);
            summary += ",点击展开释义";
        } else {
            holder.ivShelter.setVisibility(View.GONE);
            holder.layoutSenseContent.setVisibility(View.VISIBLE);
            // Concatenation uses senses.toString(), so any styling on the CharSequence is dropped
            // from the description.
            summary += "," + item.senses + ",点击进入单词详情";
        }
        holder.itemView.setContentDescription(summary);
        if (item.audio != null) {
            holder.ivAudio.setVisibility(View.VISIBLE);
            audioPlugin.bindImage(item.audio, holder.ivAudio);
            holder.ivAudio.setContentDescription("单词发音");
            holder.ivAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    tracker.play("SummaryVocabAdapter.audio", item.audio);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE rather than GONE, so the button keeps its layout space when an item has no
            // audio.
            holder.ivAudio.setVisibility(View.INVISIBLE);
        }
        // While the word is covered, a tap updates this holder's views directly without notifying
        // the adapter, and records the word so later binds keep it open. Later taps, and every tap
        // outside collapse mode, report the holder's absolute adapter position if a listener is
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!isWordRevealed(item.word)) {
                    holder.ivShelter.setVisibility(View.GONE);
                    holder.layoutSenseContent.setVisibility(View.VISIBLE);
                    revealedWords.add(item.word);
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(WordsTestLayoutIds.biz_words_test_view_summary_item_new, parent, false);
        return new WordViewHolder(view);
    }

    public void releaseAudio() {
        audioPlugin.release();
    }

    /**
     * Clearing revealedWords stops reveals from carrying over to a new list. The entries are
     * copied into the adapter's own list, and the scroll runs only when the attached view already
     * shows rows.
     */
    public void setItems(List<SummaryItem> items) {
        revealedWords.clear();
        this.items.clear();
        this.items.addAll(items);
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
        notifyDataSetChanged();
    }

    class WordViewHolder extends RecyclerView.ViewHolder {

        public TextView tvWord;
        public ImageView ivAudio;
        public TextView tvIpa;
        public ViewGroup layoutSense;
        public ViewGroup layoutSenseContent;
        public TextView tvSense;
        public TextView tvSenseCn;
        public ImageView ivShelter;

        /**
         * Looks up each row view once and assigns its typeface here, so binding only sets content
         * and visibility.
         */
        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(ViewIds.tv_word);
            layoutSense = itemView.findViewById(ViewIds.layout_sense);
            tvSense = itemView.findViewById(ViewIds.tv_sense);
            tvSenseCn = itemView.findViewById(ViewIds.tv_sense_cn);
            tvIpa = itemView.findViewById(ViewIds.tv_ipa);
            layoutSenseContent = itemView.findViewById(ViewIds.layout_sense_content);
            ivAudio = itemView.findViewById(ViewIds.iv_audio);
            ivShelter = itemView.findViewById(ViewIds.iv_shelter);
            tvWord.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_SEMIBOLD));
            tvIpa.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_ITALIC));
            tvSense.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM));
            tvSenseCn.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM));
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private OnItemClickListener itemClickListener;

    /**
     * Turning collapse on clears the reveals, so every word starts covered. Turning it off keeps
     * the set, but isWordRevealed ignores it, and turning it back on clears it again.
     */
    public void setCollapseMode(boolean enable) {
        collapseMode = enable;
        if (enable) {
            revealedWords.clear();
        }
        notifyDataSetChanged();
    }

    public void setFamiliarityChecker(PreferenceFlags preferenceFlags) {
        this.familiarityChecker = preferenceFlags;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * word is the key for the familiarity check and for revealedWords, while spelling is what is
     * displayed. senses may hold two lines separated by a newline. A null audio hides the play
     * button.
     */
    public static class SummaryItem {
        public String word;
        public String phonetic;
        public String spelling;
        public CharSequence senses;
        public AudioSource audio;
    }

    /**
     * index is the holder's absolute adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
