/*
 * Base for one link in a chain of checks: execute decides pass or fail, and a passing subclass
 * calls passOn, which runs the next handler or, at the end of the chain, the callback. load
 * fetches whatever data execute relies on.
 */
package app.ugc;

import android.content.Context;

public abstract class CheckHandler {
  private CheckHandler next;
  private Callback callback;
  private final Context context;

  public CheckHandler(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public void passOn() {
    if (next != null) {
      next.execute();
    } else if (callback != null) {
      callback.onPass();
    }
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public void setNext(CheckHandler next) {
    this.next = next;
  }

  /**
   * 值越小，越先执行
   */
  public abstract int getOrder();

  public abstract void execute();

  public abstract void load();

  public interface Callback {
    void onPass();
  }
}
