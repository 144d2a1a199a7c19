/*
 * Loops a wave image sideways across the frame while playback is on. The constructor stacks three
 * stretched image children, the last two hidden, and registers for the first layout pass. That
 * pass reads the measured width and builds a repeating animator that slides the three children
 * together. setPlaying stores the flag and starts or cancels the animator once it exists, and the
 * attach and detach callbacks resume or stop it without touching the flag, so a flag set before
 * the first layout is applied when the animator is built.
 */
package com.solvilix.biz.exam.plan.common.cview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.solvilix.biz.exam.plan.R;
import com.solvilix.lib.anr.mt.MethodTrace;

public class WavesView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private boolean playing;

    private ValueAnimator animator;

    public WavesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodTrace.enter(5106);
        ImageView waveView1 = new ImageView(context);
        waveView1.setScaleType(ImageView.ScaleType.FIT_XY);
        waveView1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.biz_exam_plan_icon_paper_listening_mock_wave_1));
        addView(waveView1);
        ImageView waveView2 = new ImageView(context);
        waveView2.setScaleType(ImageView.ScaleType.FIT_XY);
        waveView2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.biz_exam_plan_icon_paper_listening_mock_wave_2));
        waveView2.setVisibility(INVISIBLE);
        addView(waveView2);
        // The third child repeats the first drawable. When the animator restarts, the first child
        // jumps back to offset zero and replaces an identical image already sitting there, which
        // hides the loop seam.
        ImageView waveView3 = new ImageView(context);
        waveView3.setScaleType(ImageView.ScaleType.FIT_XY);
        waveView3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.biz_exam_plan_icon_paper_listening_mock_wave_1));
        waveView3.setVisibility(INVISIBLE);
        addView(waveView3);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        MethodTrace.exit(5106);
    }

    /**
     * Before the first layout the animator is null, so only the flag is recorded, and
     * onGlobalLayout later passes it back through here. Cancelling leaves the children at their
     * last offsets.
     */
    public void setPlaying(boolean playing) {
        MethodTrace.enter(5107);
        this.playing = playing;
        if (animator == null) {
            MethodTrace.exit(5107);
            return;
        }
        if (playing) {
            animator.start();
        } else {
            animator.cancel();
        }
        MethodTrace.exit(5107);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check avoids restarting a running animator. Detaching cancelled it but
        // left playing unchanged, so reattaching resumes from the first frame.
        if (animator != null && playing && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        MethodTrace.enter(5108);
        // Removing the listener first makes this run once, so the width and the animator are fixed
        // from the first layout pass.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final View view1 = getChildAt(0);
        final View view2 = getChildAt(1);
        final View view3 = getChildAt(2);
        final int measuredWidth = getMeasuredWidth();
        // The value runs over two widths so the three children, each one width apart, pass through
        // the frame in turn. With width 300 they sit at 0, -300, -600 when the value is 0; at 300,
        // 0, -300 when it is 300; and at 600, 300, 0 when it is 600.
        animator = ValueAnimator.ofInt(0, measuredWidth * 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(5000);
        animator.addListener(new AnimatorListenerAdapter() {
            {
                MethodTrace.enter(5101);
                MethodTrace.exit(5101);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                MethodTrace.enter(5102);
                // The second and third children start hidden and are shown only once the animation
                // begins, so before the first start only the first wave shows.
                view1.setVisibility(VISIBLE);
                view2.setVisibility(VISIBLE);
                view3.setVisibility(VISIBLE);
                MethodTrace.exit(5102);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTrace.enter(5103);
                super.onAnimationEnd(animation);
                MethodTrace.exit(5103);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                MethodTrace.enter(5104);
                MethodTrace.exit(5104);
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTrace.enter(5105);
                if (playing) {
                    int xTrans = (int) animation.getAnimatedValue();
                    view1.setTranslationX(xTrans);
                    view2.setTranslationX(xTrans - measuredWidth);
                    view3.setTranslationX(xTrans - 2 * measuredWidth);
                }
                MethodTrace.exit(5105);
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        setPlaying(playing);
        MethodTrace.exit(5108);
    }
}
