package com.solvilix.bay.biz.words.v2.book.api

import abtest3.BgasiAbTest
import com.solvilix.base.android.AndroidAppHolder

object BookTabUtils {

/**
 * True when the A/B test is enabled and the list holds one of the special tabs.
 */
fun hasSpecialBookTab(bookTabInfos: List<BookFissionApi.BookTabInfo?>?): Boolean {
    val context = AndroidAppHolder.get()
    val bgasiAbTest = BgasiAbTest.isEnabled(context)
    // A null or empty list gives false, and null entries in the list never match.
    if (!bookTabInfos.isNullOrEmpty() && bgasiAbTest){
        return bookTabInfos.any { it!=null && (it.id=="juuxc" || it.id=="xbxai") }
    } else{
        return false
    }

}
}
