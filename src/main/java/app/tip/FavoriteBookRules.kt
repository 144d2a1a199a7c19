/*
 * Pure rules that decide whether favorite books can be created and which book type to select,
 * computed from a list of type codes in which 0 is treated differently from the other types.
 */
package app.tip

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoriteBookCreateState

object FavoriteBookRules {

    fun getCreateState(isVip: Boolean, bookTypes: List<Int>): FavoriteBookCreateState {
        // Counts the non-zero types, so [0, 3, 3] gives 2.
        val favoriteCount = bookTypes.count { it != 0 }
        return when {
            // VIP with 5 or more is limited, non-VIP with any non-zero type is locked, and
            // everything else, including an empty list, is available.
            isVip && favoriteCount >= 5 -> FavoriteBookCreateState.LIMIT_REACHED
            !isVip && favoriteCount != 0 -> FavoriteBookCreateState.LOCKED
            else -> FavoriteBookCreateState.AVAILABLE
        }
    }

    fun canCreateBook(
        totalBookCount: Int,
        isVip: Boolean,
        isLoading: Boolean
    ): Boolean {
        return totalBookCount > 0 && !isVip && !isLoading
    }

    fun pickBookType(currentBookType: Int?, bookTypes: List<Int>): Int? {
        // For example, current 7 with [0, 3] falls back to 0, and current null with [3] gives
        // null.
        if (currentBookType != null && bookTypes.contains(currentBookType)) return currentBookType
        if (bookTypes.contains(0)) return 0
        return null
    }

    fun isDefaultBookTypes(bookTypes: List<Int>): Boolean {
        // True only for exactly [0]. Both [0, 0] and [] give false.
        return bookTypes == listOf(0)
    }
}
