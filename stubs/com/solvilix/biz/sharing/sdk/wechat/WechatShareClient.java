// Stand-in for the app's WeChat share SDK wrapper (outside code, not in this tree): the WeChat API client. WeChat
// can't be reached here; whether WeChat is installed is asked of the package manager.
package com.solvilix.biz.sharing.sdk.wechat;

import android.content.Context;
import android.content.pm.PackageManager;

public class WechatShareClient {
    private final Context context;

    public WechatShareClient(Context context) {
        this.context = context;
    }

    public boolean isInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
