/*
 * Page of VideoWordComment objects with the same total, ipp and page counters as ProgramPage.
 */
package com.solvilix.biz.video.sdk;

import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

public class VideoWordCommentPage {
    public List<VideoWordComment> objects;
    public int total;
    public int ipp;
    public int page;

    public VideoWordCommentPage() {
        MethodTrace.enter(58336);
        MethodTrace.exit(58336);
    }
}
