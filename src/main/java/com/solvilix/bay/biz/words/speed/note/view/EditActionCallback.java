/*
 * Once the check chain passes, opens the edit page in the list view for the row that the click
 * listener holds.
 */
package com.solvilix.bay.biz.words.speed.note.view;

import app.ugc.CheckHandler;

class EditActionCallback implements CheckHandler.Callback {
    final EditClickListener listener;

    EditActionCallback(EditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPass() {
        listener.listView.openEditPage(listener.position);
    }
}
