package com.solvilix.biz.market.applet.sdk;

import java.util.List;

/** The user's applets as the server lists them. */
public class UserAppletList {
    public List<UserApplet> objects;
}
