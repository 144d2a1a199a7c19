/*
 * Converts BookTag records into adapter rows, choosing the style by type. Type 3 gets the user
 * sub-goal text color and background, and every other type gets the regular tag selector color and
 * background. The color resource is resolved to a color value through the given context, while the
 * background stays a drawable resource id for setBackgroundResource.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import com.solvilix.bay.biz.words.v2.book.BookColorResources
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import app.extensions.getColorValue

object BookTagMapper {
    @JvmStatic
    fun toTagItems(list: List<BookTag>, context: Context): List<BookTagAdapter.ViewModel> {
        return list.map {
            BookTagAdapter.ViewModel(
                it.name,
                context.getColorValue(
                    if (it.type == 3)
                        BookColorResources.biz_words_book_item_user_sub_goal_text_color_v2
                    else BookColorResources.biz_words_book_selector_tag_text_color_v2
                ),
                if (it.type == 3)
                    BookDrawables.biz_words_book_bg_item_user_sub_goal_v2
                else BookDrawables.biz_words_book_selector_btn_normal_tag_bg_v2
            )
        }
    }
}
