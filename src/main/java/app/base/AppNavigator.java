/*
 * Declares context-based navigation hooks: launching an entry point, switching a learning mode on
 * or off, leaving a flow, and building a share Intent.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

public interface AppNavigator {

  void launchEntry(Context context);

  void setLearningMode(Context context, boolean isOn);

  void exitFlow(Context context);

  /**
   * Returns the Intent without starting it, so the caller decides when to launch it.
   */
  Intent createShareIntent(Context context, String title, String imagePath, boolean autoShare, boolean applyToAll);
}
