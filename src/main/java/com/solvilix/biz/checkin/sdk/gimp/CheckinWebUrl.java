package com.solvilix.biz.checkin.sdk.gimp;

/**
 * The address of the check-in web page.
 */
public class CheckinWebUrl {
    public String url;
}
