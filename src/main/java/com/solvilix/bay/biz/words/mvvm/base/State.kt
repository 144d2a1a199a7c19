/*
 * ObservableField whose set notifies again for the same instance unless debouncing is on.
 */
package com.solvilix.bay.biz.words.mvvm.base

import androidx.databinding.ObservableField

internal class State<T>@JvmOverloads constructor (
    value: T,
    private val mIsDebouncing: Boolean = false /*防抖动，同样的对象，值改变不会触发UI刷新*/
) : ObservableField<T>(value) {

    /**
     * 非防抖模式下，设置同一个对象也会通知。
     */
    override fun set(value: T) {
        // True for the same reference, which super.set does not report.
        val diff = this.get() === value
        super.set(value)
        if (!mIsDebouncing && diff) {
            notifyChange()
        }
    }

}
