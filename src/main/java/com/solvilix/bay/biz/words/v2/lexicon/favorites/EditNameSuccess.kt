/*
 * Success callback for renaming a book: it closes the rename bottom sheet, refreshes the
 * activity's data so the new name appears and then shows a confirmation toast.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class EditNameSuccess(
    private val dialog: BottomSheetDialog,
    private val activity: MyFavoriteBookActivity
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        MyFavoriteBookActivity.refreshDataOf(activity)
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show()
    }
}
