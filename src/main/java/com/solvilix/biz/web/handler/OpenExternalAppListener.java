/*
 * Opens another app when a web page loads the external/app/open native URL, which carries a link
 * parameter and a market parameter. If link looks like a package name, that app's launcher intent
 * is started. Otherwise link is opened as a VIEW intent built from its scheme and authority alone.
 * When either attempt fails, a MarketNoticeDialogManager confirm dialog is shown whose confirm
 * action passes market to ChoiceNameMap.openPackage. The dialog is dismissed when a new page
 * starts or the listener is destroyed.
 */
package com.solvilix.biz.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import app.activity.lifecycle.ActivityHost;
import market.ChoiceNameMap;
import app.market.MarketNoticeDialogManager;

public class OpenExternalAppListener extends WebViewListenerAdapter {

  private static final Pattern openAppPattern =
      Pattern.compile("^solvilix.native.app://external/app/open");

  private static final Pattern packageNamePattern =
          Pattern.compile("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)+[A-Za-z][A-Za-z\\d_]*$");

  /**
   * Created lazily by openMarket and reused until onDestroy drops it.
   */
  private MarketNoticeDialogManager marketInstaller;

  protected OpenExternalAppListener(ActivityHost activityHost) {
    super(activityHost);
  }

  @Override
  public boolean checkNativeCall(String url) {
    return openAppPattern.matcher(url).find();
  }

  private void openApp(String pkg) {
    try {
      ChoiceNameMap.openPackage(mWebViewHost.getActivity(), pkg);
    } catch (Exception ex) {
      ex.printStackTrace();
      Toast.makeText(mWebViewHost.getActivity(), "无法打开应用，错误信息：" + ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onDestroy() {
    if (marketInstaller != null) {
      marketInstaller.dismissDialog();
    }
    marketInstaller = null;
    super.onDestroy();
  }

  @Override
  public void onPageStarted(String url) {
    if (marketInstaller != null) {
      marketInstaller.dismissDialog();
    }
    super.onPageStarted(url);
  }

  private boolean openByUri(String uriString) {
    try {
      Uri url = Uri.parse(uriString);
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      Uri.Builder builder = new Uri.Builder();
      Uri uri = builder.scheme(url.getScheme()).authority(url.getAuthority()).build();
      intent.setData(uri);
      mWebViewHost.getActivity().startActivity(intent);
      return true;
    } catch (Throwable e) {
      return false;
    }
  }

  private boolean launchPackage(String packageName) {
    Intent launchIntent = mWebViewHost.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
    if (launchIntent != null) {
      mWebViewHost.getActivity().startActivity(launchIntent);
      return true;
    }
    return false;
  }

  private void openMarket(String pkg) {
    if (marketInstaller == null) {
      marketInstaller = new MarketNoticeDialogManager(mWebViewHost.getActivity());
    }

    marketInstaller.showConfirm(() -> openApp(pkg));
  }

  @Override
  public boolean onUrlLoading(@Nullable String url) {

    if (!openAppPattern.matcher(url).find()) {
      return false;
    }

    Uri uri = Uri.parse(url);

    String quickly = uri.getQueryParameter("link");
    String pkg = uri.getQueryParameter("market");

    try {
      // A null link makes matcher throw, and the catch below turns that into a toast.
      if (packageNamePattern.matcher(quickly).find()) { // it is a package name
        if (!launchPackage(quickly)) {
          openMarket(pkg);
        }
      } else {
        if (!openByUri(quickly)) {
          openMarket(pkg);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      Toast.makeText(mWebViewHost.getActivity(), "无法打开应用，错误信息：" + ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
    // Once the URL matched, it is reported as handled even if opening failed.
    return true;
  }
}
