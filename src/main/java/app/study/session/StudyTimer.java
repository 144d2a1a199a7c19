/*
 * Counts study time on a Handler bound to the main looper, starting from a given number of
 * seconds, and reports each completed minute to an optional listener. The tick runnable reposts
 * itself every second while the timer runs. stop and pause remove queued posts, and start or
 * resume post again. A new timer is stopped, so start must be called first. resume only acts after
 * pause and before stop.
 */
package app.study.session;

import android.os.Handler;
import android.os.Looper;

public final class StudyTimer {
  private final Handler handler;
  private TickListener listener;
  private int minutes;
  private boolean paused;
  private int seconds;
  private boolean stopped;
  // Ticks once a second and notifies the listener on every full minute.
  private final Runnable tickRunnable =
      new Runnable() {
        @Override
        public void run() {
          // Covers a run that was already dequeued when stop or pause removed callbacks. Returning
          // without reposting ends the loop.
          if (stopped || paused) {
            return;
          }
          seconds += 1;
          // Example: with 59 seconds counted, the next tick makes 60, so minutes goes up by one
          // and seconds goes back to 0. The listener receives the total minutes, including those
          // given at construction.
          if (seconds >= 60) {
            minutes += 1;
            seconds -= 60;

            if (listener != null) {
              listener.onTick(minutes);
            }
          }
          // The repost happens after the work, so each interval is slightly over one second and
          // the timer drifts a little over time.
          handler.postDelayed(this, 1000L);
        }
      };

  public StudyTimer(int totalSeconds) {
    this.handler = new Handler(Looper.getMainLooper());
    // Example: 125 gives 2 minutes and 5 seconds. Java division truncates toward zero, so -65
    // gives -1 and -5.
    this.minutes = totalSeconds / 60;
    this.seconds = totalSeconds % 60;
    this.stopped = true;
    this.paused = false;
  }

  /**
   * The counted time is kept, so a later start continues from it.
   */
  public void stop() {
    this.stopped = true;
    this.paused = false;
    this.handler.removeCallbacks(this.tickRunnable);
  }

  public int getMinutes() {
    return this.minutes;
  }

  public int getTotalSeconds() {
    return (this.minutes * 60) + this.seconds;
  }

  public boolean isPaused() {
    return this.paused;
  }

  public void pause() {
    this.paused = true;
    this.handler.removeCallbacks(this.tickRunnable);
  }

  public void resume() {
    // Does nothing on a stopped timer, even after pause. start is needed there, and it clears
    // paused.
    if (this.paused && !this.stopped) {
      this.paused = false;
      this.handler.postDelayed(this.tickRunnable, 1000L);
    }
  }

  public void setListener(TickListener listener) {
    this.listener = listener;
  }

  public void start() {
    // Ignored while running or paused, so a second self-posting chain is never created. A paused
    // timer needs resume.
    if (this.stopped) {
      this.stopped = false;
      this.paused = false;
      this.handler.postDelayed(this.tickRunnable, 1000L);
    }
  }

  public interface TickListener {
    void onTick(int minutes);
  }
}
