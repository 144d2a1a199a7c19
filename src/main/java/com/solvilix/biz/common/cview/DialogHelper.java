/*
 * Returns a new AppCompat AlertDialog builder for the given context; callers set its text and
 * buttons, then show it.
 */
package com.solvilix.biz.common.cview;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's plain confirm dialogs.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
