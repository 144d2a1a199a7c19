/*
 * Keeps one lazily created shared manager that requests the day's splash advert through a
 * SplashApi built by the SBClient v3 HTTP client, and hands the result to callers as an
 * Observable.
 */
package advert.splash;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.advert.splash.api.SplashApi;
import com.solvilix.biz.advert.splash.model.AdvertSplash;

import rx.Observable;

public class SplashAdvertManager {

  private SplashApi api;

  private static volatile SplashAdvertManager instance = null;

  public SplashAdvertManager(SplashApi api) {
    this.api = api;
  }

  public synchronized static SplashAdvertManager getInstance(Context context) {
    if (instance == null) {
      synchronized (SplashAdvertManager.class) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating a manager.
        if (instance == null) {
          instance = new SplashAdvertManager(SBClient.getInstanceV3(context)
              .getClient().create(SplashApi.class)
          );
        }
      }
    }
    return instance;
  }

  public Observable<AdvertSplash> fetchTodaySplash() {
    return api.fetchTodayAdvertSplash();
  }
}
