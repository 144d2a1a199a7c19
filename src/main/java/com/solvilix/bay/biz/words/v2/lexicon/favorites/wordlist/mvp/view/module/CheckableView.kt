/*
 * Contract for a list whose row checkboxes can be toggled and reloaded.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module

interface CheckableView {

    fun isShowCheck(): Boolean

    fun setShowCheck(flag:Boolean)

    fun reload()
}
