// Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry): it hands on to the system WebView, which
// has no X5 core, so getX5WebViewExtension() is null; called members only.
package com.tencent.smtt.export.external.extension.proxy;

/** Hooks of an X5 web view client; each default does nothing. */
public class ProxyWebViewClientExtension {
    /** True when the long-click popup menu was handled here. */
    public boolean onShowLongClickPopupMenu() {
        return false;
    }
}
