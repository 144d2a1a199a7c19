/*
 * Builds a ProfileEditViewModel for every requested class, passing a repository from
 * ProfileEditRepository.create and the activity's resolved source, then casts the result to T.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** 创建 ProfileEditViewModel，注入仓库与页面来源。 */
class ViewModelFactory(
    private val activity: ProfileEditActivity
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProfileEditViewModel(
            ProfileEditRepository.create(activity),
            activity.resolveFromSource(),
        ) as T
    }
}
