/*
 * Shows word-book search suggestions followed by an optional bottom entry card, all in one list.
 * getItemViewType and onCreateItemViewHolder agree on two types: 1 for BottomHintItem, which
 * builds the entry card, and 0 for everything else, which builds a book row. Book rows show a
 * cover, name, description, word count and a library status, looked up by book id in the map from
 * setBookStatuses; clicks go to the listener from setClickListener. When its holder is created,
 * the bottom card reads an A/B test to choose between a manual-create entry and an AI custom book
 * entry.
 */
package app.words.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import abtest3.BbehpcAbTest;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.android.BaseListAdapter;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.book.BookColorResources;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.BookStringIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.activity.CustomWordBookActivity;
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import tracking.analytics.Tracker;

import java.util.Collections;
import java.util.Map;

public class SearchHintAdapter extends BaseListAdapter<BaseListAdapter.Listener, Object> {

    private HintClickListener clickListener;
    private Map<String, BookLibraryStatus> bookStatusMap = Collections.emptyMap();

    @Override
    public int getItemViewType(int position) {
        // Type 0 is also the fallback for any other item, so such an item is bound as a book row.
        Object item = getItem(position);
        if (item instanceof PrileVikInnerApi.SearchHintData) {
            return 0;
        }
        if (item instanceof BottomHintItem) {
            return 1;
        }
        return 0;
    }

