/*
 * Per-source contract for setting the texts and visibility of the shared receive layout.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

interface ReceiveView {

    fun render(activity: WgActivity)

}
