/*
 * Converts a words render wrapper into the view models for the word book card and the book tip.
 * The card's target date is worked out from today's task date and the book's total, finished and
 * new counts. It is then formatted as a Chinese year-month-day string. The background and name
 * colour are fixed resources.
 */
package app.wordbook.render

import app.res4.ColorRes2
import app.res4.DownloadResources
import com.solvilix.biz.tp.words.cet.main.model.WordsRenderDataWrapper
import com.solvilix.biz.tp.words.common.components.tip.VModelBookTip
import com.solvilix.biz.tp.words.common.components.wordbook.VModelWordBook
import dates.DateUtils
import java.text.SimpleDateFormat

fun WordsRenderDataWrapper.toWordBookModel(): VModelWordBook {
    // If parse or calculateDate returns null, the !! below throws a NullPointerException.
    val beginDate = DateUtils.parse(todayTask.date)
    val bookTargetDate = DateUtils.calculateDate(
        beginDate!!,
        currentUserBookData.totalCount,
        currentUserBookData.finishedCount,
        currentUserBookData.newCount
    )
    // SimpleDateFormat is given no locale here, so it formats with the device's default locale and
    // time zone.
    val date = SimpleDateFormat("yyyy年MM月dd日").format(bookTargetDate!!)
    return VModelWordBook(
        iconUrl = currentUserBookData.prilevik.iconUrl,
        words_name = currentUserBookData.prilevik.name,
        currentCount = currentUserBookData.finishedCount,
        totalCount = currentUserBookData.totalCount,
        targetDate = date,
        background = DownloadResources.biz_tp_words_bg_gradient_green_3,
        nameColor = ColorRes2.biz_tp_words_color_ffffff
    )
}

fun WordsRenderDataWrapper.toBookTipModel(): VModelBookTip {
    // The tip receives only the book name taken from today's task.
    return VModelBookTip(todayTask.correctMbookName)
}
