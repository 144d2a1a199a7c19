/*
 * Function object that returns array.getIndex for a position in the TypedArray, with MethodTrace
 * around the lookup.
 */
package com.solvilix.biz.base.cview

import android.content.res.TypedArray

import com.solvilix.lib.anr.mt.MethodTrace

internal class FlashingTextViewInitAttrs1(val array: TypedArray) : (Int) -> Int by { mutableIndex ->
    MethodTrace.enter(11425)
    array.getIndex(mutableIndex).also {
        MethodTrace.exit(11425)
    }
}
