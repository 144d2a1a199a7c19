/*
 * Re-exports eight view ids from R as int constants in a class with a private constructor, so code
 * in other packages refers to them through ui.res.ViewIds.
 */
package ui.res;

public final class ViewIds {

    private ViewIds() {
    }

    public static final int btn_dismiss = R.id.btn_dismiss;
    public static final int btn_rating = R.id.btn_rating;
    public static final int btn_feedback = R.id.btn_feedback;
    public static final int container_dialog = R.id.container_dialog;

    public static final int tv_popup_title = R.id.tv_popup_title;
    public static final int tv_popup_message = R.id.tv_popup_message;
    public static final int btn_popup_action = R.id.btn_popup_action;
    public static final int container = R.id.container;
}
