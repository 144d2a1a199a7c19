package com.solvilix.biz.checkin.sdk.v3;

/**
 * What a check-in broadcast reports about an updated log.
 */
public class CheckinLogUpdateResult {
}
