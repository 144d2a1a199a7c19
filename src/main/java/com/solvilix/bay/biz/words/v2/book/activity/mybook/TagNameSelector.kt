/*
 * Stateless mapper that returns a TagData's name as its display text, unchanged.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi

internal object TagNameSelector : (PrileVikApi.TagData) -> CharSequence {

    override fun invoke(data: PrileVikApi.TagData): CharSequence {
        return data.name
    }
}
