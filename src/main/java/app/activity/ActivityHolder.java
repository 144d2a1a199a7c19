/*
 * Binds one Activity to the listener registry; getActivity returns it, and getIntent reads that
 * Activity's current intent on every call rather than caching it.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityHolder extends ListenerRegistry {

  private final Activity activity;

  public ActivityHolder(@NonNull Activity activity) {
    this.activity = activity;
  }

  @Override
  @NonNull
  public Activity getActivity() {
    return activity;
  }

  @Override
  @Nullable
  public Intent getIntent() {
    return activity.getIntent();
  }
}
