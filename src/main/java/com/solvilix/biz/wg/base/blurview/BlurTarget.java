/*
 * A FrameLayout that, on Android S (API 31) and later with a hardware-accelerated canvas, records
 * its children's drawing into its own RenderNode and then draws that node. Through the
 * BlurTargetProvider methods it exposes itself and that node, so blur code can reuse the recorded
 * content. On older versions, or when drawing to a software canvas, it draws its children the
 * normal way.
 */
package com.solvilix.biz.wg.base.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import ui.blur.BlurTargetProvider;

/**
 * 模糊目标容器；
 *
 * <p> 通过RenderNode捕获绘制指令录制到自身的RenderNode，然后在画布上绘制这个Node；
 */
public class BlurTarget extends FrameLayout implements BlurTargetProvider {

    /**
     * Field initializers run right after super(), so this value is already set when each
     * constructor body checks it.
     */
    private final boolean blurEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    /**
     * Stays null below API 31, so consumers of getRenderNode must check isBlurEnabled or handle
     * null.
     */
    RenderNode renderNode;

    public BlurTarget(@NonNull Context context) {
        super(context);
        if (blurEnabled) {
            renderNode = new RenderNode("BlurViewHost node");
        }
    }

    public BlurTarget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (blurEnabled) {
            renderNode = new RenderNode("BlurViewHost node");
        }
    }

    public BlurTarget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (blurEnabled) {
            renderNode = new RenderNode("BlurViewHost node");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BlurTarget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (blurEnabled) {
            renderNode = new RenderNode("BlurViewHost node");
        }
    }

    @Override
    public ViewGroup getBlurTarget() {
        return this;
    }

    @Override
    public boolean isBlurEnabled() {
        return blurEnabled;
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {

        // A software canvas, such as one backed by a bitmap, cannot draw a RenderNode, so it falls
        // back to plain child drawing.
        if (blurEnabled && canvas.isHardwareAccelerated()) {
            // Resized every frame so the recorded node always matches the view's current bounds.
            renderNode.setPosition(0, 0, getWidth(), getHeight());
            // beginRecording, child drawing and endRecording must happen in that order, and the
            // node is drawn only after recording has ended.
            super.dispatchDraw(renderNode.beginRecording());
            renderNode.endRecording();
            canvas.drawRenderNode(renderNode);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public RenderNode getRenderNode() {
        return renderNode;
    }
}