    public void clearHints() {
        // Returning early on an empty list avoids a needless full refresh.
        if (items == null || items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Marker item with no fields; placing one in the items puts the bottom entry card at that
     * position.
     */
    public static class BottomHintItem {
    }

    public SearchHintAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The bottom card's click listeners are reattached on every bind; the create-book listener
        // is set even when that view is hidden.
        if (holder instanceof BottomHintViewHolder) {
            BottomHintViewHolder viewHolder = (BottomHintViewHolder) holder;
            viewHolder.tvCreateBook.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    mContext.startActivity(CustomWordBookActivity.FACTORY.createIntent(mContext));
                    com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // AI定制单词书入口
            viewHolder.tvGenerateHint.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Builds a web page intent with the default web view listener and starts it,
                    // then records an entry click event before the auto-track call.
                    Intent intent = new WebIntentBuilder(mContext)
                            .setUrl("https://web.wordapp.example/word-next/ai-custom-book?solvilix_immersive_mode=true")
                            .setListener(DefaultWebViewListener.class).build();
                    mContext.startActivity(intent);
                    Tracker.getDefault().newEvent("wordsapp_AIWordListEntryClick").property("from", "搜索结果底部").track();
                    com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return;
        }
        BookHintViewHolder bookHintViewHolder = (BookHintViewHolder) holder;
        // The item is read at the bind-time position and cast; the cast matches the type-0 rows
        // built from SearchHintData items.
        final PrileVikInnerApi.SearchHintData hintData = (PrileVikInnerApi.SearchHintData) items.get(position);
        com.bumptech.glide.Glide.with(bookHintViewHolder.itemView.getContext())
                .load(hintData.iconUrl)
                .into(bookHintViewHolder.ivBookCover);
        bookHintViewHolder.tvBookTitle.setText(hintData.name);
        bookHintViewHolder.tvBookDesc.setText(hintData.description);
        // Appends a fixed unit suffix to the count; for example, a totalCount of 1200 shows as
        // 1200 followed by that suffix.
        bookHintViewHolder.tvWordCount.setText(hintData.totalCount + "词");
        // A book missing from the map gives null, which bindStatus renders as no label; this
        // applies to every book while the map is still the empty default.
        BookLibraryStatus status = bookStatusMap.get(hintData.id);
        bookHintViewHolder.bindStatus(status);

        bookHintViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, clicks only reach auto-tracking.
                if (clickListener != null) {
                    // Reports the position captured when the row was bound, not a position looked
                    // up at click time.
                    clickListener.onHintClick(position, hintData);
                }
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(BookLayoutIds.biz_words_book_layout_search_bottom_hint, parent, false);
            return new BottomHintViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(BookLayoutIds.biz_words_book_layout_search_hint_item, parent, false);
        return new BookHintViewHolder(view);
    }

    public void setClickListener(HintClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBookStatuses(@NonNull Map<String, BookLibraryStatus> statuses) {
        // The map is kept by reference, and every row rebinds so that status labels refresh at
        // once.
        bookStatusMap = statuses;
        notifyDataSetChanged();
    }

    public interface HintClickListener {
        void onHintClick(int position, PrileVikInnerApi.SearchHintData hintData);
    }

    class BottomHintViewHolder extends ViewHolder {
        TextView tvCreateBook;
        TextView tvTitleOld;
        TextView tvDescNew;
        View customBookInfo;
        TextView tvGenerateHint;

        private boolean aiEntryEnabled = false;

        /**
         * The A/B test is read once per holder, so a recycled holder keeps its layout choice, and
         * the exposure event below fires once per holder created, not once per bind.
         */
        BottomHintViewHolder(View view) {
            super(view);

            // AB Test 判断是否显示AI定制书入口
            aiEntryEnabled = BbehpcAbTest.INSTANCE.isVisible(view.getContext());

            tvCreateBook = view.findViewById(WordBookViewIds.tv_create_book);
            tvTitleOld = view.findViewById(WordBookViewIds.tv_title_old);
            tvDescNew = view.findViewById(WordBookViewIds.tv_desc_new);
            customBookInfo = view.findViewById(WordBookViewIds.cl_custom_book_info);
            tvGenerateHint = view.findViewById(WordBookViewIds.btn_generate_hint);
            // The two branches are mirror images, so exactly one of the two entry layouts is
            // visible on the card.
            if (aiEntryEnabled) {
                // UI 新版：直接显示AI定制单词书入口，同时隐藏手动创建单词书入口
                tvTitleOld.setVisibility(View.GONE);
                tvCreateBook.setVisibility(View.GONE);
                tvDescNew.setVisibility(View.VISIBLE);
                customBookInfo.setVisibility(View.VISIBLE);

                // 埋点：AI定制单词书入口曝光
                Tracker.getDefault().newEvent("wordsapp_AIWordListEntryView").property("from", "搜索结果底部").track();
            } else {
                // UI 旧版：显示手动创建单词书入口，隐藏AI定制单词书入口
                tvTitleOld.setVisibility(View.VISIBLE);
                tvCreateBook.setVisibility(View.VISIBLE);
                tvDescNew.setVisibility(View.GONE);
                customBookInfo.setVisibility(View.GONE);
            }

        }
    }

    class BookHintViewHolder extends ViewHolder {
        ImageView ivBookCover;
        TextView tvBookTitle;
        TextView tvBookDesc;
        TextView tvWordCount;
        TextView tvBookStatus;

        public BookHintViewHolder(View view) {
            super(view);
            ivBookCover = view.findViewById(WordBookViewIds.iv_book_cover);
            tvBookTitle = view.findViewById(WordBookViewIds.tv_book_title);
            tvBookDesc = view.findViewById(WordBookViewIds.tv_book_desc);
            tvWordCount = view.findViewById(WordBookViewIds.tv_word_count);
            tvBookStatus = view.findViewById(WordBookViewIds.tv_book_status);
        }

        void bindStatus(BookLibraryStatus status) {
            // Only LEARNING and ADDED show a label, each with its own text and colour; anything
            // else, including null, clears the text and hides the view so a recycled row does not
            // keep a previous book's status.
            if (status == BookLibraryStatus.LEARNING) {
                tvBookStatus.setVisibility(View.VISIBLE);
                tvBookStatus.setText(BookStringIds.biz_words_book_status_learning);
                tvBookStatus.setTextColor(ContextCompat.getColor(SearchHintAdapter.this.mContext, BookColorResources.biz_words_book_color_28BEA0_22A288));
            } else if (status == BookLibraryStatus.ADDED) {
                tvBookStatus.setVisibility(View.VISIBLE);
                tvBookStatus.setText(BookStringIds.biz_words_book_status_added);
                tvBookStatus.setTextColor(ContextCompat.getColor(SearchHintAdapter.this.mContext, BookColorResources.biz_words_book_color_999999_cccccc));
            } else {
                tvBookStatus.setText(null);
                tvBookStatus.setVisibility(View.GONE);
            }
        }
    }
}
