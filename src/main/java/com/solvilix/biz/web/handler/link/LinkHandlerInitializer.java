package com.solvilix.biz.web.handler.link;

import initializer.ModuleInitializer;

/**
 * The link handlers' place in the start. Its callers hand it nothing and ask nothing of it, so it
 * runs each step with the defaults.
 */
public class LinkHandlerInitializer implements ModuleInitializer {
}
