/*
 * Supplies a ViewModelStore lazily by calling the owner producer on each invoke and taking its
 * store.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreFromOwner(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
