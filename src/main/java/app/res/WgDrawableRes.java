package app.res;

/**
 * Holds only constant drawable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class WgDrawableRes {

    private WgDrawableRes() {
    }

    public static final int biz_wg_icon_radio_not_selected = com.solvilix.kaoyan.R.drawable.biz_wg_icon_radio_not_selected;
    public static final int biz_wg_icon_radio_selected = com.solvilix.kaoyan.R.drawable.biz_wg_icon_radio_selected;
}
