/*
 * A FileProvider subclass that adds no behavior; its constructor only records trace entry and
 * exit.
 */
package com.solvilix.lib.jiguang.push;

import androidx.core.content.FileProvider;

import com.solvilix.lib.anr.mt.MethodTrace;

public class JPushFileProvider extends FileProvider {
    public JPushFileProvider() {
        MethodTrace.enter(21628);
        MethodTrace.exit(21628);
    }
}
