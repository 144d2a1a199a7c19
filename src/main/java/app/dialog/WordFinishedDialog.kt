/*
 * Full-screen, non-cancelable dialog that plays a one-shot Lottie finish animation on its icon as
 * soon as it is created, then closes itself. onCreate sets the layout, widens the window to match
 * the parent and starts the animation. The animation's end callback posts a delayed dismiss
 * through a handler on the main looper.
 */
package app.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import app.res4.LayoutIds
import app.res4.ResourceIds
import app.res4.StyleResources
import com.solvilix.tools.lottie.BayLottie

class WordFinishedDialog(context: Context) :
    Dialog(context, StyleResources.SolvilixBase_Dialog_NoTitle) {
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread, whichever thread
     * fires the end callback.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun startFinishAnimation() {
        playFinishAnimation()
    }

    private fun playFinishAnimation(){
        val imgView=findViewById<ImageView>(ResourceIds.word_finished_icon)
        // The icon starts at 0.32 of its laid-out size in both axes before the Lottie asset is
        // attached.
        imgView.scaleX = 0.32f
        imgView.scaleY=0.32f
        val lottie=BayLottie.Builder(imgView)
            .setAssetsPath("biz_exam_plan/lottie/words/finish_icon.json")
            .setLoop(false)
            .build()
        lottie.setListener(object : BayLottie.AnimationListener{
            override fun onAnimationUpdate(animation: ValueAnimator?) =Unit

            override fun onAnimationStart() {
                Log.d("loadLottieAnim","AnimationStart")
            }

            override fun onAnimationEnd() {
                Log.d("loadLottieAnim","onAnimationEnd")
                // The dialog closes 1000 ms after the animation ends.
                handler.postDelayed({dismiss()}, 1000L)
            }
        })
    }

    private fun makeWindowFullScreen() {
        // With no window there is nothing to resize, so the method returns without changing
        // anything.
        if (window == null) {
            return
        }
        val window = requireNotNull(window)
        val lp = WindowManager.LayoutParams()
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // copyFrom keeps the window's existing attributes, and only width and height are then
        // replaced with MATCH_PARENT.
        lp.copyFrom(window.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // This null background is later replaced by the transparent one set in
        // makeWindowFullScreen.
        window?.setBackgroundDrawable(null)
        setCancelable(false)
        setContentView(LayoutIds.biz_tp_words_layout_dialog_word_finished_view)
        // The content view must be set first, because the animation looks up its icon by id in
        // that layout.
        makeWindowFullScreen()
        startFinishAnimation()
    }
}
