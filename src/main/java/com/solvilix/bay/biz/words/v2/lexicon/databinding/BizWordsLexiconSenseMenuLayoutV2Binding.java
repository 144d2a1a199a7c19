/*
 * Binds the second sense menu layout, whose LinearLayout root holds two required ImageViews,
 * iv_setting and iv_simple. inflate builds the layout and passes its root to bind. bind looks up
 * the two children in that order and stops at the first missing one with a NullPointerException
 * naming it. The root doubles as shelterWrapper, so getRoot and that field return the same object.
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

public final class BizWordsLexiconSenseMenuLayoutV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSimple;

    /**
     * Same object as rootView; no separate lookup produces it.
     */
    @NonNull
    public final LinearLayout shelterWrapper;

    private BizWordsLexiconSenseMenuLayoutV2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSetting, @NonNull ImageView ivSimple,
            @NonNull LinearLayout shelterWrapper) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.ivSimple = ivSimple;
        this.shelterWrapper = shelterWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutV2Binding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent: the root is left unattached and receives no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, not parent; attaching,
        // if requested, follows through addView.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_sense_menu_layout_v2, parent, false);
        // parent must be non-null in this branch, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsLexiconSenseMenuLayoutV2Binding bind(@NonNull View rootView) {
        // Holds the id looked up last, so a missing view can be reported by name.
        int id = ViewIds.iv_setting;
        // iv_simple is looked up only if this view is found; the cast requires ImageView.
        ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSetting != null) {
            id = ViewIds.iv_simple;
            ImageView ivSimple = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSimple != null) {
                // The root itself serves as the shelter wrapper.
                LinearLayout shelterWrapper = (LinearLayout) rootView;
                // Reached only when both lookups succeeded; the root is passed twice, as the
                // binding root and as shelterWrapper.
                return new BizWordsLexiconSenseMenuLayoutV2Binding(shelterWrapper, ivSetting, ivSimple,
                        shelterWrapper);
            }
        }
        // For example, if iv_setting is found but iv_simple is not, id holds ViewIds.iv_simple,
        // and that name is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
