/*
 * A FrameLayout whose controller draws the background before the view's own content. A no-op
 * controller is used until setupWith installs a TargetBlurController for a target. On API 31+,
 * with a hardware canvas and a target whose render node has a display list, that controller
 * records the frame-clear drawable and the target's node into its own RenderNode, shifted by the
 * offset between the two views in the window. It blurs that node with a RenderEffect of the
 * current radius and draws it. Otherwise it draws only the frame-clear drawable, if one is set.
 */
package com.solvilix.biz.wg.base.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.blur.BlurController;
import ui.blur.BlurTargetProvider;
import ui.blur.BlurViewFacade;
import ui.blur.NoopBlurController;

/**
 * Shows, behind its children, a blurred copy of what its {@link BlurTarget} draws under it. From
 * Android S the target's render node is drawn through a blur effect; elsewhere (and on software
 * canvases) the frame-clear drawable stands in for it.
 */
public class BlurView extends FrameLayout {

    /**
     * Setters called before setupWith go to this no-op controller and are lost when setupWith
     * replaces it.
     */
    private BlurController controller = new NoopBlurController();

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts blurring {@code target}, which must be an ancestor or sibling drawn under this view.
     */
    public BlurViewFacade setupWith(@NonNull BlurTargetProvider target) {
        // Discards the old controller's node; the new one starts enabled, with radius 16 and no
        // frame-clear drawable.
        controller.destroy();
        controller = new TargetBlurController(this, target);
        // ViewGroups are marked will-not-draw by default, which lets the framework skip draw() and
        // with it the controller.
        setWillNotDraw(false);
        invalidate();
        return controller;
    }

    public BlurViewFacade setBlurTarget(@NonNull BlurTarget target) {
        return setupWith(target);
    }

    public BlurViewFacade setFrameClearDrawable(@Nullable Drawable drawable) {
        return controller.setFrameClearDrawable(drawable);
    }

    public BlurViewFacade setBlurRadius(float radius) {
        return controller.setBlurRadius(radius);
    }

    public BlurViewFacade setBlurEnabled(boolean enabled) {
        return controller.setBlurEnabled(enabled);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn first, so children and foreground land on top of the blur;
        // TargetBlurController always returns true.
        if (controller.draw(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, blurNode is null, so a later draw following reattachment records a
        // fresh node.
        controller.destroy();
    }

    private static final class TargetBlurController implements BlurController {
        private final BlurView view;
        private final BlurTargetProvider target;
        /**
         * Buffers reused on every frame for window positions.
         */
        private final int[] viewLocation = new int[2];
        private final int[] targetLocation = new int[2];
        @Nullable
        private Drawable frameClearDrawable;
        private float radius = 16f;
        private boolean enabled = true;
        @Nullable
        private RenderNode blurNode;

        TargetBlurController(BlurView view, BlurTargetProvider target) {
            this.view = view;
            this.target = target;
        }

        @Override
        public BlurViewFacade setFrameClearDrawable(@Nullable Drawable frameClearDrawable) {
            this.frameClearDrawable = frameClearDrawable;
            view.invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurEnabled(boolean enabled) {
            this.enabled = enabled;
            view.invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurRadius(float radius) {
            this.radius = radius;
            view.invalidate();
            return this;
        }

        @Override
        public void invalidateBlur() {
            view.invalidate();
        }

        @Override
        public void destroy() {
            // RenderNode exists from API 29, and blurNode is only ever created on API 31+.
            if (blurNode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                blurNode.discardDisplayList();
            }
            blurNode = null;
        }

        /**
         * Draws the background of the view; always lets the view draw itself afterwards.
         */
        @Override
        public boolean draw(Canvas canvas) {
            if (!enabled) {
                return true;
            }
            int width = view.getWidth();
            int height = view.getHeight();
            // Every condition must hold for the blur; a software canvas, such as drawing the view
            // into a bitmap, takes the drawable-only branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canvas.isHardwareAccelerated()
                    && target.isBlurEnabled() && target.getRenderNode() != null
                    && target.getRenderNode().hasDisplayList()) {
                view.getLocationInWindow(viewLocation);
                target.getBlurTarget().getLocationInWindow(targetLocation);
                if (blurNode == null) {
                    // Created once and re-recorded on every frame.
                    blurNode = new RenderNode("BlurView node");
                }
                blurNode.setPosition(0, 0, width, height);
                // The effect is rebuilt on every frame, so a new radius applies at the next draw.
                blurNode.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
                Canvas recording = blurNode.beginRecording();
                if (frameClearDrawable != null) {
                    frameClearDrawable.setBounds(0, 0, width, height);
                    frameClearDrawable.draw(recording);
                }
                // Example: target at window (0, 100) and view at (0, 300) translate by (0, -200),
                // so the part of the target 200 px down lands at the view's top.
                recording.translate(targetLocation[0] - viewLocation[0], targetLocation[1] - viewLocation[1]);
                recording.drawRenderNode(target.getRenderNode());
                blurNode.endRecording();
                canvas.drawRenderNode(blurNode);
            } else if (frameClearDrawable != null) {
                frameClearDrawable.setBounds(0, 0, width, height);
                frameClearDrawable.draw(canvas);
            }
            return true;
        }
    }
}
