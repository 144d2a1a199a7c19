/*
 * Editor-action listener that submits the held search view's query on any editor action and always
 * returns true, marking the action as handled.
 */
package com.solvilix.biz.misc.cview;

import android.view.KeyEvent;
import android.widget.TextView;

import com.solvilix.lib.anr.mt.MethodTrace;

class SolvilixSearchView$1 implements TextView.OnEditorActionListener {
    SolvilixSearchView searchView;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        MethodTrace.enter(23655);
        searchView.submitQuery();
        MethodTrace.exit(23655);
        return true;
    }
}
