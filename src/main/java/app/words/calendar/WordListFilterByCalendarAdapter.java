/*
 * Shows a list of words from a calendar-based filter, each with its part of speech, IPA, sense and
 * an optional audio button, and can cover part of each row until it is tapped. The constructor
 * reads the hide setting. bindItem uses filterEnabled, filterMode and the set of revealed word ids
 * to set which views are visible. setFilterState rebinds every row for a new mode, and row and
 * audio taps go to the listener from setListener. release stops the shared audio player and frees
 * the icon binder.
 */
package app.words.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.android.BaseListAdapter;
import com.solvilix.bay.biz.words.v2.lexicon.common.SenseHideSettings;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordAndIpaView;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.biz.common.utils.FontUtils;

import app.audio3.AudioSource;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.res5.StudyDrawableIds;
import app.ui.text.FontHelper;
import study.timer.WordsAudioPlayer;
import words.common.AudioIconIds;

import java.util.Set;

public class WordListFilterByCalendarAdapter extends BaseListAdapter<BaseListAdapter.Listener, WordListFilterByCalendarAdapter.CalendarWordItem> {

    private final Context context;
    private final WordsAudioPlayer logger;
    private final AudioImageBindHelper audioIconPlugin;
    /**
     * Ids of words uncovered by a tap, keyed by wordId so recycled views do not inherit another
     * word's state.
     */
    private final Set<String> revealedWords;
    private WordListFilterListener listener;
    private boolean filterEnabled;
    private int filterMode;

    public WordListFilterByCalendarAdapter(Context context) {
        super(context);
        this.context = context;
        // The player comes from getInstance and is shared. It drives the icon binder and is
        // stopped in release.
        this.logger = WordsAudioPlayer.getInstance(context);
        this.audioIconPlugin = new AudioImageBindHelper(logger,
                AudioIconIds.biz_words_media_icon_loading_audio,
                AudioIconIds.biz_words_media_icon_audio_2_v2,
                AudioIconIds.biz_words_media_icon_play_audio_v2);
        this.revealedWords = new androidx.collection.ArraySet<>();
        // A hide type of 0 turns hiding off. Any other value turns it on and is also kept as the
        // mode, where 2 picks the alternate layout.
        this.filterEnabled = SenseHideSettings.getSenseHideType(context) != 0;
        this.filterMode = SenseHideSettings.getSenseHideType(context);

    }

    // An item counts as revealed when hiding is off or the user has already tapped it open.
    private boolean isRevealed(String wordId) {
        if (!filterEnabled) return true;
        return revealedWords.contains(wordId);
    }

