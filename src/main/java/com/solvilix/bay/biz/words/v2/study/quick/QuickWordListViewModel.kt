package com.solvilix.bay.biz.words.v2.study.quick

import androidx.lifecycle.ViewModel
import com.solvilix.bay.biz.words.v2.study.quick.api.WelvoVexApi
import com.solvilix.bay.biz.words.v2.study.quick.render.WordItemRender.WordItemData

/**
 * Keeps the summary page's fetched status and learned words across a configuration change.
 */
class QuickWordListViewModel : ViewModel() {
    var learnStatus: WelvoVexApi.WelvoVexStatus? = null
    var wordList: List<WordItemData>? = null

    /** True once both the status and the word list have been stored. */
    val isLoaded: Boolean
        get() = learnStatus != null && wordList != null
}
