/*
 * Shows a list of vocabulary entries in a RecyclerView, one row per VocabItem2. Each row has the
 * word, an optional tag, phonetic text, a note, a pronunciation button and a stack of
 * part-of-speech and definition rows. setItems copies the entries into the adapter's own list and
 * rebinds everything. onBindViewHolder then fills a reused holder completely, resetting every
 * optional view so nothing from an earlier row survives. Text selection on the word and taps on
 * the collect button go to whichever VocabActionListener is set when the event happens.
 * setCollected and setCollectedByWord update the stored flag and trigger a partial rebind through
 * the payload overload, which only touches the collect button.
 */
package bratarel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectionTextView;
import com.solvilix.biz.common.utils.FontUtils;

import app.audio3.AudioSource;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;
import study.timer.WordsAudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class RootDetailVocabAdapter extends RecyclerView.Adapter<RootDetailVocabAdapter.VocabViewHolder> {

    /**
     * Used for inflating rows and loading typefaces, and also passed to
     * WordsAudioPlayer.getInstance.
     */
    private final Context context;
    /**
     * Adapter-owned copy of the entries; RecyclerView positions index straight into it.
     */
    private final List<VocabItem2> items = new ArrayList<>();

    /**
     * Player obtained from WordsAudioPlayer.getInstance with the adapter's context; every audio
     * button in this adapter plays through it.
     */
    private final WordsAudioPlayer tracker;
    /**
     * Built around the same player, so bindImage below works against the player that the click
     * handler uses.
     */
    private final AudioImageBindHelper audioPlayer;
    /**
     * May stay null; every callback checks it before use, and it is read when the event fires, not
     * when the row is bound.
     */
    private VocabActionListener listener;

    public RootDetailVocabAdapter(Context context) {
        this.context = context;
        tracker = WordsAudioPlayer.getInstance(context);
        audioPlayer = new AudioImageBindHelper(tracker);
    }

    @NonNull
    @Override
    public VocabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_root_detail_extension_vocab_item_v2,
                parent, false);
        return new VocabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VocabViewHolder holder, int position) {
        VocabItem2 item = items.get(position);
        // Built-in typefaces are set first; the FontStyleUtil calls further down run after them on
        // the same views, so anything those calls set is applied last.
        holder.wordText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_BOLD));
        holder.ipaText.setTypeface(FontUtils.getTypeface(context, "Lato-Regular.otf"));
        holder.noteText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_BOLD));
        holder.defText.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));

        // Visibility is set in both branches because holders are reused: a row without a tag must
        // hide a tag shown for an earlier word.
        if (holder.tagText != null && !TextUtils.isEmpty(item.tag)) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(item.tag);
        } else {
            holder.tagText.setVisibility(View.GONE);
        }

        FontStyleUtil fontManager = FontStyleUtil.INSTANCE;
        fontManager.bindTextViewByName(context, holder.wordText, "SourceSerifPro-Bold");
        fontManager.bindTextViewByName(context, holder.ipaText, "SourceHanSerifCN-Regular");
        fontManager.bindTextViewByName(context, holder.noteText, "SourceHanSerifCN-Bold");
        fontManager.bindTextViewByName(context, holder.defText, "SourceHanSerifCN-Regular");
        fontManager.bindTextViewByName(context, holder.tagText, "SourceHanSerifCN-Bold");

        holder.wordText.setText(item.word);
        // The listener is replaced on each bind, so a reused holder only reports selections for
        // the word it currently shows.
        holder.wordText.setOnSelectListener(new SelectionTextView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                if (listener != null) {
                    listener.onSelectText(text, holder.wordText);
                }
            }
        });

        // Only a null audio hides the button; any non-null AudioSource shows it and gets a fresh
        // click listener for this row.
        if (item.audio == null) {
            holder.audioButton.setVisibility(View.GONE);
        } else {
            holder.audioButton.setVisibility(View.VISIBLE);

            holder.audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The first argument is a fixed caller tag passed to the player together with
                    // this row's audio.
                    tracker.play("RootDetailExtensionVocabItemAdapter.onBindViewHolder", item.audio);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.audioButton.setContentDescription("单词发音");
            // Links this button to item.audio through the helper that wraps the shared player.
            audioPlayer.bindImage(item.audio, holder.audioButton);
        }

        // The collect button is hidden on every bind but still gets a listener; a tap reports the
        // item's id with its current collected flag, not a toggled one.
        holder.collectButton.setVisibility(View.GONE);
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCollectChanged(item.id, item.collected);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Phonetic text and note follow the same reset-on-reuse rule as the tag; TextUtils.isEmpty
        // treats null and "" alike, and both hide the view.
        if (TextUtils.isEmpty(item.ipa)) {
            holder.ipaText.setVisibility(View.GONE);
        } else {
            holder.ipaText.setText(item.ipa);
            holder.ipaText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.note)) {
            holder.noteText.setVisibility(View.GONE);
        } else {
            holder.noteText.setText(item.note);
            holder.noteText.setVisibility(View.VISIBLE);
        }


        // 词义
        List<RootApi.Definition> definitions = item.definitions;

        // Old rows are removed on every bind, so a reused holder never keeps another word's rows.
        holder.defWrapper.removeAllViews();
        // A null or empty list leaves the wrapper empty after the clear above; otherwise one row
        // is inflated per definition, in list order, so three definitions give three rows.
        if (definitions != null && definitions.size() != 0) {
            for (int i = 0; i < definitions.size(); i++) {
                // Inflated without a parent, so the row root's own layout attributes are not
                // applied; addView below gives it the wrapper's default layout params.
                View defView = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_root_detail_extension_wrapper_item_v2, null);
                RootApi.Definition definition = definitions.get(i);

                TextView partText = defView.findViewById(ViewIds.tv_part);
                TextView defText = defView.findViewById(ViewIds.tv_def);

                partText.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_ITALIC));
                defText.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));

                partText.setText(definition.pos);
                defText.setText(definition.definitionCn);

                FontStyleUtil.INSTANCE.bindTextViewByName(context, partText, "SourceSerif4-SemiBoldItalic");
                FontStyleUtil.INSTANCE.bindTextViewByName(context, defText, "SourceHanSerifCN-Regular");

                holder.defWrapper.addView(defView);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VocabViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, such as the "" sent by
        // setCollected, only re-hides the collect button and leaves the rest of the row as it was
        // bound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.collectButton.setVisibility(View.GONE);
        }
    }


    /**
     * position must be inside the list. The redraw is skipped when the flag already matches, so
     * repeated calls with the same value cost nothing; otherwise the non-empty payload routes to
     * the partial bind.
     */
    public void setCollected(int position, boolean collected) {
        VocabItem2 item = items.get(position);
        if (item.collected != collected) {
            item.collected = collected;
            notifyItemChanged(position, "");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Scans every entry, so duplicate ids are all updated, and an id that matches nothing changes
     * nothing. Each match goes through setCollected, which notifies only if the flag actually
     * changes.
     */
    public void setCollectedByWord(String id, boolean collected) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                setCollected(i, collected);
            }
        }
    }

    /**
     * Plain data for one row; the adapter reads id, word, audio, ipa, note, tag, collected and
     * definitions, and writes only collected.
     */
    public static class VocabItem2 {
        public String id;
        public String word; // 单词
        public AudioSource audio; //发音
        public String ipa; // 音标
        public String note; // 备注
        public String translation;
        public String tag; // 标签
        public boolean collected; // 收藏态
        public List<RootApi.Definition> definitions; // 词义
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the adapter, though
     * the entry objects themselves are shared. Every row is rebound afterwards.
     */
    public void setItems(List<VocabItem2> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(VocabActionListener listener) {
        this.listener = listener;
    }

    /**
     * onCollectChanged receives the id and the collected flag the entry held at the moment of the
     * tap; onSelectText receives the selected text and the word view it came from.
     */
    public interface VocabActionListener {
        void onCollectChanged(String id, boolean collected);

        void onSelectText(String text, SelectionTextView view);
    }

    /**
     * Looks up each view once at creation; onBindViewHolder fills them again on every bind.
     */
    static class VocabViewHolder extends RecyclerView.ViewHolder {
        public SelectionTextView wordText; // 单词
        public TextView tagText;
        public ImageView audioButton; // 发音按钮
        public ImageView collectButton; // 收藏按钮
        public TextView ipaText; // 音标
        public TextView noteText; // 备注
        public TextView defText; // 词义
        public LinearLayout defWrapper; // 词义列表

        public VocabViewHolder(@NonNull View itemView) {
            super(itemView);
            wordText = itemView.findViewById(ViewIds.tv_word);
            tagText = itemView.findViewById(ViewIds.tv_tag);
            audioButton = itemView.findViewById(ViewIds.iv_audio);
            collectButton = itemView.findViewById(ViewIds.iv_collect_word);
            ipaText = itemView.findViewById(ViewIds.tv_ipa);
            noteText = itemView.findViewById(ViewIds.tv_note);
            defText = itemView.findViewById(ViewIds.tv_def);
            defWrapper = itemView.findViewById(ViewIds.def_wrapper);
        }
    }
}
