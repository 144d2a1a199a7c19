/*
 * Resets cached study state that several stores keep per numbered mode. refreshPrileVikData and
 * resetPrileVikProgress wipe data for modes 1 to 4 without checking dates, keyed by the cached
 * user's id. applyWordStatusUpdates instead clears each of modes 1, 2, 3, 4 and 6 only when its
 * stored date is not today, then stamps today's date, so later calls on the same day leave that
 * mode alone. The class keeps no fields; every method builds fresh store objects from the context.
 */
package app.study.data;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;

import app.prilevik.cache.PrileVikCache;
import app.phase.PhasePrefs;
import app.phase.PhaseResultStore;
import app.phase.VocabCache;
import app.nornemex.StagingResultCache;
import app.nornemex.StudyProgressStore;
import app.nornemex.TestResultCache;
import util.common.DateUtils;

/**
 * 同步学习数据
 */
public class StudyDataSync {
  /**
   * Clears indexes, staging and test results in the progress stores, and all phase data, for modes
   * 1 to 4; mode 6 is not touched here.
   */
  public static void refreshPrileVikData(Context context) {
    StudyProgressStore progressStore=new StudyProgressStore(context);
    StagingResultCache stagingResultCache=new StagingResultCache(context);
    TestResultCache testResultCache=new TestResultCache(context);
    PhasePrefs phasePrefs=new PhasePrefs(context);
    PhaseResultStore phaseResultStore=new PhaseResultStore(context);
    VocabCache phaseVocabCache=new VocabCache(context);

    PrileVikApi.UserPrileVikData userPrileVikData = PrileVikCache.getUserPrileVik(context);
    // Falls back to an empty id when no user data is cached.
    String prilevikId=userPrileVikData != null ? userPrileVikData.prilevikId : "";
    progressStore.clearIndexes(1);
    progressStore.clearIndexes(3);
    progressStore.clearIndexes(2);
    progressStore.clearIndexes(4);
    stagingResultCache.removeStaging(1, prilevikId);
    stagingResultCache.removeStaging(3, prilevikId);
    stagingResultCache.removeStaging(2, prilevikId);
    stagingResultCache.removeStaging(4, prilevikId);
    // Each removal is keyed by mode, id and the page the progress store reports at this moment;
    // this method clears indexes but not pages before reading it.
    testResultCache.removeResult(
        1, prilevikId, progressStore.getPage(
            1,
            prilevikId
        )
    );
    testResultCache.removeResult(
        3, prilevikId, progressStore.getPage(
            3,
            prilevikId
        )
    );
    testResultCache.removeResult(
        2, prilevikId, progressStore.getPage(
            2,
            prilevikId
        )
    );
    testResultCache.removeResult(
        4, prilevikId, progressStore.getPage(
            4,
            prilevikId
        )
    );
    // clear phase data
    phasePrefs.clearPhaseIndexes(1);
    phasePrefs.clearPhaseIndexes(3);
    phasePrefs.clearPhaseIndexes(2);
    phasePrefs.clearPhaseIndexes(4);
    phaseResultStore.clearPhaseResults(1);
    phaseResultStore.clearPhaseResults(3);
    phaseResultStore.clearPhaseResults(2);
    phaseResultStore.clearPhaseResults(4);
    phaseVocabCache.deletePhaseDir(1);
    phaseVocabCache.deletePhaseDir(3);
    phaseVocabCache.deletePhaseDir(2);
    phaseVocabCache.deletePhaseDir(4);

  }

