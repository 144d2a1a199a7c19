/*
 * Lays a horizontal progress bar, 2dp high, across the top of the page and keeps one title
 * listener. Both are fed through BayWebView's onProgress and onTitle hooks, and each override then
 * calls super so the base listeners still hear every update.
 */
package com.solvilix.lib.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.solvilix.lib.webview.core.IWebView;

/**
 * A BayWebView with a thin progress bar along its top while a page loads, and a listener of the page title.
 */
public class ProgressBayWebView extends BayWebView {

    private final ProgressBar progressBar;
    private IWebView.TitleListener titleListener;

    public ProgressBayWebView(Context context) {
        this(context, null);
    }

    public ProgressBayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        // Converts 2dp to pixels, rounded; for example, a density of 2.75 gives 5.5, which rounds
        // to 6 pixels.
        int height = Math.round(2 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    public void setTitleListener(IWebView.TitleListener listener) {
        titleListener = listener;
    }

    @Override
    protected void onProgress(int progress) {
        progressBar.setProgress(progress);
        // The bar starts hidden from the constructor, shows for any progress below 100 and hides
        // again once a page reaches 100.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        super.onProgress(progress);
    }

    @Override
    protected void onTitle(String title) {
        // The title listener is told before the base-class listeners.
        if (titleListener != null) {
            titleListener.onReceivedTitle(title);
        }
        super.onTitle(title);
    }
}
