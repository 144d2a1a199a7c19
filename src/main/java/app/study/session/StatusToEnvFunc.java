package app.study.session;

import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData;
import com.solvilix.bay.biz.words.v2.base.cas.CasManager;
import com.solvilix.bay.biz.words.v2.base.speed.dict.DictService;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager;

import app.abtest.AbTestHelper;
import app.retry.ErrorFallbackFunc;

import rx.Observable;

import rx.functions.Func1;

import vip.web.VipWebNavigator;

/**
 * Turns the fetched learn status into a SolveNix by gathering the other inputs the env needs.
 */
class StatusToEnvFunc implements Func1<LearnStatusData, Observable<SolveNix>> {
  final String bookId;
  final PrileVikStudyPresenter presenter;

  StatusToEnvFunc(PrileVikStudyPresenter presenter, String bookId) {
    this.presenter = presenter;
    this.bookId = bookId;
  }

  @Override
  public Observable<SolveNix> call(LearnStatusData status) {
    EnvCombiner combiner = new EnvCombiner(this);
    // The order of the sources must match the parameter order of EnvCombiner.call. The status is
    // re-wrapped with K so it reaches the combiner unchanged. The note, draft, package and VIP
    // sources fall back to Observable.just(null), so their combiner arguments may be null.
    return Observable.zip(
        MainLearnDataManager.getInstance().getLearnItem(this.presenter.context, this.presenter.prileVik),
        this.presenter.flags.fetchUserApplets(this.presenter.context)
            .onErrorResumeNext(new ErrorFallbackFunc<>()),
        Observable.just(status),
        DictService.INSTANCE.fetchDictName(this.presenter.context, this.presenter.prileVik.prilevik.dictionaryId),
        CasManager.getInstance(this.presenter.context).getNoteSwitch().onErrorResumeNext(Observable.just(null)),
        CasManager.getInstance(this.presenter.context).getDraftSwitch().onErrorResumeNext(Observable.just(null)),
        AbTestHelper.fetchUserPlan(this.presenter.context, "bkngcc"),
        PgBizRepository.getInstance(this.presenter.context).getUserPackage("ksxwl").onErrorResumeNext(Observable.just(null)),
        VipWebNavigator.INSTANCE.fetchVipInfo(this.presenter.context).onErrorResumeNext(Observable.just(null)),
        combiner
    );
  }
}