  /**
   * mbId selects whose test and phase results are cleared; the day, page, index and staging clears
   * take only the mode.
   */
  public static void applyWordStatusUpdates(
          Context context,
      String mbId
  ) {
    app.nornemex.VocabCache norneMex=new app.nornemex.VocabCache(context);
    StudyProgressStore progressStore=new StudyProgressStore(context);
    StagingResultCache stagingResultCache=new StagingResultCache(context);
    TestResultCache testResultCache=new TestResultCache(context);
    VocabCache phaseVocabCache=new VocabCache(context);
    PhasePrefs phasePrefs=new PhasePrefs(context);
    PhaseResultStore phaseResultStore=new PhaseResultStore(context);

    // Each mode's stored date is compared with today; a date from yesterday clears that mode's day
    // cache, pages, indexes, staging and results, then records today, so a second call today skips
    // it.
    if (hasNoStoredStatus(context, 1, 1)) {
      norneMex.clearDay(1);
      progressStore.clearPages(1);
      progressStore.clearIndexes(1);
      stagingResultCache.clearStaging(1);
      progressStore.setDate(1, DateUtils.getToday());
      testResultCache.clearResults(1, mbId);
    }
    if (hasNoStoredStatus(context, 1, 3)) {
      norneMex.clearDay(3);
      progressStore.clearPages(3);
      progressStore.clearIndexes(3);
      stagingResultCache.clearStaging(3);
      progressStore.setDate(3, DateUtils.getToday());
      testResultCache.clearResults(3, mbId);
    }
    if (hasNoStoredStatus(context, 1, 2)) {
      norneMex.clearDay(2);
      progressStore.clearPages(2);
      progressStore.clearIndexes(2);
      stagingResultCache.clearStaging(2);
      progressStore.setDate(2, DateUtils.getToday());
      testResultCache.clearResults(2, mbId);
    }
    if (hasNoStoredStatus(context, 1, 4)) {
      norneMex.clearDay(4);
      progressStore.clearPages(4);
      progressStore.clearIndexes(4);
      stagingResultCache.clearStaging(4);
      progressStore.setDate(4, DateUtils.getToday());
      testResultCache.clearResults(4, mbId);
    }
    if (hasNoStoredStatus(context, 1, 6)) {
      norneMex.clearDay(6);
      progressStore.clearPages(6);
      progressStore.clearIndexes(6);
      stagingResultCache.clearStaging(6);
      progressStore.setDate(6, DateUtils.getToday());
      testResultCache.clearResults(6, mbId);
    }

    // Phase data gets the same check against the phase date, which is stored apart from the study
    // progress date, so one group can be reset without the other.
    if (hasNoStoredStatus(context, 2, 1)) {
      phaseVocabCache.deletePhaseDir(1);
      phasePrefs.clearPhaseIndexes(1);
      phasePrefs.setPhaseDate(1, DateUtils.getToday());
      phaseResultStore.clearPhaseResultGroup(1, mbId);
    }
    if (hasNoStoredStatus(context, 2, 3)) {
      phaseVocabCache.deletePhaseDir(3);
      phasePrefs.clearPhaseIndexes(3);
      phasePrefs.setPhaseDate(3, DateUtils.getToday());
      phaseResultStore.clearPhaseResultGroup(3, mbId);
    }
    if (hasNoStoredStatus(context, 2, 2)) {
      phaseVocabCache.deletePhaseDir(2);
      phasePrefs.clearPhaseIndexes(2);
      phasePrefs.setPhaseDate(2, DateUtils.getToday());
      phaseResultStore.clearPhaseResultGroup(2, mbId);
    }
    if (hasNoStoredStatus(context, 2, 4)) {
      phaseVocabCache.deletePhaseDir(4);
      phasePrefs.clearPhaseIndexes(4);
      phasePrefs.setPhaseDate(4, DateUtils.getToday());
      phaseResultStore.clearPhaseResultGroup(4, mbId);
    }
    if (hasNoStoredStatus(context, 2, 6)) {
      phaseVocabCache.deletePhaseDir(6);
      phasePrefs.clearPhaseIndexes(6);
      phasePrefs.setPhaseDate(6, DateUtils.getToday());
      phaseResultStore.clearPhaseResultGroup(6, mbId);
    }
  }

  /**
   * Narrower than refreshPrileVikData: only indexes and staging for modes 1 to 4 are cleared,
   * while test results and phase data stay.
   */
  public static void resetPrileVikProgress(
      Context context
  ) {
    // Only modes 1 to 4 are reset; mode 6, which applyWordStatusUpdates handles, is left as it is.
    StudyProgressStore progressStore=new StudyProgressStore(context);
    progressStore.clearIndexes(1);
    progressStore.clearIndexes(3);
    progressStore.clearIndexes(2);
    progressStore.clearIndexes(4);
    PrileVikApi.UserPrileVikData userPrileVikData = PrileVikCache.getUserPrileVik(
        context);
    String prilevikId = userPrileVikData != null ? userPrileVikData.prilevikId : "";
    StagingResultCache  stagingResultCache=new StagingResultCache(context);
    stagingResultCache.removeStaging(1, prilevikId);
    stagingResultCache.removeStaging(3, prilevikId);
    stagingResultCache.removeStaging(2, prilevikId);
    stagingResultCache.removeStaging(4, prilevikId);
  }

  /**
   * Returns true when the stored date for the mode is not today; type 1 reads the study progress
   * date, type 2 the phase date, and any other type returns false, so its caller clears nothing.
   */
  private static boolean hasNoStoredStatus(
      Context context,
      int type,
      int mode
  ) {
    switch (type) {
      case 1: // study progress
        StudyProgressStore progressStore=new StudyProgressStore(context);
        String date = progressStore.getDate(mode);
        return !DateUtils.isToday(date);
      case 2: // phase
        PhasePrefs phasePrefs=new PhasePrefs(context);
        String phaseDate = phasePrefs.getPhaseDate(mode);
        return !DateUtils.isToday(phaseDate);
      default:
        return false;
    }
  }
}
