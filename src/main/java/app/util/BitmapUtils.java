/*
 * Helpers for shrinking images: one picks a power-of-two sample size for decoding, the other
 * JPEG-encodes a bitmap, lowering quality and then dimensions until the bytes fit a limit.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

  /**
   * 计算合适的采样率
   */
  public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
    // Doubles until both scaled sides fall below the request; for 4000x3000 with 1000x1000 the
    // steps are 1, 2, 4 (still 1000 wide) and 8 (500x375), so 8 is returned.
    int inSampleSize = 1;
    while ((width / inSampleSize) >= reqWidth
        || (height / inSampleSize) >= reqHeight) {
      inSampleSize *= 2;
    }

    return inSampleSize;
  }

  /**
   * 按原始大小尝试转换图片，如果不满足大小要求，则按照每次缩小 20% 尝试压缩，
   * 压缩后尺寸不能小于 100*100
   *
   * @param bitmap 原始图片
   * @param maxSize 最大尺寸限制
   */
  public static byte[] compressToSize(Bitmap bitmap, long maxSize) {
    // A null bitmap gives an empty array rather than null.
    if (bitmap == null) return new byte[0];
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

    // Quality steps are 80, 60, 40, 20 and 0; at 0 the counter falls to -20 and this loop ends
    // even if the output is still too large.
    int options = 80;
    while (output.toByteArray().length > maxSize && options >= 0) {
      output.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
      options -= 20;
    }

    // Tracks the current working copy; the caller's bitmap is never recycled, only scaled copies
    // made here.
    Bitmap newBitmap = bitmap;
    while (output.toByteArray().length > maxSize) {
      int width = newBitmap.getWidth();
      int height = newBitmap.getHeight();
      int newWidth = (int) (width * 0.8);
      int newHeight = (int) (height * 0.8);

      // For 500x400 the sides shrink to 400x320, 320x256, 256x204, 204x163, 163x130, 130x104, then
      // 104x83 stops; the last oversize bytes are returned as is.
      if (newWidth < 100 || newHeight < 100) {
        break;
      }

      Bitmap scaledBitmap = Bitmap.createScaledBitmap(newBitmap, newWidth, newHeight, true);
      if (newBitmap != bitmap) {
        newBitmap.recycle();
      }

      output.reset();
      // Each scaled copy is encoded at quality 80, not at the lowest quality reached in the first
      // loop.
      scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);

      newBitmap = scaledBitmap;
    }
    byte[] byteArray = output.toByteArray();

    // Frees the last scaled copy after its bytes were copied out.
    if (newBitmap != bitmap) {
      newBitmap.recycle();
    }

    try {
      output.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return byteArray;
  }
}
