/*
 * Configures the builder's LottieAnimationView in the constructor and forwards its start, end and
 * update events to the listener set at that moment. It then hands the asset path to the view,
 * which does its own loading. The setup calls come before setAnimation and playAnimation, so the
 * folder, cache, loop and progress settings are in place when the composition arrives.
 */
package lottiedelegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.solvilix.tools.lottie.BayLottie;

/**
 * Plays the builder's asset on a LottieAnimationView: loaded in the background, started as soon as it is loaded,
 * looping when asked, between the builder's start and end progress.
 */
public class LottieViewDelegate implements LottieDelegate {

    private final LottieAnimationView view;
    private BayLottie.AnimationListener listener;

    public LottieViewDelegate(BayLottie.Builder builder) {
        // The builder's view must be a LottieAnimationView; any other view makes this cast throw
        // ClassCastException.
        view = (LottieAnimationView) builder.view;
        view.setImageAssetsFolder(builder.assetsDir);
        view.setCacheComposition(builder.useCache);
        // 0 plays once; INFINITE loops until stop cancels it.
        view.setRepeatCount(builder.loop ? LottieDrawable.INFINITE : 0);
        view.setMinAndMaxProgress(builder.startProgress, builder.endProgress);
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        view.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    listener.onAnimationUpdate(animation);
                }
            }
        });
        view.setAnimation(builder.assetsPath);
        view.playAnimation();
    }

    @Override
    public void setListener(BayLottie.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        view.cancelAnimation();
    }
}
