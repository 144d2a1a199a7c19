// Stand-in for the Xiaohongshu share SDK (not served by any registry): the share cannot reach the other app here, so
// a share ends in onError2 with "not available"; called members only.
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String sessionId);

    void onError(String sessionId, int errorCode, String errorMessage, Throwable throwable);

    void onError2(String sessionId, int errorCode, int oldErrorCode, String errorMessage, Throwable throwable);
}
