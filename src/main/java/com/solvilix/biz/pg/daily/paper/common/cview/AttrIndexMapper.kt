/*
 * Adapts a TypedArray to an (Int) -> Int function: for a position it returns
 * array.getIndex(position), the attribute index stored at that slot.
 */
package com.solvilix.biz.pg.daily.paper.common.cview

import android.content.res.TypedArray

import com.solvilix.lib.anr.mt.MethodTrace

internal class AttrIndexMapper(private val array: TypedArray) : (Int) -> Int {

    init {
        MethodTrace.enter(6777)
        MethodTrace.exit(6777)
    }

    override fun invoke(position: Int): Int {
        MethodTrace.enter(6776)
        val index = array.getIndex(position)
        MethodTrace.exit(6776)
        return index
    }
}
