/*
 * Intercepts WebView navigations to two native-call prefixes. A video link opens
 * NetDiskVideoActivity with values taken from its query, and a logout link expires every cookie
 * under one domain. checkNativeCall and onUrlLoading use the same two patterns; each is anchored
 * with ^, so a match must start at the beginning of the URL. Other URLs are left to the WebView,
 * and a failure while starting playback is logged while the navigation still counts as handled.
 */
package com.solvilix.kaoyan.netdisk;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.activity.lifecycle.ActivityHost;

import java.util.regex.Pattern;

/**
 * 拦截 WebView 请求
 */
public class NetDiskWebViewListener extends WebViewListenerAdapter {

    private final String logoutUrl = "^example.native.app://kaoyan/logout/baidu";
    private final Pattern logoutUrlPattern = Pattern.compile(logoutUrl);

    private final String videoUrl = "^example.native.app://kaoyan/video_netdisk";
    private final Pattern videoUrlPattern = Pattern.compile(videoUrl);

    protected NetDiskWebViewListener(ActivityHost webViewHost) {
        super(webViewHost);
    }

    @Override
    public boolean checkNativeCall(String nativeCall) {
        return logoutUrlPattern.matcher(nativeCall).find() || videoUrlPattern.matcher(nativeCall).find();
    }


    /**
     * 播放视频
     * @param playUrl 播放链接
     */
    private void handlePlayUrl(String playUrl) {
        // fs_id is required and must parse as a long; progress is optional, defaults to 0 and is
        // passed on as seconds. For example ?fs_id=42&progress=90 opens file 42 at 90 s, while a
        // missing fs_id or a bad number is caught and logged, and no activity starts.
        try {
            Uri uri = Uri.parse(playUrl);

            String fsIdString = uri.getQueryParameter("fs_id");
            if (fsIdString == null || TextUtils.isEmpty(fsIdString)) {
                throw new Exception("fs_id is empty");
            }
            long fsId = Long.parseLong(fsIdString);
            String title = uri.getQueryParameter("title");
            String url = uri.getQueryParameter("url");


            String progressString = uri.getQueryParameter("progress");
            int progress;
            if (progressString == null || TextUtils.isEmpty(progressString)) {
                progress = 0;
            } else {
                progress = Integer.parseInt(progressString);
            }


            Intent intent = NetDiskVideoActivity.createIntent(mWebViewHost.getActivity(), fsId, title, url, progress);
            mWebViewHost.getActivity().startActivity(intent);
        } catch (Throwable t) {
            Log.e("NetDiskWebViewListener", "error handle play: " + t.getMessage());
            Log.e("NetDiskWebViewListener", "url is:" + playUrl);
        }
    }

    /**
     * 退出百度登录时清除百度 Cookie
     */
    private void clearBaiduCookies() {
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();

        // Each cookie name is rewritten with an empty value and a past expiry, which makes the
        // cookie manager drop it, and flush then writes the change to storage. When the domain has
        // no cookies nothing is done.
        String domain = "." + "baidu.com";
        String cookies = cookieManager.getCookie(domain);

        if (cookies != null) {
            String[] cookieNames = cookies.split(";");

            for (String cookie : cookieNames) {
                String cookieName = cookie.split("=")[0].trim();
                cookieManager.setCookie(domain, cookieName + "=; Expires=Wed, 31 Dec 1970 23:59:59 GMT");
            }
            cookieManager.flush(); // 提交清除操作
        }
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return false;
        }

        // Returning true tells the WebView the URL was handled here, so it does not load it; the
        // video check runs before the logout check.
        if (videoUrlPattern.matcher(url).find()) {
             handlePlayUrl(url);
             return true;
        } else if (logoutUrlPattern.matcher(url).find()) {
            // 退出登录清除 cookie
            clearBaiduCookies();
            return true;
        }
        return false;
    }
}
