/*
 * Collects layout ids whose names start with biz_wg, each read from the same-named field of
 * R.layout in com.solvilix.kaoyan. The list covers dialogs, popups, tab layouts and single views,
 * and several come in paired forms: bottom_sheet_dialog with a _pad form, landscape and portrait
 * note dialogs, and notice with notice_dialog. Each pair is two unrelated ids, so code that picks
 * one by screen shape or orientation must hold both names; nothing here chooses between them.
 */
package app.res;

/**
 * Holds only constant layout resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class LayoutRes2 {

    /**
     * Declaring it stops Java from adding a public default constructor; no code in the class calls
     * it.
     */
    private LayoutRes2() {
    }

    /**
     * The fields sit in name order, which has no bearing on their values; each value comes only
     * from R, so moving or adding a line changes no existing id.
     */
    public static final int biz_wg_bottom_sheet_dialog = com.solvilix.kaoyan.R.layout.biz_wg_bottom_sheet_dialog;
    public static final int biz_wg_bottom_sheet_dialog_pad = com.solvilix.kaoyan.R.layout.biz_wg_bottom_sheet_dialog_pad;
    public static final int biz_wg_dialog_date_picker = com.solvilix.kaoyan.R.layout.biz_wg_dialog_date_picker;
    public static final int biz_wg_dialog_function_menu = com.solvilix.kaoyan.R.layout.biz_wg_dialog_function_menu;
    public static final int biz_wg_dialog_landscape_note = com.solvilix.kaoyan.R.layout.biz_wg_dialog_landscape_note;
    public static final int biz_wg_dialog_landscape_tip = com.solvilix.kaoyan.R.layout.biz_wg_dialog_landscape_tip;
    /**
     * The night wrapper and the night cover are two separate layouts with separate ids; changing
     * one leaves the other as it is.
     */
    public static final int biz_wg_dialog_night_wrapper = com.solvilix.kaoyan.R.layout.biz_wg_dialog_night_wrapper;
    public static final int biz_wg_dialog_portrait_note = com.solvilix.kaoyan.R.layout.biz_wg_dialog_portrait_note;
    public static final int biz_wg_hand_mode_popup = com.solvilix.kaoyan.R.layout.biz_wg_hand_mode_popup;
    public static final int biz_wg_info_content_popup = com.solvilix.kaoyan.R.layout.biz_wg_info_content_popup;
    public static final int biz_wg_item_view_default_tab_title = com.solvilix.kaoyan.R.layout.biz_wg_item_view_default_tab_title;
    public static final int biz_wg_layout_tab = com.solvilix.kaoyan.R.layout.biz_wg_layout_tab;
    public static final int biz_wg_view_book_dialog_content = com.solvilix.kaoyan.R.layout.biz_wg_view_book_dialog_content;
    public static final int biz_wg_view_confirm_dialog = com.solvilix.kaoyan.R.layout.biz_wg_view_confirm_dialog;
    public static final int biz_wg_view_dialog_night_cover = com.solvilix.kaoyan.R.layout.biz_wg_view_dialog_night_cover;
    public static final int biz_wg_view_drawing_board = com.solvilix.kaoyan.R.layout.biz_wg_view_drawing_board;
    public static final int biz_wg_view_function_menu_item = com.solvilix.kaoyan.R.layout.biz_wg_view_function_menu_item;
    public static final int biz_wg_view_image_viewer = com.solvilix.kaoyan.R.layout.biz_wg_view_image_viewer;
    public static final int biz_wg_view_item_date_picker = com.solvilix.kaoyan.R.layout.biz_wg_view_item_date_picker;
    public static final int biz_wg_view_item_list = com.solvilix.kaoyan.R.layout.biz_wg_view_item_list;
    public static final int biz_wg_view_notice = com.solvilix.kaoyan.R.layout.biz_wg_view_notice;
    public static final int biz_wg_view_notice_dialog = com.solvilix.kaoyan.R.layout.biz_wg_view_notice_dialog;
    public static final int biz_wg_view_retry = com.solvilix.kaoyan.R.layout.biz_wg_view_retry;
    public static final int biz_wg_view_toast = com.solvilix.kaoyan.R.layout.biz_wg_view_toast;
}
