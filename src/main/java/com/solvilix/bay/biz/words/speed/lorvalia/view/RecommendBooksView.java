/*
 * Shows up to three recommended books in fixed slots taken from the inflated layout. Each slot
 * gets a cover loaded through Glide, a bold name and count, and a click handler that reports its
 * book to the listener. setData fills slot n from list entry n and hides the slots past the list's
 * end, so entries after the third are never shown. buildTitle adds a rounded tag before the name
 * of books flagged useExtExample.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.ui.cview.iv.ImageView;

import app.res.WgColorRes;
import app.resources.ColorRes2;
import app.ui.text.FontHelper;
import app.util.ScreenUtils;

import ui.span2.RoundedTagSpan;
import ui.span2.RoundedBackgroundSpan;

import java.util.List;

public class RecommendBooksView extends FrameLayout {

    /**
     * Kept from the constructor and passed to buildTitle for the tag span and dp conversion.
     */
    private Context context;
    /**
     * Read when a slot is tapped, not when setData runs, so the listener can be set before or
     * after the data.
     */
    private BookClickListener eventListener;

    public RecommendBooksView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendBooksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendBooksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns either the name wrapped with a tag prefix or the plain name.
     */
    private SpannableString buildTitle(boolean isExtExample, Context context, String bookName) {
        if(isExtExample){
            SpannableString title = new SpannableString(" 真题  " + bookName);
            RoundedBackgroundSpan rbgs = new RoundedBackgroundSpan(getResources().getColor(ColorRes2.color_ffffff), getResources().getColor(WgColorRes.biz_wg_color_ff593c), 10);
            title.setSpan(rbgs, 0, 4, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
            title.setSpan(absoluteSizeSpan, 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The returned text has a 7-character prefix: two spaces, the two-character tag, then
            // three spaces. Both spans cover indices 0 to 5, so the last space stays at normal
            // size and separates the tag from the name. For the name "Book", the text is 11
            // characters long.
            SpannableString holder = new SpannableString("  真题   " + bookName);
            // The corner radius of 4 dp is converted to pixels first, and the size span below is
            // 10 dp, since its second argument is true.
            RoundedTagSpan roundedTagSpan = new RoundedTagSpan(context, ScreenUtils.dpToPx(context, 4));
            holder.setSpan(roundedTagSpan, 0, 6, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan holderSizeSpan = new AbsoluteSizeSpan(10, true);
            holder.setSpan(holderSizeSpan, 0, 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            return holder;
        }
        // Without the flag, the name carries no spans.
        return new SpannableString(bookName);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is attached to this frame, and setData finds its slot views through it.
        LayoutInflater.from(context)
                .inflate(WordsLayoutIds.biz_words_lp_books_v2, this, true);
    }

    /**
     * datas must be non-null. Slots without a matching entry in datas are hidden, so a later call
     * with fewer books does not leave the extra slots showing their old content.
     */
    public void setData(List<PrileVikApi.PrileVikData> datas) {
        // Slot 1. Slots 2 and 3 below repeat these steps with index 1 and 2 and the ids ending in
        // 2 and 3.
        if (datas.size() > 0) {
            LinearLayout coverWrap = findViewById(WordsViewIds.lv_cover_wrap1);
            coverWrap.setVisibility(VISIBLE);
            final PrileVikApi.PrileVikData book = datas.get(0);
            ImageView bookCover = findViewById(WordsViewIds.iv_book_cover1);
            TextView bookName = findViewById(WordsViewIds.tv_book_name1);
            TextView bookCount = findViewById(WordsViewIds.tv_book_count1);
            // Glide.with(this) ties the cover request to this view's lifecycle.
            GlideHelper.with(Glide.with(this))
                    .url(book.iconUrl)
                    .into(bookCover)
                    .load();
            //设置特殊字体
            TextView tvWord1Tag = findViewById(WordsViewIds.tv_word_1);
            // The typefaces are applied again on every setData call, each fetched through
            // FontHelper.
            bookCount.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
            tvWord1Tag.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
            bookName.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));

            bookName.setText(buildTitle(book.useExtExample, context, book.name));
            bookCount.setText(String.valueOf(book.totalCount));
            // Each call replaces the handler. The final book is captured, so a tap reports the
            // entry from the latest setData.
            coverWrap.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setEventListener must have been called before a tap, since eventListener is
                    // used without a null check.
                    eventListener.onBookClick(book);
                }
            });
        } else {
            // Hiding the slot clears what an earlier, longer list left showing.
            findViewById(WordsViewIds.lv_cover_wrap1).setVisibility(GONE);
        }
        // Slot 2, only when at least two books are given.
        if (datas.size() > 1) {
            LinearLayout coverWrap = findViewById(WordsViewIds.lv_cover_wrap2);
            coverWrap.setVisibility(VISIBLE);
            final PrileVikApi.PrileVikData book = datas.get(1);
            ImageView bookCover = findViewById(WordsViewIds.iv_book_cover2);
            TextView bookName = findViewById(WordsViewIds.tv_book_name2);
            TextView bookCount = findViewById(WordsViewIds.tv_book_count2);
            GlideHelper.with(Glide.with(this))
                    .url(book.iconUrl)
                    .into(bookCover)
                    .load();
            TextView tvWord2Tag = findViewById(WordsViewIds.tv_word_2);
            bookCount.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
            tvWord2Tag.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
            bookName.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));

            bookName.setText(buildTitle(book.useExtExample, context, book.name));
            bookCount.setText(String.valueOf(book.totalCount));
            coverWrap.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onBookClick(book);
                }
            });
        } else {
            findViewById(WordsViewIds.lv_cover_wrap2).setVisibility(GONE);
        }
        // Slot 3, only when at least three books are given.
        if (datas.size() > 2) {
            LinearLayout coverWrap = findViewById(WordsViewIds.lv_cover_wrap3);
            coverWrap.setVisibility(VISIBLE);
            final PrileVikApi.PrileVikData book = datas.get(2);
            ImageView bookCover = findViewById(WordsViewIds.iv_book_cover3);
            TextView bookName = findViewById(WordsViewIds.tv_book_name3);
            TextView bookCount = findViewById(WordsViewIds.tv_book_count3);
            GlideHelper.with(Glide.with(this))
                    .url(book.iconUrl)
                    .into(bookCover)
                    .load();
            TextView tvWord3Tag = findViewById(WordsViewIds.tv_word_3);
            bookCount.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
            tvWord3Tag.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
            bookName.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));

            bookName.setText(buildTitle(book.useExtExample, context, book.name));
            bookCount.setText(String.valueOf(book.totalCount));
            coverWrap.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onBookClick(book);
                }
            });
        } else {
            findViewById(WordsViewIds.lv_cover_wrap3).setVisibility(GONE);
        }
    }

    public void setEventListener(BookClickListener eventListener) {
        // One listener is shared by all three slots and replaces any earlier one.
        this.eventListener = eventListener;
    }

    /**
     * Receives the data entry of the slot that was tapped.
     */
    public interface BookClickListener {

        void onBookClick(PrileVikApi.PrileVikData bookObj);
    }
}
