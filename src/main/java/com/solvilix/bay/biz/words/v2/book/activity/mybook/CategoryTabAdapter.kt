package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.content.Context
import com.solvilix.ui.cview.tl.TabAdapter

/** The desk's category tabs (word books, phrases), each drawn by [BookTabView]. */
class CategoryTabAdapter(context: Context) : TabAdapter(context) {
    override fun createRenderer() = BookTabView(context)
}
