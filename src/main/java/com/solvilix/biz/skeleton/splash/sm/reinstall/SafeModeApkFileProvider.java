/*
 * FileProvider subclass whose only addition is a helper that builds its authority string from the
 * package name.
 */
package com.solvilix.biz.skeleton.splash.sm.reinstall;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.solvilix.lib.anr.mt.MethodTrace;

public class SafeModeApkFileProvider extends FileProvider {

    private static final String SAFE_MODE_SUFFIX = ".sm.apk";

    public SafeModeApkFileProvider() {
        MethodTrace.enter(15974);
        MethodTrace.exit(15974);
    }

    /**
     * Appends a fixed suffix to the package name; for example, com.example.app gives
     * com.example.app.sm.apk.
     */
    public static String getSafeModeAuthority(Context context) {
        MethodTrace.enter(15975);
        String authority =  context.getPackageName() + SAFE_MODE_SUFFIX;
        MethodTrace.exit(15975);
        return authority;
    }

}
