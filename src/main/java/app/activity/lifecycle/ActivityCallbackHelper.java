/*
 * Static forwarding points that mirror each ActivityHost.ActivityCallbacks method, taking the
 * callbacks instance first and then that method's own parameters. The void methods do nothing. The
 * four boolean ones (back press, menu item selected, options menu creation, permission result) all
 * return false, which in the Activity contracts means the event was not consumed. Only
 * onOptionsItemSelected does any work: it passes the callbacks object and the selected item to the
 * analytics auto-track helper.
 */
package app.activity.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class ActivityCallbackHelper {

  public static void onCreate(ActivityHost.ActivityCallbacks callbacks, Bundle savedInstanceState) {
  }

  public static void onResume(ActivityHost.ActivityCallbacks callbacks) {
  }

  public static void onPause(ActivityHost.ActivityCallbacks callbacks) {
  }

  public static void onDestroy(ActivityHost.ActivityCallbacks callbacks) {
  }

  public static void onActivityResult(ActivityHost.ActivityCallbacks callbacks, int requestCode, int resultCode, @Nullable Intent data) {
  }

  public static void onSaveInstanceState(ActivityHost.ActivityCallbacks callbacks, Bundle outState) {
  }

  public static boolean onBackPressed(ActivityHost.ActivityCallbacks callbacks) {
    return false;
  }

  public static void onStart(ActivityHost.ActivityCallbacks callbacks) {
  }

  @SensorsDataInstrumented
  public static boolean onOptionsItemSelected(ActivityHost.ActivityCallbacks callbacks, MenuItem item) {
    // Records the menu click against the callbacks object, even though the method then reports the
    // item as not handled.
    SensorsDataAutoTrackHelper.trackMenuItem(callbacks, item);
    return false;
  }

  public static void onPrepareLaunch(ActivityHost.ActivityCallbacks callbacks, @Nullable Intent intent, @Nullable Bundle savedInstanceState) {
  }

  public static void onStop(ActivityHost.ActivityCallbacks callbacks) {
  }

  public static boolean onCreateOptionsMenu(ActivityHost.ActivityCallbacks callbacks, Menu menu) {
    return false;
  }

  public static boolean onRequestPermissionsResult(ActivityHost.ActivityCallbacks callbacks, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    return false;
  }

  public static void onNewIntent(ActivityHost.ActivityCallbacks callbacks, Intent intent) {
  }
}
