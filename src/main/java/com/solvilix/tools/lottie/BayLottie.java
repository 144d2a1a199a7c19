/*
 * Drives a Lottie animation through a delegate that is picked once, in the private constructor. A
 * LottieAnimationView target gets a LottieViewDelegate, and any other view gets a
 * LottieDrawableDelegate. Callers fill a Builder and call build(). Both delegate constructors
 * receive the Builder itself as their configuration. setListener and stop simply forward to that
 * delegate.
 */
package com.solvilix.tools.lottie;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import lottiedelegate.LottieDelegate;
import lottiedelegate.LottieDrawableDelegate;
import lottiedelegate.LottieViewDelegate;

import java.io.File;

@Deprecated
public class BayLottie {

  /**
   * Both constructor branches assign it, so it is non-null for any instance that build() returns.
   */
  private LottieDelegate delegate;

  public void setListener(AnimationListener listener) {
    delegate.setListener(listener);
  }

  public void stop() {
    delegate.stop();
  }

  private BayLottie(Builder builder) {
    // The type test runs on the view's runtime class, so a subclass of LottieAnimationView also
    // takes the view-based delegate.
    if (builder.view instanceof LottieAnimationView) {
      delegate = new LottieViewDelegate(builder);
    } else {
      delegate = new LottieDrawableDelegate(builder);
    }
  }

  public interface AnimationListener {

    void onAnimationUpdate(ValueAnimator animation);

    void onAnimationStart();

    void onAnimationEnd();
  }

  public enum Status {
    PAUSE,
    PLAYING,
    STOP,
  }

  public static class Builder {
    public View view;
    /**
     * The fields are public, so code holding the Builder can read or set them directly. Defaults
     * are no loop, no cache, scale 1 and a progress range of 0 to 1. useCache and the progress
     * bounds have no setter here.
     */
    public boolean loop = false;
    public boolean useCache = false;
    public String assetsPath;
    public String assetsDir;
    public float scale = 1.0f;
    public float startProgress = 0.0f;
    public float endProgress = 1.0f;

    public Builder(@NonNull View view) {
      this.view = view;
    }

    /**
     * 构建 BayLottie 实例
     *
     * @return BayLottie
     */
    public BayLottie build() {
      return new BayLottie(this);
    }

    /**
     * 设置循环播放
     *
     * @param loop boolean
     * @return this
     */
    public Builder setLoop(boolean loop) {
      this.loop = loop;
      return this;
    }

    /**
     * json 文件
     *
     * @param assetsPath json assets path
     * @return this
     */
    public Builder setAssetsPath(String assetsPath) {
      // TextUtils.isEmpty is true for both null and "", so either one throws before any field
      // changes.
      if (TextUtils.isEmpty(assetsPath)) {
        throw new IllegalArgumentException("assetsPath is empty");
      }
      this.assetsPath = assetsPath;

      // The directory is derived from the path. For example, "anim/intro.json" gives assetsDir
      // "anim", while a bare "intro.json" has no parent and falls back to "/".
      File file = new File(assetsPath);
      File parentFile = file.getParentFile();
      this.assetsDir = parentFile == null ? "/" : parentFile.getPath();
      return this;
    }

    /**
     * 设置渲染缩放
     *
     * @param scale float
     * @return this
     */
    public Builder setScale(float scale) {
      this.scale = scale;
      return this;
    }
  }
}
