/*
 * A shared function value that cancels the pending dismissal of whichever popup toast it receives.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.util

import com.solvilix.bay.biz.words.v2.base.utils.PopUpToastKt

internal val FavoritePopUpToastCancel: (PopUpToastKt) -> Unit =
  object : (PopUpToastKt) -> Unit {
    override fun invoke(t: PopUpToastKt) {
      t.cancelPendingDismiss()
    }
  }
