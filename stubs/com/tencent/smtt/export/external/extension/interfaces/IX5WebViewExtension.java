// Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry): it hands on to the system WebView, which
// has no X5 core, so getX5WebViewExtension() is null; called members only.
package com.tencent.smtt.export.external.extension.interfaces;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.ISelectionInterface;

/** The X5 core's extra web view functions. */
public interface IX5WebViewExtension {
    void setWebViewClientExtension(ProxyWebViewClientExtension extension);

    void setSelectListener(ISelectionInterface listener);

    void enterSelectionMode(boolean showMenu);

    void leaveSelectionMode();

    String getSelectionText();

    void pasteText(CharSequence text);
}
