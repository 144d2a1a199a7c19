package com.solvilix.biz.web.host;

import androidx.annotation.NonNull;

import app.activity.lifecycle.ActivityHost;

/**
 * The host of a web page as its listeners see it: the activity, its lifecycle callbacks and the
 * back presses that a listener may take before the page goes back.
 */
public interface WebViewCallback extends ActivityHost {

    interface OnBackPressedListener {
        /**
         * True when the back press was consumed.
         */
        boolean onBackPressed();
    }

    void addOnBackPressedListener(@NonNull OnBackPressedListener listener);

    void removeOnBackPressedListener(@NonNull OnBackPressedListener listener);
}
