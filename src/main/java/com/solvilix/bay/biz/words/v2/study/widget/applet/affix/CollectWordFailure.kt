/*
 * An error callback that ignores the throwable and shows the affix list anyway.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

internal class CollectWordFailure(private val activity: AffixDetailActivity) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        activity.setupRecyclerView()
    }
}
