package app.share5;

import initializer.ModuleInitializer;

/**
 * The share SDK's place in the start. Its callers hand it nothing and ask nothing of it, so it
 * runs each step with the defaults.
 */
public class ShareSdkInitializer implements ModuleInitializer {
}
