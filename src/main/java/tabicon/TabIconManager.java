package tabicon;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of the home screen's bottom bar, one item per key (HOME, CLASS, MINE). The bar starts
 * with the icons of its menu; the channel names which server-side icon set applies.
 */
public class TabIconManager {

    private final Context mContext;
    private final List<TabItem> mItems;
    private String mApp;
    private String mPlatform;

    public TabIconManager(Context context, List<TabItem> items) {
        mContext = context.getApplicationContext();
        mItems = new ArrayList<>(items);
    }

    /** Shows every item that the bar holds. */
    public void init() {
        for (TabItem item : mItems) {
            if (item.view != null) {
                item.view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setChannel(String app, String platform) {
        mApp = app;
        mPlatform = platform;
    }

    public static class TabItem {
        final String key;
        final View view;

        public TabItem(String key, View view) {
            this.key = key;
            this.view = view;
        }
    }
}
