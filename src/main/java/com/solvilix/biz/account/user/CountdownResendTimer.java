/*
 * Drives a resend button during a countdown. Each tick disables the button, grays its text and
 * shows the whole seconds left; finishing or restart enables it again with the caller's text
 * color.
 */
package com.solvilix.biz.account.user;

import android.content.Context;
import android.widget.Button;

import androidx.annotation.ColorInt;

import app.resources.ColorRes2;

import android.os.CountDownTimer;

public class CountdownResendTimer extends CountDownTimer {

    private Button button;
    private Context context;

    @ColorInt
    private final int textColor;

    public CountdownResendTimer(long countDownTime, long countDownInterval, Button button, Context context, @ColorInt int textColor) {
        super(countDownTime, countDownInterval);
        this.button = button;
        this.context = context;
        this.textColor = textColor;
    }

    private void showResendState() {
        button.setText("重新获取");
        setButtonEnabled(true);
    }

    /**
     * The disabled state uses a fixed gray resource, and the enabled state uses the color given to
     * the constructor.
     */
    private void setButtonEnabled(boolean enabled) {
        if (enabled) {
            button.setEnabled(true);
            button.setTextColor(textColor);
        } else {
            button.setEnabled(false);
            button.setTextColor(context.getResources().getColor(ColorRes2.color_bbb_gray));
        }
    }

    @Override
    public void onFinish() {
        showResendState();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        setButtonEnabled(false);
        // Seconds are truncated: 59500 ms left shows 59.
        button.setText(String.format("%ss后 重新获取", millisUntilFinished / 1000));
    }

    /**
     * 停止倒计时并恢复为可重新获取状态
     */
    public void restart() {
        // Cancelling first stops pending ticks from disabling the button again after it is
        // restored.
        cancel();
        showResendState();
    }
}
