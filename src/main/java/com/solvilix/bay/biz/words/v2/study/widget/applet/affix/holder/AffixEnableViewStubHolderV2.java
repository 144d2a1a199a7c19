/*
 * Finds four text views in the inflated stub layout and sets their text size once, at
 * construction. The affix and its definition go through applyTextSizeLevel at level 2, while the
 * part and tab labels go through scaleTextView instead.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix.holder;

import android.view.View;
import android.widget.TextView;

import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class AffixEnableViewStubHolderV2 extends LazyViewManager.LazyView {

    public TextView tvAffix;
    public TextView tvAffixDefinition;
    public TextView tvPart;
    public TextView tvTabAffix;

    public AffixEnableViewStubHolderV2(View parent) {
        super(parent);
        tvAffix = parent.findViewById(ViewIds.tv_affix);
        tvAffixDefinition = parent.findViewById(ViewIds.tv_affix_definition);
        tvPart = parent.findViewById(ViewIds.tv_part);
        tvTabAffix = parent.findViewById(ViewIds.tv_tab_affix);

        // This holder uses level 2 where AffixEnableViewStubHolder uses level 3, although both
        // read the same affix and definition view IDs.
        StudyContentFontSizeController.applyTextSizeLevel(parent.getContext(), tvAffix, 2);
        StudyContentFontSizeController.applyTextSizeLevel(parent.getContext(), tvAffixDefinition, 2);

        StudyContentFontSizeController.scaleTextView(parent.getContext(), tvPart);
        StudyContentFontSizeController.scaleTextView(parent.getContext(), tvTabAffix);
    }
}
