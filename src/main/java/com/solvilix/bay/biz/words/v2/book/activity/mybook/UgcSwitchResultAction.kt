/*
 * Acts on a UGC switch result for the word book activity. When the switch is open, it either shows
 * the share dialog for the given book data or starts the custom word book screen. When it is
 * closed, it shows a maintenance dialog.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.book.activity.CustomWordBookActivity
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.view.MaintenanceDialog

class UgcSwitchResultAction(private val isShare: Boolean,
                            private val activity: MyWordBookV2Activity,
                            private val bookData: PrileVikApi.UserPrileVikData):
    (BookFissionApi.UgcSwitch) -> Unit {
    override fun invoke(ugcSwitch: BookFissionApi.UgcSwitch) {
        // Only status 0 counts as open. Any other value shows the maintenance dialog, which gets
        // the end time of the advised deny period; that time may be null.
        if (ugcSwitch.status == 0) {
            // isShare is fixed at construction, so one instance always takes the same branch.
            if (isShare) {
                activity.showShareDialog(bookData)
            } else {
                activity.startActivity(CustomWordBookActivity.createIntent(activity))
            }
        } else {
            MaintenanceDialog(activity, ugcSwitch.adviseDenyTimePeriod?.endTime).show()
        }
    }
}
