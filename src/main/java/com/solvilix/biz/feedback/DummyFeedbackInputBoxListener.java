/*
 * Detects the app's feedback input-box native URL inside WebView navigation. Both overrides run
 * the same compiled pattern with find and return whether it occurs anywhere in the URL.
 */
package com.solvilix.biz.feedback;

import com.solvilix.biz.web.callback.WebViewCallback;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DummyFeedbackInputBoxListener extends WebViewListenerAdapter {

    private static final Pattern inputBoxPattern;

    static {
        MethodTrace.enter(17767);
        // A match needs at least one character after "action=" and then a later '&'. For example,
        // an input-box URL ending in "action=open&" matches, but one ending in "action=open" does
        // not. The unescaped dots in the scheme match any character.
        inputBoxPattern = Pattern.compile("solvilix.native.app://webview/feedback/input-box\\?action=(.+)&");
        MethodTrace.exit(17767);
    }

    protected DummyFeedbackInputBoxListener(WebViewCallback callback) {
        super(callback);
        MethodTrace.enter(17764);
        MethodTrace.exit(17764);
    }

    @Override
    public boolean onUrlLoading(String url) {
        MethodTrace.enter(17765);
        // find rather than matches, so text before or after the pattern does not stop a match.
        Matcher matcher = inputBoxPattern.matcher(url);
        boolean found = matcher.find();
        MethodTrace.exit(17765);
        return found;
    }

    @Override
    public boolean checkNativeCall(String url) {
        MethodTrace.enter(17766);
        Matcher matcher = inputBoxPattern.matcher(url);
        boolean found = matcher.find();
        MethodTrace.exit(17766);
        return found;
    }
}
