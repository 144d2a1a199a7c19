/*
 * Groups named int constants as public static final fields with no state and no methods to call.
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * A changed value therefore reaches a caller only after that caller is recompiled.
 */
package solvilix.biz.res;

public final class ColorRes2 {
    /**
     * Values rise strictly down the list and are all distinct, which keeps them usable together as
     * case labels in one switch, where a duplicate would fail to compile.
     */
    public static final int biz_checkin_color_28bea0 = 2131099748;
    public static final int biz_checkin_color_298_green_186_green = 2131099749;
    public static final int biz_checkin_color_298_yellow_184 = 2131099750;
    public static final int biz_checkin_color_4ca_green = 2131099751;
    public static final int biz_checkin_color_66cb94 = 2131099752;
    public static final int biz_checkin_color_bbc_gray = 2131099753;
    public static final int biz_checkin_color_ce5_green = 2131099754;
    public static final int biz_checkin_color_checkin_all_diary = 2131099755;
    public static final int biz_checkin_color_checkin_box = 2131099756;
    public static final int biz_checkin_color_d6a966 = 2131099757;
    public static final int biz_checkin_color_fff7e6 = 2131099758;
    public static final int biz_checkin_color_fff_white_tfff_white = 2131099759;
    /**
     * The consecutive run breaks here, jumping from 2131099759 to 2131099788, so a value cannot be
     * derived from its neighbour or from its position in the list.
     */
    public static final int biz_message_28bea0 = 2131099788;
    public static final int biz_message_28bea0_165e50 = 2131099789;
    public static final int biz_message_333333 = 2131099790;
    public static final int biz_message_333333_165e50 = 2131099791;
    public static final int biz_message_333333_666c76 = 2131099792;
    public static final int biz_message_999999 = 2131099793;
    public static final int biz_message_999999_5f646d = 2131099794;
    public static final int biz_message_999999_666c76 = 2131099795;
    public static final int biz_message_b2030303 = 2131099796;
    public static final int biz_message_e52232_880600 = 2131099797;
    public static final int biz_message_efeff4_2a2a2a = 2131099798;
    public static final int biz_message_f2f3f6_333333 = 2131099799;
    public static final int biz_message_ff3b30_880600 = 2131099800;
    public static final int biz_message_ff6230 = 2131099801;
    public static final int biz_message_ffffff = 2131099802;
    public static final int biz_message_ffffff_222222 = 2131099803;
    public static final int biz_message_switch_thumb = 2131099804;
    public static final int biz_message_switch_track = 2131099805;
    public static final int biz_op_codetime = 2131099806;

    /**
     * Blocks instantiation from other classes; fields are read through the class name.
     */
    private ColorRes2() {
    }
}
