package app.res4;

/**
 * Holds only constant colour resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ColorRes2 {

    private ColorRes2() {
    }

    public static final int biz_tp_words_color_ffffff = com.solvilix.kaoyan.R.color.biz_tp_words_color_ffffff;
    public static final int color_base_text1 = com.solvilix.kaoyan.R.color.color_base_text1;
    public static final int color_base_text5 = com.solvilix.kaoyan.R.color.color_base_text5;
}
