/*
 * Mutates and returns the same PageState, setting its list flag from whether the given book tab
 * list contains a special tab, as decided by BookTabUtils.hasSpecialBookTab.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.data

import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookTabUtils
import app.model.PageState

class BookTabFlagMapper constructor(private val vm: PageState) : (List<BookFissionApi.BookTabInfo>) -> PageState {
    override fun invoke(info: List<BookFissionApi.BookTabInfo>): PageState {
        vm.list.flagged = BookTabUtils.hasSpecialBookTab(info)
        return vm
    }
}
