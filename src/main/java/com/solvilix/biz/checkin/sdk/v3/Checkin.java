package com.solvilix.biz.checkin.sdk.v3;

/**
 * Today's check-in: its status ("HAVE_CHECKIN", "NOT_YET_CHECKIN", ...) and the number of days
 * checked in.
 */
public class Checkin {
    public String status;
    public int checkinDaysIndex;
}
