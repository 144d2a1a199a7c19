/*
 * Gathers integer color identifiers as public compile-time constants in a non-instantiable final
 * class. The first field sits apart at 2131100058, while the remaining 22 biz_words_widget_color_
 * fields run without gaps from 2131100463 to 2131100484 in alphabetical order of their names.
 */
package words.widget.res;

public final class WordsWidgetColors {
    private WordsWidgetColors() {}

    public static final int biz_words_button_bg_color = 2131100058;
    /**
     * Ordering goes by characters of the name, so names with digits after the prefix come before
     * those with letters, and 00c389 precedes spell_kb_accent.
     */
    public static final int biz_words_widget_color_00c389_ffffff = 2131100463;
    public static final int biz_words_widget_color_00ffffff_00000000 = 2131100464;
    public static final int biz_words_widget_color_28bea0 = 2131100465;
    public static final int biz_words_widget_color_333333_f5f5f5 = 2131100466;
    public static final int biz_words_widget_color_4ccccccc_4c666666 = 2131100467;
    public static final int biz_words_widget_color_666666_999999 = 2131100468;
    public static final int biz_words_widget_color_666666_cccccc = 2131100469;
    public static final int biz_words_widget_color_7fffffff_19ffffff = 2131100470;
    public static final int biz_words_widget_color_cccccc_666666 = 2131100471;
    public static final int biz_words_widget_color_f5f5f5_1e1e1e = 2131100472;
    public static final int biz_words_widget_color_ff6e44 = 2131100473;
    public static final int biz_words_widget_color_ff9800_ff9800 = 2131100474;
    public static final int biz_words_widget_color_ffffff_000000 = 2131100475;
    public static final int biz_words_widget_color_ffffff_1e1e1e = 2131100476;
    /**
     * The five spell_kb fields take the consecutive values 2131100477 to 2131100481.
     */
    public static final int biz_words_widget_color_spell_kb_accent = 2131100477;
    public static final int biz_words_widget_color_spell_kb_bg = 2131100478;
    public static final int biz_words_widget_color_spell_kb_key = 2131100479;
    public static final int biz_words_widget_color_spell_kb_key_active = 2131100480;
    public static final int biz_words_widget_color_spell_kb_key_text = 2131100481;
    public static final int biz_words_widget_color_upload_adopt_bg = 2131100482;
    public static final int biz_words_widget_color_upload_adopted_bg = 2131100483;
    public static final int biz_words_widget_color_upload_page_bg = 2131100484;
}
