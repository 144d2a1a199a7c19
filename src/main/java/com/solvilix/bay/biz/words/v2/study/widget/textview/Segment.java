/*
 * Holds a recognized word and its character offsets; SegmentedText.Builder records end as
 * exclusive.
 */
package com.solvilix.bay.biz.words.v2.study.widget.textview;

class Segment {
    public String word;
    public int start;
    public int end;

    Segment(String word, int start, int end) {
        this.word = word;
        this.start = start;
        this.end = end;
    }
}
