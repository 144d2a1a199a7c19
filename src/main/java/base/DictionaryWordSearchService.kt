package base

import android.app.Activity
import android.content.Context
import arch.SearchRoute
import com.solvilix.base.http.SBClient
import com.solvilix.kaoyan.search.api.VocabSearchApi
import kotlinx.coroutines.runBlocking
import registry.ComponentRegistryImpl

/**
 * [WordSearchService] over the dictionary's English search. The search blocks, so it is called
 * off the main thread; a failed request gives no candidates. The server's order is kept: the
 * first match scores 1 and each later one less.
 */
class DictionaryWordSearchService : WordSearchService {

    override fun search(context: Context, keyword: String): List<WordSearchService.Candidate> {
        if (keyword.isBlank()) return emptyList()
        val api = SBClient.getInstance(context.applicationContext).client.create(VocabSearchApi::class.java)
        val items = runCatching { runBlocking { api.searchEnglish(keyword) }.objects }.getOrNull()
            ?: return emptyList()
        return items.mapIndexed { index, item ->
            WordSearchService.Candidate(item.word, 1.0 / (index + 1))
        }
    }

    override fun open(activity: Activity) {
        ComponentRegistryImpl.getInstance().get(SearchRoute::class.java)?.showWordSearch(activity)
    }
}
