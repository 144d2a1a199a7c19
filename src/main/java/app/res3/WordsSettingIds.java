/*
 * Groups fixed integer resource IDs as static constants under a shared name prefix, with a private
 * constructor so the class is never instantiated.
 */
package app.res3;

public final class WordsSettingIds {

    /**
     * Every member is static, so no instance is ever needed.
     */
    private WordsSettingIds() {}

    /**
     * Values are literals rather than references to generated resources, so if the underlying
     * resources move, these numbers have to be edited by hand.
     */
    public static final int biz_words_bg_applet_status_tag = 0x7f080393;
    public static final int biz_words_icon_applet_cotent_order = 0x7f080544;
    public static final int biz_words_setting_bg_top_tap_dialog = 0x7f0806f6;
    public static final int biz_words_setting_double_btn_mode = 0x7f0806f7;
    public static final int biz_words_setting_ex_font = 0x7f0806f8;
    public static final int biz_words_setting_normal_font = 0x7f0806f9;
    public static final int biz_words_setting_normal_home = 0x7f0806fa;
    public static final int biz_words_setting_pg_home = 0x7f0806fb;
    public static final int biz_words_setting_select_green = 0x7f0806fc;
    public static final int biz_words_setting_single_btn_mode = 0x7f0806fd;
    public static final int biz_words_setting_switch_selected = 0x7f0806fe;
    public static final int biz_words_setting_switch_unselect = 0x7f0806ff;
}
