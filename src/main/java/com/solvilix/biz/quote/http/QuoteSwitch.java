package com.solvilix.biz.quote.http;

/**
 * Whether the daily quote is switched on for the user, as the server says.
 */
public class QuoteSwitch {
    public boolean isEnable;
}
