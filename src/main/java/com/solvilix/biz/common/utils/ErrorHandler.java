/*
 * Forwards error handling to the common error package's ErrorHandler, so callers here show the
 * same toast.
 */
package com.solvilix.biz.common.utils;

import androidx.annotation.Nullable;

/**
 * {@link com.solvilix.biz.common.error.ErrorHandler} under this package's name.
 */
public class ErrorHandler {

    private ErrorHandler() {
    }

    public static boolean handle(@Nullable Throwable error) {
        return com.solvilix.biz.common.error.ErrorHandler.handle(error);
    }
}
