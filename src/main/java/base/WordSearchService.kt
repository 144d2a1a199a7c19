package base

import android.app.Activity
import android.content.Context

/**
 * Looks a keyword up in the word dictionary, best candidates first, and opens the dictionary's
 * search over a screen. Registered in the component registry by the module that owns the dictionary.
 */
interface WordSearchService {

    fun search(context: Context, keyword: String): List<Candidate>

    fun open(activity: Activity)

    /** A dictionary headword and how well it matches the keyword (higher is better). */
    class Candidate(val headword: String, val score: Double)
}
