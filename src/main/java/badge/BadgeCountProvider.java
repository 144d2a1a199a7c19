/*
 * Implements BadgeProvider by asking BadgeApiManager for badge data and mapping each response to a
 * plain count. That count is either the number of deferred award objects or the count field for a
 * given badge type. Each method returns the manager's Observable transformed by map, so errors
 * reach the subscriber unchanged.
 */
package badge;

import android.content.Context;

import com.solvilix.biz.badge.api.BadgeApiManager;
import com.solvilix.biz.badge.api.V3BadgeApi;

import provider.BadgeProvider;

import rx.Observable;

import rx.functions.Func1;

public class BadgeCountProvider implements BadgeProvider {
    @Override
    public Observable<Integer> getDeferredCount(Context context) {
        return BadgeApiManager.getInstance(context)
                .fetchAwards("deferred")
                .map(new Func1<V3BadgeApi.DeferredAwards, Integer>() {
                    @Override
                    public Integer call(V3BadgeApi.DeferredAwards deferredAwards) {
                        // A response without an objects list counts as 0 instead of failing, and a
                        // list of 3 objects gives 3.
                        if (deferredAwards.objects == null){
                            return 0;
                        } else {
                            return deferredAwards.objects.size();
                        }
                    }
                });
    }

    /**
     * The type is forwarded to fetchBadgeCount as given.
     */
    @Override
    public Observable<Integer> getBadgeCount(Context context, String type) {
        return BadgeApiManager.getInstance(context)
                .fetchBadgeCount(type)
                .map(new Func1<V3BadgeApi.BadgeCount, Integer>() {
                    @Override
                    public Integer call(V3BadgeApi.BadgeCount badgeCount) {
                        // The type string reaches fetchBadgeCount unchanged, and only this count
                        // field of the response is kept.
                        return badgeCount.count;
                    }
                });
    }
}
