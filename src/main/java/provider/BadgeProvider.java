package provider;

import android.content.Context;

import rx.Observable;

/**
 * The badge counts that other modules look up in the component registry.
 */
public interface BadgeProvider {

    Observable<Integer> getDeferredCount(Context context);

    Observable<Integer> getBadgeCount(Context context, String type);
}
