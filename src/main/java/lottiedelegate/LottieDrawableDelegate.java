/*
 * Sets up a LottieDrawable from the builder, loads the composition asynchronously, and only then
 * puts the drawable on the view and starts it. The constructor registers animator listeners that
 * forward start, end and update events to whatever listener is set at that moment. Because of
 * that, setListener can be called after construction and still receive events. stop cancels the
 * drawable's current animation, but the load callback's playAnimation still runs if the asset
 * arrives after stop.
 */
package lottiedelegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.solvilix.tools.lottie.BayLottie;

/**
 * Plays the builder's asset as a LottieDrawable on any view: the image of an ImageView, else the background. The
 * asset loads in the background and plays once loaded, looping as the builder says.
 */
public class LottieDrawableDelegate implements LottieDelegate {

    private final LottieDrawable drawable = new LottieDrawable();
    private BayLottie.AnimationListener listener;

    public LottieDrawableDelegate(final BayLottie.Builder builder) {
        final View view = builder.view;
        drawable.setImagesAssetsFolder(builder.assetsDir);
        // A repeat count of 0 plays once; INFINITE loops until the animation is cancelled.
        drawable.setRepeatCount(builder.loop ? LottieDrawable.INFINITE : 0);
        drawable.addAnimatorListener(new AnimatorListenerAdapter() {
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
        drawable.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    listener.onAnimationUpdate(animation);
                }
            }
        });
        // With caching on, the asset path is the cache key, so later loads of the same path reuse
        // the parsed composition. A null key skips the cache.
        String cacheKey = builder.useCache ? builder.assetsPath : null;
        LottieCompositionFactory.fromAsset(view.getContext(), builder.assetsPath, cacheKey)
                .addListener(composition -> {
                    drawable.setComposition(composition);
                    // The progress bounds are applied once a composition is set. For example, 0.25
                    // to 0.75 plays only the middle half.
                    drawable.setMinAndMaxProgress(builder.startProgress, builder.endProgress);
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageDrawable(drawable);
                    } else {
                        view.setBackground(drawable);
                    }
                    drawable.playAnimation();
                });
    }

    @Override
    public void setListener(BayLottie.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        drawable.cancelAnimation();
    }
}
