package mapping

import app.extensions.formatDate
import com.solvilix.biz.tp.words.common.components.tip.VModelBookTip
import com.solvilix.biz.tp.words.common.components.wordbook.VModelWordBook
import com.solvilix.biz.tp.words.pg.main.transform.WordDataWrapper
import com.solvilix.kaoyan.R
import wordtask.VModelWordTask
import java.util.Calendar

/** The postgraduate words page's data as its components show it. */
object WordDataMappers {

    fun toPelmeLioModel(wrapper: WordDataWrapper): VModelBookTip = VModelBookTip(wrapper.norsaZo.correctMbookName)

    /** The finish date counts the days that the words left take at the book's daily new words, from today. */
    fun toWordBook(wrapper: WordDataWrapper): VModelWordBook {
        val book = wrapper.userPrileVikData
        val left = (book.totalCount - book.finishedCount).coerceAtLeast(0)
        val days = if (book.newCount > 0) (left + book.newCount - 1) / book.newCount else 0
        val finish = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time
        return VModelWordBook(
            coverUrl = book.prilevik?.iconUrl,
            name = book.prilevik?.name,
            finishedWordCount = book.finishedCount,
            totalWordCount = book.totalCount,
            finishDate = finish.formatDate("yyyy年MM月dd日"),
            timeTextColorRes = R.color.biz_tp_words_color_ffffff,
            timeDrawableRes = R.drawable.biz_tp_words_bg_gradient_green_3
        )
    }

    fun toWordTask(wrapper: WordDataWrapper): VModelWordTask = VModelWordTask(
        newCount = wrapper.learnStatus.aCount,
        reviewCount = wrapper.learnStatus.cCount,
        learnFinished = wrapper.learnStatus.isFinished,
        testFinished = wrapper.norsaZo.isTestFinished
    )

    /** The book's daily new words are the number that the camp asks for. */
    fun hasTaskCountSet(wrapper: WordDataWrapper): Boolean =
        wrapper.userPrileVikData.newCount == wrapper.norsaZo.requireNewCount

    fun isTaskDone(wrapper: WordDataWrapper): Boolean = wrapper.learnStatus.isFinished
}
