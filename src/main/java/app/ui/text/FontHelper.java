/*
 * Gives names to font resources from the widget font set and assigns the spelling card's five text
 * roles to some of them. getTypeface loads any of these ids as a Typeface through ResourcesCompat.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import words.widget.res.WordsWidgetFonts;

public class FontHelper {

    public static final int OPPOSANS_BOLD = WordsWidgetFonts.opposans_b;
    public static final int OPPOSANS_MEDIUM = WordsWidgetFonts.opposans_m;
    public static final int OPPOSANS_REGULAR = WordsWidgetFonts.opposans_r;

    public static final int INTER_BOLD = WordsWidgetFonts.inter_bold;
    public static final int INTER_MEDIUM = WordsWidgetFonts.inter_medium;
    public static final int INTER_SEMIBOLD = WordsWidgetFonts.inter_semibold;
    public static final int INTER_REGULAR = WordsWidgetFonts.inter_regular;
    public static final int INTER_ITALIC = WordsWidgetFonts.inter_italic;

    public static final int MISANS_BOLD = WordsWidgetFonts.misans_bold;

    public static final int DINGTALK_JINBUTI = WordsWidgetFonts.dingtalk_jinbuti;
    public static final int SOURCE_SANS_PRO_ITALIC = WordsWidgetFonts.sourcesanspro_italic;
    public static final int BEBAS_NEUE_BOLD = WordsWidgetFonts.bebasneue_bold;

    /**
     * The spelling card's roles: the definition's word, the example, plain text, labels and the
     * answer letters.
     */
    public static final int FONT_DEFINITION = OPPOSANS_BOLD;
    /**
     * Roles only alias the constants above, so changing a base constant changes every role that
     * points to it.
     */
    public static final int FONT_EXAMPLE = INTER_REGULAR;
    public static final int FONT_REGULAR = OPPOSANS_REGULAR;
    public static final int FONT_LABEL = OPPOSANS_MEDIUM;
    public static final int FONT_ANSWER = INTER_SEMIBOLD;

    /**
     * ResourcesCompat.getFont loads the font synchronously, throws Resources.NotFoundException for
     * an id that is not a font resource, and may return null, so callers should handle a null
     * Typeface.
     */
    public static Typeface getTypeface(Context context, @FontRes int resId) {
        return ResourcesCompat.getFont(context, resId);
    }
}
