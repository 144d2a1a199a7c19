/*
 * Holds fixed integer layout resource IDs as static constants so other code can refer to layouts
 * by these names; the private constructor keeps the class from being instantiated.
 */
package app.res3;

public final class LayoutIds {

    private LayoutIds() {}

    public static final int biz_words_item_applet_content = 0x7f0d0200;
    public static final int biz_words_setting_dialog_study_setting = 0x7f0d02a1;
    public static final int biz_words_setting_image_setting_item = 0x7f0d02a2;
    public static final int biz_words_setting_image_switch_setting_item = 0x7f0d02a3;
    public static final int biz_words_setting_radio_setting_item = 0x7f0d02a4;
    public static final int biz_words_setting_switch_setting_item = 0x7f0d02a5;
}
