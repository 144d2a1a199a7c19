/*
 * Supplies a ViewModelProvider.Factory by asking the held ComponentActivity for its default
 * factory on each call, so it fits where a factory-producing lambda is expected.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val thisViewModels: ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.getDefaultViewModelProviderFactory()
    }
}
