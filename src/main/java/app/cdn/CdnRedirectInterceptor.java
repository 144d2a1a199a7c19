/*
 * Rewrites the host of a request whose host belongs to a CdnHostCache group to that group's
 * current lowest-weight host. Scheme, path and query stay the same.
 */
package app.cdn;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CdnRedirectInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();

        if (!CdnHostCache.getInstance().hasHost(host)) {
            return chain.proceed(request);
        }
        CdnHostCache.HostEntry entry = CdnHostCache.getInstance().pickBestHost(host);
        // The request goes out unchanged when the pick is the request host itself, which includes
        // one-entry groups.
        if (entry.getHost().equals(host)) {
            return chain.proceed(request);
        }

        HttpUrl newUrl = request.url()
                .newBuilder()
                .host(CdnHostCache.getInstance().pickBestHost(host).getHost())
                .build();
        request = request.newBuilder()
                .url(newUrl)
                .build();
        return chain.proceed(request);
    }
}
