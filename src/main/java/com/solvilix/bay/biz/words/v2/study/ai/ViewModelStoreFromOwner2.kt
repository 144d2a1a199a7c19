/*
 * Resolves the owner on every call and returns its ViewModelStore, so the owner is looked up
 * lazily.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreFromOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
