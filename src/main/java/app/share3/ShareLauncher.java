/*
 * Contract for sharing text content from a Context, optionally with a title and a ShareCallback,
 * which declares no methods.
 */
package app.share3;

import android.content.Context;

public interface ShareLauncher {

  interface ShareCallback{

  }

  void share(Context context, String content);

  void shareWithCallback(Context context, String content, ShareCallback shareCallback);

  void shareWithTitleAndCallback(Context context, String shareTitle, String content,
      ShareCallback shareCallback);

}
