/*
 * Switches an Activity between immersive landscape and its earlier system UI in portrait.
 * Subclasses implement onFullscreenChanged. setFullscreen records the flag first. Either path then
 * sets the decor view flags, installs a visibility listener, changes the window's fullscreen flag,
 * calls onFullscreenChanged and finally requests an orientation. Disabling restores the UI flags
 * read at construction.
 */
package app.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Utility class for implementing fullscreen in activity.
 *
 */

public abstract class FullscreenToggle {

  private final Activity activity;
  private boolean fullscreen;
  private int savedUiVisibility = 0;

  public FullscreenToggle(Activity activity) {
    this.activity = activity;
    // Read once, before any call here changes the flags, so disabling restores the state the decor
    // view had when this toggle was created.
    savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
  }

  private void enableFullscreen() {
    Window window = activity.getWindow();

    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    final View decorView = window.getDecorView();
    // This listener replaces any earlier one on the decor view and reapplies the immersive flags
    // whenever a reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN.
    decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
      @Override
      public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
          decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
      }
    });
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    onFullscreenChanged(true);

    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  private void disableFullscreen() {
    Window win = activity.getWindow();

    win.getDecorView().setSystemUiVisibility(savedUiVisibility);
    final View decorView = win.getDecorView();
    // Swaps in a listener that restores the saved flags instead, so the immersive listener no
    // longer reapplies its flags.
    decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
      @Override
      public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
          decorView.setSystemUiVisibility(savedUiVisibility);
        }
      }
    });
    win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    onFullscreenChanged(false);

    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public boolean isFullscreen() {
    return fullscreen;
  }

  public void setFullscreen(boolean fullscreen) {
    // Set before the switch, so isFullscreen already returns the new value inside
    // onFullscreenChanged; passing the current value still reruns the whole path.
    this.fullscreen = fullscreen;
    if (fullscreen) {
      enableFullscreen();
    } else {
      disableFullscreen();
    }
  }

  public abstract void onFullscreenChanged(boolean fullscreen);

}
