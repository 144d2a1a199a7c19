/*
 * Settings row whose click creates a new CleanCacheTask for the host activity each time and runs
 * it with execute().
 */
package settingoption;

import android.app.Activity;
import com.solvilix.kaoyan.settings.cleancache.CleanCacheTask;

import aboutus.AboutUsItem;

/**
 * Settings row "清除缓存".
 */
public class OptionSettingItem extends AboutUsItem {

    public OptionSettingItem(Activity activity) {
        super(activity, "清除缓存");
    }

    @Override
    protected void onClick() {
        new CleanCacheTask(activity).execute();
    }
}
