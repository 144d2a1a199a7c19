package app.resources;

/**
 * Holds only constant colour resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ColorRes2 {

    private ColorRes2() {
    }

    public static final int biz_base_color_333333_ffffff = com.solvilix.kaoyan.R.color.biz_base_color_333333_ffffff;
    public static final int biz_base_color_ffffff_1e1e1e = com.solvilix.kaoyan.R.color.biz_base_color_ffffff_1e1e1e;
    public static final int color_28bea0 = com.solvilix.kaoyan.R.color.color_28bea0;
    public static final int color_2ba_green_186_green = com.solvilix.kaoyan.R.color.color_2ba_green_186_green;
    public static final int color_666666 = com.solvilix.kaoyan.R.color.color_666666;
    public static final int color_999999 = com.solvilix.kaoyan.R.color.color_999999;
    public static final int color_base_bg1 = com.solvilix.kaoyan.R.color.color_base_bg1;
    public static final int color_base_button_normal = com.solvilix.kaoyan.R.color.color_base_button_normal;
    public static final int color_base_line1 = com.solvilix.kaoyan.R.color.color_base_line1;
    public static final int color_base_text5 = com.solvilix.kaoyan.R.color.color_base_text5;
    public static final int color_base_toolbar_bg = com.solvilix.kaoyan.R.color.color_base_toolbar_bg;
    public static final int color_bbb_gray = com.solvilix.kaoyan.R.color.color_bbb_gray;
    public static final int color_ffffff = com.solvilix.kaoyan.R.color.color_ffffff;
}
