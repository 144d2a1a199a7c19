/*
 * Wraps an inflated view as a lazily created view holder and exposes the same view cast to
 * DefaultDictWidget through a public field.
 */
package com.solvilix.bay.biz.words.v2.study.widget.dict.holder;

import android.view.View;

import com.solvilix.bay.biz.words.v2.study.widget.dict.DefaultDictWidget;

import util.common.LazyViewManager;

public class DefaultDictViewStubHolder extends LazyViewManager.LazyView {

    public DefaultDictWidget defaultDictWidget;

    /**
     * The cast throws ClassCastException unless the view passed in is a DefaultDictWidget.
     */
    public DefaultDictViewStubHolder(View view) {
        super(view);
        defaultDictWidget = (DefaultDictWidget) view;
    }
}
