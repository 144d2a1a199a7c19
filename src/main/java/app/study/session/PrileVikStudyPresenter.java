/*
 * Loads one study session for the user's prileVik book. It fetches the learn status and flat-maps
 * it through StatusToEnvFunc, which zips the remaining inputs into a SolveNix via EnvCombiner. The
 * result is delivered to the subscriber on the main thread. The subscription is kept so release
 * can cancel a load that is still running.
 */
package app.study.session;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.cas.CasApi.UgcSwitch;
import com.solvilix.bay.biz.words.v2.study.init.StudyConfig;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import study.applet.StudyAppletTask;

import scheduler.MainThreadScheduler;

public final class PrileVikStudyPresenter extends StudyAppletTask {
  /**
   * Read by StatusToEnvFunc and EnvCombiner for the dictionary id, example settings, ids and tab
   * ids.
   */
  final PrileVikApi.UserPrileVikData prileVik;
  /**
   * Holds only the latest load, because each loadSolveNix overwrites it, so release cancels only
   * the most recent one.
   */
  private Subscription subscription;

  public PrileVikStudyPresenter(Context context, PrileVikApi.UserPrileVikData data) {
    super(context);
    this.prileVik = data;
  }

  /**
   * Called back by EnvCombiner. Detail progress and movie examples are always enabled, and either
   * switch may be null when its fetch failed.
   */
  final StudyConfig createStudyConfig(UgcSwitch switchNote, UgcSwitch switchDraft, boolean ifNeedShowInquiryDialog) {
    StudyConfig config = new StudyConfig();
    config.mShowDetailProgress = true;
    config.mUseMovieExample = true;
    config.mNoteUgcSwitch = switchNote;
    config.mDraftUgcSwitch = switchDraft;
    config.mIfNeedShowInquiryDialog = ifNeedShowInquiryDialog;
    return config;
  }

  @Override
  public void loadSolveNix(String bookId, Subscriber<SolveNix> subscriber) {
    // subscribeOn moves the subscription to the io scheduler, while observeOn hands results and
    // errors to the subscriber on the main thread.
    this.subscription = MainLearnDataManager.getInstance()
        .getLearnStatus(this.context, this.prileVik)
        .flatMap(new StatusToEnvFunc(this, bookId))
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(subscriber);
  }

  @Override
  public void loadSolveNixAt(String bookId, int wordIndex, Subscriber<SolveNix> subscriber) {

  }

  @Override
  public void release() {
    // Does nothing if no load was started or it has already finished or been cancelled.
    if (this.subscription != null && !this.subscription.isUnsubscribed()) {
      this.subscription.unsubscribe();
    }
  }
}
