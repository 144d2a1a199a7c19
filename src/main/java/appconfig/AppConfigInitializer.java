package appconfig;

import initializer.ModuleInitializer;

/**
 * The app-config module's place in the start. Its callers hand it nothing and ask nothing of it,
 * so it runs each step with the defaults.
 */
public class AppConfigInitializer implements ModuleInitializer {
}
