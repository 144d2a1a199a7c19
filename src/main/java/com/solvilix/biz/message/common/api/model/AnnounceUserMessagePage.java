/*
 * Holds one page of announcement messages, with its page counters and item list, as plain public
 * fields without logic.
 */
package com.solvilix.biz.message.common.api.model;

import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

public class AnnounceUserMessagePage {
    public int page;
    public int ipp;
    public int total;
    public List<AnnounceUserMessage> objects;

    public AnnounceUserMessagePage() {
        MethodTrace.enter(14741);
        MethodTrace.exit(14741);
    }
}
