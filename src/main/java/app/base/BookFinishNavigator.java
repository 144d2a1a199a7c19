/*
 * Declares a single hook that routes to a book-finish destination, given the user's book data, its
 * finish status and the page the request came from.
 */
package app.base;

import android.content.Context;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus;

public interface BookFinishNavigator {

  public void navigateToBookFinish(
      Context context, PrileVikApi.UserPrileVikData userBook, LearnFinishStatus status, String sourcePage);
}
