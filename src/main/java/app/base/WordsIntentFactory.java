/*
 * Declares Intent factories for the word-study screens. Study, review, exam and practice each take
 * a book id and a unit id plus one boolean. That boolean is an unlock flag for study, review and
 * exam, but isReview for practice. The rest need only a Context, or a book id with a forPlan flag.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;

public interface WordsIntentFactory {

  Intent createStudyIntent(Context context, String bookId, String unitId, boolean isUnlockUnit);

  Intent createReviewIntent(Context context, String bookId, String unitId, boolean isUnlockUnit);

  Intent createBookIntent(Context context, String bookId, boolean forPlan);

  Intent createHomeIntent(Context context);

  Intent createExamIntent(Context context, String bookId, String unitId, boolean isUnlockExam);

  Intent createPracticeIntent(Context context, String bookId, String unitId, boolean isReview);

  /**
   * Takes the whole book data, which may be null, where createBookIntent takes only an id;
   * sourcePage names the page the request came from.
   */
  Intent createBookLearnIntent(Context context, @Nullable PrileVikApi.PrileVikData bookData, boolean forPlan, String sourcePage);

  Intent createVocabListIntent(Context context);

  Intent createRankIntent(Context context);

  Intent createSettingsIntent(Context context);

  Intent createPlanIntent(Context context);
}
