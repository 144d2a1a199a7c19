/*
 * Finds the affix, definition, part and description text views and the tab icon in the inflated
 * stub layout. Only the part label and the tab icon are scaled through
 * StudyContentFontSizeController; the affix, definition and description get no sizing here.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class AffixPartUseViewStubHolder extends LazyViewManager.LazyView {

    public TextView tvAffix;
    public TextView tvAffixDefinition;
    public TextView tvPart;
    public TextView tvDesc;
    public ImageView ivTabAffix;

    public AffixPartUseViewStubHolder(View parent) {
        super(parent);
        tvAffix = parent.findViewById(ViewIds.tv_affix);
        tvAffixDefinition = parent.findViewById(ViewIds.tv_affix_definition);
        tvPart = parent.findViewById(ViewIds.tv_part);
        tvDesc = parent.findViewById(ViewIds.tv_desc);
        ivTabAffix = parent.findViewById(ViewIds.iv_tab_affix);

        StudyContentFontSizeController.scaleTextView(parent.getContext(), tvPart);
        StudyContentFontSizeController.scaleImageView(parent.getContext(), ivTabAffix);

    }
}
