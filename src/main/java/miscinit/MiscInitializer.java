package miscinit;

import initializer.ModuleInitializer;

/**
 * The misc module's place in the start. Its callers hand it nothing and ask nothing of it, so it
 * runs each step with the defaults.
 */
public class MiscInitializer implements ModuleInitializer {
}
