/*
 * Keeps ActivityHost callbacks in one list in insertion order. Registering appends without
 * checking for duplicates, unregistering removes only the first equal entry, and getListeners
 * hands out the live list itself, so anyone iterating it sees later changes.
 */
package app.activity;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.activity.lifecycle.ActivityHost;

import java.util.ArrayList;
import java.util.List;

public abstract class ListenerRegistry implements ActivityHost {

  private final List<ActivityHost.ActivityCallbacks> listeners = new ArrayList<>();

  @Override
  public void unregisterCallbacks(@NonNull ActivityHost.ActivityCallbacks callback) {
    listeners.remove(callback);
  }

  @Override
  public void registerCallbacks(@NonNull ActivityHost.ActivityCallbacks callback) {
    listeners.add(callback);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public List<ActivityHost.ActivityCallbacks> getListeners() {
    return listeners;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void clearListeners() {
    listeners.clear();
  }
}
