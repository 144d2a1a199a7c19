/*
 * A non-cancelable notice dialog explains why study data could not be used or synced. It has two
 * message variants built as styled text, a confirm button reported through ConfirmListener, and an
 * underlined tip that opens a web article. The caller picks the variant with showExpiredTip or
 * showDayEndTip; both only fill the views.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.res5.StudyColorIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import ui.dialog.NightModeDialog;

public class DataExpireDialog extends NightModeDialog implements View.OnClickListener {
    private Context context;
    private TextView confirmButton;
    private TextView contentText;
    private TextView tipText;
    private ConfirmListener listener;

    /**
     * With setCancelable(false), back presses do not close the dialog, and onClick does not
     * dismiss it on confirm, so whatever handles onConfirm decides what happens next.
     */
    public DataExpireDialog(@NonNull Context context) {
        super(context, WordStudyLayoutIds.biz_words_study_data_expire_tip_dialog_v2);
        this.context = context;
        setCancelable(false);
        bindViews();
    }

    private void bindViews() {
        confirmButton = findViewById(ViewIds.confirm_dialog_btn);
        contentText = findViewById(ViewIds.tv_content);
        tipText = findViewById(ViewIds.tv_tip);
        tipText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Span offsets are character indices into the literal with the end excluded, so 6 to 9 covers
     * three characters; any edit to the text means recounting every offset. Each highlighted range
     * gets both a bold span and a color span.
     */
    public void showExpiredTip() {
        tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        SpannableStringBuilder builder = new SpannableStringBuilder("你离线的数据已过期，请尝试重新连接网络获取今日学习数据。");
        builder.setSpan(new StyleSpan(Typeface.BOLD), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_ff6230f)), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_ff6230f)), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);
        confirmButton.setText("我知道了");
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The same scheme over a longer text. Ranges 4 to 8 and 41 to 46 share one color, range 21 to
     * 33 uses the other, and all three are bold. The newline counts as one character in these
     * offsets.
     */
    public void showDayEndTip() {
        tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        SpannableStringBuilder builder = new SpannableStringBuilder("系统已在凌晨1点结算昨日学习数据，因此你的最后一组学习数据同步失败。\n其他学习数据已成功上传。");
        builder.setSpan(new StyleSpan(Typeface.BOLD), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 21, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 41, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_00c389)), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_ff6230f)), 21, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_00c389)), 41, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);
        confirmButton.setText("确认");
    }

    /**
     * setListener must have been called before the confirm button is tapped, because the listener
     * is called without a null check. A tap on the tip starts a web page activity from the
     * dialog's context.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == confirmButton) {
            listener.onConfirm();
        }

        if (v == tipText) {
            context.startActivity(new WebIntentBuilder(context)
                    .withWebViewListener(DefaultWebViewListener.class)
                    .withUrl("https://web.learning.example/op/articles/qxris?app_immersive_mode=true")
                    .build());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
