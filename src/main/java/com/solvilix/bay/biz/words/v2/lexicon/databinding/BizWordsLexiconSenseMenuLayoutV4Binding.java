/*
 * Binds a menu view tree to typed fields: a LinearLayout root and the required ImageView with id
 * iv_see. Both inflate overloads inflate the layout and pass the result to bind, which finds
 * iv_see, casts the root and builds the instance. If iv_see is absent, bind throws a
 * NullPointerException naming that id. rootView and shelterWrapper hold the same object.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_sense_menu_layout_v4.
 */
public final class BizWordsLexiconSenseMenuLayoutV4Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSee;

    /**
     * The root view itself.
     **/
    @NonNull
    public final LinearLayout shelterWrapper;

    private BizWordsLexiconSenseMenuLayoutV4Binding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivSee,
            @NonNull LinearLayout shelterWrapper) {
        this.rootView = rootView;
        this.ivSee = ivSee;
        this.shelterWrapper = shelterWrapper;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutV4Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves in id the view that
        // was not found, for the message below.
        missingId: {
            id = ViewIds.iv_see;
            ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
            if (ivSee == null) {
                break missingId;
            }
            // The cast runs only after iv_see is found, so a non-LinearLayout root throws
            // ClassCastException only when the child lookup has already succeeded.
            LinearLayout root = (LinearLayout) rootView;

            return new BizWordsLexiconSenseMenuLayoutV4Binding((LinearLayout) rootView, ivSee, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent
        // without adding the view. Attaching happens below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_sense_menu_layout_v4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
