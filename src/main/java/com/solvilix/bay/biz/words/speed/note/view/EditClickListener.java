/*
 * Handles a tap on the edit entry of a written note's popup menu. It starts the list view's check
 * chain with a callback that later opens the edit page for the stored row, then closes the menu.
 */
package com.solvilix.bay.biz.words.speed.note.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditClickListener implements View.OnClickListener {
    final NoteListView listView;
    final int position;

    EditClickListener(NoteListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        listView.actionSheet.start(new EditActionCallback(this));
        listView.popupMenu.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
