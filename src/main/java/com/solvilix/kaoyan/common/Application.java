/*
 * By default passes the class name "com.solvilix.kaoyan.common.RealApplication" to
 * RalreVioApplication; subclasses may pass a different name.
 */
package com.solvilix.kaoyan.common;

import com.solvilix.biz.ralrevio.host.RalreVioApplication;

/**
 * HotLoad壳程序application
 */
public class Application extends RalreVioApplication {

    public Application() {
        this("com.solvilix.kaoyan.common.RealApplication");
    }

    protected Application(String realApplicationName) {
        super(realApplicationName);
    }
}
