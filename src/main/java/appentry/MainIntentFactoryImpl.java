package appentry;

import android.content.Context;
import android.content.Intent;

import app.base.MainIntentFactory;

import com.solvilix.kaoyan.home.HomeActivity;

/**
 * The main screen is the home screen, on its first tab.
 */
public class MainIntentFactoryImpl implements MainIntentFactory {

    @Override
    public Intent createMainIntent(Context context) {
        return HomeActivity.newIntent(context, 0);
    }
}
