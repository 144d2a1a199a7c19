/*
 * Adapts BookNavigator to the listen-mode screens. Opening a book starts listening from that book
 * id, and the detail intent is the enter navigator's review intent for the given user data. Both
 * methods only forward their arguments.
 */
package app.walkman.bridge;

import android.content.Context;
import android.content.Intent;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.walkman.ListenLaucherKt;
import com.solvilix.bay.biz.words.v2.walkman.next.enter.ListenEnterNavigator;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import app.base.BookNavigator;

public class ListenLauncherAdapter implements BookNavigator {

    @Override
    public void openBookPage(WgActivity wgActivity, String bookId) {
        ListenLaucherKt.startListenFrom(wgActivity, bookId);
    }

    @Override
    public Intent createBookDetailIntent(Context context, PrileVikApi.UserPrileVikData userPrileVikData) {
        return ListenEnterNavigator.INSTANCE.createReviewIntent(context, userPrileVikData);
    }
}
