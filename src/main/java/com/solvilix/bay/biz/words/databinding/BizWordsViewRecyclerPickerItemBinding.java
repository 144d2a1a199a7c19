/*
 * Binds a picker-row layout that shows three text values: days, new words and review words. The
 * inflate overloads inflate the row layout and pass its root to bind. bind resolves the three
 * children by id in a fixed order and either returns a holder with all of them set or throws
 * naming the first one absent. The root is exposed through getRoot as a LinearLayout.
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
public final class BizWordsViewRecyclerPickerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView days;

    @NonNull
    public final TextView newWords;

    @NonNull
    public final TextView reviewWords;

    /**
     * Reached only from bind after all three lookups succeed, so no field is ever null.
     */
    private BizWordsViewRecyclerPickerItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView days, @NonNull TextView newWords, @NonNull TextView reviewWords) {
        this.rootView = rootView;
        this.days = days;
        this.newWords = newWords;
        this.reviewWords = reviewWords;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsViewRecyclerPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container until
        // someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsViewRecyclerPickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. The view is added manually only when
        // asked, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(WordsLayoutIds.biz_words_view_recycler_picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsViewRecyclerPickerItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as days, then new_words, then review_words. Because id is reassigned before
        // each one, if new_words and review_words are both absent the message names new_words.
        missingId: {
            id = WordsViewIds.days;
            TextView days = ViewBindings.findChildViewById(rootView, id);
            if (days == null) {
                break missingId;
            }

            id = WordsViewIds.new_words;
            TextView newWords = ViewBindings.findChildViewById(rootView, id);
            if (newWords == null) {
                break missingId;
            }

            id = WordsViewIds.review_words;
            TextView reviewWords = ViewBindings.findChildViewById(rootView, id);
            if (reviewWords == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here. Any other root type makes bind throw
            // ClassCastException rather than the missing-view error.
            return new BizWordsViewRecyclerPickerItemBinding((LinearLayout) rootView, days,
                    newWords, reviewWords);
        }
        // Reached only through a break, so id is the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