    /**
     * Sets the texts, then all four cover-related views, then the audio button, then the row click
     * handler. Because every branch sets all four views, a reused row never keeps visibility left
     * over from an earlier word.
     */
    private void bindItem(final CalendarItemViewHolder holder, final int position) {
        final CalendarWordItem item = getItems().get(position);
        // The divider is hidden only on the last row; for 5 items, position 4 hides it.
        if (position == getItems().size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.wordText.setText(item.word);
        holder.senseText.setText(item.sense);
        holder.posText.setText(item.pos);
        holder.ipaText.setText(item.ipa);

        boolean revealed = isRevealed(item.wordId);
        if (!revealed) {
            // With mode 2 the word/IPA view is gone and the sense shelter is shown next to the
            // visible sense. Other nonzero modes hide the sense wrapper behind the main shelter
            // and keep word and IPA visible.
            if (filterMode == 2) {
                holder.shelterIcon.setVisibility(View.GONE);
                holder.senseShelterIcon.setVisibility(View.VISIBLE);
                holder.senseWrapper.setVisibility(View.VISIBLE);
                holder.wordAndIpaView.setVisibility(View.GONE);
            } else {
                holder.shelterIcon.setVisibility(View.VISIBLE);
                holder.senseShelterIcon.setVisibility(View.GONE);
                holder.senseWrapper.setVisibility(View.GONE);
                holder.wordAndIpaView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.shelterIcon.setVisibility(View.GONE);
            holder.senseShelterIcon.setVisibility(View.GONE);
            holder.senseWrapper.setVisibility(View.VISIBLE);
            holder.wordAndIpaView.setVisibility(View.VISIBLE);
        }

        AudioSource audio = item.audio;
        if (audio != null) {
            holder.audioButton.setVisibility(View.VISIBLE);
            audioIconPlugin.bindImage(audio, holder.audioButton);
            holder.audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding is still used.
                    if (listener != null) {
                        listener.onAudioClick(audio);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE keeps the button's space so rows stay aligned whether or not they have
            // audio.
            holder.audioButton.setVisibility(View.INVISIBLE);
        }

        // The first tap uncovers a hidden item; later taps go to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The first tap on a covered row uncovers it in place and stores its id, so a
                // later rebind keeps it open. That tap stops here and does not reach onItemClick.
                if (!isRevealed(item.wordId)) {
                    holder.senseShelterIcon.setVisibility(View.GONE);
                    holder.shelterIcon.setVisibility(View.GONE);
                    holder.senseWrapper.setVisibility(View.VISIBLE);
                    holder.wordAndIpaView.setVisibility(View.VISIBLE);
                    revealedWords.add(item.wordId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    // position is the value captured when this row was bound, not looked up again
                    // at click time.
                    listener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Row position is used as the item id, so ids follow slots rather than words.
        return position;
    }

    @Override
    protected BaseListAdapter<BaseListAdapter.Listener, CalendarWordItem>.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar_item, parent, false);
        return new CalendarItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder only creates CalendarItemViewHolder
        // instances.
        bindItem((CalendarItemViewHolder) holder, position);
    }

    class CalendarItemViewHolder extends BaseListAdapter<BaseListAdapter.Listener, CalendarWordItem>.ViewHolder {
        View itemView;
        TextView wordText;
        TextView ipaText;
        ViewGroup layoutSense;
        ViewGroup senseWrapper;
        ImageView shelterIcon;
        TextView senseText;
        ImageView audioButton;
        TextView posText;
        public WordAndIpaView wordAndIpaView;
        public ImageView senseShelterIcon;
        View divider;

        /**
         * Finds each child view once per inflated row and applies fonts and both shelter
         * drawables, leaving bindItem to change only texts and visibility.
         */
        CalendarItemViewHolder(View root) {
            super(root);
            this.itemView = root;
            this.wordText = (TextView) root.findViewById(ViewIds.tv_word);
            this.ipaText = (TextView) root.findViewById(ViewIds.tv_ipa);
            this.layoutSense = (ViewGroup) root.findViewById(ViewIds.layout_sense);
            this.senseWrapper = (ViewGroup) root.findViewById(ViewIds.sense_wrapper);
            this.shelterIcon = (ImageView) root.findViewById(ViewIds.iv_shelter);
            this.senseText = (TextView) root.findViewById(ViewIds.tv_sense);
            this.audioButton = (ImageView) root.findViewById(ViewIds.iv_audio);
            this.posText = (TextView) root.findViewById(ViewIds.tv_pos);
            this.wordAndIpaView = (WordAndIpaView) root.findViewById(ViewIds.word_and_ipa_view);
            this.senseShelterIcon = (ImageView) root.findViewById(ViewIds.iv_sense_shelter);
            this.divider = root.findViewById(ViewIds.divider);

            this.wordText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_SEMIBOLD));
            this.ipaText.setTypeface(FontUtils.getTypeface(context, "Lato-Regular.otf"));
            this.posText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_ITALIC));
            this.senseText.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM));
            this.shelterIcon.setImageDrawable(context.getResources().getDrawable(StudyDrawableIds.biz_words_study_bg_summary_shelter));
            this.senseShelterIcon.setImageDrawable(context.getResources().getDrawable(StudyDrawableIds.biz_words_study_bg_summary_shelter));
        }
    }

    /**
     * Stops the shared player, passing a caller tag, and then releases the icon binder. After this
     * call, audio icons no longer follow the player.
     */
    public void release() {
        logger.stop("WordListFilterByCalendarAdapter.release");
        audioIconPlugin.release();
    }

    public void setFilterState(boolean filterEnabled, int filterMode) {
        this.filterEnabled = filterEnabled;
        this.filterMode = filterMode;
        // Enabling hiding empties the set so all rows are covered again. Disabling it leaves the
        // set in place, but isRevealed no longer reads it.
        if (filterEnabled) {
            revealedWords.clear();
        }
        // Rebinds all rows, since a mode change alters which views every row shows.
        notifyDataSetChanged();
    }

    public void setListener(WordListFilterListener listener) {
        this.listener = listener;
    }

    public interface WordListFilterListener {
        void onAudioClick(AudioSource audio);

        void onItemClick(View view, int position);
    }

    /**
     * Row data for one word. wordId keys the reveal state, and a null audio makes the audio button
     * invisible.
     */
    public static class CalendarWordItem {
        public String wordId;
        public String word;
        public String sense;
        public String pos;
        public String ipa;
        public AudioSource audio;
    }
}
