/*
 * Binds the mark-simple confirmation dialog layout. inflate builds it from LexiconLayoutIds and
 * passes the root to bind. bind resolves two buttons, an icon, a control row, a top wrapper, a
 * title and a content placeholder by id, in that order. The root itself, cast to BorderLayout,
 * fills both getRoot and the public dialogContent field, so those two refer to one object. Any
 * missing child aborts with a NullPointerException naming the failing id; on success every view is
 * kept as a final field.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.biz.wg.base.btn.WgNormalBtn;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are set once in the private constructor, and bind is the only code that calls it.
 */
public final class BizWordsLexiconMarkSimpleSureDialogBinding implements ViewBinding {
    @NonNull
    private final BorderLayout rootView;

    @NonNull
    public final WgNormalBtn btnNormalMain;

    @NonNull
    public final WgNormalBtn btnNormalSub;

    /**
     * Same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull
    public final BorderLayout dialogContent;

    @NonNull
    public final AppCompatImageView ivSelectIcon;

    @NonNull
    public final LinearLayoutCompat llControlNormal;

    @NonNull
    public final FrameLayout topWrapper;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Typed as a plain View, so the lookup accepts any widget declared under v_replace_tv_content
     * without a cast.
     */
    @NonNull
    public final View vReplaceTvContent;

    /**
     * Assumes its arguments are non-null; bind guarantees this by checking each lookup first.
     */
    private BizWordsLexiconMarkSimpleSureDialogBinding(@NonNull BorderLayout rootView,
            @NonNull WgNormalBtn btnNormalMain, @NonNull WgNormalBtn btnNormalSub,
            @NonNull BorderLayout dialogContent, @NonNull AppCompatImageView ivSelectIcon,
            @NonNull LinearLayoutCompat llControlNormal, @NonNull FrameLayout topWrapper,
            @NonNull AppCompatTextView tvTitle, @NonNull View vReplaceTvContent) {
        this.rootView = rootView;
        this.btnNormalMain = btnNormalMain;
        this.btnNormalSub = btnNormalSub;
        this.dialogContent = dialogContent;
        this.ivSelectIcon = ivSelectIcon;
        this.llControlNormal = llControlNormal;
        this.topWrapper = topWrapper;
        this.tvTitle = tvTitle;
        this.vReplaceTvContent = vReplaceTvContent;
    }

    @Override
    @NonNull
    public BorderLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizWordsLexiconMarkSimpleSureDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconMarkSimpleSureDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the dialog's own root; attaching,
        // when asked for, is done by the explicit addView below.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_mark_simple_sure_dialog, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizWordsLexiconMarkSimpleSureDialogBinding bind(@NonNull View rootView) {
        // Holds the id looked up last, so a missing view can be reported by name.
        int id = ViewIds.btn_normal_main;
        // The cast requires btn_normal_main to be declared as WgNormalBtn; lookups stop at the
        // first null.
        WgNormalBtn btnNormalMain = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
        if (btnNormalMain != null) {
            id = ViewIds.btn_normal_sub;
            WgNormalBtn btnNormalSub = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
            if (btnNormalSub != null) {
                // No lookup is needed because the content is the root itself. A wrong root type
                // fails here with ClassCastException instead of the missing-view report, and id is
                // left unchanged.
                BorderLayout dialogContent = (BorderLayout) rootView;
                id = ViewIds.iv_select_icon;
                AppCompatImageView ivSelectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivSelectIcon != null) {
                    id = ViewIds.ll_control_normal;
                    LinearLayoutCompat llControlNormal = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                    if (llControlNormal != null) {
                        id = ViewIds.top_wrapper;
                        FrameLayout topWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (topWrapper != null) {
                            id = ViewIds.tv_title;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                id = ViewIds.v_replace_tv_content;
                                // No cast here, matching the View-typed field.
                                View vReplaceTvContent = ViewBindings.findChildViewById(rootView, id);
                                if (vReplaceTvContent != null) {
                                    // dialogContent is passed twice, once as the binding root and
                                    // once as the content field.
                                    return new BizWordsLexiconMarkSimpleSureDialogBinding(dialogContent,
                                            btnNormalMain, btnNormalSub, dialogContent, ivSelectIcon,
                                            llControlNormal, topWrapper, tvTitle, vReplaceTvContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if both buttons are found but iv_select_icon is not, id was last set to
        // ViewIds.iv_select_icon, so that name appears in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
