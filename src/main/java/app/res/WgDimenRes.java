package app.res;

/**
 * Holds only constant dimension resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class WgDimenRes {

    private WgDimenRes() {
    }

    public static final int height12 = com.solvilix.kaoyan.R.dimen.height12;
    public static final int height16 = com.solvilix.kaoyan.R.dimen.height16;
    public static final int height8 = com.solvilix.kaoyan.R.dimen.height8;
    public static final int padding2 = com.solvilix.kaoyan.R.dimen.padding2;
    public static final int padding3 = com.solvilix.kaoyan.R.dimen.padding3;
    public static final int padding8 = com.solvilix.kaoyan.R.dimen.padding8;
    public static final int textsize14 = com.solvilix.kaoyan.R.dimen.textsize14;
    public static final int width1 = com.solvilix.kaoyan.R.dimen.width1;
    public static final int width13 = com.solvilix.kaoyan.R.dimen.width13;
    public static final int width2 = com.solvilix.kaoyan.R.dimen.width2;
    public static final int width20 = com.solvilix.kaoyan.R.dimen.width20;
    public static final int width28 = com.solvilix.kaoyan.R.dimen.width28;
}
