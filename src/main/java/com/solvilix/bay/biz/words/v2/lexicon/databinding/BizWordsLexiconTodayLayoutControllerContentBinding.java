/*
 * Binds a view tree whose only exposed view is its LinearLayout root. bind does no child lookups:
 * it rejects a null root, casts it, and stores it both as rootView and as container.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.lexicon.resource.LexiconLayoutIds;

/**
 * A view binding class for the layout biz_words_lexicon_today_layout_controller_content.
 */
public final class BizWordsLexiconTodayLayoutControllerContentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view itself.
     **/
    @NonNull
    public final LinearLayout container;

    private BizWordsLexiconTodayLayoutControllerContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconTodayLayoutControllerContentBinding bind(@NonNull View rootView) {
        // Casting null to LinearLayout would not throw in Java, so without this check a null root
        // would yield a binding that holds null. The explicit throw fails early with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException. Both constructor arguments receive
        // this same object.
        LinearLayout container = (LinearLayout) rootView;

        return new BizWordsLexiconTodayLayoutControllerContentBinding((LinearLayout) rootView, container);
    }

    @NonNull
    public static BizWordsLexiconTodayLayoutControllerContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconTodayLayoutControllerContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_today_layout_controller_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
