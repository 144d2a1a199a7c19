/*
 * Prefixes text with a middle dot and a space, so "word" becomes "· word".
 */
package com.solvilix.bay.biz.words.v2.study.ai

/**
 * 渲染 bullet
 */
internal object RenderContentBullet : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return "\u00B7 $it"
    }
}
