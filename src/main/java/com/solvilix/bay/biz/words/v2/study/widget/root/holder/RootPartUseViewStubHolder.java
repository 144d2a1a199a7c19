/*
 * Looks up the root note text, root list, note wrapper, a description text and a tab marker image
 * inside the given item view, then, all once in the constructor, sets the note's size level,
 * scales the marker image and binds the regular serif typeface to both texts.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class RootPartUseViewStubHolder extends LazyViewManager.LazyView {

    public TextView tvRootNote;
    public RecyclerView rvRoot;
    public View rootWrapper;
    public TextView tvDesc;
    public ImageView ivTabRoot;

    public RootPartUseViewStubHolder(View itemView) {
        super(itemView);
        tvRootNote = itemView.findViewById(ViewIds.tv_root_note);
        rvRoot = itemView.findViewById(ViewIds.rv_root);
        rootWrapper = itemView.findViewById(ViewIds.root_note_wrapper);
        tvDesc = itemView.findViewById(ViewIds.tv_desc);
        ivTabRoot = itemView.findViewById(ViewIds.iv_tab_root);
        StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), tvRootNote, 2);
        // The tab marker here is an ImageView, so it is scaled as an image, and no bold typeface
        // is bound since there is no tab text.
        StudyContentFontSizeController.scaleImageView(itemView.getContext(), ivTabRoot);
        FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), tvRootNote, "SourceHanSerifCN-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), tvDesc, "SourceHanSerifCN-Regular");
    }
}
