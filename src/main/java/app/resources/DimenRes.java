/*
 * Collects dimension resource ids for code in app.resources, grouped by the height, margin,
 * padding, textsize and width prefixes. Every value is read from the same-named field of
 * com.solvilix.kaoyan.R.dimen, so each constant is an id, not a size. The number in a name such as
 * margin12 is part of the name only. The pixel value comes from the resources at run time, for
 * example from getResources().getDimensionPixelSize(DimenRes.margin12). Nothing here holds state
 * or needs calls in any order.
 */
package app.resources;

/**
 * Holds only constant dimension resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class DimenRes {

    private DimenRes() {
    }

    /**
     * Names sort as strings, not as numbers. After the shared 1, height133 comes before height16
     * because 3 precedes 6, and height2 comes after height17 because 2 follows 1.
     */
    public static final int height1 = com.solvilix.kaoyan.R.dimen.height1;
    public static final int height10 = com.solvilix.kaoyan.R.dimen.height10;
    public static final int height11 = com.solvilix.kaoyan.R.dimen.height11;
    public static final int height12 = com.solvilix.kaoyan.R.dimen.height12;
    public static final int height133 = com.solvilix.kaoyan.R.dimen.height133;
    public static final int height16 = com.solvilix.kaoyan.R.dimen.height16;
    public static final int height17 = com.solvilix.kaoyan.R.dimen.height17;
    public static final int height2 = com.solvilix.kaoyan.R.dimen.height2;
    public static final int height22 = com.solvilix.kaoyan.R.dimen.height22;
    public static final int height28 = com.solvilix.kaoyan.R.dimen.height28;
    public static final int height32 = com.solvilix.kaoyan.R.dimen.height32;
    public static final int height4 = com.solvilix.kaoyan.R.dimen.height4;
    public static final int height42 = com.solvilix.kaoyan.R.dimen.height42;
    public static final int height45 = com.solvilix.kaoyan.R.dimen.height45;
    public static final int height46 = com.solvilix.kaoyan.R.dimen.height46;
    public static final int height69 = com.solvilix.kaoyan.R.dimen.height69;
    public static final int height8 = com.solvilix.kaoyan.R.dimen.height8;
    /**
     * margin6, further down, reads the same R.dimen.margin6 as the margin6 in app.res4.Dimens, so
     * both holders give the same id and either one may be used.
     */
    public static final int margin10 = com.solvilix.kaoyan.R.dimen.margin10;
    public static final int margin12 = com.solvilix.kaoyan.R.dimen.margin12;
    public static final int margin2 = com.solvilix.kaoyan.R.dimen.margin2;
    public static final int margin3 = com.solvilix.kaoyan.R.dimen.margin3;
    public static final int margin4 = com.solvilix.kaoyan.R.dimen.margin4;
    public static final int margin40 = com.solvilix.kaoyan.R.dimen.margin40;
    public static final int margin42 = com.solvilix.kaoyan.R.dimen.margin42;
    public static final int margin5 = com.solvilix.kaoyan.R.dimen.margin5;
    public static final int margin6 = com.solvilix.kaoyan.R.dimen.margin6;
    public static final int margin8 = com.solvilix.kaoyan.R.dimen.margin8;
    /**
     * padding22 sorts between padding2 and padding5 under the same string rule, so a new entry
     * must be placed by comparing characters, not by its numeric suffix.
     */
    public static final int padding2 = com.solvilix.kaoyan.R.dimen.padding2;
    public static final int padding22 = com.solvilix.kaoyan.R.dimen.padding22;
    public static final int padding5 = com.solvilix.kaoyan.R.dimen.padding5;
    public static final int padding6 = com.solvilix.kaoyan.R.dimen.padding6;
    public static final int padding8 = com.solvilix.kaoyan.R.dimen.padding8;
    /**
     * The textsize ids resolve to dimensions like the rest; whether a value scales with the user's
     * font size depends on the unit declared in the resource, not on this class.
     */
    public static final int textsize10 = com.solvilix.kaoyan.R.dimen.textsize10;
    public static final int textsize12 = com.solvilix.kaoyan.R.dimen.textsize12;
    public static final int textsize14 = com.solvilix.kaoyan.R.dimen.textsize14;
    public static final int textsize15 = com.solvilix.kaoyan.R.dimen.textsize15;
    public static final int textsize17 = com.solvilix.kaoyan.R.dimen.textsize17;
    public static final int textsize18 = com.solvilix.kaoyan.R.dimen.textsize18;
    public static final int textsize20 = com.solvilix.kaoyan.R.dimen.textsize20;
    public static final int textsize26 = com.solvilix.kaoyan.R.dimen.textsize26;
    public static final int textsize28 = com.solvilix.kaoyan.R.dimen.textsize28;
    public static final int textsize38 = com.solvilix.kaoyan.R.dimen.textsize38;
    public static final int textsize48 = com.solvilix.kaoyan.R.dimen.textsize48;
    public static final int textsize60 = com.solvilix.kaoyan.R.dimen.textsize60;
    /**
     * width135 follows width13 because the shorter name is a prefix of the longer one, and width80
     * ends the list because 8 is the largest leading digit among the widths.
     */
    public static final int width1 = com.solvilix.kaoyan.R.dimen.width1;
    public static final int width10 = com.solvilix.kaoyan.R.dimen.width10;
    public static final int width13 = com.solvilix.kaoyan.R.dimen.width13;
    public static final int width135 = com.solvilix.kaoyan.R.dimen.width135;
    public static final int width20 = com.solvilix.kaoyan.R.dimen.width20;
    public static final int width22 = com.solvilix.kaoyan.R.dimen.width22;
    public static final int width28 = com.solvilix.kaoyan.R.dimen.width28;
    public static final int width4 = com.solvilix.kaoyan.R.dimen.width4;
    public static final int width42 = com.solvilix.kaoyan.R.dimen.width42;
    public static final int width5 = com.solvilix.kaoyan.R.dimen.width5;
    public static final int width6 = com.solvilix.kaoyan.R.dimen.width6;
    public static final int width8 = com.solvilix.kaoyan.R.dimen.width8;
    public static final int width80 = com.solvilix.kaoyan.R.dimen.width80;
}
