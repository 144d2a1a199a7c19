/*
 * Supplies the schedule list's rows by returning a new ScheduleWidgetFactory, built from this
 * service and the adapter intent, on each factory request.
 */
package com.solvilix.kaoyan.widget.schedule;

import android.content.Intent;
import android.widget.RemoteViewsService;

import widget.ScheduleWidgetFactory;

public class ScheduleRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScheduleWidgetFactory(this, intent);
    }
}
