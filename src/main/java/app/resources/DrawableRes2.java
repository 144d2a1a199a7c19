package app.resources;

/**
 * Holds only constant drawable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class DrawableRes2 {

    private DrawableRes2() {
    }

    public static final int biz_account_user_icon_bay_signup_delete = com.solvilix.kaoyan.R.drawable.biz_account_user_icon_bay_signup_delete;
    public static final int biz_account_user_icon_checkbox = com.solvilix.kaoyan.R.drawable.biz_account_user_icon_checkbox;
    public static final int biz_core_login_3rd_bind_avatar = com.solvilix.kaoyan.R.drawable.biz_core_login_3rd_bind_avatar;
}
