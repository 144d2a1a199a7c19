package lottiedelegate;

import com.solvilix.tools.lottie.BayLottie;

/**
 * Plays one BayLottie animation on its view.
 */
public interface LottieDelegate {

    void setListener(BayLottie.AnimationListener listener);

    /**
     * Cancels what is playing now.
     */
    void stop();
}
