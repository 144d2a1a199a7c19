/*
 * Keeps a static list of activities so they can be finished together: register prunes destroyed
 * entries before appending, and finishAll finishes each one not yet destroyed, then empties the
 * list.
 */
package com.solvilix.bay.biz.words.v2.study.finish;

import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

public class FinishActivitiesManager {

    /**
     * Static and unsynchronized; registered activities stay referenced here until the next register
     * drops destroyed ones or finishAll clears the list.
     */
    public static List<WgActivity> activities = new ArrayList<>();

    public static void register(WgActivity activity) {
        // Removing through the iterator avoids a ConcurrentModificationException while pruning.
        for (Iterator<WgActivity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    public static void finishAll() {
        try {
            for (WgActivity activity : activities) {
                if (!activity.isDestroyed()) {
                    activity.finish();
                }
            }
            // Skipped when a finish call throws, so every entry then stays in the list.
            activities.clear();
        } catch (Exception e) {
            Logger.f("FinishActivitiesManager", e.getMessage());
        }
    }
}
