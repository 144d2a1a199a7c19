/*
 * Returns the given ComponentActivity's own viewModelStore, so callers get the activity's store
 * and not a new one.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun MyFavoriteBookActivityViewModelStore(
    activity: ComponentActivity,
): ViewModelStore = activity.viewModelStore
