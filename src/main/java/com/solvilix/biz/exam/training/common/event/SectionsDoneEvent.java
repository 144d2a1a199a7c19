/*
 * Carries the ids of finished sections in an event object.
 */
package com.solvilix.biz.exam.training.common.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted when sections were finished, with their ids.
 */
public class SectionsDoneEvent {
    private final List<String> sectionIds;

    public SectionsDoneEvent(List<String> sectionIds) {
        // A null list becomes empty, so getSectionIds never returns null; a list that is given is
        // kept, not copied.
        this.sectionIds = sectionIds == null ? new ArrayList<String>() : sectionIds;
    }

    public List<String> getSectionIds() {
        return sectionIds;
    }
}
