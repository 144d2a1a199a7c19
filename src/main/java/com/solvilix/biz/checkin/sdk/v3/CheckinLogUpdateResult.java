package com.solvilix.biz.checkin.sdk.v3;

/**
 * What a check-in broadcast reports about an updated log: the number of days checked in.
 */
public class CheckinLogUpdateResult {
    public int checkinDaysIndex;
}
