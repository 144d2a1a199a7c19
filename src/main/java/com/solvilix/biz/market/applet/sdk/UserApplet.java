package com.solvilix.biz.market.applet.sdk;

/** One applet (a paid add-on such as the Collins dictionary) and the user's state of it. */
public class UserApplet {
    public String id;
    /** The applet's kind: collins, affixes, roots, synonym or phrase. */
    public String codeName;
    /** IN_TRIAL, IN_USE, DISABLED, UNUSED, ... as the server gives it. */
    public String status;
}
