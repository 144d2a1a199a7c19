/*
 * An AlertDialog that shows a NumberProgressBar and passes progress values to it. The bar is
 * looked up in onCreate, so setProgress only works after the dialog has been shown; CleanCacheTask
 * shows it in onPreExecute, before any progress is published.
 */
package com.solvilix.kaoyan.settings.cleancache;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solvilix.kaoyan.R;

public class NumberPrgressDialog extends AlertDialog {
    private NumberProgressBar mNumberProgressBar;

    public NumberPrgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view and the cancelable flag are set before super.onCreate, so AlertDialog builds
        // its content with this view; a non-cancelable dialog cannot be dismissed with back during
        // the cleanup.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_number_process_bar, null);
        mNumberProgressBar = view.findViewById(R.id.progress_bar);
        this.setView(view);
        this.setCancelable(false);
        super.onCreate(savedInstanceState);
    }

    public void setProgress(int progress) {
        mNumberProgressBar.setProgress(progress);
    }
}
