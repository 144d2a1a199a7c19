/*
 * Feeds OkHttp call outcomes back into the CdnHostCache weights. A 5xx response adds 1 to the
 * group's current best entry, and a failed call adds 1, or 8 for an unknown host. A call that ends
 * with no 5xx and no cache hit resets that entry to 0. The two flags are per-instance state that
 * callStart clears and callEnd reads, so they rely on OkHttp firing callStart before the other
 * events of a call.
 */
package app.cdn;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

public class CdnFailureListener extends EventListener {
    // Whether the current call saw a server error or was answered from the cache;
    // in either case the host's weight is not reset when the call ends.
    private boolean serverErrorSeen = false;
    private boolean servedFromCache = false;

    @Override
    public void cacheHit(@NonNull Call call, @NonNull Response response) {
        super.cacheHit(call, response);
        servedFromCache = true;
    }

    @Override
    public void callEnd(@NonNull Call call) {
        super.callEnd(call);
        if (serverErrorSeen){
            return;
        }

        if (servedFromCache){
            return;
        }

        // Errors from the cache lookup are swallowed so that weight bookkeeping cannot disturb the
        // call itself.
        try {
            String host = call.request().url().host();
            if (CdnHostCache.getInstance().hasHost(host)){
                CdnHostCache.getInstance().pickBestHost(host).reset();
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.callFailed(call, ioe);
        try {
            String host = call.request().url().host();
            if (CdnHostCache.getInstance().hasHost(host)){
                // An UnknownHostException costs 8 instead of 1, subject to the cap in
                // penalizeSevere.
                if (ioe instanceof UnknownHostException){
                    CdnHostCache.getInstance().pickBestHost(host).penalizeSevere();
                }else {
                    CdnHostCache.getInstance().pickBestHost(host).penalize();
                }
            }

        } catch (Throwable ignored) {
            
        }
    }

    @Override
    public void callStart(@NonNull Call call) {
        super.callStart(call);
        // reset the flags for each new call
        serverErrorSeen = false;
        servedFromCache = false;
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        super.responseHeadersEnd(call, response);
        if (response.code() >= 500 ){
            serverErrorSeen = true;

            String host = call.request().url().host();
            // There is no hasHost check here. For a host outside every group, pickBestHost returns
            // a fresh entry, so the penalty is simply discarded.
            CdnHostCache.getInstance().pickBestHost(host).penalize();
        }
    }
}
