/*
 * Data holder for a program's titles, description, media URLs and keys, vocabulary data, share
 * content and tracking object, with sameAs for content comparison.
 */
package com.solvilix.biz.video.sdk;

import android.text.TextUtils;

import com.solvilix.biz.model.ShareContent;
import com.solvilix.biz.model.TrackObject;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;
import java.util.Map;

public class Program {
    public String id;
    public String titleCn;
    public String titleEn;
    public String description;
    public List<String> vocabIds;
    public ShareContent shareContent;
    public Map<String, Map<String, Integer>> vocabVector;
    public List<String> videoUrls;
    public List<String> imageUrls;
    public String videoKey;
    public String imageKey;
    public String subtitleContent;
    public TrackObject trackObject;

    public Program() {
        MethodTrace.enter(58322);
        MethodTrace.exit(58322);
    }

    /**
     * Compares only some fields: the seven strings checked below plus imageUrls. vocabIds,
     * vocabVector, videoUrls, shareContent and trackObject are ignored, and an instance of a
     * different class (a subclass included) never matches.
     */
    public boolean sameAs(Program that) {
        MethodTrace.enter(58323);
        if (this == that) {
            MethodTrace.exit(58323);
            return true;
        }
        if (that == null || this.getClass() != that.getClass()) {
            MethodTrace.exit(58323);
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so a field left null in both objects counts
        // as matching.
        if (!TextUtils.equals(id, that.id)
                || !TextUtils.equals(titleCn, that.titleCn)
                || !TextUtils.equals(titleEn, that.titleEn)
                || !TextUtils.equals(videoKey, that.videoKey)
                || !TextUtils.equals(imageKey, that.imageKey)
                || !TextUtils.equals(description, that.description)
                || !TextUtils.equals(subtitleContent, that.subtitleContent)) {
            MethodTrace.exit(58323);
            return false;
        }
        // A null list matches only another null list. Example: if the strings all match but
        // this.imageUrls is ["a"] and that.imageUrls is null, the result is false.
        boolean result = imageUrls != null ? imageUrls.equals(that.imageUrls) : that.imageUrls == null;
        MethodTrace.exit(58323);
        return result;
    }
}
