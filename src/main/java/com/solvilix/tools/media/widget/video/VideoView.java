/*
 * Keeps a TextureView as its only child and turns the view's SurfaceTexture into a Surface for a
 * player. The Surface is created when the texture becomes available. It is handed to the listener
 * at that point, or later when a listener is set, and is released after the listener hears of its
 * destruction. setVideoSize stores the display aspect ratio, and onMeasure shrinks the child to
 * that ratio inside this layout unless the resize mode is nonzero.
 */
package com.solvilix.tools.media.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A video surface (a TextureView) centred in this layout and fitted inside it at the video's aspect ratio.
 */
public class VideoView extends FrameLayout implements IVideoView {

    private final TextureView textureView;
    private Surface surface;
    private SurfaceListener surfaceListener;
    /**
     * This is width over height after the pixel ratio is applied. A value of 0 means unknown, and
     * the child then fills the layout.
     */
    private float videoAspect;
    private int resizeMode;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                // The Surface is kept in a field so that a listener set later still receives it.
                surface = new Surface(texture);
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceAvailable(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                // The field is cleared before the callback, so a listener set from here on is not
                // handed the dying surface.
                Surface old = surface;
                surface = null;
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceDestroyed(old);
                }
                // The Surface is released only after the listener has been told.
                if (old != null) {
                    old.release();
                }
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    /** The view that the video is drawn on. */
    public View getRendererView() {
        return textureView;
    }

    /** 0 fits the video inside this layout at its aspect ratio; any other mode fills the layout. */
    public void setResizeMode(int mode) {
        if (mode != resizeMode) {
            resizeMode = mode;
            requestLayout();
        }
    }

    @Override
    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
        // An existing surface is passed at once, so the listener gets it whether it is set before
        // or after the texture becomes available.
        if (listener != null && surface != null) {
            listener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void setVideoSize(int width, int height, float pixelWidthHeightRatio) {
        // A pixel ratio of 0 or below counts as 1, and a height of 0 or below gives aspect 0. For
        // example, 1440x1080 with pixel ratio 4/3 gives 1440 × 1.333 / 1080 ≈ 1.78.
        float aspect = height <= 0 ? 0 : width * (pixelWidthHeightRatio <= 0 ? 1f : pixelWidthHeightRatio) / height;
        // Layout is requested only when the aspect actually changes.
        if (aspect != videoAspect) {
            videoAspect = aspect;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super first measures the child to fill this layout, and the fit below then measures it
        // again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (resizeMode != 0 || videoAspect <= 0 || width == 0 || height == 0) {
            return;
        }
        int childWidth = width;
        // The child is fitted by width first, then by height if it comes out too tall. For
        // example, with aspect 2, a 1080x1920 layout gives 1080x540. A 1920x800 layout gives a
        // height of 960, which is over 800, so the child becomes 1600x800.
        int childHeight = Math.round(width / videoAspect);
        if (childHeight > height) {
            childHeight = height;
            childWidth = Math.round(height * videoAspect);
        }
        // This layout keeps its own measured size, and the CENTER gravity set in the constructor
        // centres the smaller child within it.
        textureView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }
}
