/*
 * Opens the memory-curve web page in a web screen, then logs the click under the source named by
 * from. Only the index source uses newIndexMore. Any other source opens the page but logs nothing.
 */
package melbemex

import android.content.Context
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import app.logging.ExamForPostgraduateLogger
import app.logging.WordsEventLogger

fun Context.openMelbeMex(from: String, newIndexMore: Boolean) {
    startActivity(
        WebIntentBuilder(this)
            .url("https://web.vocab-app.example/words/app/memory-curve")
            .webViewListener(DefaultWebViewListener::class.java)
            .build()
    )

    when (from) {
        "from_index" -> if (newIndexMore) {
            WordsEventLogger.logMemocurveClickFromNewIndexMore()
        } else {
            WordsEventLogger.logMemocurveClickFromIndex()
        }

        "from_pg_mode" -> ExamForPostgraduateLogger.logMemocurveClick()
        "from_mine" -> WordsEventLogger.logMemocurveClickFromMine()
    }
}
