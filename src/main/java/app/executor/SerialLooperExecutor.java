/*
 * Runs submitted tasks one at a time, in submission order, on its own thread, which the
 * constructor starts. Each task is wrapped so that after it runs it posts the next queued one,
 * keeping at most one task posted to the handler. The idle flag tells execute when that chain has
 * stopped and must be restarted.
 */
package app.executor;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.Executor;

public final class SerialLooperExecutor extends HandlerThread implements Executor {
  private final Queue<Runnable> tasks = new ArrayDeque<>();
  private Handler handler = null;
  private boolean idle = true;

  public SerialLooperExecutor(String name) {
    super(name);
    start();
  }

  private synchronized void postNext() {
    try {
      // remove() throws on an empty queue, which is how the chain ends and idle gets set.
      handler.post(tasks.remove());
      idle = false;
    } catch (NoSuchElementException e1) {
      idle = true;
    }
  }

  public synchronized boolean tryExecute(@NonNull final Runnable r) {
    if (tasks.isEmpty()) {
      execute(r);
      return true;
    } else {
      return false;
    }
  }

  @Override public synchronized void execute(@NonNull final Runnable task) {
    tasks.offer(new Runnable() {
      @Override public void run() {
        try {
          task.run();
        } catch (Throwable e) {
          // Failures are ignored so the queue keeps draining.
        }

        postNext();
      }
    });

    if (handler != null) {
      if (idle) {
        postNext();
      }
    }
  }

  @Override protected synchronized void onLooperPrepared() {
    handler = new Handler();
    // This runs on the looper thread, so the Handler binds to that looper; posting here starts any
    // tasks queued before it was ready.
    postNext();
  }
}
