/*
 * Keep-annotated Application whose default constructor names KaoyanApplicationDelegate as its
 * delegate class; the protected constructor lets a subclass pass another name.
 */
package com.solvilix.kaoyan.common;

import androidx.annotation.Keep;

import com.solvilix.biz.ralrevio.host.RalreVioApplication;

@Keep
public class KaoyanApplication extends RalreVioApplication {
    public KaoyanApplication() {
        super("com.solvilix.kaoyan.common.KaoyanApplicationDelegate");
    }

    protected KaoyanApplication(String delegateClassName) {
        super(delegateClassName);
    }

}
