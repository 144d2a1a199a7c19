/*
 * Exposes a single call on MiApi as an Observable of only the deep-link string. The shared
 * instance is built lazily, with its MiApi created from the SBClient V3 HTTP client.
 */
package com.solvilix.biz.market.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

import functions.Mapper;

public class MiDeepLinkService {

    private static MiDeepLinkService instance;
    private final MiApi api;

    public MiDeepLinkService(MiApi api) {
        this.api = api;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The Context matters
     * only on that first call; later calls ignore it.
     */
    public static synchronized MiDeepLinkService getInstance(Context context) {
        if (instance == null) {
            instance = new MiDeepLinkService(SBClient.getInstanceV3(context)
                    .getClient().create(MiApi.class));
        }
        return instance;
    }

    public Observable<String> getDeepLink(String miAppId, String miAppKey, String type) {
        // Emits the deeplink field of each response. Errors from the API call pass through map
        // unchanged.
        return api.getMiDeepLink(miAppId, miAppKey, type).map(new Mapper<MiApi.MiDeepLink, String>() {
            @Override
            public String call(MiApi.MiDeepLink miDeepLink) {
                return miDeepLink.deeplink;
            }
        });
    }

}
