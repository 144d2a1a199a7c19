/*
 * Adds two listener classes, one for privacy and one for teenager pages, to the default web view
 * listener's global list. The classes are passed in, not instances.
 */
package app.init;

import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.privacy.web.PrivacyWebViewListener;
import com.solvilix.biz.teenager.TeenagerWebViewListener;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

public class WebViewListenerRegistrar {

    /**
     * 注册 WebView 监听回调
     */
    public void registerWebViewListeners() {

        // 隐私
        DefaultWebViewListener.addGlobalWebViewListener(PrivacyWebViewListener.class);

        // 未成年
        DefaultWebViewListener.addGlobalWebViewListener(TeenagerWebViewListener.class);
    }
}
