/*
 * Lists the three states in which the create-book item can be rendered.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view

enum class FavoriteBookCreateState {
    AVAILABLE,
    LOCKED,
    LIMIT_REACHED
}
