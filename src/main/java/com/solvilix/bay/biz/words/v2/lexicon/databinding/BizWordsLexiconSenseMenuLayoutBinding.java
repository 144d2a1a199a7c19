/*
 * Binds the sense menu layout, whose LinearLayout root holds one required ImageView, iv_setting.
 * inflate creates the layout and bind resolves that single child, throwing a NullPointerException
 * with its resource name if it is absent. shelterWrapper and the root are one object, exposed both
 * through getRoot and as a public field.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconSenseMenuLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSetting;

    /**
     * Same LinearLayout as rootView; bind passes the root for both.
     */
    @NonNull
    public final LinearLayout shelterWrapper;

    private BizWordsLexiconSenseMenuLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSetting, @NonNull LinearLayout shelterWrapper) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.shelterWrapper = shelterWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives this layout's root rather than parent; the
        // explicit addView below does any attaching.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_sense_menu_layout, parent, false);
        // parent must be non-null when attaching, because addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutBinding bind(@NonNull View rootView) {
        // With a single lookup, the failure is reported right here instead of through a shared
        // fall-through at the end.
        int id = ViewIds.iv_setting;
        ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSetting == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root itself serves as the shelter wrapper.
        LinearLayout shelterWrapper = (LinearLayout) rootView;
        // Runs only after iv_setting was found; a root that is not a LinearLayout has already
        // failed at the cast above with ClassCastException.
        return new BizWordsLexiconSenseMenuLayoutBinding(shelterWrapper, ivSetting, shelterWrapper);
    }
}
