package basemodule;

import initializer.ModuleInitializer;

/**
 * The base module's place in the start. Its callers hand it nothing and ask nothing of it, so it
 * runs each step with the defaults.
 */
public class BaseModuleInitializer implements ModuleInitializer {
}
