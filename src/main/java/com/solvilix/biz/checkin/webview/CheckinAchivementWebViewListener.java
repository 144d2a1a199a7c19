/*
 * DefaultWebViewListener whose handler set is the default one with ShareListener swapped for a
 * private subclass. registerHandlers takes the parent's list of handler classes, removes
 * ShareListener and appends the subclass. The subclass's doShare delegates straight to
 * ShareListener.
 */
package com.solvilix.biz.checkin.webview;

import com.solvilix.biz.web.core.WebViewCallback;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.ShareListener;
import com.solvilix.biz.web.handler.WebViewListener;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

public class CheckinAchivementWebViewListener extends DefaultWebViewListener {

    protected CheckinAchivementWebViewListener(WebViewCallback callback) {
        super(callback);
        MethodTrace.enter(14563);
        MethodTrace.exit(14563);
    }

    @Override
    protected List<Class<? extends WebViewListener>> registerHandlers() {
        MethodTrace.enter(14564);
        // The parent's list is changed in place, so it must be mutable. remove drops the first
        // entry equal to ShareListener.class; if there is none, nothing is removed but the
        // subclass is still added.
        List<Class<? extends WebViewListener>> handlerClasses = super.registerHandlers();
        handlerClasses.remove(ShareListener.class);
        // Appended at the end, so the subclass sits last in the list instead of in ShareListener's
        // old position.
        handlerClasses.add(CheckinAchivementAOPShareListener.class);
        MethodTrace.exit(14564);
        return handlerClasses;
    }

    private static class CheckinAchivementAOPShareListener extends ShareListener {
        protected CheckinAchivementAOPShareListener(WebViewCallback callback) {
            super(callback);
            MethodTrace.enter(14561);
            MethodTrace.exit(14561);
        }

        /**
         * Adds no behavior of its own: it runs ShareListener's share inside this class's trace
         * calls.
         */
        @Override
        protected void doShare() {
            MethodTrace.enter(14562);
            super.doShare();
            MethodTrace.exit(14562);
        }
    }
}
