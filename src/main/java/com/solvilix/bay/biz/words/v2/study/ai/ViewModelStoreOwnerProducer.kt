/*
 * Supplies a ViewModelStore by calling ownerProducer on each invoke and returning that owner's
 * store, so no owner is cached.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
