package app.lifecycle2;

import android.content.Context;

/**
 * Callbacks invoked when a host context is attached, resumed or detached.
 */
public interface ContextCallbacks {

  /**
   * Called when a host context has been attached.
   * @param context the attached context
   */
  void onAttach(Context context);

  /**
   * Called when the context is resumed.
   * @param context the resumed context
   */
  void onResume(Context context);

  /**
   * Called when a host context has been detached.
   * @param context the detached context
   */
  void onDetach(Context context);
}
