/*
 * Wraps an inflated empty-item layout in a binding whose root and whose single exposed view are
 * the same object. Both inflate overloads end in bind. bind throws a NullPointerException with the
 * message "rootView" when given null, rather than building a binding.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res5.WordStudyLayoutIds;

public final class BizWordsStduyEmptyItemBinding implements ViewBinding {

    @NonNull
    public final View emptyBottomView;

    @NonNull
    private final View rootView;

    private BizWordsStduyEmptyItemBinding(@NonNull View rootView, @NonNull View emptyBottomView) {
        this.rootView = rootView;
        this.emptyBottomView = emptyBottomView;
    }

    @NonNull
    public static BizWordsStduyEmptyItemBinding bind(@NonNull View view) {
        // The root view itself is the empty bottom view.
        if (view != null) {
            return new BizWordsStduyEmptyItemBinding(view, view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static BizWordsStduyEmptyItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent passed, nothing is attached and the root's layout_ attributes get no
        // parent-generated layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsStduyEmptyItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the parent, when given, to supplying layout params only. Attaching
        // is left to addView below, so viewGroup must be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(WordStudyLayoutIds.biz_words_stduy_empty_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
