package com.solvilix.bay.biz.words.v2.study.widget.note;

import com.solvilix.biz.web.handler.DefaultWebViewListener;

import bus.EventBus;
import app.activity.lifecycle.ActivityHost;

class NoteWebListener extends DefaultWebViewListener {

    NoteWebListener(ActivityHost host) {
        super(host);
    }

    /**
     * Attached to the notes page opened from NoteWidgetV2; the refresh event is posted before the
     * parent teardown runs.
     */
    @Override
    public void onDestroy() {
        // lets open note widgets reload after the notes page closes
        EventBus.post(new NoteRefreshEvent());
        super.onDestroy();
    }

}
