/*
 * Shrinks a width and height by a scale factor, rounds the scaled width up to a multiple of 64
 * unless alignment is skipped, and derives the height from the same ratio so the shape stays close
 * to the original. isTooSmall reports sizes that scale to zero, and Size2 carries each result and
 * compares by value.
 */
package com.solvilix.biz.wg.base.blurview;

import java.util.Objects;

/**
 * 根据缩放因子计算模糊渲染尺寸，宽度默认对齐到64的整数倍
 */
public class BlurSizeCalculator {

  private final float scaleFactor;

  private final boolean skipAlignment;

  public BlurSizeCalculator(float scaleFactor) {
    this(scaleFactor, false);
  }

  public BlurSizeCalculator(float scaleFactor, boolean skipAlignment) {
    this.scaleFactor = scaleFactor;
    this.skipAlignment = skipAlignment;
  }

  private int scaleDimension(float size) {
    // Rounds up: 100 with factor 8 gives 12.5, so the result is 13.
    return (int) Math.ceil(size / scaleFactor);
  }

  private int alignToBlock(int size) {
    if (skipAlignment) {
      return size;
    }
    int alignComponent = 64;

    int remaining = size % alignComponent;
    if (remaining == 0) {
      return size;
    }
    // Moves up to the next block boundary: 13 becomes 13 - 13 + 64 = 64, and 130 becomes 130 - 2 +
    // 64 = 192.
    return size - remaining + alignComponent;
  }

  boolean isTooSmall(int width, int height) {
    int scaledHeight = scaleDimension(height);
    int scaledWidth = scaleDimension(width);
    return scaledHeight == 0 || scaledWidth == 0;
  }

  /**
   * 根据原始尺寸以及缩放因子计算模糊之后的图片要被固定的渲染尺寸
   *
   * @param width 原始宽
   * @param height 原始高
   */
  Size2 computeScaledSize(int width, int height) {

    // 根据缩放因子缩小
    int fitWidth = scaleDimension(width);
    // 调整到64的倍数
    int alignWidth = alignToBlock(fitWidth);
    // 根据缩小之后再放大得到最后的尺寸
    int fitHeight = (int) Math.ceil(height / (width / (float) alignWidth));

    // The height follows the aligned width's ratio: width 800, height 600 and factor 8 give 100,
    // aligned to 128, a ratio of 6.25, so the height is 96.
    return new Size2(alignWidth, fitHeight);
  }

  Size2 scaleSize(Size2 size) {
    return computeScaledSize(size.width, size.height);
  }

  static class Size2 {

    final int width;
    final int height;

    Size2(int width, int height) {
      this.width = width;
      this.height = height;
    }

    @Override
    public boolean equals(Object o) {
      if (o == null || getClass() != o.getClass()) return false;
      Size2 size = (Size2) o;
      return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
      return Objects.hash(width, height);
    }

    @Override
    public String toString() {
      return "Size{" +
          "width=" + width +
          ", height=" + height +
          '}';
    }
  }
}
