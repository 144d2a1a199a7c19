package com.solvilix.kit;

import android.text.Html;

/**
 * Server text for display: HTML markup and entities become plain text, "\n" written as two characters becomes a
 * line break, and null becomes "".
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        String withBreaks = text.replace("\\n", "\n");
        if (withBreaks.indexOf('<') < 0 && withBreaks.indexOf('&') < 0) {
            return withBreaks;
        }
        return Html.fromHtml(withBreaks.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
