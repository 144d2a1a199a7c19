/*
 * Binds R.layout.biz_words_study_note_empty_note, a LinearLayout root with one required TextView;
 * inflate builds the tree and bind finds that view or throws.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyNoteEmptyNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmptyNote;

    private BizWordsStudyNoteEmptyNoteBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvEmptyNote) {
        this.rootView = rootView;
        this.tvEmptyNote = tvEmptyNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsStudyNoteEmptyNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsStudyNoteEmptyNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and attaches afterwards with addView, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.biz_words_study_note_empty_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsStudyNoteEmptyNoteBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block: the id is checked directly and, if the
        // view is absent, its resource name goes into the exception.
        int id = ViewIds.tv_empty_note;
        TextView tvEmptyNote = ViewBindings.findChildViewById(rootView, id);
        if (tvEmptyNote == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
        // tvEmptyNote was found.
        return new BizWordsStudyNoteEmptyNoteBinding((LinearLayout) rootView, tvEmptyNote);
    }
}
