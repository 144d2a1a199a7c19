/*
 * Re-exports two drawable ids from the app's generated R class under the same names, so callers
 * refer to them here.
 */
package accountres;

/**
 * Resource ids of the app's resource table.
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int biz_account_user_icon_bay_signup_delete = com.solvilix.kaoyan.R.drawable.biz_account_user_icon_bay_signup_delete;
    public static final int biz_account_user_icon_checkbox = com.solvilix.kaoyan.R.drawable.biz_account_user_icon_checkbox;
}
