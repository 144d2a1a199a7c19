/*
 * A function object that passes each FavoriteBookCreateState it receives to
 * MyFavoriteBookActivity.dispatchCreateState, together with the activity it holds.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoriteBookCreateState

internal class CreateStateDispatcher2(
    private val receiver: MyFavoriteBookActivity
) : (FavoriteBookCreateState) -> Unit {
    override fun invoke(p0: FavoriteBookCreateState) {
        MyFavoriteBookActivity.dispatchCreateState(receiver, p0)
    }

}
