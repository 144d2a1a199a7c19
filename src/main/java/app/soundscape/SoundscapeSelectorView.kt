/*
 * Shows a bottom dialog with four scene wrappers and turns a tap on one of them into a scene index
 * for a single registered listener. Construction binds the four views from the given layout and
 * makes the dialog their click handler, so the layout must contain all four ids.
 */
package app.soundscape

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds
import ui.dialog.BottomDialog

class SoundscapeSelectorView(
    context: Context,
    @LayoutRes layoutId: Int
) : BottomDialog(context, layoutId), View.OnClickListener {

    private lateinit var mRainWrapper: View
    private lateinit var mFireWrapper: View
    private lateinit var mForestWrapper: View
    private lateinit var mSeaWrapper: View

    private var sceneSelectedListener: SceneSelectedListener? = null

    /**
     * bindViews must run first, because setClickListeners reads the lateinit fields and would
     * throw if they were still unassigned.
     */
    init {
        bindViews()
        setClickListeners()
    }

    private fun bindViews() {
        mRainWrapper = findViewById(WalkmanViewIds.ll_rain_wrapper)
        mFireWrapper = findViewById(WalkmanViewIds.ll_fire_wrapper)
        mForestWrapper = findViewById(WalkmanViewIds.ll_forest_wrapper)
        mSeaWrapper = findViewById(WalkmanViewIds.ll_sea_wrapper)
    }

    private fun setClickListeners() {
        mRainWrapper.setOnClickListener(this)
        mFireWrapper.setOnClickListener(this)
        mForestWrapper.setOnClickListener(this)
        mSeaWrapper.setOnClickListener(this)
    }

    /**
     * This replaces any earlier listener, and until one is set, taps select nothing.
     */
    fun setSceneSelectedListener(listener: SceneSelectedListener) {
        this.sceneSelectedListener = listener
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when {
            v == mRainWrapper -> sceneSelectedListener?.onSceneSelected(0)
            v == mFireWrapper -> sceneSelectedListener?.onSceneSelected(1)
            v == mForestWrapper -> sceneSelectedListener?.onSceneSelected(2)
            v == mSeaWrapper -> sceneSelectedListener?.onSceneSelected(3)
            else -> {}
        }
        // Analytics logging runs for every click, even from an unmatched view or when no listener
        // is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface SceneSelectedListener {
        // scene: 0 rain, 1 fire, 2 forest, 3 sea
        fun onSceneSelected(scene: Int)
    }
}
