/*
 * A SubscriptionViewModel that holds an optional Context, a repository built from that context,
 * and three ItemPage holders of ResourceState values for Int, AudioType and Boolean results.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm

import android.annotation.SuppressLint
import android.content.Context
import app.page.ItemPage
import app.state.SubscriptionViewModel
import com.solvilix.biz.common.constant.AudioType
import resource.ResourceState

class LearningSettingMessenger : SubscriptionViewModel() {

    /**
     * The lint suppression covers keeping a Context in a field.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    /**
     * The repository is created on first access using whatever context holds at that moment;
     * setting context later does not change the repository.
     */
    private val repository: LearningSettingRepository by lazy {
        LearningSettingRepository(context)
    }


    private var intLiveData: ItemPage<ResourceState<Int>> = ItemPage()

    private var audioTypeLiveData: ItemPage<ResourceState<AudioType>> = ItemPage()
    private var booleanLiveData: ItemPage<ResourceState<Boolean>> = ItemPage()


}
