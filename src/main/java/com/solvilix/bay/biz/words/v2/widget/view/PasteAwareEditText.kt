/*
 * Edit text that, after a paste from the context menu, strips trailing blank lines from its whole
 * content and moves the caret to the end.
 */
package com.solvilix.bay.biz.words.v2.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteAwareEditText constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        val result = super.onTextContextMenuItem(id)

        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            // The default paste has already run in super, and the trim is posted to run after this
            // call returns.
            post { trimAfterPaste() }
        }

        return result
    }

    private fun trimAfterPaste() {
        val raw = text.toString()
        val newText = trimBlankLines(raw)

        // Replaces the entire text, not just the pasted part, and any earlier caret position is
        // lost.
        setText(newText)
        setSelection(newText.length)
    }

    /**
     * Only trailing lines that are empty or whitespace-only are dropped; leading and inner blank
     * lines stay. For example, "a\n\nb\n  \n" becomes "a\n\nb", and all-blank text becomes empty.
     */
    private fun trimBlankLines(s: String): String {
        val lines = s.lines()
        if (lines.isEmpty()) {
            return emptyList<String>().joinToString("\n")
        }
        
        var lastNonBlankIndex = -1
        for (i in lines.indices.reversed()) {
            if (lines[i].trim().isNotEmpty()) {
                lastNonBlankIndex = i
                break
            }
        }
        
        val resultLines = when {
            lastNonBlankIndex < 0 -> emptyList()          // 全部空白
            lastNonBlankIndex == lines.lastIndex -> lines // 已经没有尾部空白
            else -> lines.take(lastNonBlankIndex + 1)     // 截去尾部空白
        }
        
        return resultLines.joinToString("\n")
    }
}
