/*
 * Looks up the root note text, root list, note wrapper and tab label inside the given item view,
 * then applies the study font-size settings and named typefaces to the two text views, all once in
 * the constructor.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import util.common.LazyViewManager;

import app.res5.ViewIds;

public class RootEnableViewStubHolder extends LazyViewManager.LazyView {

    public TextView tvRootNote;
    public RecyclerView rvRoot;
    public View rootWrapper;
    public TextView tvTabRoot;

    public RootEnableViewStubHolder(View itemView) {
        super(itemView);
        tvRootNote = itemView.findViewById(ViewIds.tv_root_note);
        rvRoot = itemView.findViewById(ViewIds.rv_root);
        rootWrapper = itemView.findViewById(ViewIds.root_note_wrapper);
        tvTabRoot = itemView.findViewById(ViewIds.tv_tab_root);
        // Styling must follow the lookups because it acts on the found views; the note gets a
        // fixed size level, while the tab label is scaled instead.
        StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), tvRootNote, 2);
        StudyContentFontSizeController.scaleTextView(itemView.getContext(), tvTabRoot);
        FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), tvRootNote, "SourceHanSerifCN-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), tvTabRoot, "SourceHanSerifCN-Bold");
    }
}
