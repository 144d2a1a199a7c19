/*
 * Camera preview container that inflates a layout holding a TextureView for the camera frames and
 * a CameraPreviewDrawableView overlay. configureTransform fits the frame aspect ratio to the
 * view's width, scales the texture to match, and hands the same rectangle to the overlay. The
 * grid, the tap area and the autofocus coordinates then line up with the visible image. The
 * remaining methods pass the texture and listeners through.
 */
package com.solvilix.bay.biz.words.v2.book.takephotos.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public class CameraPreviewView extends FrameLayout {

    private TextureView textureView;
    private CameraPreviewDrawableView drawableView;


    public CameraPreviewView(Context context) {
        super(context);
        initViews();
    }


    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    private void initViews() {
        // Attaches the layout to this view; it must contain the texture_view and drawable_view ids
        // with these types.
        LayoutInflater.from(getContext()).inflate(BookLayoutIds.biz_words_book_view_camera_preview, this, true);
        textureView = (TextureView) findViewById(WordBookViewIds.texture_view);
        drawableView = (CameraPreviewDrawableView) findViewById(WordBookViewIds.drawable_view);
    }


    /**
     * False until the texture's surface exists, so camera setup has to wait for the surface
     * listener.
     */
    public boolean isTextureReady() {
        return textureView.isAvailable();
    }


    /**
     * @param mPreviewWidth  The width of the preview frames from the camera
     * @param mPreviewHeight The height of the preview frames from the camera
     */
    public void configureTransform(int mPreviewWidth, int mPreviewHeight) {
        // Uses the current size, so it is meant to run after layout. Portrait example: 1080x2000
        // view with 1920x1080 frames gives a scaled length of 1920 and top of 40, so the rectangle
        // is (0,40,1080,1960). Landscape 1920x1000 with the same frames gives (0,-40,1920,1040),
        // which is cropped at the top and bottom.
        RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
        RectF destRect = new RectF();
        // In landscape the frame height is scaled by width; otherwise the frame's long side is
        // used as the vertical extent.
        if (getWidth() >= getHeight()) {
            float destHeight = getWidth() * (mPreviewHeight / (float) mPreviewWidth);
            float top = (getHeight() - destHeight) / 2f;
            destRect.set(0, top, getWidth(), top + destHeight);
        } else {
            float destWidth = getWidth() * (mPreviewWidth / (float) mPreviewHeight);
            float top = (getHeight() - destWidth) / 2f;
            destRect.set(0, top, getWidth(), top + destWidth);
        }

        Matrix matrix = new Matrix();
        // Maps the full view onto the rectangle so the texture content is squeezed or stretched
        // into it.
        matrix.setRectToRect(viewRect, destRect, Matrix.ScaleToFit.FILL);
        textureView.setTransform(matrix);
        // Sharing the rectangle keeps the grid and focus taps within the actual image.
        drawableView.setAFArea(destRect);
    }


    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }


    public TextureView getTextureView() {
        return textureView;
    }


    public void setOnAFTriggerListener(CameraPreviewDrawableView.OnAFTriggerListener listener) {
        drawableView.setOnAFTriggerListener(listener);
    }


    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        textureView.setSurfaceTextureListener(listener);
    }
}
