/*
 * Swaps a tapped grid child with one bound target image and swaps it back when the target is
 * tapped. A tap on a child reports the child's index first. On the parent's next message-loop turn
 * it then calls the TransformAction's prepare, makes the target square, hides the child and shows
 * the target. A tap on the target reverses this and calls finish. bindTargetView2 must run before
 * any child is tapped, and the time of the last accepted transform is shared across taps so that
 * ones arriving too quickly are ignored.
 */
package com.solvilix.bay.biz.words.v2.widget.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout

import androidx.appcompat.widget.AppCompatImageView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.jvm.JvmOverloads

class ScopeTransformGridLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    // 目标视图
    private var targetView: View? = null

    // 监听回调
    private var onItemClickCallback: ((Int) -> Unit)? = null

    // 被点击的view
    private var clickedView: View? = null
    // 变形事件
    private var transformAction: TransformAction? = null



    /**
     * The callback fires even when the interval check later skips the transform. clickedView is
     * recorded when the transform runs so transformBack knows which child to show again.
     */
    private var onItemClickListener = { view: View, index: Int ->
        onItemClickCallback?.invoke(index)
        transformToTarget(view)
    }

    fun setOnItemClickListener(callback: ((Int) -> Unit)) {
        onItemClickCallback = callback
    }

    fun setOnTransformAction(action: TransformAction) {
        this.transformAction = action
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val parent = this

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Only children present when inflation finishes get a listener, and each one captures
            // its loop index i. A child added later is not handled by this layout, and reordering
            // children does not change the index a child reports.
            parent.getChildAt(i).setOnClickListener {
                onItemClickListener(it, i)
                // 埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * This starts at construction time, so a tap within 250 ms of creating the layout is also
     * ignored.
     */
    private var lastTransformTime: Long = SystemClock.elapsedRealtime()
    private var transformIntervalMillis: Long = 250
    private fun transformToTarget(view: View) {
        // The work is posted to this layout's parent, which must be a ViewGroup or the cast
        // throws.
        val parent = parent as ViewGroup
        postTransformToTarget(view, parent)
    }

    private fun postTransformToTarget(startView: View, container: ViewGroup) {
        container.post {
            if (targetView == null) {
                // This is thrown inside the posted runnable, so it surfaces on the main thread
                // after the tap rather than in the click handler.
                throw IllegalArgumentException(
                    "must set a targetView using bindTargetView() or "
                            + "transformation_targetView attribute."
                )
            }
            val currentTimeMillis = SystemClock.elapsedRealtime()
            // 防止闪现，必须超过一定间隔才能进行放大
            if ((currentTimeMillis - lastTransformTime >= transformIntervalMillis)) {
                // 准备
                transformAction?.prepare()
                // view放大
                val layoutParams = targetView!!.layoutParams
                // The height is set to the current width to make the target square, so a target
                // 320 px wide gets a height of 320 once the requested layout runs.
                layoutParams.height = targetView!!.width
                targetView!!.requestLayout()
                // Only an accepted transform updates the timestamp, so skipped taps do not extend
                // the wait.
                lastTransformTime = currentTimeMillis
                clickedView = startView
                swapVisibility(container, startView, targetView!!)
            }
        }
    }



    /**
     * The target is hidden until a child is tapped, and a tap on it undoes the swap.
     */
    fun bindTargetView2(targetView: AppCompatImageView) {
        // 目标区域
        targetView.visibility = View.INVISIBLE
        this.targetView = targetView
        targetView.setOnClickListener {
            val parent = parent as ViewGroup
            transformBack(parent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }

    fun transformBack(container: ViewGroup){
        // This does nothing until a transform has run. clickedView is never cleared, so later
        // calls show the same child again and call finish again.
        if (clickedView == null) return
        container.post {
            if (targetView == null) {
                throw IllegalArgumentException(
                    "must set a targetView using bindTargetView() or "
                            + "transformation_targetView attribute."
                )
            }
            swapVisibility(container, targetView!!, clickedView!!)
            // 结束
            transformAction?.finish()
        }
    }

    private fun swapVisibility(parent: ViewGroup, hideView: View, showView: View) {
            hideView.visibility = View.INVISIBLE
            showView.visibility = View.VISIBLE

    }

    interface TransformAction {

        /**
         * 进入动画之前的准备
         */
        fun prepare()

        /**
         * 结束 退出动画之后回调
         */
        fun finish()

    }
}
