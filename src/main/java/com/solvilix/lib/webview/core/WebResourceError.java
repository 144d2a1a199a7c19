/*
 * Pairs an error code with its text. Both are set once in the constructor, are never checked, and
 * are returned as they are by the getters.
 */
package com.solvilix.lib.webview.core;

/**
 * Why a request of a page failed.
 */
public class WebResourceError {

    private final int errorCode;
    private final CharSequence description;

    public WebResourceError(int errorCode, CharSequence description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public CharSequence getDescription() {
        return description;
    }
}
