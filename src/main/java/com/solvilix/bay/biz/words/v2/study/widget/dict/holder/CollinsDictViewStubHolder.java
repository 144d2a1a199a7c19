/*
 * Wraps an inflated view as a lazily created view holder and exposes the same view cast to
 * CollinsWidget through a public field.
 */
package com.solvilix.bay.biz.words.v2.study.widget.dict.holder;

import android.view.View;

import com.solvilix.bay.biz.words.v2.study.widget.collins.CollinsWidget;

import util.common.LazyViewManager;

public class CollinsDictViewStubHolder extends LazyViewManager.LazyView {

    public CollinsWidget collinsWidget;

    /**
     * The cast throws ClassCastException unless the view passed in is a CollinsWidget.
     */
    public CollinsDictViewStubHolder(View view) {
        super(view);
        collinsWidget = (CollinsWidget) view;
    }
}
