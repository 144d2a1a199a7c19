package appinfo;

import initializer.ModuleInitializer;

/**
 * The app-info module's place in the start, with the app's flavor, name and launcher icon. Its
 * callers ask nothing else of it, so it runs each step with the defaults.
 */
public class AppInfoInitializer implements ModuleInitializer {

    private final String mFlavor;
    private final String mAppName;
    private final int mIcon;

    public AppInfoInitializer(String flavor, String appName, int icon) {
        mFlavor = flavor;
        mAppName = appName;
        mIcon = icon;
    }
}
