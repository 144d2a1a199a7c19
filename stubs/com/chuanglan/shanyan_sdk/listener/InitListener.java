// Stand-in for the Chuanglan Shanyan one-key login SDK (not served by any registry; a sign-in service): every request
// reports that one-key login is not available; called members only.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
