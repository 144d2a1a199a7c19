/*
 * Success callback for a dictionary switch: it dismisses the bottom dialog, refreshes the
 * activity's data and toasts the new dictionary name taken from the result.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.widget.Toast
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi
import com.solvilix.biz.wg.base.dialog.WgBottomDialog
import kotlin.jvm.internal.Ref

internal class DictUpdateSuccess(
    private val dictDialog: Ref.ObjectRef<WgBottomDialog>,
    private val activity: MyFavoriteBookActivity
) : (CustomizeFavoriteApi.DictUpdateResult) -> Unit {
    override fun invoke(result: CustomizeFavoriteApi.DictUpdateResult) {
        // The !! throws if the holder's element was never set, so the dialog must be stored in it
        // before this runs.
        dictDialog.element!!.dismiss()
        MyFavoriteBookActivity.refreshDataOf(activity)
        Toast.makeText(activity, "已切换为${result.dictName}", Toast.LENGTH_SHORT).show()
    }
}
