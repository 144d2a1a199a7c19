/*
 * Tracks open popup presenters in one process-wide set so that showing one can dismiss the others.
 * The set holds its entries weakly through a WeakHashMap, so a presenter no longer referenced
 * elsewhere drops out even without unregister.
 */
package app.words.popup;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.prinemex.WindowPanel;
import presenter.BaseSubscriptionPresenter;

public class WindowRegistry {


  public static final WindowRegistry getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * The holder class is loaded on the first getInstance call, which creates the single instance
   * lazily without explicit locking.
   */
  private static class InstanceHolder {
    private static final WindowRegistry instance = new WindowRegistry();
  }

  private final Set<BaseSubscriptionPresenter<?>> windows = Collections.newSetFromMap(new WeakHashMap<BaseSubscriptionPresenter<?>, Boolean>());

  private WindowRegistry() {}

  public void register(BaseSubscriptionPresenter<?> w) {
    windows.add(w);
  }

  public void clear() {
    windows.clear();
  }

  /**
   * Dismisses every registered window except o; with null nothing is skipped, so every window is
   * dismissed.
   */
  public void refreshOthers(@Nullable BaseSubscriptionPresenter<?> o) {
    for (WindowPanel w : windows) {
      if (w == o) continue;
      w.dismiss();
    }
  }

  public void unregister(BaseSubscriptionPresenter<?> window) {
    windows.remove(window);
  }

}
