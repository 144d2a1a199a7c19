package app.activity.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 监听 Activity 的生命周期回调.
 */
public interface ActivityHost {

  /**
   * callbacks 方法可裁剪
   */
  interface ActivityCallbacks {

    /**
     * Activity 的生命周期: onCreate
     *
     * @param savedInstanceState see {@link android.app.Activity#onCreate(Bundle)}
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Activity 的生命周期: onResume
     */
    void onResume();

    /**
     * Activity 的生命周期: onPause
     */
    void onPause();

    /**
     * Activity 的生命周期: onDestroy
     */
    void onDestroy();

    /**
     * Activity 的生命周期: onNewIntent
     *
     * @param intent see {@link android.app.Activity#onNewIntent(Intent)}
     */
    void onNewIntent(Intent intent);

    /**
     * Activity 的生命周期: onSaveInstanceState
     *
     * @param outState see {@link android.app.Activity#onSaveInstanceState(Bundle)}
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Activity 的生命周期: onActivityResult
     *
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    /**
     * Activity 的自定义回调
     *
     * @param intent         可能为 null
     * @param savedInstanceState 可能为 null
     */
    void onPrepareLaunch(@Nullable Intent intent, @Nullable Bundle savedInstanceState);

    /**
     * Activity 的生命周期: onOptionsItemSelected
     *
     * @param item see {@link Activity#onOptionsItemSelected(MenuItem)}
     * @return see {@link Activity#onOptionsItemSelected(MenuItem)}
     */
    @SensorsDataInstrumented
    boolean onOptionsItemSelected(MenuItem item);

    /**
     * Activity 的生命周期: onCreateOptionsMenu
     *
     * @param menu see {@link Activity#onCreateOptionsMenu(Menu)}
     * @return see {@link Activity#onCreateOptionsMenu(Menu)}
     */
    boolean onCreateOptionsMenu(Menu menu);

    /**
     * Activity 的生命周期: onStop
     */
    void onStop();

    /**
     * Activity 的生命周期: onStart
     */
    void onStart();

    /**
     * Activity 的生命周期: onRequestPermissionsResult
     */
    boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Activity 的生命周期: onBackPressed
     */
    boolean onBackPressed();
  }

  /**
   * 注册一个回调
   */
  void registerCallbacks(@NonNull ActivityCallbacks callbacks);

  /**
   * 解绑一个回调
   */
  void unregisterCallbacks(@NonNull ActivityCallbacks callbacks);

  /**
   * 返回绑定的 activity
   */
  @NonNull
  Activity getActivity();

  /**
   * May return null, unlike getActivity, so callers must check it before reading extras.
   */
  @Nullable
  Intent getIntent();
}
