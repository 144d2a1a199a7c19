/*
 * Declares two book routes: one only builds a detail Intent from book data, while the other
 * returns nothing and is given an activity and book id to open the page itself.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

public interface BookNavigator {

  Intent createBookDetailIntent(Context context, PrileVikApi.UserPrileVikData bookData);

  void openBookPage(WgActivity activity, String bookId);
}
