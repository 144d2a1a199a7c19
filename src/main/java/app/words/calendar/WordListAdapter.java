/*
 * Backs a scrolling word list whose rows come from `items`: each item supplies a view type from 0
 * to 6, and the adapter may append an end-of-list row and then a spacer footer after the data
 * rows. Word (summary) rows can cover either the word or its sense until tapped, can switch into a
 * checkbox select mode of up to 20 rows, and bind audio icons through the shared player.
 * `selectedIds` tracks checked rows by adapter position, and `revealedIds` tracks uncovered word
 * ids. Removal keeps both consistent by shifting positions and rebinding later rows. Taps, checks
 * and removals are reported through `OnItemActionListener`.
 */
package app.words.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.android.BaseListAdapter;
import com.solvilix.bay.biz.words.v2.lexicon.common.SenseHideSettings;
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig;
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabDetail;
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabWrapper;
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordAndIpaView;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.biz.common.utils.FontUtils;

import app.audio3.AudioSource;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.res5.StudyDrawableIds;
import app.ui.text.FontHelper;
import collection.LinkedSet;
import study.timer.WordsAudioPlayer;
import util.common.DateUtils;

import java.util.Set;

/**
 * Rows are the data items in c, then an optional end-of-list mark at index items.size(), then an
 * optional footer as the very last row. View types 0 to 6 come from the items, and the two
 * negative constants stay outside that range.
 */
public class WordListAdapter extends BaseListAdapter<BaseListAdapter.Header, WordWrapper> {
    /**
     * Negative so it cannot collide with the item view types 0 to 6; when shown, the footer is the
     * last row.
     */
    private static final int TYPE_FOOTER = -8888;
    /**
     * Marks the end row, which sits at index items.size(), directly after the last data row and
     * before any footer.
     */
    private static final int TYPE_END = -9999;
    private final Context context;
    private OnItemActionListener listener;
    /**
     * Shared player obtained from getInstance; release stops it.
     */
    private final WordsAudioPlayer logger;
    /**
     * Binds audio icons to their sources and is built over the shared player; release frees it.
     */
    private final AudioImageBindHelper audioPlayer;
    /**
     * While selecting, rows show checkboxes in place of the audio and delete icons, and every row
     * is uncovered.
     */
    private boolean selectMode;
    /**
     * Holds adapter positions, not word ids, and is capped at 20 by the checkbox listener;
     * removeAt renumbers it when rows shift.
     */
    private final Set<Integer> selectedIds = new LinkedSet<>();
    private boolean shelterEnabled;
    /**
     * 0 disables covering. Mode 2 covers the word and phonetics and shows the sense cover. Any
     * other value, while covering is enabled, covers the sense instead.
     */
    private int shelterMode;
    /**
     * Word ids the user has uncovered by tapping; kept across rebinds so a recycled row stays
     * open, and cleared when covering is switched on again.
     */
    private final Set<String> revealedIds;
    private boolean endMarkShown;
    private boolean footerShown;
    private int footerHeight;

    public WordListAdapter(Context context) {
        super(context);
        this.context = context;
        this.logger = WordsAudioPlayer.getInstance(context);
        this.audioPlayer = new AudioImageBindHelper(logger);
        this.revealedIds = new LinkedSet<>();
        // Covering is on whenever the stored type is nonzero, the same rule refreshShelterMode
        // applies.
        this.shelterEnabled = SenseHideSettings.getSenseHideType(context) != 0;
        this.shelterMode = SenseHideSettings.getSenseHideType(context);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Any mode change drops the current selection, and an unchanged value skips the full
        // redraw.
        if (this.selectMode != selectionMode) {
            this.selectMode = selectionMode;
            selectedIds.clear();
            notifyDataSetChanged();
        }
    }

    public void refreshShelterMode() {
        // Unlike setShelterMode, this keeps revealedIds, so rows already tapped open stay open
        // after the settings are reread.
        shelterMode = SenseHideSettings.getSenseHideType(context);
        shelterEnabled = shelterMode != 0;
        notifyDataSetChanged();
    }

