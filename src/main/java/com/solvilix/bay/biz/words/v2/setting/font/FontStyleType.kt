/*
 * Groups the catalogue's PostScript names into three font families and picks the regular, bold and
 * semibold face for each family. fromPostscriptName maps a single name back to its family, which
 * the binding helper uses when it is given only a name.
 */
package com.solvilix.bay.biz.words.v2.setting.font

enum class FontStyleType(
    val typeName: String,
    val displayName: String,
    val postscriptNames: List<String>,
    val description: String
) {
    SOURCE_SERIF_4(
        typeName = "source_serif_4",
        displayName = "Source Serif 4",
        postscriptNames = listOf("SourceSerif4-SemiBoldItalic"),
        description = "Source Serif 4 字体系列，适合英文单词显示"
    ),
    SOURCE_SERIF_PRO(
        typeName = "source_serif_pro",
        displayName = "Source Serif Pro",
        postscriptNames = listOf(
            "SourceSerifPro-Bold",
            "SourceSerifPro-Regular",
            "SourceSerifPro-Semibold"
        ),
        description = "Source Serif Pro 字体系列，适合英文单词和例句显示"
    ),
    SOURCE_HAN_SERIF_CN(
        typeName = "source_han_serif_cn",
        displayName = "思源宋体",
        postscriptNames = listOf(
            "SourceHanSerifCN-Bold",
            "SourceHanSerifCN-Regular",
            "SourceHanSerifCN-SemiBold"
        ),
        description = "思源宋体字体系列，适合中文释义和例句显示"
    );

    fun contains(postscriptName: String): Boolean {
        // The match ignores case, unlike the exact matching in FontManager. For example,
        // "sourceserifpro-bold" matches SOURCE_SERIF_PRO here but would not be found by
        // loadTypefaceByName.
        return postscriptNames.any { it.equals(postscriptName, ignoreCase = true) }
    }

    fun getDefaultPostscriptName(): String {
        return when (this) {
            SOURCE_SERIF_4 -> "SourceSerif4-SemiBoldItalic"
            SOURCE_SERIF_PRO -> "SourceSerifPro-Regular"
            SOURCE_HAN_SERIF_CN -> "SourceHanSerifCN-Regular"
        }
    }

    /**
     * SOURCE_SERIF_4 has a single face, so the default, bold and semibold getters all return the
     * same name for it.
     */
    fun getBoldPostscriptName(): String {
        return when (this) {
            SOURCE_SERIF_4 -> "SourceSerif4-SemiBoldItalic"
            SOURCE_SERIF_PRO -> "SourceSerifPro-Bold"
            SOURCE_HAN_SERIF_CN -> "SourceHanSerifCN-Bold"
        }
    }

    fun getSemiBoldPostscriptName(): String {
        return when (this) {
            SOURCE_SERIF_4 -> "SourceSerif4-SemiBoldItalic"
            SOURCE_SERIF_PRO -> "SourceSerifPro-Semibold"
            SOURCE_HAN_SERIF_CN -> "SourceHanSerifCN-SemiBold"
        }
    }

    companion object {
        fun fromPostscriptName(postscriptName: String): FontStyleType? {
            // Returns the first family in declaration order that contains the name. The lists do
            // not overlap, so at most one family matches.
            return entries.find { it.contains(postscriptName) }
        }
    }
}
