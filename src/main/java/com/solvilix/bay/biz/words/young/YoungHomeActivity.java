/*
 * Screen that starts TeenagerLockActivity to open or close young mode, showing the button that
 * fits the current state from YoungModeHelper. Each button launches for a result with its own
 * request code (2 opens, 1 closes). onActivityResult acts only when TeenagerLockActivity reports
 * the result as verified: it shows a toast, logs the matching event and finishes. Any other result
 * leaves the screen open with its buttons unchanged. Four text views describe the mode's limits,
 * each with its second clause tinted.
 */
package com.solvilix.bay.biz.words.young;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.logging.WordsEventLogger;
import app.res.WgColorRes;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.teenager.TeenagerLockActivity;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import ui.YoungModeHelper;

public class YoungHomeActivity extends WgActivity {

    private TextView openButton;

    private TextView closeButton;

    /**
     * Only one of the two buttons is visible at a time, chosen at setup: enabled mode shows close,
     * disabled shows open.
     */
    private void showOpenButton() {
        closeButton.setVisibility(View.GONE);
        openButton.setVisibility(View.VISIBLE);
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.GONE);
    }

    private void initViews() {
        closeButton = findViewById(WordsViewIds.btn_close);
        openButton = findViewById(WordsViewIds.btn_open);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Request code 2 marks opening; onActivityResult maps it back.
                Intent intent = TeenagerLockActivity.createOpenIntent(YoungHomeActivity.this);
                startActivityForResult(intent, 2);
                // The click is reported for tracking after the lock screen is started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = TeenagerLockActivity.createCloseIntent(YoungHomeActivity.this);
                // Request code 1 marks closing.
                startActivityForResult(intent, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView tv1 = findViewById(WordsViewIds.tv_1);
        TextView tv2 = findViewById(WordsViewIds.tv_2);
        TextView tv3 = findViewById(WordsViewIds.tv_3);
        TextView tv4 = findViewById(WordsViewIds.tv_4);
        // Each text is a shared lead phrase plus a clause spanned in this color;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at its edges.
        int color = ContextCompat.getColor(this, WgColorRes.biz_wg_color_28bea0);
        tv1.setText(new SpannableStringBuilder("开启青少年模式后，")
                .append("只能选择初中，小学相关的单词书进行学习。", new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        );

        tv2.setText(new SpannableStringBuilder("开启青少年模式后，")
                .append("将无法使用同桌小组等功能与其他用户互动。", new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        );

        tv3.setText(new SpannableStringBuilder("开启青少年模式后，")
                .append("将无法进行贝壳充值等付费操作。", new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        );

        tv4.setText(new SpannableStringBuilder("开启青少年模式后，")
                .append("将会对每日使用时长进行限制，每日使用时长不超过3小时。", new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        );

        if (YoungModeHelper.isYoungModeEnabled(this)) {
            showCloseButton();
        } else {
            showOpenButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Unverified results and unknown request codes fall through to the superclass without
        // changing anything here.
        if (requestCode == 1) {
            if(TeenagerLockActivity.isVerified(resultCode)) {
                showToast("已关闭青少年模式");
                WordsEventLogger.logTeenagerModeClose();
                finish();
            }
        }else if (requestCode == 2){
            if(TeenagerLockActivity.isVerified(resultCode)) {
                showToast("已打开青少年模式");
                WordsEventLogger.logTeenagerModeOpen();
                finish();
            }
        }
        // Runs after the local handling, even when finish() has been called.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or its findViewById calls return null.
        setContentView(WordsLayoutIds.biz_words_activity_young_home);
        initViews();
    }
}
