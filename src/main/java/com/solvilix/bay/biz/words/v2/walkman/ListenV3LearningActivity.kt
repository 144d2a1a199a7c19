/*
 * Sets up the listening screen with a tablet or phone layout, and on each layout change loads a
 * light or dark background drawable with Glide and sets it on ll_wrapper once ready. Listen-mode
 * changes have no effect on this screen.
 */
package com.solvilix.bay.biz.words.v2.walkman

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.biz.common.utils.ThemeUtils

class ListenV3LearningActivity : ListenV3LearningBaseActivity() {

    /**
     * Left empty, so changing the listen mode repaints nothing here.
     */
    override fun onListenModeChanged(nextMode: Int) {}

    override fun onLayoutChanged(nextMode: Int) {
        Glide.with(this)
            .load(
                if (ThemeUtils.isDarkTheme()) R.drawable.biz_words_walkman_v2_bg_dark
                else R.drawable.biz_words_walkman_v2_bg
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<ViewGroup>(R.id.ll_wrapper).background = resource
                }

                // Nothing happens on clear, so the last delivered drawable stays as the wrapper
                // background.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun initContent() {
        if (isPadLayout(this)) {
            setContentView(R.layout.biz_words_walkman_activity_lexicon_listen_learning_v3_pad)
        } else {
            setContentView(R.layout.biz_words_walkman_activity_lexicon_listen_learning_v3)
        }
    }

}