    public void setShelterMode(boolean enabled, int mode) {
        shelterEnabled = enabled;
        shelterMode = mode;
        // Turning covering on starts again from all rows covered. With covering off, the set is
        // left alone because isRevealed ignores it.
        if (shelterEnabled) {
            revealedIds.clear();
        }
        notifyDataSetChanged();
    }

    public void showEndMark() {
        // An empty list gets no end mark, and repeated calls redraw only once.
        if (!endMarkShown && !items.isEmpty()) {
            endMarkShown = true;
            notifyDataSetChanged();
        }
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
        // The first call makes the footer the last row, so getItemCount() - 1 is its new index.
        // For example, 5 items plus an end mark give a count of 7 and an insert at 6. Later calls
        // only rebind it with the new height.
        if (!footerShown) {
            footerShown = true;
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void hideEndMark() {
        endMarkShown = false;
    }

    public void release() {
        // Frees the icon binder, then stops the shared player.
        audioPlayer.release();
        logger.stop("WordListAdapter.release");
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the word and changes when
        // rows above it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The footer is checked first because, when both are shown, the end mark sits at items.size()
        // and the footer comes after it.
        if (footerShown && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // When shown, the end mark takes the index just past the data rows.
        if (endMarkShown && position == items.size()) {
            return TYPE_END;
        }
        // Any other position is a data row, and the item decides its own type.
        return items.get(position).getViewType();
    }

    //创建ViewHolder
    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = null;
        // Types 2 and 5 inflate the same layout and holder and differ only in which date is
        // written at bind time. A type outside the handled set leaves holder null.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_view_summary_item_v2, viewGroup, false);
            holder = new SummaryViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_vocab_tag, viewGroup, false);
            holder = new TagViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_familiarity, viewGroup, false);
            holder = new FamiliarityViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_created_at, viewGroup, false);
            holder = new CreatedAtViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // The footer is an empty spacer; bindFooter gives it its height.
            View view = new View(context);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_END) {
            View view = createEndView();
            holder = new EndViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_unit_info, viewGroup, false);
            holder = new UnitInfoViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_created_at, viewGroup, false);
            holder = new CreatedAtViewHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_unknown_count, viewGroup, false);
            holder = new UnknownCountViewHolder(view);
        }

        return holder;
    }

    /**
     * Builds the end row in code as centred grey text spanning the list width.
     */
    private View createEndView() {
        TextView textView = new TextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels by screen density; at density 2.0 this is 48 px, applied above
        // and below the text.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText("— 我到底了 —");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#CCCCCC"));
        return textView;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with both the end mark and the footer shown give 12, with the end mark
        // at 10 and the footer at 11.
        int count = super.getItemCount();
        if (endMarkShown) {
            count += 1;
        }
        if (footerShown) {
            count += 1;
        }
        return count;
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder viewHolder, int position) {
        // The type is recomputed, so each branch casts to the holder class that
        // onCreateItemViewHolder built for that type.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            bindSummary((SummaryViewHolder) viewHolder, position);
        } else if (viewType == 3) {
            bindVocabTag((TagViewHolder) viewHolder, position);
        } else if (viewType == 1) {
            bindFamiliarity((FamiliarityViewHolder) viewHolder, position);
        } else if (viewType == 2) {
            bindCreatedAt((CreatedAtViewHolder) viewHolder, position);
        } else if (viewType == 5) {
            bindUpdatedAt((CreatedAtViewHolder) viewHolder, position);
        } else if (viewType == 6) {
            bindUnknownCount((UnknownCountViewHolder) viewHolder, position);
        } else if (viewType == TYPE_FOOTER) {
            bindFooter((FooterViewHolder) viewHolder);
        } else if (viewType == TYPE_END) {
            // End row has static content.
        } else if (viewType == 4) {
            bindUnitInfo((UnitInfoViewHolder) viewHolder, position);
        }
    }

    /**
     * Holds the views of one word row. Each text view gets a base typeface first and is then
     * registered with the font-style utility by name.
     */
    class SummaryViewHolder extends ViewHolder {
        public TextView word, pos, sense, ipa, simple, remove, createDate, source;
        public ImageView audio, shelter, senseShelter, delete;
        public ViewGroup senseWrapper;
        public WordAndIpaView wordAndIpaView;
        public View root, bottom;
        public ViewGroup senseLayout;
        public CheckBox checkBox;
        public View divider;

        SummaryViewHolder(View view) {
            super(view);
            this.root = view;
            wordAndIpaView = view.findViewById(ViewIds.word_and_ipa_view);
            word = view.findViewById(ViewIds.tv_word);
            senseLayout = view.findViewById(ViewIds.layout_sense);
            senseWrapper = view.findViewById(ViewIds.sense_wrapper);
            sense = view.findViewById(ViewIds.tv_sense);
            pos = view.findViewById(ViewIds.tv_pos);
            ipa = view.findViewById(ViewIds.tv_ipa);
            audio = view.findViewById(ViewIds.iv_audio);
            shelter = view.findViewById(ViewIds.iv_shelter);
            senseShelter = view.findViewById(ViewIds.iv_sense_shelter);
            delete = view.findViewById(ViewIds.iv_delete);
            createDate = view.findViewById(ViewIds.tv_create_date);
            source = view.findViewById(ViewIds.tv_source);
            bottom = view.findViewById(ViewIds.layout_bottom);
            divider = view.findViewById(ViewIds.view_divider);
            checkBox = view.findViewById(ViewIds.check_box);
            simple = view.findViewById(ViewIds.tv_simple);
            remove = view.findViewById(ViewIds.tv_remove);

            word.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_SEMIBOLD));
            ipa.setTypeface(FontUtils.getTypeface(context, "Lato-Regular.otf"));
            pos.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_ITALIC));
            sense.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM));
            createDate.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));
            source.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));

            shelter.setImageDrawable(context.getResources().getDrawable(StudyDrawableIds.biz_words_study_bg_summary_shelter));
            senseShelter.setImageDrawable(context.getResources().getDrawable(StudyDrawableIds.biz_words_study_bg_summary_shelter));

            FontStyleUtil fontManager = FontStyleUtil.INSTANCE;
            fontManager.bindTextViewByName(context, word, "SourceSerifPro-Bold");
            fontManager.bindTextViewByName(context, ipa, "SourceSerifPro-Regular");
            fontManager.bindTextViewByName(context, pos, "SourceSerif4-SemiBoldItalic");
            fontManager.bindTextViewByName(context, sense, "SourceHanSerifCN-Regular");
            fontManager.bindTextViewByName(context, createDate, "SourceHanSerifCN-Regular");
            fontManager.bindTextViewByName(context, source, "SourceHanSerifCN-Regular");
        }
    }

    private void bindSummary(final SummaryViewHolder holder, final int position) {
        // Word fields come from the item's vocab data, and the meta flags come from its detail
        // config.
        final VocabDetail detail = items.get(position).getVocabWrapper().getVocabData();
        // Resets any horizontal scroll a recycled row may carry over from its previous position.
        holder.root.setScrollX(0);
        bindSummaryMeta(holder, items.get(position).getDetailConfig(), items.get(position).getVocabWrapper(), position);
        holder.word.setText(detail.getWord());
        holder.sense.setText(detail.getSense());
        holder.pos.setText(detail.getPos());
        // A divider separates two consecutive summary rows; the first summary after a header, or
        // at the top, has none.
        if (position != 0 && getItemViewType(position - 1) == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.ipa.setText(detail.getIpa());
        // Covered rows hide one half according to the mode. Revealed rows, which include every row
        // when covering is off or selecting, show both halves with no cover images.
        if (!isRevealed(detail.getId())) {
            if (shelterMode == 2) {
                holder.shelter.setVisibility(View.GONE);
                holder.senseShelter.setVisibility(View.VISIBLE);
                holder.senseWrapper.setVisibility(View.VISIBLE);
                holder.wordAndIpaView.setVisibility(View.GONE);
            } else {
                holder.shelter.setVisibility(View.VISIBLE);
                holder.senseShelter.setVisibility(View.GONE);
                holder.senseWrapper.setVisibility(View.GONE);
                holder.wordAndIpaView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.shelter.setVisibility(View.GONE);
            holder.senseShelter.setVisibility(View.GONE);
            holder.senseWrapper.setVisibility(View.VISIBLE);
            holder.wordAndIpaView.setVisibility(View.VISIBLE);
        }
        // Copied into finals for the click listener, which updates these views directly instead of
        // rebinding the row.
        final ImageView shelterView = holder.shelter;
        final ImageView senseShelterView = holder.senseShelter;
        final ViewGroup senseWrapperView = holder.senseWrapper;
        final WordAndIpaView wordAndIpaView = holder.wordAndIpaView;
        final AudioSource audioSource = detail.getAudioData();
        if (audioSource != null) {
            holder.audio.setVisibility(View.VISIBLE);
            audioPlayer.bindImage(audioSource, holder.audio);
            holder.audio.setContentDescription("单词发音");
            holder.audio.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAudioClick(audioSource);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space reserved in the row.
            holder.audio.setVisibility(View.INVISIBLE);
        }

        // Cleared before setChecked so a listener left from this holder's previous binding does
        // not fire for the new position.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (selectMode) {
            // The checked state is read from selectedIds by position, so it survives view
            // recycling.
            holder.checkBox.setChecked(selectedIds.contains(position));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // With 20 rows already selected, a new check is undone with a toast and is
                    // neither recorded nor passed on.
                    if (isChecked && selectedIds.size() >= 20) {
                        holder.checkBox.setChecked(false);
                        Toast.makeText(context, "最多选择20个～", Toast.LENGTH_SHORT).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        return;
                    }
                    if (listener != null) {
                        // The listener hears the change before selectedIds is updated, so during
                        // the callback the set still holds the previous state.
                        listener.onCheckChanged(isChecked, detail.getId(), position);
                    }
                    if (isChecked) {
                        selectedIds.add(position);
                    } else {
                        selectedIds.remove(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
            holder.checkBox.setVisibility(View.VISIBLE);
            // In select mode the checkbox takes the place of the audio and delete icons.
            holder.audio.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            // Restores the audio icon, since a recycled holder may have hidden it in select mode.
            if (audioSource != null) {
                holder.audio.setVisibility(View.VISIBLE);
            } else {
                holder.audio.setVisibility(View.INVISIBLE);
            }
        }
        holder.simple.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSimpleClick(v, detail.getId(), position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first tap on a covered row only uncovers it and records its id. A later tap, or any
        // tap while nothing is covered, goes to onItemClick.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!isRevealed(detail.getId())) {
                    senseShelterView.setVisibility(View.GONE);
                    shelterView.setVisibility(View.GONE);
                    senseWrapperView.setVisibility(View.VISIBLE);
                    wordAndIpaView.setVisibility(View.VISIBLE);
                    revealedIds.add(detail.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(v, detail.getId(), position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private boolean isRevealed(String id) {
        // When selecting, or with covering off, every row counts as revealed and revealedIds is
        // bypassed.
        if (!shelterEnabled || selectMode) {
            return true;
        }
        return revealedIds.contains(id);
    }

    /**
     * Sets the action button and bottom bar from the item's config; both branches keep delete
     * INVISIBLE.
     */
    private void bindSummaryMeta(final SummaryViewHolder holder, final DetailConfig config, final VocabWrapper vocabWrapper, final int position) {
        // Show-more rows swap the simple button for a remove button wired to onRemoveClick with
        // this row's vocab id.
        if (config.isShowMore()) {
            holder.simple.setVisibility(View.GONE);
            holder.remove.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.INVISIBLE);
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRemoveClick(v, vocabWrapper.getVocabData().getId(), position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.simple.setVisibility(View.VISIBLE);
            holder.remove.setVisibility(View.GONE);
            holder.delete.setVisibility(View.INVISIBLE);
        }
        // The bottom bar is removed only when neither piece is wanted. A single unwanted piece
        // goes INVISIBLE so the other keeps its place.
        if (config.isShowSource() || config.isShowCreateDate()) {
            holder.bottom.setVisibility(View.VISIBLE);
            if (config.isShowCreateDate()) {
                holder.createDate.setVisibility(View.VISIBLE);
                // The ISO timestamp is reformatted into dotted form here, while the date header
                // rows show their strings unchanged.
                holder.createDate.setText(DateUtils.formatIsoToDotted(vocabWrapper.getCreatedAt()));
            } else {
                holder.createDate.setVisibility(View.INVISIBLE);
            }
            if (config.isShowSource()) {
                holder.source.setVisibility(View.VISIBLE);
                holder.source.setText("来源：" + vocabWrapper.getSource());
            } else {
                holder.source.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.bottom.setVisibility(View.GONE);
        }
    }

    public void removeItem(int position) {
        // Removing one word can leave its header row with nothing under it, so the header goes
        // too. For example, with [tag, word] and removeItem(1), c becomes [tag], position 1 equals
        // items.size(), and the tag at 0 is removed.
        removeAt(position);
        // Drop the header row above when it no longer has a summary item below it
        if (position > 0 && getItemViewType(position - 1) != 0) {
            // The size check comes first because position items.size() is not a data row.
            if (position >= items.size() || getItemViewType(position) != 0) {
                // The second case is a following header. With [tag, word, tag, word],
                // removeItem(1) leaves [tag, tag, word]; row 1 is now a tag, so the tag at 0 goes,
                // leaving [tag, word].
                removeAt(position - 1);
            }
        }
    }

    private void removeAt(int position) {
        // Because selectedIds holds positions, the removed row's own entry is dropped and every
        // later position shifts down by one. For example, {2, 5} with row 3 removed becomes {2,
        // 4}.
        items.remove(position);
        selectedIds.remove(position);
        Integer[] kept = selectedIds.toArray(new Integer[0]);
        selectedIds.clear();
        for (Integer p : kept) {
            selectedIds.add(p > position ? p - 1 : p);
        }
        // Later rows are rebound because their click and check listeners captured their old
        // position. When the removed row was the last data row, nothing follows it, so no range is
        // sent.
        notifyItemRemoved(position);
        if (position != items.size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    class TagViewHolder extends ViewHolder {
        public TextView tvNew, tvReview;
        public View tagDivider;

        TagViewHolder(View view) {
            super(view);
            tvNew = view.findViewById(ViewIds.tv_new);
            tvReview = view.findViewById(ViewIds.tv_review);
            tagDivider = view.findViewById(ViewIds.view_tag_divider);
            tvNew.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));
            tvReview.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));
        }
    }

    private void bindVocabTag(final TagViewHolder holder, final int position) {
        final VocabWrapper vocabWrapper = items.get(position).getVocabWrapper();

        // A tag at the top of the list gets no divider above it.
        if (position == 0) {
            holder.tagDivider.setVisibility(View.GONE);
        } else {
            holder.tagDivider.setVisibility(View.VISIBLE);
        }
        // Types 0 and 2 share the new-word label with different text, and type 1 shows the review
        // label instead.
        if (vocabWrapper.getVocabType() == 0) {
            holder.tvNew.setVisibility(View.VISIBLE);
            holder.tvReview.setVisibility(View.GONE);
            holder.tvNew.setText("新词");
        } else if (vocabWrapper.getVocabType() == 2) {
            holder.tvNew.setVisibility(View.VISIBLE);
            holder.tvReview.setVisibility(View.GONE);
            holder.tvNew.setText("今日添加");
        } else if (vocabWrapper.getVocabType() == 1) {
            holder.tvNew.setVisibility(View.GONE);
            holder.tvReview.setVisibility(View.VISIBLE);
        }
    }

    class FamiliarityViewHolder extends ViewHolder {
        public RatingBar ratingBar;

        FamiliarityViewHolder(View view) {
            super(view);
            ratingBar = view.findViewById(ViewIds.rating_bar);
        }
    }

    private void bindFamiliarity(final FamiliarityViewHolder holder, final int position) {
        final VocabWrapper vocabWrapper = items.get(position).getVocabWrapper();
        // Familiarity goes straight into the rating bar's star value.
        holder.ratingBar.setRating(vocabWrapper.getFamiliarity());
    }

    class CreatedAtViewHolder extends ViewHolder {
        public TextView createdAt;
        public View dateDivider;

        CreatedAtViewHolder(View view) {
            super(view);
            createdAt = view.findViewById(ViewIds.tv_created_at);
            dateDivider = view.findViewById(ViewIds.view_date_divider);
            createdAt.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));
        }
    }

    private void bindCreatedAt(final CreatedAtViewHolder holder, final int position) {
        final VocabWrapper vocabWrapper = items.get(position).getVocabWrapper();

        if (position == 0) {
            holder.dateDivider.setVisibility(View.GONE);
        } else {
            holder.dateDivider.setVisibility(View.VISIBLE);
        }
        // The createdAt string is shown as stored, unlike the summary row's bottom bar, which
        // reformats it.
        holder.createdAt.setText(vocabWrapper.getCreatedAt());
    }

    /**
     * Mirrors bindCreatedAt but shows the updated time; used for view type 5.
     */
    private void bindUpdatedAt(final CreatedAtViewHolder holder, final int position) {
        final VocabWrapper vocabWrapper = items.get(position).getVocabWrapper();

        if (position == 0) {
            holder.dateDivider.setVisibility(View.GONE);
        } else {
            holder.dateDivider.setVisibility(View.VISIBLE);
        }
        holder.createdAt.setText(vocabWrapper.getUpdatedAt());
    }

    class UnknownCountViewHolder extends ViewHolder {
        public TextView unknownCount;
        public View dateDivider;

        UnknownCountViewHolder(View view) {
            super(view);
            unknownCount = view.findViewById(ViewIds.tv_unknown_count);
            dateDivider = view.findViewById(ViewIds.view_date_divider);
            unknownCount.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));
        }
    }

    class FooterViewHolder extends ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    class EndViewHolder extends ViewHolder {
        EndViewHolder(View view) {
            super(view);
        }
    }

    class UnitInfoViewHolder extends ViewHolder {
        public TextView unitInfo;
        public View emptyView;

        UnitInfoViewHolder(View view) {
            super(view);
            unitInfo = view.findViewById(ViewIds.tv_unit_info);
            emptyView = view.findViewById(ViewIds.v_empty);
            unitInfo.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM));
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        // The layout params are replaced on each bind so a new height from setFooterHeight takes
        // effect; the width fills the parent.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            footerHeight
        ));
    }

    private void bindUnitInfo(UnitInfoViewHolder holder, int position) {
        // The spacer shows only when the unit row is first in the list, the opposite of the
        // divider rule on the other header rows.
        if (position == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }
        WordWrapper wrapper = items.get(position);
        holder.unitInfo.setText(wrapper.getUnitSource());
    }

    private void bindUnknownCount(final UnknownCountViewHolder holder,
                                  final int position) {
        final VocabWrapper vocabWrapper = items.get(position).getVocabWrapper();
        
        // As on the other header rows, the top row gets no divider.
        if (position == 0) {
            holder.dateDivider.setVisibility(View.GONE);
        } else {
            holder.dateDivider.setVisibility(View.VISIBLE);
        }
        // 显示不认识次数
        holder.unknownCount.setText("不认识 " + vocabWrapper.getUnknownCount() + " 次");
    }

    /**
     * Callbacks for row interactions. All but onAudioClick receive the vocab id and the adapter
     * position captured when the row was bound.
     */
    public interface OnItemActionListener {
        /**
         * Receives the source bound to the tapped icon.
         */
        void onAudioClick(AudioSource audioSource);

        /**
         * Fires only for rows that are already uncovered; the first tap on a covered row is
         * consumed by the reveal.
         */
        void onItemClick(View view, String id, int position);

        void onRemoveClick(View view, String id, int position);

        /**
         * Called before selectedIds is updated for this change.
         */
        void onCheckChanged(boolean isChecked, String id, int position);

        /**
         * Fires from the simple button, which shows only when the config does not ask for
         * show-more.
         */
        void onSimpleClick(View view, String id, int position);
    }
}
