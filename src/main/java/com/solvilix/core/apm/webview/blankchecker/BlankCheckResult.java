/*
 * Holds a blank page's URL, title and three messages, all fixed at construction and read back
 * through getters. BlankCheckListener fills the console and render-process fields with "healthy".
 */
package com.solvilix.core.apm.webview.blankchecker;

/**
 * A page found blank, with the errors seen while it loaded ("healthy" where none was).
 */
public class BlankCheckResult {

    private final String url;
    private final String title;
    /**
     * The last load error seen for the page, or "healthy". The constructor stores whatever it is
     * given, null included.
     */
    private final String errorMsg;
    private final String consoleMsg;
    private final String renderProcessMsg;

    public BlankCheckResult(String url, String title, String errorMsg, String consoleMsg, String renderProcessMsg) {
        this.url = url;
        this.title = title;
        this.errorMsg = errorMsg;
        this.consoleMsg = consoleMsg;
        this.renderProcessMsg = renderProcessMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getConsoleMsg() {
        return consoleMsg;
    }

    public String getRenderProcessMsg() {
        return renderProcessMsg;
    }
}
