/*
 * Holds 42 static int constants, sorted by name, whose values run consecutively from 2131099697 to
 * 2131099738.
 */
package app.resid;

public final class ColorRes2 {
    /**
     * These are compile-time constants, so their values are copied into the classes that use them;
     * changing one here has no effect there until those classes are recompiled.
     */
    public static final int biz_app_sdk_00000000_7F000000 = 2131099697;
    public static final int biz_app_sdk_00000000_80000000 = 2131099698;
    /**
     * Values rise by exactly one per constant in name order, with no unused number between
     * neighbours, so a new constant cannot slot in by name without breaking that order or reusing
     * a taken value.
     */
    public static final int biz_app_sdk_28bea0 = 2131099699;
    public static final int biz_app_sdk_333333 = 2131099700;
    public static final int biz_app_sdk_333333_707070 = 2131099701;
    public static final int biz_app_sdk_333333_ffffff = 2131099702;
    public static final int biz_app_sdk_666666_cccccc = 2131099703;
    public static final int biz_app_sdk_999999_666666 = 2131099704;
    public static final int biz_app_sdk_codetime = 2131099705;
    public static final int biz_app_sdk_color_000_black = 2131099706;
    public static final int biz_app_sdk_color_209e85 = 2131099707;
    public static final int biz_app_sdk_color_298_green_165_green = 2131099708;
    public static final int biz_app_sdk_color_333_gray_999_gray = 2131099709;
    public static final int biz_app_sdk_color_666_gray = 2131099710;
    public static final int biz_app_sdk_color_base_bg2 = 2131099711;
    public static final int biz_app_sdk_color_base_bg3 = 2131099712;
    public static final int biz_app_sdk_color_base_bg4 = 2131099713;
    public static final int biz_app_sdk_color_creation_1 = 2131099714;
    public static final int biz_app_sdk_color_creation_2 = 2131099715;
    public static final int biz_app_sdk_color_dddddd = 2131099716;
    public static final int biz_app_sdk_color_ffdcb7 = 2131099717;
    public static final int biz_app_sdk_color_ffe0b5 = 2131099718;
    public static final int biz_app_sdk_color_fff_white = 2131099719;
    public static final int biz_app_sdk_color_fff_white_222_gray = 2131099720;
    /**
     * Constants with similar names still carry distinct values, such as this one (2131099721) and
     * biz_app_sdk_ffffff (2131099732), so code must pick them by exact name.
     */
    public static final int biz_app_sdk_color_ffffff = 2131099721;
    public static final int biz_app_sdk_d8d8d8_333333 = 2131099722;
    public static final int biz_app_sdk_d8dbe4_666666 = 2131099723;
    public static final int biz_app_sdk_f2f3f6_222222 = 2131099724;
    public static final int biz_app_sdk_f8f8f8_1c1c1c = 2131099725;
    public static final int biz_app_sdk_ff3b30 = 2131099726;
    public static final int biz_app_sdk_ff6230 = 2131099727;
    public static final int biz_app_sdk_ffdbb9_c6aa8e = 2131099728;
    public static final int biz_app_sdk_ffdcba_c6aa8e = 2131099729;
    public static final int biz_app_sdk_ffebd8_b69d83 = 2131099730;
    public static final int biz_app_sdk_ffebd8_c6aa8e = 2131099731;
    public static final int biz_app_sdk_ffffff = 2131099732;
    public static final int biz_app_sdk_ffffff_000000 = 2131099733;
    public static final int biz_app_sdk_ffffffff_ff222222 = 2131099734;
    public static final int biz_app_sdk_mine_bg = 2131099735;
    public static final int biz_app_sdk_mine_content_bg = 2131099736;
    public static final int biz_app_sdk_mine_ffffff = 2131099737;
    public static final int biz_app_sdk_mine_text_color = 2131099738;

    /**
     * The private constructor keeps the class from being instantiated; it only holds constants.
     */
    private ColorRes2() {
    }
}
