/*
 * Wraps one inflated picker-row layout and gives callers a typed reference to its single text
 * view. Both inflate overloads end in bind, and callers that already have an inflated root can
 * call bind directly. bind looks the child up by id and builds the holder, so every instance has
 * both fields set.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Provides access to all views using view binding.
 */
public final class BizWordsViewRecyclerPickerItem1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView reviewWords;

    /**
     * Private so that bind is the only way to build an instance, and bind only reaches it after
     * the lookup has succeeded.
     */
    private BizWordsViewRecyclerPickerItem1Binding(@NonNull LinearLayout rootView,
            @NonNull TextView reviewWords) {
        this.rootView = rootView;
        this.reviewWords = reviewWords;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsViewRecyclerPickerItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsViewRecyclerPickerItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. With false, parent can still supply layout
        // parameters, and attaching is done by hand below. If attachToParent is true and parent is
        // null, addView throws a NullPointerException.
        View root = inflater.inflate(WordsLayoutIds.biz_words_view_recycler_picker_item_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsViewRecyclerPickerItem1Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path while id still
        // holds the id that was not found.
        missingId: {
            id = WordsViewIds.review_words;
            TextView reviewWords = ViewBindings.findChildViewById(rootView, id);
            if (reviewWords == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new BizWordsViewRecyclerPickerItem1Binding((LinearLayout) rootView, reviewWords
            );
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
