/*
 * Declares an abstract menu base with three private lazy properties: a WordListFilterMenu, a
 * FrameLayout container and a PopupWindow. The popup's initializer reads the container first,
 * before its own body runs.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.filter

import android.widget.FrameLayout
import android.widget.PopupWindow
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListFilterMenu

abstract class FilterMenu {

    private val mFilterView: WordListFilterMenu by lazy { throw NullPointerException() }

    private val mFilterPopViewContainer: FrameLayout by lazy { throw NullPointerException() }

    private val mFilterPopView: PopupWindow by lazy {
        mFilterPopViewContainer
        throw NullPointerException()
    }
}
