/*
 * Each factory request gets a new RenviTroFactory built from this service alone; the adapter
 * intent from bindRecordViews is not passed on.
 */
package com.solvilix.kaoyan.widget.stats;

import android.content.Intent;
import android.widget.RemoteViewsService;

import renvitro.RenviTroFactory;

/**
 * 学习统计列表的 RemoteViewsService，为列表提供 {@link RenviTroFactory}。
 */
public class StatsRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RenviTroFactory(this);
    }
}
