/*
 * Three consecutive int constants, 2131623942 to 2131623944, which javac inlines into every caller
 * compiled against them.
 */
package solvilix.biz.res;

public final class MenuRes {
    public static final int biz_checkin_actionbar_checkin_diary = 2131623942;
    public static final int biz_message_menu_message_center = 2131623943;
    public static final int biz_message_menu_message_list = 2131623944;

    private MenuRes() {
    }
}
