/*
 * Shows and hides a Lottie loading view: showing makes it visible and builds a looping broadcast
 * loading animation on it through BayLottie, while hiding only makes the view invisible.
 */
package app.broadcast

import com.airbnb.lottie.LottieAnimationView
import com.solvilix.tools.lottie.BayLottie
import com.solvilix.tp.base.ktx.setVisible

public object BroadcastLottieHelper {


    public fun showLoading(lottieView: LottieAnimationView) {
        lottieView.setVisible(true)
        BayLottie.Builder(lottieView)
                .setLoop(true)
                .setAssetsPath("biz_broadcast/lottie/loading/broadcast_loading.json")
                .build()
                .stop()
    }

    public fun hideLoading(lottieView: LottieAnimationView) = lottieView.setVisible(false)


}
