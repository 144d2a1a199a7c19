package books

import android.content.Context
import app.prilevik.cache.PrileVikCache

/**
 * Whether the signed-in user has a current word book: one is kept in the book cache once chosen.
 */
object CurrentBookProvider {
    @JvmStatic
    fun hasCurrentBook(context: Context): Boolean = PrileVikCache.getUserPrileVik(context) != null
}
