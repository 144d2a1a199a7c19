/*
 * Names colour ids with the biz_wg prefix, each equal to the same-named R.color field in
 * com.solvilix.kaoyan. The int each field holds is a resource id, not an ARGB colour, so it must
 * go through a resource lookup such as Context.getColor or ContextCompat.getColor before anything
 * is drawn with it. Passing a field straight to a method that takes a colour int would paint
 * whatever that id's bits encode.
 */
package app.res;

/**
 * Holds only constant colour resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class WgColorRes {

    /**
     * Once this constructor is declared, Java adds no public default one, so no instance can be
     * made outside the class.
     */
    private WgColorRes() {
    }

    public static final int biz_wg_color_000000 = com.solvilix.kaoyan.R.color.biz_wg_color_000000;
    /**
     * A single id like every other field here; the two hex groups in its name change nothing in
     * how it is read.
     */
    public static final int biz_wg_color_000000_ffffff = com.solvilix.kaoyan.R.color.biz_wg_color_000000_ffffff;
    public static final int biz_wg_color_28bea0 = com.solvilix.kaoyan.R.color.biz_wg_color_28bea0;
    public static final int biz_wg_color_3328bea0 = com.solvilix.kaoyan.R.color.biz_wg_color_3328bea0;
    public static final int biz_wg_color_333333 = com.solvilix.kaoyan.R.color.biz_wg_color_333333;
    public static final int biz_wg_color_666666 = com.solvilix.kaoyan.R.color.biz_wg_color_666666;
    public static final int biz_wg_color_80000000_80ffffff = com.solvilix.kaoyan.R.color.biz_wg_color_80000000_80ffffff;
    public static final int biz_wg_color_977144 = com.solvilix.kaoyan.R.color.biz_wg_color_977144;
    public static final int biz_wg_color_999999 = com.solvilix.kaoyan.R.color.biz_wg_color_999999;
    public static final int biz_wg_color_a8a8a8 = com.solvilix.kaoyan.R.color.biz_wg_color_a8a8a8;
    public static final int biz_wg_color_aaaaaa = com.solvilix.kaoyan.R.color.biz_wg_color_aaaaaa;
    public static final int biz_wg_color_b0b4be = com.solvilix.kaoyan.R.color.biz_wg_color_b0b4be;
    public static final int biz_wg_color_cccccc = com.solvilix.kaoyan.R.color.biz_wg_color_cccccc;
    public static final int biz_wg_color_f5f5f5 = com.solvilix.kaoyan.R.color.biz_wg_color_f5f5f5;
    public static final int biz_wg_color_f5f5f5_2e2e2e = com.solvilix.kaoyan.R.color.biz_wg_color_f5f5f5_2e2e2e;
    public static final int biz_wg_color_fdfdfd = com.solvilix.kaoyan.R.color.biz_wg_color_fdfdfd;
    public static final int biz_wg_color_ff593c = com.solvilix.kaoyan.R.color.biz_wg_color_ff593c;
    public static final int biz_wg_color_ff6230 = com.solvilix.kaoyan.R.color.biz_wg_color_ff6230;
    public static final int biz_wg_color_ff6e44 = com.solvilix.kaoyan.R.color.biz_wg_color_ff6e44;
    public static final int biz_wg_color_ff935c = com.solvilix.kaoyan.R.color.biz_wg_color_ff935c;
    public static final int biz_wg_color_ffffff = com.solvilix.kaoyan.R.color.biz_wg_color_ffffff;
    public static final int biz_wg_color_ffffff_1e1e1e = com.solvilix.kaoyan.R.color.biz_wg_color_ffffff_1e1e1e;
}
