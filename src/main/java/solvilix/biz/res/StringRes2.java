/*
 * Declares twelve named int constants that run consecutively from 2131886260 to 2131886271, one
 * step per field in declaration order. As compile-time constants they are inlined into callers, so
 * a changed value reaches a caller only after it is recompiled. The private constructor stops
 * other classes from creating an instance.
 */
package solvilix.biz.res;

public final class StringRes2 {
    public static final int biz_checkin_label_checkin = 2131886260;
    public static final int biz_checkin_label_checkin_all_diary = 2131886261;
    public static final int biz_checkin_label_checkin_detail = 2131886262;
    public static final int biz_checkin_label_checkin_diary = 2131886263;
    public static final int biz_checkin_label_checkin_makeup = 2131886264;
    public static final int biz_checkin_label_share_achievement = 2131886265;
    public static final int biz_checkin_text_checkin_diary_notice_hint = 2131886266;
    public static final int biz_checkin_text_checkin_diary_unchanged = 2131886267;
    public static final int biz_checkin_text_checkin_list_no_diary = 2131886268;
    public static final int biz_checkin_text_checkin_pop = 2131886269;
    public static final int biz_checkin_text_diary_toast = 2131886270;
    public static final int biz_checkin_text_loading_more = 2131886271;

    private StringRes2() {
    }
}
