/*
 * Mutable result that EntryDataFetcher fills stage by stage. Fields the fetcher does not set keep
 * their defaults, such as progress 0.
 */
package words.entry;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.speed.main.home.entry.api.EntryApi;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi;
import com.solvilix.biz.checkin.sdk.v3.Checkin;

import java.util.List;

public final class EntryData {

    public int progress = 0;

    @Nullable
    public PrileVikApi.UserPrileVikData userPrileVik;

    @Nullable
    public LearnApi.LearnStatusData learnStatus;

    /**
     * Stays null when the book has no tags. Otherwise it holds one entry per tag in tag order, and
     * an entry is null where that tag's lookup failed.
     */
    public List<BookFissionApi.BookTabInfo> bookTabInfos;

    public Checkin checkin;

    public EntryApi.IconDataList iconDataList;
    //书籍标签中是否包含 bbohes
    public boolean hasSpecialTag = false;
    public boolean enabled = false;
}
