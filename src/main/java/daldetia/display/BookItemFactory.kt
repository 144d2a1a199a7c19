/*
 * Turns a list of book data records into grid view models, one item per record and in the same
 * order. When a record's useExtExample flag is set, its name becomes a span with a rounded
 * red-on-white "真题" tag in front. Otherwise the plain name is used. The word count and the shell
 * price become display strings, and the price is left null when coins is zero or less.
 */
@file:JvmName("BookItemFactory")

package daldetia.display

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import bookstore.BookGridAdapter.ViewModel as BookItemViewModel
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData
import app.span.RoundedBackgroundSpan

/**
 * 在书名前加上“真题”标签
 */
fun buildBookNameSpan(context: Context, bookName: String): SpannableString {
    // Indices 0..3 hold the tag text (a space, 真, 题, a space), and index 4 is an extra space that
    // stays unstyled to separate the tag from the name; for bookName "A" the text is " 真题  A" with
    // length 6.
    val text = " 真题  $bookName"
    val spannableString = SpannableString(text)

    // 标签区间 [0, 4) => 索引0,1,2,3
    val startIdx = 0
    // The end index is hard-wired to the prefix layout above, so changing the tag text means
    // updating this value.
    val endIdx = 4

    // 背景色 + 圆角
    spannableString.setSpan(
        RoundedBackgroundSpan(
            Color.parseColor("#ffffff"), Color.parseColor("#F86666"),
            10
        ), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // 字号
    spannableString.setSpan(
        AbsoluteSizeSpan(
            10,
            true
        ), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
}

/**
 * An empty dataList gives an empty result list.
 */
fun buildBookItems(context: Context, dataList: List<PrileVikData>): List<BookItemViewModel> {
    val itemList = mutableListOf<BookItemViewModel>()
    dataList.forEach { data ->
        val bookItem = buildBookItem(context, data)
        itemList.add(bookItem)
    }
    return itemList
}

private fun buildBookItem(
    context: Context,
    data: PrileVikData
): BookItemViewModel {
    // Only flagged books get the styled span; others keep the raw name string.
    val name = if (data.useExtExample) {
        buildBookNameSpan(context, data.name)
    } else {
        data.name
    }
    val info = "${data.totalCount}词"
    // For example, coins 5 gives "5贝壳", while coins 0 or a negative value gives null.
    val price = if (data.coins > 0) "${data.coins}贝壳" else null
    return BookItemViewModel(
        iconUrl = data.iconUrl,
        bookName = name,
        wordCount = info,
        coins = price,
        bookId = data.id,
        viewType = 0,
        isRecommended = data.isRecommended,
        desc = data.description
    )
}
