/*
 * Shows the sleep-scene version of the listening screen, where a mode index from 0 to 3 picks one
 * of four scenes. Each scene is a triple of drawables: a full-screen image loaded asynchronously
 * into ll_wrapper, a tip-area background and a content-panel background, and dark theme swaps only
 * the full-screen image. onCreate paints the saved settings.sleepScene and sets the dark shadow.
 * onListenModeChanged later repaints all three layers and the mTvWord and mTvIpa text colours for
 * the new mode.
 */
package com.solvilix.bay.biz.words.v2.walkman

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.biz.common.utils.ThemeUtils

class ListenV3LearningSleepActivity : ListenV3LearningBaseActivity() {

    private lateinit var mLLTipWrapper: View
    private lateinit var mTvWord: TextView
    private lateinit var mTvIpa: TextView
    private lateinit var mDarkShadow: View
    private lateinit var mContentContainer: View
    /**
     * Holds the Glide target of the latest full-screen load so the next onLayoutChanged can clear
     * it first; it is null until the first load.
     */
    private var mBgTarget: CustomTarget<Drawable>? = null

    /**
     * A list index is the mode number, and each Triple is (full-screen image, tip wrapper
     * background, content container background).
     */
    private val lightThemes: MutableList<Triple<Int, Int, Int>> = mutableListOf()
    private val darkThemes: MutableList<Triple<Int, Int, Int>> = mutableListOf()

    /**
     * Runs after the two list initializers above because Kotlin executes property initializers and
     * init blocks in declaration order; placed before them, initThemes would add to lists not yet
     * created.
     */
    init {
        initThemes()
    }

    /**
     * Indices 0 to 3 match insertion order, so each add(index, …) acts as an append; the light and
     * dark lists share the second and third drawables.
     */
    private fun initThemes() {
        lightThemes.add(
            0, Triple(
                R.drawable.biz_words_walkman_v2_rain_bg,
                R.drawable.biz_words_walkman_v2_rain_type_bg,
                R.drawable.biz_words_walkman_v2_rain_content_bg
            )
        )
        lightThemes.add(
            1, Triple(
                R.drawable.biz_words_walkman_v2_fire_bg,
                R.drawable.biz_words_walkman_v2_fire_type_bg,
                R.drawable.biz_words_walkman_v2_fire_content_bg
            )
        )
        lightThemes.add(
            2, Triple(
                R.drawable.biz_words_walkman_v2_forest_bg,
                R.drawable.biz_words_walkman_v2_forest_type_bg,
                R.drawable.biz_words_walkman_v2_forest_content_bg
            )
        )
        lightThemes.add(
            3, Triple(
                R.drawable.biz_words_walkman_v2_sea_bg,
                R.drawable.biz_words_walkman_v2_sea_type_bg,
                R.drawable.biz_words_walkman_v2_sea_content_bg
            )
        )

        darkThemes.add(
            0, Triple(
                R.drawable.biz_words_walkman_v2_rain_bg_dark,
                R.drawable.biz_words_walkman_v2_rain_type_bg,
                R.drawable.biz_words_walkman_v2_rain_content_bg
            )
        )
        darkThemes.add(
            1, Triple(
                R.drawable.biz_words_walkman_v2_fire_bg_dark,
                R.drawable.biz_words_walkman_v2_fire_type_bg,
                R.drawable.biz_words_walkman_v2_fire_content_bg
            )
        )
        darkThemes.add(
            2, Triple(
                R.drawable.biz_words_walkman_v2_forest_bg_dark,
                R.drawable.biz_words_walkman_v2_forest_type_bg,
                R.drawable.biz_words_walkman_v2_forest_content_bg
            )
        )
        darkThemes.add(
            3, Triple(
                R.drawable.biz_words_walkman_v2_sea_bg_dark,
                R.drawable.biz_words_walkman_v2_sea_type_bg,
                R.drawable.biz_words_walkman_v2_sea_content_bg
            )
        )
    }

    /**
     * Must run before applyTextColor or any use of mDarkShadow, since reading an unassigned
     * lateinit field throws UninitializedPropertyAccessException.
     */
    private fun bindViews2() {
        mTvWord = findViewById(R.id.tv_word)
        mTvIpa = findViewById(R.id.tv_ipa)
        mDarkShadow = findViewById(R.id.view_dark_shadow)
    }

    private fun applyBackground(nextMode: Int) {
        // nextMode must be 0 to 3; any other value throws IndexOutOfBoundsException on the list
        // lookup below.
        val lists = if (ThemeUtils.isDarkTheme()) darkThemes else lightThemes
        mLLTipWrapper.background =
            ContextCompat.getDrawable(this, lists[nextMode].second)
        mContentContainer.background = ContextCompat.getDrawable(this, lists[nextMode].third)
    }

    /**
     * Dark theme always gets white text, while light theme gets white for modes 0 and 1 and
     * #333333 for modes 2 and 3. Any other mode leaves the colours unchanged, since the when has
     * no else branch.
     */
    private fun applyTextColor(nextMode: Int) {
        if (ThemeUtils.isDarkTheme()) {
            mTvWord.setTextColor(Color.parseColor("#ffffff"))
            mTvIpa.setTextColor(Color.parseColor("#ffffff"))
        } else {
            when (nextMode) {
                0, 1 -> {
                    mTvWord.setTextColor(Color.parseColor("#ffffff"))
                    mTvIpa.setTextColor(Color.parseColor("#ffffff"))
                }
                2, 3 -> {
                    mTvWord.setTextColor(Color.parseColor("#333333"))
                    mTvIpa.setTextColor(Color.parseColor("#333333"))
                }
            }
        }
    }

    override fun onListenModeChanged(nextMode: Int) {
        // The full-screen image only starts loading here and arrives later, while the two panel
        // backgrounds and text colours below apply at once.
        onLayoutChanged(nextMode)
        applyBackground(nextMode)
        applyTextColor(nextMode)
    }

    override fun onLayoutChanged(nextMode: Int) {
        // Clearing the previous target cancels its pending request, so a slower earlier load
        // cannot finish after this one and overwrite the new scene.
        mBgTarget?.let { Glide.with(this).clear(it) }
        mBgTarget = Glide.with(this)
            .load(
                if (ThemeUtils.isDarkTheme()) darkThemes[nextMode].first
                else lightThemes[nextMode].first
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<ViewGroup>(R.id.ll_wrapper).background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun initContent() {
        if (isPadLayout(this)) {
            setContentView(R.layout.biz_words_walkman_activity_lexicon_listen_learning_v3_sleep_pad)
        } else {
            setContentView(R.layout.biz_words_walkman_activity_lexicon_listen_learning_v3_sleep)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLLTipWrapper = findViewById(R.id.ll_tip_wrapper)
        mContentContainer = findViewById(R.id.content_container)
        // mLLTipWrapper and mContentContainer are assigned just above because applyBackground
        // reads both; only the tip and content layers are painted here, not the full-screen image.
        applyBackground(functionManager.settings.sleepScene)
        bindViews2()
        // Set once at creation and not touched again on mode changes.
        if (ThemeUtils.isDarkTheme()) {
            mDarkShadow.visibility = View.VISIBLE
        } else {
            mDarkShadow.visibility = View.GONE
        }
    }

}
