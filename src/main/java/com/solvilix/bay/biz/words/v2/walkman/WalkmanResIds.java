/*
 * Gathers fixed int constants, named after walkman colors, mode tabs and mode items, in one holder
 * so callers can refer to them by name. Each value is a literal written into the source, so
 * nothing here updates it when anything else changes.
 */
package com.solvilix.bay.biz.words.v2.walkman;

/**
 * The 37 values are all distinct and together fill one unbroken run of consecutive integers, so a
 * new constant must not reuse a value already taken.
 */
public final class WalkmanResIds {
    public static final int biz_words_walkman_color_f5f5f5_00000000 = 0x7f06031b;
    public static final int biz_words_walkman_color_4c000000_cc000000 = 0x7f06030e;
    public static final int biz_words_walkman_color_00f5f5f5_00000000 = 0x7f06030a;
    public static final int biz_words_walkman_color_25999999_00000000 = 0x7f06030b;
    public static final int biz_words_walkman_color_ffffff_00000000 = 0x7f06031d;
    public static final int biz_words_walkman_color_666666_cccccc = 0x7f060310;
    public static final int biz_words_walkman_color_dialog_background = 0x7f060314;
    public static final int biz_words_walkman_color_dialog_item_border = 0x7f060315;
    public static final int biz_words_walkman_color_dialog_line = 0x7f060316;
    public static final int biz_words_walkman_color_e3fff8_233834 = 0x7f060317;
    public static final int biz_words_walkman_color_e6ffffff_4ccccccc = 0x7f060318;
    public static final int biz_words_walkman_color_f4fffc_26ffffff = 0x7f06031a;
    public static final int biz_words_walkman_color_333333_999999 = 0x7f06030c;
    public static final int biz_words_walkman_color_333333_f0f0f0 = 0x7f06030d;
    public static final int biz_words_walkman_color_4ccccccc_4ccccccc = 0x7f06030f;
    public static final int biz_words_walkman_color_80cccccc_80666666 = 0x7f060312;
    public static final int biz_words_walkman_color_ebebeb = 0x7f060319;
    public static final int biz_words_walkman_color_ffffff_cccccc = 0x7f060323;
    public static final int biz_words_walkman_color_ffffff_292929 = 0x7f06031f;
    public static final int biz_words_walkman_color_ffffff_2e2e2e = 0x7f060320;
    public static final int biz_words_walkman_color_ffffff_999999 = 0x7f060321;
    public static final int biz_words_walkman_color_ffffff_CC2E2E2E = 0x7f060322;
    public static final int biz_words_walkman_color_ffffff_ffffff = 0x7f060325;
    public static final int biz_words_walkman_color_cccccc_666666 = 0x7f060313;
    public static final int biz_words_walkman_color_666666_f0f0f0 = 0x7f060311;
    public static final int biz_words_walkman_color_f5f5f5_26ffffff = 0x7f06031c;
    public static final int biz_words_walkman_color_ffffff_f5f5f5 = 0x7f060324;
    public static final int biz_words_walkman_color_ffffff_26ffffff = 0x7f06031e;
    public static final int biz_words_walkman_color_report_edit_text_count = 0x7f060326;
    public static final int biz_words_walkman_color_report_submit = 0x7f060327;

    /**
     * The only text color entry, kept apart from the general palette above.
     */
    public static final int biz_words_walkman_text_color_task = 0x7f06032e;

    /**
     * Constants for the mode tabs and mode items follow, still within the same run of values.
     */
    public static final int biz_words_walkman_mode_tab_active = 0x7f06032c;
    public static final int biz_words_walkman_mode_tab_inactive = 0x7f06032d;
    public static final int biz_words_walkman_mode_item_count = 0x7f060328;
    public static final int biz_words_walkman_mode_item_title = 0x7f06032b;

    public static final int biz_words_walkman_mode_item_disabled = 0x7f060329;

    public static final int biz_words_walkman_mode_item_selected = 0x7f06032a;

    /**
     * The private constructor, together with the final class, leaves the class usable only for its
     * static constants.
     */
    private WalkmanResIds() {
    }
}
