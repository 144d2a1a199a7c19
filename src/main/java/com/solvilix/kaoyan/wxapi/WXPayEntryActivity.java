/*
 * WeChat payment entry activity that takes all its behavior from its base class.
 */
package com.solvilix.kaoyan.wxapi;

import com.solvilix.biz.payment.activity.BaseWXPayEntryActivity;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
