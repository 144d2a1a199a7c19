package accountres;

/**
 * Resource ids of the app's resource table.
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int biz_account_user_activity_bay_login = com.solvilix.kaoyan.R.layout.biz_account_user_activity_bay_login;
}
