/*
 * Intercepts paste and paste-as-plain-text, lets the default paste insert the clipboard text, then
 * on a later message-queue turn replaces the whole field with that text minus its trailing blank
 * lines. The cursor is then moved to the end.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 粘贴后去掉文本末尾的空行
 */
class PasteAwareEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

  override fun onTextContextMenuItem(id: Int): Boolean {
    if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
      val handled = super.onTextContextMenuItem(id)
      // Posting defers trimming until after super has inserted the pasted text.
      post { applyTrimmedPaste() }
      return handled
    }
    return super.onTextContextMenuItem(id)
  }

  private fun applyTrimmedPaste() {
    val currentText = text.toString()
    val trimmed = stripTrailingBlankLines(currentText)
    // The whole field is replaced, not just the pasted part, and the cursor ends at the end of the
    // text wherever the paste went.
    setText(trimmed)
    setSelection(trimmed.length)
  }

  private fun stripTrailingBlankLines(input: String): String {
    val lines = input.lines()
    // Scans from the last line backward; for "a\nb\n\n " the lines are a, b, empty and a space, so
    // index 1 is kept and the result is "a\nb".
    for (index in lines.indices.reversed()) {
      if (lines[index].trim().isNotEmpty()) {
        return lines.take(index + 1).joinToString("\n")
      }
    }
    // If every line is blank, the result is an empty string.
    return emptyList<String>().joinToString("\n")
  }
}
