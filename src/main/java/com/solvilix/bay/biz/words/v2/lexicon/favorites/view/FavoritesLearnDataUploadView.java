/*
 * A FrameLayout that inflates an upload-status layout into itself and switches between two child
 * panels: an uploading indicator and a retry panel. showUploading and showRetry each make one
 * panel visible and hide the other. Neither panel's starting visibility is set here, so it comes
 * from the layout until one of them is called. A tap on the retry text calls the listener given to
 * setOnRetryClickListener, if there is one, and then reports the click to the Sensors Data
 * auto-track helper.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 收藏学习统计上传中进度界面
 */
public class FavoritesLearnDataUploadView extends FrameLayout {

    private View layoutUploading;
    private View layoutUploadRetry;
    private TextView retryButton;
    private OnRetryClickListener retryListener;

    public FavoritesLearnDataUploadView(@NonNull Context context) {
        super(context, null);
        init(context, null, 0);
    }

    public FavoritesLearnDataUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FavoritesLearnDataUploadView(@NonNull Context context,
                                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor ends here, and attrs and defStyleAttr are accepted but not read. Inflating
     * with this as the root attaches the layout's children directly to this view, which is why the
     * findViewById lookups below find them.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_view_favorites_upload, this);
        layoutUploading = findViewById(ViewIds.layout_uploading);
        layoutUploadRetry = findViewById(ViewIds.layout_upload_retry);
        retryButton = findViewById(ViewIds.tv_upload_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at click time rather than captured, so it may be set or
                // replaced after construction and takes effect on the next tap.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
                // The click is tracked after the listener runs, and also when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void showRetry() {
        layoutUploadRetry.setVisibility(VISIBLE);
        layoutUploading.setVisibility(GONE);
    }

    public void showUploading() {
        layoutUploading.setVisibility(VISIBLE);
        layoutUploadRetry.setVisibility(GONE);
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryListener = listener;
    }

    public interface OnRetryClickListener {
        void onRetry();
    }
}
