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
   * callbacks 方法可裁剪: 每个方法默认什么也不做
   */
  interface ActivityCallbacks {

    /**
     * Activity 的生命周期: onCreate
     *
     * @param savedInstanceState see {@link android.app.Activity#onCreate(Bundle)}
     */
    default void onCreate(Bundle savedInstanceState) { }

    /**
     * Activity 的生命周期: onResume
     */
    default void onResume() { }

    /**
     * Activity 的生命周期: onPause
     */
    default void onPause() { }

    /**
     * Activity 的生命周期: onDestroy
     */
    default void onDestroy() { }

    /**
     * Activity 的生命周期: onNewIntent
     *
     * @param intent see {@link android.app.Activity#onNewIntent(Intent)}
     */
    default void onNewIntent(Intent intent) { }

    /**
     * Activity 的生命周期: onSaveInstanceState
     *
     * @param outState see {@link android.app.Activity#onSaveInstanceState(Bundle)}
     */
    default void onSaveInstanceState(Bundle outState) { }

    /**
     * Activity 的生命周期: onActivityResult
     *
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    default void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) { }

    /**
     * Activity 的自定义回调
     *
     * @param intent         可能为 null
     * @param savedInstanceState 可能为 null
     */
    default void onPrepareLaunch(@Nullable Intent intent, @Nullable Bundle savedInstanceState) { }

    /**
     * Activity 的生命周期: onOptionsItemSelected
     *
     * @param item see {@link Activity#onOptionsItemSelected(MenuItem)}
     * @return see {@link Activity#onOptionsItemSelected(MenuItem)}
     */
    @SensorsDataInstrumented
    default boolean onOptionsItemSelected(MenuItem item) { return false; }

    /**
     * Activity 的生命周期: onCreateOptionsMenu
     *
     * @param menu see {@link Activity#onCreateOptionsMenu(Menu)}
     * @return see {@link Activity#onCreateOptionsMenu(Menu)}
     */
    default boolean onCreateOptionsMenu(Menu menu) { return false; }

    /**
     * Activity 的生命周期: onStop
     */
    default void onStop() { }

    /**
     * Activity 的生命周期: onStart
     */
    default void onStart() { }

    /**
     * Activity 的生命周期: onRequestPermissionsResult
     */
    default boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { return false; }

    /**
     * Activity 的生命周期: onBackPressed
     */
    default boolean onBackPressed() { return false; }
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
