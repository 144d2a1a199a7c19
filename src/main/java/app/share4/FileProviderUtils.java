package app.share4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtils {

  /**
   * The result is the package name plus ".fileprovider"; FileProvider.getUriForFile throws
   * IllegalArgumentException if no provider with this authority is declared or the file lies
   * outside its configured paths.
   */
  public static String getAuthority(Context context) {
    return context.getPackageName() + ".fileprovider";
  }

  /**
   * 将文件转换为 content:// URI，并在指定了目标包名时授予其读取权限
   */
  public static Uri getShareUri(Context context, File shareFile, String targetPackageName) {
    // A null or missing file yields null instead of a URI, so callers must check the result.
    if (shareFile == null || !shareFile.exists()) return null;

    String authority = getAuthority(context);
    Uri shareUri = FileProvider.getUriForFile(context, authority, shareFile);

    // With an empty or null package name no grant is made, and the URI is usable only by apps that
    // already hold access.
    if (!TextUtils.isEmpty(targetPackageName)) {
      // Only read access is granted; the receiving package cannot write through this URI.
      int grantMode = Intent.FLAG_GRANT_READ_URI_PERMISSION;
      context.grantUriPermission(targetPackageName, shareUri, grantMode);
    }

    return shareUri;
  }
}
