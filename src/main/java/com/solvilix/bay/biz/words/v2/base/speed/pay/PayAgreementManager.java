/*
 * Keeps one shared PayAgreementManager per process that forwards user agreement posts to a
 * PayAgreementApi built from the SBClient V3 client. Nothing is cached; each call returns the
 * API's Observable as is.
 */
package com.solvilix.bay.biz.words.v2.base.speed.pay;

import android.content.Context;

import repository.BaseRepository;

import com.solvilix.base.http.SBClient;

import rx.Observable;

public class PayAgreementManager extends BaseRepository {

    private PayAgreementApi api;
    private static PayAgreementManager instance;

    public PayAgreementManager(PayAgreementApi api) {
        this.api = api;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context is used
     * only on the first call, and later calls ignore it.
     */
    public static synchronized PayAgreementManager getInstance(Context context) {
        if (instance == null) {
            SBClient sbClient = SBClient.getInstanceV3(context);
            PayAgreementApi api = sbClient.getClient().create(PayAgreementApi.class);
            instance = new PayAgreementManager(api);
        }
        return instance;
    }

    public Observable<PayAgreementApi.PayAgreement> postUserAgreement(PayAgreementApi.PayAgreementOuterBody body) {
        return api.postUserAgreement(body);
    }

}
