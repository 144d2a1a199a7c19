/*
 * Click handler for the popup's create button: it forwards to the manager's listener and then
 * sends a tracking event tagged as create.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.util

import com.solvilix.bay.biz.words.v2.base.utils.PopUpToastKt
import tracking.analytics.Tracker

internal class GuideCreateFavoriteClick(private val manager: FavoriteBookPopupManager) :
  (PopUpToastKt) -> Unit {
  override fun invoke(t: PopUpToastKt) {
    // When no listener is set, the tap is still tracked.
    manager.listener?.onCreateClick()
    Tracker.getDefault().newEvent("wordsapp_CustomNewWordsNotebookClick")
      .addProperty("btn_name", "新建").send()
  }
}
