/*
 * Frame layout that inflates the advert layout and, when its text view is tapped, opens the web
 * page built by WebIntentBuilder with AppletWebListener attached, then reports the click to the
 * analytics helper. Each constructor funnels into init, so the child view exists however the
 * widget is created.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletWebListener;
import com.solvilix.biz.web.WebIntentBuilder;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * 小程序推广组件
 */
public class AppletAdvertWidget extends FrameLayout {

    private TextView appletButton;

    public AppletAdvertWidget(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public AppletAdvertWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AppletAdvertWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * attrs and defStyleAttr are accepted but not read; the inflated tree is added as this frame's
     * only child before the text view is looked up in it.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflating with a null parent drops the root's XML layout params, so addView gives it the
        // frame's default params.
        addView(LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_applet_advert, null));
        appletButton = findViewById(ViewIds.tv_applet);
        appletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openApplet();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    // 打开小程序网页
    private void openApplet() {
        Intent intent = new WebIntentBuilder(getContext())
                .url("https://web.vocabapp.example/words/app/applet/index")
                .webListener(AppletWebListener.class)
                .build();
        // Starts the activity from the view's own context, which is the context this widget was
        // created with.
        getContext().startActivity(intent);
    }

}
