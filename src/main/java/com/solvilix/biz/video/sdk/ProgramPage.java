/*
 * One page of program summaries. objects holds the items, along with total, ipp and page counters,
 * and each item carries an id, titles, a word count and image URLs.
 */
package com.solvilix.biz.video.sdk;

import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

public class ProgramPage {
    public List<ProgramPageItem> objects;
    public int total;
    public int ipp;
    public int page;

    public static class ProgramPageItem {
        public String id;
        public String titleCn;
        public String titleEn;
        public int numWords;
        public List<String> imageUrls;

        public ProgramPageItem() {
            MethodTrace.enter(58324);
            MethodTrace.exit(58324);
        }
    }

    public ProgramPage() {
        MethodTrace.enter(58325);
        MethodTrace.exit(58325);
    }
}
