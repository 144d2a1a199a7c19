package com.solvilix.biz.web.container;

/**
 * The web page host under this package's name; see {@link com.solvilix.biz.web.host.WebViewCallback}.
 */
public interface WebViewCallback extends com.solvilix.biz.web.host.WebViewCallback {
}
