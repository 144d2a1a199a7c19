/*
 * Success handler for an applet change. It ignores its argument and wraps the view model's
 * currentApplet in a one-element UserAppletList. It passes that list to the FeatureFlags
 * component's saveUserApplets with the app context, then asks AppNavigator to exitFlow.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.market.applet.sdk.UserApplet
import com.solvilix.biz.market.applet.sdk.UserAppletList
import app.base.AppNavigator
import registry.ComponentRegistryImpl
import features.FeatureFlags
import java.util.ArrayList

internal class CollinsFirstApplied(
    private val viewModel: QuickSettingViewModel
) : (UserApplet) -> Unit {
    override fun invoke(applet: UserApplet) {
        val list = UserAppletList()
        // objects gets a fresh list before the add, so the saved list holds exactly that one
        // applet.
        list.objects = ArrayList<UserApplet>()
        list.objects.add(viewModel.currentApplet)

        ComponentRegistryImpl.getInstance().get(FeatureFlags::class.java).saveUserApplets(
            AndroidAppHolder.getContext(),
            list
        )
        // The exit is requested only after saveUserApplets returns; both components are looked up
        // in the registry on each call.
        ComponentRegistryImpl.getInstance().get(AppNavigator::class.java)
            .exitFlow(AndroidAppHolder.getContext())
    }
}
