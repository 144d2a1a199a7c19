package app.res;

/**
 * Holds only constant styleable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class WgStyleableRes {

    private WgStyleableRes() {
    }

    public static final int[] WordsRadioGroup = com.solvilix.kaoyan.R.styleable.WordsRadioGroup;
    public static final int WordsRadioGroup_disable = com.solvilix.kaoyan.R.styleable.WordsRadioGroup_disable;
    public static final int WordsRadioGroup_radioStyle = com.solvilix.kaoyan.R.styleable.WordsRadioGroup_radioStyle;
    public static final int[] WordsRadioItem = com.solvilix.kaoyan.R.styleable.WordsRadioItem;
    public static final int WordsRadioItem_disable = com.solvilix.kaoyan.R.styleable.WordsRadioItem_disable;
    public static final int WordsRadioItem_selected = com.solvilix.kaoyan.R.styleable.WordsRadioItem_selected;
    public static final int WordsRadioItem_selectedTextColor = com.solvilix.kaoyan.R.styleable.WordsRadioItem_selectedTextColor;
    public static final int WordsRadioItem_unselectedTextColor = com.solvilix.kaoyan.R.styleable.WordsRadioItem_unselectedTextColor;
    public static final int[] WordsSwitch = com.solvilix.kaoyan.R.styleable.WordsSwitch;
    public static final int WordsSwitch_bgNotCheckedColor = com.solvilix.kaoyan.R.styleable.WordsSwitch_bgNotCheckedColor;
    public static final int WordsSwitch_disable = com.solvilix.kaoyan.R.styleable.WordsSwitch_disable;
    public static final int WordsSwitch_switchSize = com.solvilix.kaoyan.R.styleable.WordsSwitch_switchSize;
}
