/*
 * Builds the study env for a launcher through NiceSolveNixInitializer. The load runs on the io
 * scheduler, and the given subscriber receives the result on the main thread. The subscription of
 * the most recent load is kept in a field, so release can cancel it before it releases the
 * initializer.
 */
package app.study.session;

import android.content.Context;

import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.nice.core.StudyLaunchParams;
import com.solvilix.bay.biz.words.v2.study.nice.init.NiceSolveNixInitializer;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;
import study.applet.StudyAppletTask;

/**
 * Loads the study env of a favourites book through the study env initializer's favourite path;
 * loadSolveNixAt takes the launcher and the favourites book type.
 */
public final class FavoriteStudyPresenter extends StudyAppletTask {
  /**
   * Created once per presenter, used by every load, and released in release.
   */
  private final NiceSolveNixInitializer initializer;
  /**
   * Null until the first load; each load replaces it.
   */
  private Subscription subscription;

  public FavoriteStudyPresenter(Context context) {
    super(context);
    this.initializer = new NiceSolveNixInitializer(context);
  }

  @Override
  public void loadSolveNix(String launcher, Subscriber<SolveNix> subscriber) {
    // When no book type is given, book type 0 is used.
    loadSolveNixAt(launcher, 0, subscriber);
  }

  @Override
  public void loadSolveNixAt(String launcher, int bookType, Subscriber<SolveNix> subscriber) {
    // Only the launcher and the book type are set here; every other launch argument is null or
    // false.
    StudyLaunchParams params = new StudyLaunchParams(launcher, null, false, false, null, false, null, bookType);
    this.subscription = initializer.load(params)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(subscriber);
  }

  @Override
  public void release() {
    if (this.subscription != null && !this.subscription.isUnsubscribed()) {
      this.subscription.unsubscribe();
    }
    // The initializer is released only after the pending load has been cancelled.
    initializer.release();
  }
}
