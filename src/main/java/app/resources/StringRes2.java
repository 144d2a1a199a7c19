/*
 * Gives code in app.resources the ids of the market notice and rebind strings, each read from the
 * same-named field of com.solvilix.kaoyan.R.string. A field holds an id, not text. The text comes
 * from a call such as getString(StringRes2.biz_rebind_success), which returns the string for the
 * current locale.
 */
package app.resources;

/**
 * Holds only constant string resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class StringRes2 {

    private StringRes2() {
    }

    public static final int biz_market_launch_cancel = com.solvilix.kaoyan.R.string.biz_market_launch_cancel;
    public static final int biz_market_notice_message = com.solvilix.kaoyan.R.string.biz_market_notice_message;
    public static final int biz_market_notice_ok = com.solvilix.kaoyan.R.string.biz_market_notice_ok;
    /**
     * The required and skippable abandon strings are two separate ids, and callers decide which
     * one applies.
     */
    public static final int biz_rebind_btn_abandon_required = com.solvilix.kaoyan.R.string.biz_rebind_btn_abandon_required;
    public static final int biz_rebind_btn_abandon_skippable = com.solvilix.kaoyan.R.string.biz_rebind_btn_abandon_skippable;
    /**
     * IdRes2 has view-id fields with the same names as biz_rebind_btn_submit and
     * biz_rebind_checkin_days here, but holds literals in them; the two classes keep separate
     * values, so the holder named in the code decides which one is read.
     */
    public static final int biz_rebind_btn_submit = com.solvilix.kaoyan.R.string.biz_rebind_btn_submit;
    public static final int biz_rebind_checkin_days = com.solvilix.kaoyan.R.string.biz_rebind_checkin_days;
    public static final int biz_rebind_nav_title = com.solvilix.kaoyan.R.string.biz_rebind_nav_title;
    public static final int biz_rebind_occupied_recovered = com.solvilix.kaoyan.R.string.biz_rebind_occupied_recovered;
    public static final int biz_rebind_submitting = com.solvilix.kaoyan.R.string.biz_rebind_submitting;
    public static final int biz_rebind_success = com.solvilix.kaoyan.R.string.biz_rebind_success;
    public static final int biz_rebind_token_expired = com.solvilix.kaoyan.R.string.biz_rebind_token_expired;
    public static final int biz_rebind_too_frequent = com.solvilix.kaoyan.R.string.biz_rebind_too_frequent;
}
