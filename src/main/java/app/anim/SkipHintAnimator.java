package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res.WgColorRes;

public class SkipHintAnimator {

    private Context context;
    private float originalTextSize = -1f;
    private AnimatorSet animator;

    public static class AnimationConfig {
        public int initialDuration = 300;
        public int showDuration = 400;
        public int hideDuration = 400;
        public int fadeDuration = 200;
        public float offsetDp = 15f;
        public float overshootScale = 1.15f;
        public float endScaleRatio = 0.8f;

        public static AnimationConfig create() {
            return new AnimationConfig();
        }
    }

    public interface EndListener {
        void onFinish();
    }

    public SkipHintAnimator(Context context) {
        this.context = context;
    }

    private float getVerticalDistance(View from, View to) {
        int[] fromPos = new int[2];
        int[] toPos = new int[2];
        from.getLocationInWindow(fromPos);
        to.getLocationInWindow(toPos);
        float distance = toPos[1] - fromPos[1];
        // 距离过近时使用默认距离
        if (Math.abs(distance) < 20) {
            float defaultDistance = 50 * context.getResources().getDisplayMetrics().density;
            return defaultDistance;
        }
        return distance;
    }

    private void playAnimation(
            TextView skipHint,
            TextView resultTv,
            View bottomBtnLayout,
            final String result,
            AnimationConfig config,
            final EndListener listener) {
        final float verticalDistance = getVerticalDistance(skipHint, resultTv);
        animator = buildAnimatorSet(skipHint, resultTv, bottomBtnLayout, result, verticalDistance, config, listener);
        animator.start();
    }

    private AnimatorSet buildAnimatorSet(
            final TextView skipHint,
            final TextView resultTv,
            final View bottomBtnLayout,
            final String result,
            final float verticalDistance,
            AnimationConfig config,
            final EndListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(
                createShowAnimation(skipHint, config),
                createHideAnimation(skipHint, resultTv, bottomBtnLayout, result, verticalDistance, config, listener)
        );
        return set;
    }

    private AnimatorSet createShowAnimation(TextView skipHint, AnimationConfig config) {
        AnimatorSet set = new AnimatorSet();
        final float density = context.getResources().getDisplayMetrics().density;
        final float offsetPx = -config.offsetDp * density;

        ObjectAnimator alpha = ObjectAnimator.ofFloat(skipHint, "alpha", 0f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(skipHint, "scaleX", 0.3f, config.overshootScale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(skipHint, "scaleY", 0.3f, config.overshootScale, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(skipHint, "translationY", 0, offsetPx, 0);

        alpha.setDuration(config.showDuration);
        scaleX.setDuration(config.showDuration);
        scaleY.setDuration(config.showDuration);
        translationY.setDuration(config.showDuration);

        alpha.setInterpolator(new DecelerateInterpolator());
        scaleX.setInterpolator(new OvershootInterpolator(0.8f));
        scaleY.setInterpolator(new OvershootInterpolator(0.8f));
        translationY.setInterpolator(new OvershootInterpolator(0.6f));

        set.playTogether(alpha, scaleX, scaleY, translationY);
        return set;
    }

    private AnimatorSet createHideAnimation(
            final TextView skipHint,
            final TextView resultTv,
            final View bottomBtnLayout,
            final String result,
            float verticalDistance,
            AnimationConfig config,
            final EndListener listener) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator translationY = ObjectAnimator.ofFloat(skipHint, "translationY", 0, verticalDistance);
        translationY.setDuration(config.hideDuration);
        translationY.setInterpolator(new DecelerateInterpolator());

        // 字号从原始大小缩小到 endScaleRatio 倍
        final float startTextSize = originalTextSize;
        final float endTextSize = originalTextSize * config.endScaleRatio;
        ValueAnimator textSizeAnim = ValueAnimator.ofFloat(startTextSize, endTextSize);
        textSizeAnim.setDuration(config.hideDuration);
        textSizeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                skipHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(skipHint, "alpha", 1f, 0f);
        fadeOut.setDuration(config.fadeDuration);
        fadeOut.setStartDelay(config.hideDuration - config.fadeDuration);

        AnimatorSet innerSet = new AnimatorSet();
        innerSet.playTogether(translationY, textSizeAnim, fadeOut);

        innerSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showResultText(skipHint, resultTv, bottomBtnLayout, result);
                if (listener != null) {
                    listener.onFinish();
                }
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 取消时也显示结果文字
                showResultText(skipHint, resultTv, bottomBtnLayout, result);
                if (listener != null) {
                    listener.onFinish();
                }
                animator = null;
            }
        });

        set.playTogether(innerSet);
        return set;
    }

    private void prepareViews(TextView skipHint, TextView resultTv, View bottomBtnLayout, CharSequence content) {
        // 首次执行时保存原始大小
        if (originalTextSize < 0) {
            originalTextSize = skipHint.getTextSize();
        }
        skipHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);

        skipHint.setText(content);
        skipHint.setAlpha(0f);
        skipHint.setScaleX(0.3f);
        skipHint.setScaleY(0.3f);
        skipHint.setTranslationY(0);
        skipHint.setVisibility(View.VISIBLE);
        resultTv.setVisibility(View.INVISIBLE);
        if (bottomBtnLayout != null) {
            bottomBtnLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showResultText(TextView skipHint, TextView resultTv, View bottomBtnLayout, String result) {
        skipHint.setVisibility(View.INVISIBLE);
        skipHint.setAlpha(1f);
        skipHint.setTranslationY(0);
        skipHint.setTranslationX(0);
        skipHint.setScaleX(1f);
        skipHint.setScaleY(1f);
        // 恢复原始大小
        if (originalTextSize > 0) {
            skipHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }

        resultTv.setText(result);
        resultTv.setVisibility(View.VISIBLE);
        if (bottomBtnLayout != null) {
            bottomBtnLayout.setVisibility(View.VISIBLE);
        }

        ObjectAnimator alpha = ObjectAnimator.ofFloat(resultTv, "alpha", 0f, 1f);
        alpha.setDuration(200);
        alpha.setInterpolator(new OvershootInterpolator(0.3f));
        alpha.start();
    }

    public void show(
            final TextView skipHint,
            final TextView resultTv,
            final View bottomBtnLayout,
            CharSequence skipText,
            final String result,
            final AnimationConfig config,
            final EndListener listener) {
        if (skipHint == null || resultTv == null) return;

        cancelAnimation();
        prepareViews(skipHint, resultTv, bottomBtnLayout, skipText);

        skipHint.post(new Runnable() {
            @Override
            public void run() {
                playAnimation(skipHint, resultTv, bottomBtnLayout, result, config, listener);
            }
        });
    }

    public void showWithDefaults(
            TextView skipHint,
            TextView resultTv,
            View bottomBtnLayout,
            CharSequence skipText,
            String result,
            EndListener listener) {
        show(skipHint, resultTv, bottomBtnLayout, skipText, result, AnimationConfig.create(), listener);
    }

    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public CharSequence buildSkipText(Context context, int count) {
        String countStr = String.valueOf(count);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append("跳过 ");
        int countStart = ssb.length();
        ssb.append(countStr);
        int countEnd = ssb.length();
        ssb.append(" 个简单词");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0));
        ssb.setSpan(colorSpan, countStart, countEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public void release() {
        cancelAnimation();
        animator = null;
        originalTextSize = -1;
        context = null;
    }
}
