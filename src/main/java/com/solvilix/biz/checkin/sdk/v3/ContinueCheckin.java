package com.solvilix.biz.checkin.sdk.v3;

/**
 * The current run of consecutive check-in days.
 */
public class ContinueCheckin {
    public int continuousCheckinDays;
}
