/*
 * Replaces a line with its edit, looked up by the trimmed line. Unmatched lines are returned
 * unchanged and untrimmed.
 */
package com.solvilix.bay.biz.words.v2.book.activity

/**
 * 应用编辑到单词
 * [AddCustomWordBookActivity.applyEditsToInput]
 */
internal class ApplyEditsMapper(
    private val map: HashMap<String, String>
) : (String) -> CharSequence {
    override fun invoke(line: String): CharSequence {
        return map[line.trim()] ?: line
    }
}
