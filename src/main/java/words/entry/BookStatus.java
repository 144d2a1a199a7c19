/*
 * Plain holder for a user book and a favorite learn status, each possibly null, with a count that
 * starts at 0.
 */
package words.entry;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;

public final class BookStatus {
    @Nullable public PrileVikApi.UserPrileVikData userPrileVik;
    @Nullable public FavoriteApi.LearnStatusData favoriteStatus;
    public int count = 0;
}
