package com.solvilix.biz.base.ktx;

import android.view.View;
import android.view.ViewGroup;

/**
 * Size helpers for views laid out in code.
 */
public final class ViewExtensions {

    private ViewExtensions() {
    }

    /**
     * Sets the view's width and height in pixels; a value of 0 or less keeps that side as it is.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
