/*
 * Hosts the full-screen daily quote screen by wiring a presenter, a view implementation and a
 * ShareController together. onCreate builds the controller first because the view implementation
 * receives it, then attaches the view to the presenter and calls start before init. Results, new
 * intents and destruction are forwarded to the controller, and a storage permission grant for
 * request code 1 is passed on to the view.
 */
package com.solvilix.biz.quote;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.utils.StatusBarUtils;
import com.solvilix.kaoyan.R;

import presenter.DailyQuotePresenter;
import presenterimpl.DailyQuotePresenterImpl;
import share.controller.ShareController;
import view.DailyQuoteView;
import viewimpl.DailyQuoteViewImpl;

public class DailyQuoteActivity extends BizActivity {

  private ShareController activityHelper;
  private DailyQuotePresenter presenter;
  private DailyQuoteView quoteView;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    activityHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    activityHelper = new ShareController(this);

    // These flags let the layout extend under the system bars; FLAG_TRANSLUCENT_NAVIGATION is
    // added in a second call, which has the same effect as or-ing it into the first.
    getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
    );
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    setContentView(R.layout.biz_quote_activity_daily_quote);
    StatusBarUtils.setup(this);

    presenter = new DailyQuotePresenterImpl();
    DailyQuoteViewImpl quoteViewImpl =
        new DailyQuoteViewImpl(this, findViewById(R.id.root), activityHelper);
    quoteView = quoteViewImpl;
    presenter.attachView(quoteViewImpl);
    presenter.start();
    presenter.init();
  }

  @Override
  protected void onDestroy() {
    // The presenter is detached before the controller that it shares with the view is released.
    presenter.detachView();
    activityHelper.release();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    activityHelper.onNewIntent(intent);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Only request code 1 is handled; an empty grantResults array, which Android delivers when the
    // request is interrupted, shows the same no-storage-permission toast as a denial does.
    if (requestCode == 1) {
      if (grantResults.length > 0) {
        // One denied entry is enough to show the toast and skip the view callback.
        for (int res : grantResults) {
          if (res != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "没有存储权限", Toast.LENGTH_LONG).show();
            return;
          }
        }
        quoteView.onStoragePermissionGranted();
      } else {
        Toast.makeText(this, "没有存储权限", Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void statusBarModeChange() {

  }
}
