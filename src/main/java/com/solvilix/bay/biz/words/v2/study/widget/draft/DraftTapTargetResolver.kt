/*
 * Maps a screen touch to a tap category by finding the deepest visible view under the point and
 * then walking up its parents. findHitView checks children from last to first, so the view drawn
 * on top wins. findTapType then runs three separate ancestor walks in a fixed priority: selectable
 * text first, then the audio icon, then the word layout. The result is OTHER when nothing is hit
 * or matched.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.res5.ViewIds
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget

/**
 * 根据触摸坐标命中 View，并区分点击类型。
 */
object DraftTapTargetResolver {

    /**
     * trackName is null only for OTHER, which is also the only value whose isDispatchable is
     * false.
     */
    enum class Type(val trackName: String?) {
        WORD_AUDIO("单词发音"),
        EXAMPLE_AUDIO("例句发音"),
        LOOKUP("点击查词"),
        OTHER(null);

        val isDispatchable: Boolean get() = this != OTHER
    }

    @JvmStatic
    fun resolveTapTarget(root: View, x: Float, y: Float): Type {
        val hit = findHitView(root, x, y) ?: return Type.OTHER
        return findTapType(hit)
    }

    private fun findTapType(view: View?): Type {
        // 先判查词：可选词控件优先于其它
        var walker: View? = view
        while (walker != null) {
            // A selectable view anywhere in the ancestry wins, even when an audio icon sits inside
            // it.
            if (walker is WordSelectionView || walker is SelectableTextView) return Type.LOOKUP
            walker = walker.parent as? View
        }
        // iv_audio：位于 VocabWidget 内为单词发音，否则为例句发音；须在 word 布局前判
        walker = view
        while (walker != null) {
            if (walker.id == ViewIds.iv_audio) {
                // The VocabWidget search starts again from the hit view and walks the same parent
                // chain, so any VocabWidget ancestor makes this a word-audio tap.
                var audioWalker: View? = view
                while (audioWalker != null) {
                    if (audioWalker is VocabWidget) return Type.WORD_AUDIO
                    audioWalker = audioWalker.parent as? View
                }
                return Type.EXAMPLE_AUDIO
            }
            walker = walker.parent as? View
        }
        // word 布局上除 iv_audio 外的区域 → 单词发音
        walker = view
        while (walker != null) {
            if (walker.id == ViewIds.layout_word) return Type.WORD_AUDIO
            walker = walker.parent as? View
        }
        return Type.OTHER
    }

    private fun findHitView(view: View, x: Float, y: Float): View? {
        // An invisible view, or one that misses the point, prunes its whole subtree, so a child
        // lying outside its parent's bounds is never hit.
        if (view.visibility != View.VISIBLE || !containsPoint(view, x, y)) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                val hit = findHitView(view.getChildAt(i), x, y)
                if (hit != null) return hit
            }
        }
        return view
    }

    private fun containsPoint(view: View, x: Float, y: Float): Boolean {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        // Bounds are on-screen coordinates, so x and y must be screen coordinates too; a 50x40
        // view at 100,200 covers x 100..149 and y 200..239, because Rect.contains excludes the
        // right and bottom edges and toInt truncates the point.
        val rect = Rect(loc[0], loc[1], loc[0] + view.width, loc[1] + view.height)
        return rect.contains(x.toInt(), y.toInt())
    }
}
