/*
 * Wraps an AlertDialog with a message and two buttons, each passing its dialog and button id to
 * the listener when one is given. The dialog is built once in the constructor, so show can be
 * called again after it closes.
 */
package com.solvilix.biz.exam.training.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with a confirm and a cancel button; the listener hears which one was pressed.
 */
public class ConfirmDialog {

    public interface ConfirmDialogListener {
        void onConfirm(DialogInterface dialog, int which);

        void onCancel(DialogInterface dialog, int which);
    }

    private final AlertDialog dialog;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText,
                         final ConfirmDialogListener listener) {
        // Both buttons also close the dialog, which AlertDialog does by itself after the click
        // handler runs.
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onConfirm(d, which);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    // Leaving by the back key calls no listener method, since only the button
                    // clicks are hooked.
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onCancel(d, which);
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
