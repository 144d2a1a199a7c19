package com.solvilix.biz.checkin.sdk;

/**
 * The WeChat reminder setting as the check-in server returns it.
 */
public class WechatRemindStatus {
}
