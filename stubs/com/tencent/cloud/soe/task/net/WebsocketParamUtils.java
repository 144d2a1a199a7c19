/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.task.net;

import com.tencent.cloud.soe.auth.AbsCredentialProvider;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The URL of an evaluation's WebSocket: the server address (the system property soe.server.url, by default the
 * cloud service), the account's ID and the request's parameters, sorted and signed.
 */
public final class WebsocketParamUtils {

    static final String DEFAULT_SERVER_URL = "wss://soe.cloud.tencent.com/soe/api/";

    private WebsocketParamUtils() {
    }

    public static Map<String, String> buildWebsocketParams(String voiceId, OralEvaluationRequest request,
                                                           UserInfo userInfo) {
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : request.getApiParams().entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        long now = System.currentTimeMillis() / 1000;
        params.put("secretid", userInfo.getSecretId());
        params.put("timestamp", String.valueOf(now));
        params.put("expired", String.valueOf(now + 24 * 60 * 60));
        params.put("nonce", String.valueOf(now % 100000));
        params.put("voice_id", voiceId);
        return params;
    }

    public static String buildServerUrl(Map<String, String> params, UserInfo userInfo,
                                        AbsCredentialProvider credentialProvider)
            throws UnsupportedEncodingException {
        String base = System.getProperty("soe.server.url", DEFAULT_SERVER_URL);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String unsigned = base.replaceFirst("^wss?://", "") + userInfo.getAppId() + "?" + query;
        String signature = credentialProvider.sign(unsigned);
        StringBuilder url = new StringBuilder(base).append(userInfo.getAppId()).append('?');
        boolean first = true;
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!first) {
                url.append('&');
            }
            first = false;
            url.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return url.append("&signature=").append(URLEncoder.encode(signature, "UTF-8")).toString();
    }
}
