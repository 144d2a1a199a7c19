/*
 * WeChat entry activity that adds only the app id it returns to its base.
 */
package com.solvilix.kaoyan.wxapi;

import wechat.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {

    @Override
    protected String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

}
