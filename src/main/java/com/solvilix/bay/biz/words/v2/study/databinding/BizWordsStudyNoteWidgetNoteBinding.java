/*
 * Binds R.layout.biz_words_study_note_widget_note, a LinearLayout root holding a nested
 * LinearLayout and a RecyclerView, through the same inflate-then-bind path; bind throws naming the
 * first absent view rather than return a partial binding.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyNoteWidgetNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerNoteDetail;

    /**
     * Only the RecyclerView reference is held here; this class sets no adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView rvNote;

    private BizWordsStudyNoteWidgetNoteBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerNoteDetail, @NonNull RecyclerView rvNote) {
        this.rootView = rootView;
        this.containerNoteDetail = containerNoteDetail;
        this.rvNote = rvNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsStudyNoteWidgetNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsStudyNoteWidgetNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, not by the inflater, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.biz_words_study_note_widget_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsStudyNoteWidgetNoteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Two searches in order; if containerNoteDetail is absent, rv_note is never searched and
        // the message names container_note_detail's resource.
        missingId: {
            id = ViewIds.container_note_detail;
            LinearLayout containerNoteDetail = ViewBindings.findChildViewById(rootView, id);
            if (containerNoteDetail == null) {
                break missingId;
            }

            id = ViewIds.rv_note;
            RecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
            if (rvNote == null) {
                break missingId;
            }

            // The LinearLayout cast happens only once both children have been found.
            return new BizWordsStudyNoteWidgetNoteBinding((LinearLayout) rootView,
                    containerNoteDetail, rvNote);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
