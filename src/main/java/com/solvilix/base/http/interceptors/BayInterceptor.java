/*
 * Adds fixed headers to every outgoing request: the user agent, an API version and an
 * identity-only Accept-Encoding. It also adds a CSRF token and a Referer when the persistent
 * cookie store holds a csrftoken cookie for the base API URL.
 */
package com.solvilix.base.http.interceptors;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.base.http.cookiestore.PersistentCookieStore;
import com.solvilix.base.http.cookiestore.SBCookie;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//OKhttp 拦截器，用来统一添加 http 头
public class BayInterceptor implements Interceptor {
    private static final String REFERER = "https://api.service.example";
    private final Context mContext;
    private final String mUserAgent;

    public BayInterceptor(Context context) {
        // Keeps the application context, so the interceptor does not hold on to an activity.
        mContext = context.getApplicationContext();
        // The user agent is read once here and reused for every request.
        mUserAgent = SolvilixUserAgent.get();
    }

    //返回存放在 PersistentCookieStore 中的 csrftoken，没有的话就返回 "" 空字符串
    private String getCsrfToken() {
        List<SBCookie> cookies = PersistentCookieStore.getIntance(mContext)
            .get(URI.create(SBClient.BASE_API_URL));
        // Takes the first matching cookie and tolerates a null list or null entries.
        for (int i = 0; (cookies != null) && (i < cookies.size()); i++) {
            SBCookie cookie = cookies.get(i);
            if ((cookie != null) && TextUtils.equals(cookie.name(), "csrftoken")) {
                return cookie.value();
            }
        }
        return "";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under these names, so an individual request
        // cannot override them.
        Request.Builder requestBuilder = chain.request()
                .newBuilder()
                .header("User-Agent", mUserAgent)
                .header("X-API-VERSION", "2.2")

                //指定 Accept-Encoding 这里只允许 identity, ,不允许 gzip 不允许 deflate, br
                .header("Accept-Encoding", "identity");

        //这里判断一下 csrfToken 是否存在，再发送请求
        String csrfToken = getCsrfToken();
        // An empty or missing token adds neither header, so Referer is only ever sent together
        // with X-CSRFToken.
        if (!TextUtils.isEmpty(csrfToken)) {
            requestBuilder
                    .header("X-CSRFToken", csrfToken)
                    .header("Referer", REFERER);
        }
        return chain.proceed(requestBuilder.build());
    }
}
