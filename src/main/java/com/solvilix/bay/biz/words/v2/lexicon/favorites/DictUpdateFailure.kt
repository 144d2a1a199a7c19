/*
 * Failure callback for a dictionary switch that only shows a short toast and leaves the dialog
 * open.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.widget.Toast

internal class DictUpdateFailure(
    private val activity: MyFavoriteBookActivity
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, "切换失败", Toast.LENGTH_SHORT).show()
    }
}
