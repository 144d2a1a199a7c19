/*
 * Sends matching requests first with the provider's extra query parameters, and falls back to the
 * unmodified request when that attempt fails. The provider decides for each URL whether to make
 * the attempt, and its map supplies the parameters.
 */
package app.cdn;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CdnQueryInterceptor implements Interceptor {

    private final CdnQueryProvider provider;

    public CdnQueryInterceptor(CdnQueryProvider provider) {
        this.provider = provider;
    }

    // Appends the provider's parameters to the request URL as query parameters
    private Request addHeaders(Request request) {
        // addQueryParameter appends, so a key that is already in the URL ends up there twice.
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        Map<String, String> params = provider.getHeaders();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return request.newBuilder().url(urlBuilder.build()).build();
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request original = chain.request();
        String url = original.url().toString();

        if (provider == null || !provider.needsCdn(url)) {
            return chain.proceed(original);
        }

        try {
            Response response = chain.proceed(addHeaders(original));
            int status = response.code();

            // 2xx, 3xx and 404 count as answers and are returned as they are; a 500 or a 403, for
            // example, triggers the fallback.
            if ((status >= 200 && status < 400) || status == 404) {
                Log.d("CdnQueryInterceptor", "CDN request succeeded for: " + url +
                        ", status: " + status);
                return response;
            } else {
                // The rejected response is closed before the second proceed so that its connection
                // is released.
                response.close();
                Log.w("CdnQueryInterceptor", "CDN request returned error status " + status +
                        ", retry with original request: " + url);
                return chain.proceed(original);
            }
        } catch (IOException e) {
            Log.w("CdnQueryInterceptor", "CDN request failed, retry with original request: " + url, e);
            // If the fallback also throws, its IOException propagates to the caller.
            return chain.proceed(original);
        }
    }
}
