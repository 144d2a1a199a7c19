// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.task.net;

import com.tencent.cloud.soe.auth.AbsCredentialProvider;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/** Builds the query of an evaluation connection. */
public final class WebsocketParamUtils {
    /** The service address; no such service exists here, so it names this machine. */
    private static final String SERVER = "ws://127.0.0.1/soe/api";

    private WebsocketParamUtils() {
    }

    /** The request's service parameters with the voice id, in a stable order. */
    public static Map<String, String> buildWebsocketParams(String voiceId, OralEvaluationRequest request,
                                                           UserInfo userInfo) {
        Map<String, String> params = new TreeMap<>();
        if (request.getApiParams() != null) {
            for (Map.Entry<String, Object> entry : request.getApiParams().entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        params.put("voice_id", voiceId);
        return params;
    }

    public static String buildServerUrl(Map<String, String> params, UserInfo userInfo,
                                        AbsCredentialProvider credentialProvider)
            throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder(SERVER);
        char separator = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            separator = '&';
        }
        return url.toString();
    }
}
