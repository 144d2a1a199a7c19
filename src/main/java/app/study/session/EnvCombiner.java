/*
 * Receives the nine zipped results for one learn status, logs the status, saves the user applet
 * list through the presenter's flags and assembles a SolveNix. Everything not supplied by the zip
 * is read from the presenter and its prileVik data at call time, so changes to that data before
 * the zip completes are picked up. The VIP info, package status and tab ids are assigned after
 * construction instead of going through the constructor.
 */
package app.study.session;

import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnItemData;
import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData;
import com.solvilix.bay.biz.words.v2.base.cas.CasApi.UgcSwitch;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi.UserPackage;
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipInfo;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.biz.market.applet.sdk.UserAppletList;

import abtest4.InquiryDialogStore;

import study.data.StudyDataReporter;

import rx.functions.Func9;

/**
 * Builds the SolveNix from the nine values in the order StatusToEnvFunc supplies them. Book ids,
 * dictionary and example settings come from the presenter's material book.
 */
class EnvCombiner implements Func9<LearnItemData, UserAppletList, LearnStatusData, String, UgcSwitch, UgcSwitch, String, UserPackage, VipInfo, SolveNix> {
  /**
   * Gives access to the book id and to the presenter whose context, flags, prileVik data and
   * status are read on every call.
   */
  final StatusToEnvFunc statusFunc;

  EnvCombiner(StatusToEnvFunc statusFunc) {
    this.statusFunc = statusFunc;
  }

  @Override
  public SolveNix call(LearnItemData learnItem, UserAppletList userAppletList, LearnStatusData learnStatus, String dictName, UgcSwitch noteSwitch, UgcSwitch draftSwitch, String newOrClassic, UserPackage mTpVipStatus, VipInfo mVipInfo) {
    SolveNix solveNix;
    StudyDataReporter.logLearnStatus(learnStatus);

    // Runs as a side effect once per combined emission, before the SolveNix is built.
    statusFunc.presenter.flags.saveUserApplets(this.statusFunc.presenter.context, userAppletList);
    // The inquiry flag is true only when the plan string equals "new" and the store reports the
    // inquiry not yet shown. Any other value, including null, gives false because
    // "new".equals(null) is false. Both the inner prilevik id and the outer prileVik id are
    // passed, and the last argument is always false here.
    solveNix = new SolveNix(this.statusFunc.bookId,
        learnItem,
        learnStatus,
        this.statusFunc.presenter.prileVik.prilevik.dictionaryId,
        dictName,
        this.statusFunc.presenter.prileVik.prilevik.useExtExample,
        this.statusFunc.presenter.prileVik.prilevik.useOriginalExample,
        this.statusFunc.presenter.createStudyConfig(
            noteSwitch,
            draftSwitch,
            "new".equals(newOrClassic) && !InquiryDialogStore.INSTANCE.isInquiryShown(statusFunc.presenter.context)
        ),
        this.statusFunc.presenter.fetchStatus(),
        this.statusFunc.presenter.prileVik.prilevik.extExampleType,
        this.statusFunc.presenter.prileVik.prilevik.id,
        this.statusFunc.presenter.prileVik.id,
        false);
    // Either value may be null, so code reading these fields must handle null.
    solveNix.mVipInfo = mVipInfo;
    solveNix.mTpVipStatus = mTpVipStatus;
    solveNix.mPrileVikTabIds = this.statusFunc.presenter.prileVik.prilevik.tabIds;
    return solveNix;
  }
}
