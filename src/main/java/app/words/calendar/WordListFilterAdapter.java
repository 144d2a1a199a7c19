/*
 * Shows a list of words, each with its part of speech, IPA, sense and an optional audio button,
 * and can cover part of each row with a shelter image until the row is tapped. The constructor
 * reads the hide setting. bindItem uses filterEnabled, filterMode and the set of revealed word ids
 * to decide which views are visible. setFilterState changes the hide mode at runtime and rebinds
 * every row. Audio and row taps are passed to the listener given to setListener.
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

public class WordListFilterAdapter extends BaseListAdapter<BaseListAdapter.Listener, WordListFilterAdapter.WordItem> {

    private final Context context;
    private final WordsAudioPlayer logger;
    private final AudioImageBindHelper audioIconPlugin;
    /**
     * Ids of words the user has uncovered by tapping. Because it is keyed by wordId and not by
     * view, a recycled view bound to another word does not carry over the uncovered state.
     */
    private final Set<String> revealedWords;
    private WordListFilterAdapterListener listener;
    private boolean filterEnabled;
    private int filterMode;

    public WordListFilterAdapter(Context context) {
        super(context);
        this.context = context;
        // The shared player instance from getInstance is handed to the icon binder below, so the
        // audio icons follow that player's playback state.
        this.logger = WordsAudioPlayer.getInstance(context);
        this.audioIconPlugin = new AudioImageBindHelper(logger,
                AudioIconIds.biz_words_media_icon_loading_audio,
                AudioIconIds.biz_words_media_icon_audio_2_v2,
                AudioIconIds.biz_words_media_icon_play_audio_v2);
        this.revealedWords = new androidx.collection.ArraySet<>();
        // The hide type is read twice: any value other than 0 turns hiding on, and the same value
        // is kept as the mode, where 2 selects the alternate layout in bindItem.
        this.filterEnabled = SenseHideSettings.getSenseHideType(context) != 0;
        this.filterMode = SenseHideSettings.getSenseHideType(context);

    }

    // An item counts as revealed when hiding is off or the user has already tapped it open.
    private boolean isRevealed(String wordId) {
        if (!filterEnabled) return true;
        return revealedWords.contains(wordId);
    }

    /**
     * Sets the texts, then the visibility of the shelter, sense and word/IPA views, then the audio
     * button, and finally replaces the row click handler. Every branch sets all four views, so a
     * recycled view keeps no visibility from the word it showed before.
     */
    private void bindItem(final FilterItemViewHolder holder, final int position) {
        final WordItem item = getItems().get(position);
        // Only the last row drops its divider; with 3 items, position 2 hides it and positions 0
        // and 1 show it.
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
            // Mode 2 removes the word/IPA view and shows the sense shelter while the sense stays
            // visible. Any other nonzero mode removes the sense wrapper and shows the main shelter
            // while word and IPA stay visible.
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
            // The listener field is read when the button is clicked, not when the row is bound, so
            // a listener set after binding still gets audio clicks.
            holder.audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAudioClick(audio);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without audio
            // line up the same way.
            holder.audioButton.setVisibility(View.INVISIBLE);
        }

        // The first tap uncovers a hidden item; later taps go to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The reveal tap changes the views directly, without rebinding the row, and
                // records the id so later binds keep the row uncovered. This tap is not forwarded
                // to onItemClick.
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
                    // position is the value captured when this row was bound.
                    listener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids are row positions, so an id is tied to the slot, not to the word.
        return position;
    }

    @Override
    protected BaseListAdapter<BaseListAdapter.Listener, WordItem>.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false applies the parent's layout params; the list
        // attaches the view itself.
        View view = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar_item, parent, false);
        return new FilterItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder always returns a FilterItemViewHolder.
        bindItem((FilterItemViewHolder) holder, position);
    }

    class FilterItemViewHolder extends BaseListAdapter<BaseListAdapter.Listener, WordItem>.ViewHolder {
        View itemView;
        TextView wordText;
        TextView ipaText;
        ViewGroup layoutSense;
        ViewGroup senseWrapper;
        ImageView shelterIcon;
        TextView senseText;
        TextView posText;
        ImageView audioButton;
        public WordAndIpaView wordAndIpaView;
        public ImageView senseShelterIcon;
        View divider;

        /**
         * Looks up every child view once per inflated row and sets its fonts and both shelter
         * images here, so bindItem only has to change texts and visibility.
         */
        FilterItemViewHolder(View root) {
            super(root);
            this.itemView = root;
            this.wordText = (TextView) root.findViewById(ViewIds.tv_word);
            this.ipaText = (TextView) root.findViewById(ViewIds.tv_ipa);
            this.layoutSense = (ViewGroup) root.findViewById(ViewIds.layout_sense);
            this.senseWrapper = (ViewGroup) root.findViewById(ViewIds.sense_wrapper);
            this.shelterIcon = (ImageView) root.findViewById(ViewIds.iv_shelter);
            this.senseText = (TextView) root.findViewById(ViewIds.tv_sense);
            this.posText = (TextView) root.findViewById(ViewIds.tv_pos);
            this.audioButton = (ImageView) root.findViewById(ViewIds.iv_audio);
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

    public void setFilterState(boolean filterEnabled, int filterMode) {
        this.filterEnabled = filterEnabled;
        this.filterMode = filterMode;
        // Turning hiding on clears the set, so every row is covered again. Turning it off keeps
        // the set, but isRevealed then ignores it.
        if (filterEnabled) {
            revealedWords.clear();
        }
        // A full rebind is needed because the mode change affects the visibility of every visible
        // row.
        notifyDataSetChanged();
    }

    public void setListener(WordListFilterAdapterListener listener) {
        this.listener = listener;
    }

    public interface WordListFilterAdapterListener {
        void onAudioClick(AudioSource audio);
        void onItemClick(View view, int position);
    }

    /**
     * Plain row data. wordId is the key for the reveal state, and a null audio hides the audio
     * button.
     */
    public static class WordItem {
        public String wordId;
        public String word;
        public String sense;
        public String pos;
        public String ipa;
        public AudioSource audio;
    }
}
