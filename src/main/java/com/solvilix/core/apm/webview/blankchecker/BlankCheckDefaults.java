package com.solvilix.core.apm.webview.blankchecker;

import logging.Logger;

/**
 * What a check's start does unless a callback does more: it is logged.
 */
public class BlankCheckDefaults {

    public static void onCheckStart(BlankCheckListener.Callback callback, String url, String attachedText,
                                    String title, String checkVersion, String useCache) {
        Logger.info("BlankCheck", "check " + checkVersion + " of " + url + " (" + title + "), text: "
                + attachedText.length() + " chars, cache: " + useCache);
    }
}
