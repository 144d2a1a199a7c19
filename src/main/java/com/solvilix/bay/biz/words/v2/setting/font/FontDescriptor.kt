/*
 * Describes each downloadable font by its remote URL and PostScript name, and holds the fixed
 * catalogue of seven fonts that the rest of the font code filters and looks up by PostScript name.
 */
package com.solvilix.bay.biz.words.v2.setting.font

data class FontDescriptor(
    val url: String,
    val postscriptName: String
) {
    /**
     * Takes the text after the last slash, so ".../fonts/SourceSerifPro-Bold.otf" gives
     * "SourceSerifPro-Bold.otf"; a URL with no slash is returned whole.
     */
    val fileName: String
        get() = url.substringAfterLast("/")

    companion object {
        // Lookups elsewhere take the first entry whose postscriptName matches exactly, so names in
        // this list must stay unique.
        val descriptors: List<FontDescriptor>
            get() = FONTS

        private val FONTS: List<FontDescriptor> = listOf(
            FontDescriptor(
                url = "https://cdn.example/fonts/SourceSerif4-SemiBoldItalic.ttf",
                postscriptName = "SourceSerif4-SemiBoldItalic"
            ),
            FontDescriptor(
                url = "https://cdn.example/fonts/SourceSerifPro-Bold.otf",
                postscriptName = "SourceSerifPro-Bold"
            ),
            FontDescriptor(
                url = "https://cdn.example/fonts/SourceSerifPro-Regular.otf",
                postscriptName = "SourceSerifPro-Regular"
            ),
            FontDescriptor(
                url = "https://cdn.example/fonts/SourceSerifPro-Semibold.otf",
                postscriptName = "SourceSerifPro-Semibold"
            ),
            FontDescriptor(
                url = "https://cdn.example/fonts/SourceHanSerifCN-Bold.otf",
                postscriptName = "SourceHanSerifCN-Bold"
            ),
            FontDescriptor(
                url = "https://cdn.example/fonts/SourceHanSerifCN-Regular.otf",
                postscriptName = "SourceHanSerifCN-Regular"
            ),
            FontDescriptor(
                url = "https://cdn.example/fonts/SourceHanSerifCN-SemiBold.otf",
                postscriptName = "SourceHanSerifCN-SemiBold"
            )
        )
    }
}
