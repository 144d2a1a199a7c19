/*
 * FileProvider subclass whose only code is a traced no-argument constructor.
 */
package com.solvilix.biz.privacy;

import androidx.core.content.FileProvider;

import com.solvilix.lib.anr.mt.MethodTrace;

public class PrivacyFileProvider extends FileProvider {

    public PrivacyFileProvider() {
        MethodTrace.enter(21420);
        MethodTrace.exit(21420);
    }
}
