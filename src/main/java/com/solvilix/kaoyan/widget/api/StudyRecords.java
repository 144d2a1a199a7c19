/*
 * Study records response; toRecordList gives callers a ranked copy and leaves the parsed list in
 * its order.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class StudyRecords {

    public List<StudyRecord> objects;

    // Returns a copy sorted by duration, longest first
    public List<StudyRecord> toRecordList() {
        List<StudyRecord> newRecords = new ArrayList<>();
        // A null or empty objects list yields a new empty list, never null.
        if (objects != null && !objects.isEmpty()) {
            newRecords.addAll(objects);
            // Collections.sort is stable, so records of equal duration keep their order, e.g.
            // durations 30a, 90, 30b become 90, 30a, 30b.
            Collections.sort(newRecords, (lhs, rhs) -> {
                int lhsDuration = lhs.duration;
                int rhsDuration = rhs.duration;
                if (lhsDuration > rhsDuration) {
                    return -1;
                }
                if (lhsDuration < rhsDuration) {
                    return 1;
                }

                return 0;
            });
        }
        return newRecords;
    }
}
