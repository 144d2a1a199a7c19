/*
 * Finds the affix and affix-definition text views in the inflated stub layout and sizes both
 * through StudyContentFontSizeController at level 3. The sizing runs once, in the constructor, so
 * nothing here reapplies it if the setting changes later.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix.holder;

import android.view.View;
import android.widget.TextView;

import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class AffixEnableViewStubHolder extends LazyViewManager.LazyView {
    public TextView tvAffix;
    public TextView tvAffixDefinition;

    public AffixEnableViewStubHolder(View parent) {
        super(parent);
        tvAffix = parent.findViewById(ViewIds.tv_affix);
        tvAffixDefinition = parent.findViewById(ViewIds.tv_affix_definition);

        StudyContentFontSizeController.applyTextSizeLevel(parent.getContext(), tvAffix, 3);
        StudyContentFontSizeController.applyTextSizeLevel(parent.getContext(), tvAffixDefinition, 3);
    }
}
