/*
 * Names font identifiers as integer compile-time constants; values rise with the names but skip
 * numbers, for example 2131296256 then 2131296258.
 */
package words.widget.res;

public final class WordsWidgetFonts {
    private WordsWidgetFonts() {}

    public static final int bebas_neue_bold = 2131296256;
    /**
     * This field is distinct from bebas_neue_bold above and holds its own value two higher, so the
     * two cannot be swapped by value.
     */
    public static final int bebasneue_bold = 2131296258;
    public static final int dingtalk_jinbuti = 2131296259;
    public static final int inter_bold = 2131296262;
    public static final int inter_italic = 2131296263;
    public static final int inter_medium = 2131296264;
    public static final int inter_regular = 2131296265;
    public static final int inter_semibold = 2131296266;
    public static final int misans_bold = 2131296267;
    public static final int opposans_b = 2131296268;
    public static final int opposans_m = 2131296269;
    public static final int opposans_r = 2131296270;
    public static final int sourcesanspro_italic = 2131296275;
}
