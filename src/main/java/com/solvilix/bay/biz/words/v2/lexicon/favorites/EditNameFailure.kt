/*
 * Failure callback for renaming a book that shows the received error message as a short toast.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.widget.Toast

internal class EditNameFailure(
    private val activity: MyFavoriteBookActivity
) :
    (String) -> Unit {
    override fun invoke(errorMsg: String) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }
}
