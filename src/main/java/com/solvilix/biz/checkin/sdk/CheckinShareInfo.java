package com.solvilix.biz.checkin.sdk;

/**
 * The share report posted to the check-in server: the channel the user shared to.
 */
public class CheckinShareInfo {
    public String channel;
}
