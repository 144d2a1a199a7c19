/*
 * Array elements stay writable despite final, which only fixes the reference; the constants 0 and
 * 1 lie within TimePickerView's two elements.
 */
package solvilix.biz.res;

public final class StyleableRes {
    public static final int[] TimePickerView = {2130969115, 2130969784};
    public static final int TimePickerView_endValue = 0;
    public static final int TimePickerView_startValue = 1;
    public static final int[] biz_checkin_TimeMachineView = {2130968689};
    public static final int biz_checkin_TimeMachineView_biz_checkin_enable = 0;

    private StyleableRes() {
    }
}
