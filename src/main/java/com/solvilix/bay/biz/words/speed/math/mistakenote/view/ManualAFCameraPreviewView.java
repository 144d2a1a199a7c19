/*
 * Wraps an inflated TextureView and the drawing overlay, fits the camera frame to the view width
 * centred vertically, and passes that frame rectangle to the overlay. The remaining methods just
 * forward to the two children. applyPreviewSize reads getWidth/getHeight, so it only gives a
 * useful rectangle after layout.
 */
package com.solvilix.bay.biz.words.speed.math.mistakenote.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

public class ManualAFCameraPreviewView extends FrameLayout {

  private TextureView textureView;
  private ManualAFCameraPreviewDrawableView drawableView;

  public ManualAFCameraPreviewView(Context context) {
    super(context);
    initView();
  }

  public ManualAFCameraPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(WordsLayoutIds.biz_words_view_manual_af_camera_preview, this, true);
    textureView = findViewById(WordsViewIds.texture_view);
    drawableView = findViewById(WordsViewIds.drawable_view);
  }

  public boolean isTextureAvailable() {
    return textureView.isAvailable();
  }

  /**
   * Example: a 1080x2000 view with a 1280x720 preview takes the else branch, so realHeight =
   * 1080*1280/720 = 1920 and top = 40, giving (0,40,1080,1960). The portrait branch uses
   * width/height of the preview, and the landscape branch uses height/width.
   */
  public void applyPreviewSize(int previewWidth, int previewHeight) {
    // 包裹视频帧的 view
    RectF containerRect = new RectF(0, 0, getWidth(), getHeight());
    // 视频帧本身
    RectF afRect = new RectF();
    if (getWidth() >= getHeight()) {
      float realHeight = getWidth() * ((float) previewHeight / previewWidth);
      float top = (getHeight() - realHeight) / 2.0f;
      afRect.set(0, top, getWidth(), top + realHeight);
    } else {
      float realHeight = getWidth() * ((float) previewWidth / previewHeight);
      float top = (getHeight() - realHeight) / 2.0f;
      afRect.set(0, top, getWidth(), top + realHeight);
    }
    Matrix mat = new Matrix();
    // Scales the texture's full-view content into afRect, so the frame is drawn undistorted with
    // bands of (getHeight()-realHeight)/2 above and below.
    mat.setRectToRect(containerRect, afRect, Matrix.ScaleToFit.FILL);
    textureView.setTransform(mat);
    drawableView.setAFArea(afRect);
  }

  public SurfaceTexture getSurfaceTexture() {
    return textureView.getSurfaceTexture();
  }

  public TextureView getTextureView() {
    return textureView;
  }

  public void setFormOcr(boolean fromOcr) {
    drawableView.setFromOcr(fromOcr);
  }

  public void setOnAFTriggerListener(ManualAFCameraPreviewDrawableView.AFTriggerListener listener) {
    drawableView.setOnAFTriggerListener(listener);
  }

  public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
    textureView.setSurfaceTextureListener(listener);
  }
}
