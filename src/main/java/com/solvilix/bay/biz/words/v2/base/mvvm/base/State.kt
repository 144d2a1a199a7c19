/*
 * Observable field that can notify observers even when set receives the instance it already holds.
 */
package com.solvilix.bay.biz.words.v2.base.mvvm.base

import androidx.databinding.ObservableField

class State<T> @JvmOverloads constructor(value: T, mIsDebouncing: Boolean = false) : ObservableField<T>(value) {

    private val mIsDebouncing: Boolean
    init {
        this.mIsDebouncing = mIsDebouncing
    }

     override fun  set(value: T?) {
        // Compared before super.set, which skips notifying when the same instance is set.
        val sameInstance = get() === value
        super.set(value)
        // setting the same instance again still notifies observers unless debouncing
        if (!mIsDebouncing && sameInstance) {
            notifyChange()
        }
    }
}
