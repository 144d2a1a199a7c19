/*
 * Chooses how a file path is turned into a shareable string: a FileProvider content URI granted to
 * one fixed package, or whatever PathResolver produces.
 */
package app.share4;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

import pathutil.PathResolver;

public class ShareUtils {

  @Nullable
  public static String buildSharePath(Context context, String path, boolean wechat) {
    if (wechat) {
      // The file is wrapped from the raw path, and read permission is granted to the fixed target
      // package before the URI string is returned.
      Uri shareUri = FileProviderUtils.getShareUri(context, new File(path), "com.tencent.mm");
      return shareUri.toString();
    } else {
      return PathResolver.getSharePath(context, path);
    }
  }
}
