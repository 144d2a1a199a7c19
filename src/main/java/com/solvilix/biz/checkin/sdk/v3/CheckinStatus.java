package com.solvilix.biz.checkin.sdk.v3;

/**
 * A day's check-in status: "HAVE_CHECKIN", "NOT_YET_CHECKIN" or another server value.
 */
public class CheckinStatus {
    public String status;
}
