package wl

import android.content.Context
import java.io.File
import rx.Observable

/**
 * Packs the app's logs into one archive for a feedback upload.
 */
interface FeedbackLogZipper {

    fun zip(context: Context): Observable<File>
}
