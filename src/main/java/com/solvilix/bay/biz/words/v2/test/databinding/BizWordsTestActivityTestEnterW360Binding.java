/*
 * Exposes the views of one inflated screen layout as typed fields, so callers reach them without
 * doing their own lookups. inflate builds the hierarchy from
 * WordsTestLayoutIds.biz_words_test_activity_test_enter_w360, optionally adds it to a parent, and
 * passes the root to bind. bind can also be called directly on a root that already exists. It
 * looks up each required child by its ViewIds id in a fixed order, stops at the first one that is
 * absent, and otherwise hands all of them to the private constructor, which only stores them. The
 * root must be a LinearLayout, and that one object serves as both getRoot() and llWrapper.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestActivityTestEnterW360Binding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot(), which returns it typed as LinearLayout
     * instead of plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public view fields are final and set once by the constructor; they point into the
     * hierarchy bind was given, so they stay meaningful only as long as that hierarchy is in use.
     */
    @NonNull
    public final LinearLayout containerPhaseListen;

    /**
     * Declared as FrameLayout while the other phase containers are LinearLayout; bind assigns the
     * lookup result to this type, so the layout element with this id must be a FrameLayout (or
     * subclass) or bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout containerPhaseReadCnEn;

    @NonNull
    public final LinearLayout containerPhaseReadEnCn;

    @NonNull
    public final LinearLayout containerPhaseSpell;

    @NonNull
    public final LinearLayout containerTodayListen;

    /**
     * FrameLayout like containerPhaseReadCnEn, so the same type rule applies if the layout element
     * with this id is changed.
     */
    @NonNull
    public final FrameLayout containerTodayReadCnEn;

    @NonNull
    public final LinearLayout containerTodayReadEnCn;

    @NonNull
    public final LinearLayout containerTodaySpell;

    @NonNull
    public final LinearLayout containerVocabSizeTestListen;

    @NonNull
    public final LinearLayout containerVocabSizeTestRead;

    @NonNull
    public final ImageView ivPhaseListen;

    @NonNull
    public final ImageView ivPhaseReadCnEn;

    @NonNull
    public final ImageView ivPhaseReadEnCn;

    @NonNull
    public final ImageView ivPhaseSpell;

    @NonNull
    public final ImageView ivTodayListen;

    @NonNull
    public final ImageView ivTodayReadCnEn;

    @NonNull
    public final ImageView ivTodayReadEnCn;

    @NonNull
    public final ImageView ivTodaySpell;

    /**
     * Not a separate child: bind stores the root view itself here, so llWrapper and getRoot() are
     * the same object.
     */
    @NonNull
    public final LinearLayout llWrapper;

    @NonNull
    public final Toolbar toolbarWhite;

    @NonNull
    public final TextView tvPhaseListen;

    @NonNull
    public final TextView tvPhaseReadCnEn;

    @NonNull
    public final TextView tvPhaseReadEnCn;

    @NonNull
    public final TextView tvPhaseSpell;

    @NonNull
    public final TextView tvTodayListen;

    @NonNull
    public final TextView tvTodayReadCnEn;

    @NonNull
    public final TextView tvTodayReadEnCn;

    @NonNull
    public final TextView tvTodaySpell;

    /**
     * Private, so instances come only from bind, directly or through inflate; it stores the
     * references without checks because bind has already rejected every null.
     */
    private BizWordsTestActivityTestEnterW360Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerPhaseListen,
            @NonNull FrameLayout containerPhaseReadCnEn,
            @NonNull LinearLayout containerPhaseReadEnCn,
            @NonNull LinearLayout containerPhaseSpell, @NonNull LinearLayout containerTodayListen,
            @NonNull FrameLayout containerTodayReadCnEn,
            @NonNull LinearLayout containerTodayReadEnCn,
            @NonNull LinearLayout containerTodaySpell,
            @NonNull LinearLayout containerVocabSizeTestListen,
            @NonNull LinearLayout containerVocabSizeTestRead, @NonNull ImageView ivPhaseListen,
            @NonNull ImageView ivPhaseReadCnEn, @NonNull ImageView ivPhaseReadEnCn,
            @NonNull ImageView ivPhaseSpell, @NonNull ImageView ivTodayListen,
            @NonNull ImageView ivTodayReadCnEn, @NonNull ImageView ivTodayReadEnCn,
            @NonNull ImageView ivTodaySpell, @NonNull LinearLayout llWrapper,
            @NonNull Toolbar toolbarWhite, @NonNull TextView tvPhaseListen,
            @NonNull TextView tvPhaseReadCnEn, @NonNull TextView tvPhaseReadEnCn,
            @NonNull TextView tvPhaseSpell, @NonNull TextView tvTodayListen,
            @NonNull TextView tvTodayReadCnEn, @NonNull TextView tvTodayReadEnCn,
            @NonNull TextView tvTodaySpell) {
        this.rootView = rootView;
        this.containerPhaseListen = containerPhaseListen;
        this.containerPhaseReadCnEn = containerPhaseReadCnEn;
        this.containerPhaseReadEnCn = containerPhaseReadEnCn;
        this.containerPhaseSpell = containerPhaseSpell;
        this.containerTodayListen = containerTodayListen;
        this.containerTodayReadCnEn = containerTodayReadCnEn;
        this.containerTodayReadEnCn = containerTodayReadEnCn;
        this.containerTodaySpell = containerTodaySpell;
        this.containerVocabSizeTestListen = containerVocabSizeTestListen;
        this.containerVocabSizeTestRead = containerVocabSizeTestRead;
        this.ivPhaseListen = ivPhaseListen;
        this.ivPhaseReadCnEn = ivPhaseReadCnEn;
        this.ivPhaseReadEnCn = ivPhaseReadEnCn;
        this.ivPhaseSpell = ivPhaseSpell;
        this.ivTodayListen = ivTodayListen;
        this.ivTodayReadCnEn = ivTodayReadCnEn;
        this.ivTodayReadEnCn = ivTodayReadEnCn;
        this.ivTodaySpell = ivTodaySpell;
        this.llWrapper = llWrapper;
        this.toolbarWhite = toolbarWhite;
        this.tvPhaseListen = tvPhaseListen;
        this.tvPhaseReadCnEn = tvPhaseReadCnEn;
        this.tvPhaseReadEnCn = tvPhaseReadEnCn;
        this.tvPhaseSpell = tvPhaseSpell;
        this.tvTodayListen = tvTodayListen;
        this.tvTodayReadCnEn = tvTodayReadCnEn;
        this.tvTodayReadEnCn = tvTodayReadEnCn;
        this.tvTodaySpell = tvTodaySpell;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the view is built detached, and with no parent the
     * inflater has nothing to base the root's layout params on.
     */
    @NonNull
    public static BizWordsTestActivityTestEnterW360Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsTestActivityTestEnterW360Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns this layout's own root rather
        // than the parent, which is what bind needs; the parent, when given, only lets the
        // inflater create matching layout params, and attaching is done separately below.
        View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_test_enter_w360, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already added to parent before bind runs, so if bind throws for a missing
        // view the parent still holds the inflated hierarchy.
        return bind(root);
    }

    /**
     * Works on any root whose hierarchy matches this layout: the root must be a LinearLayout, and
     * every required id must resolve to a descendant of the expected type.
     */
    @NonNull
    public static BizWordsTestActivityTestEnterW360Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the code below the block knows
        // which one failed.
        int id;
        // Labeled block used as an early exit: each null lookup breaks out to the throw at the
        // end, and the return inside is reached only when all 27 lookups succeed.
        missingId: {
            id = ViewIds.container_phase_listen;
            // findChildViewById searches below rootView and returns null when the id is absent;
            // its generic result is cast to the declared type on assignment, so a view of the
            // wrong type throws ClassCastException instead of breaking.
            LinearLayout containerPhaseListen = ViewBindings.findChildViewById(rootView, id);
            if (containerPhaseListen == null) {
                break missingId;
            }
            id = ViewIds.container_phase_read_cn_en;
            FrameLayout containerPhaseReadCnEn = ViewBindings.findChildViewById(rootView, id);
            if (containerPhaseReadCnEn == null) {
                break missingId;
            }
            id = ViewIds.container_phase_read_en_cn;
            LinearLayout containerPhaseReadEnCn = ViewBindings.findChildViewById(rootView, id);
            if (containerPhaseReadEnCn == null) {
                break missingId;
            }
            id = ViewIds.container_phase_spell;
            LinearLayout containerPhaseSpell = ViewBindings.findChildViewById(rootView, id);
            if (containerPhaseSpell == null) {
                break missingId;
            }
            id = ViewIds.container_today_listen;
            LinearLayout containerTodayListen = ViewBindings.findChildViewById(rootView, id);
            if (containerTodayListen == null) {
                break missingId;
            }
            id = ViewIds.container_today_read_cn_en;
            FrameLayout containerTodayReadCnEn = ViewBindings.findChildViewById(rootView, id);
            if (containerTodayReadCnEn == null) {
                break missingId;
            }
            id = ViewIds.container_today_read_en_cn;
            LinearLayout containerTodayReadEnCn = ViewBindings.findChildViewById(rootView, id);
            if (containerTodayReadEnCn == null) {
                break missingId;
            }
            id = ViewIds.container_today_spell;
            LinearLayout containerTodaySpell = ViewBindings.findChildViewById(rootView, id);
            if (containerTodaySpell == null) {
                break missingId;
            }
            id = ViewIds.container_vocab_size_test_listen;
            LinearLayout containerVocabSizeTestListen = ViewBindings.findChildViewById(rootView, id);
            if (containerVocabSizeTestListen == null) {
                break missingId;
            }
            id = ViewIds.container_vocab_size_test_read;
            LinearLayout containerVocabSizeTestRead = ViewBindings.findChildViewById(rootView, id);
            if (containerVocabSizeTestRead == null) {
                break missingId;
            }
            id = ViewIds.iv_phase_listen;
            ImageView ivPhaseListen = ViewBindings.findChildViewById(rootView, id);
            if (ivPhaseListen == null) {
                break missingId;
            }
            id = ViewIds.iv_phase_read_cn_en;
            ImageView ivPhaseReadCnEn = ViewBindings.findChildViewById(rootView, id);
            if (ivPhaseReadCnEn == null) {
                break missingId;
            }
            id = ViewIds.iv_phase_read_en_cn;
            ImageView ivPhaseReadEnCn = ViewBindings.findChildViewById(rootView, id);
            if (ivPhaseReadEnCn == null) {
                break missingId;
            }
            id = ViewIds.iv_phase_spell;
            ImageView ivPhaseSpell = ViewBindings.findChildViewById(rootView, id);
            if (ivPhaseSpell == null) {
                break missingId;
            }
            id = ViewIds.iv_today_listen;
            ImageView ivTodayListen = ViewBindings.findChildViewById(rootView, id);
            if (ivTodayListen == null) {
                break missingId;
            }
            id = ViewIds.iv_today_read_cn_en;
            ImageView ivTodayReadCnEn = ViewBindings.findChildViewById(rootView, id);
            if (ivTodayReadCnEn == null) {
                break missingId;
            }
            id = ViewIds.iv_today_read_en_cn;
            ImageView ivTodayReadEnCn = ViewBindings.findChildViewById(rootView, id);
            if (ivTodayReadEnCn == null) {
                break missingId;
            }
            id = ViewIds.iv_today_spell;
            ImageView ivTodaySpell = ViewBindings.findChildViewById(rootView, id);
            if (ivTodaySpell == null) {
                break missingId;
            }
            // No lookup here: the root itself is cast, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view error, and id is left as it was
            // because this step cannot break.
            LinearLayout llWrapper = (LinearLayout) rootView;
            id = ViewIds.toolbar_white;
            Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWhite == null) {
                break missingId;
            }
            id = ViewIds.tv_phase_listen;
            TextView tvPhaseListen = ViewBindings.findChildViewById(rootView, id);
            if (tvPhaseListen == null) {
                break missingId;
            }
            id = ViewIds.tv_phase_read_cn_en;
            TextView tvPhaseReadCnEn = ViewBindings.findChildViewById(rootView, id);
            if (tvPhaseReadCnEn == null) {
                break missingId;
            }
            id = ViewIds.tv_phase_read_en_cn;
            TextView tvPhaseReadEnCn = ViewBindings.findChildViewById(rootView, id);
            if (tvPhaseReadEnCn == null) {
                break missingId;
            }
            id = ViewIds.tv_phase_spell;
            TextView tvPhaseSpell = ViewBindings.findChildViewById(rootView, id);
            if (tvPhaseSpell == null) {
                break missingId;
            }
            id = ViewIds.tv_today_listen;
            TextView tvTodayListen = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayListen == null) {
                break missingId;
            }
            id = ViewIds.tv_today_read_cn_en;
            TextView tvTodayReadCnEn = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayReadCnEn == null) {
                break missingId;
            }
            id = ViewIds.tv_today_read_en_cn;
            TextView tvTodayReadEnCn = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayReadEnCn == null) {
                break missingId;
            }
            id = ViewIds.tv_today_spell;
            TextView tvTodaySpell = ViewBindings.findChildViewById(rootView, id);
            if (tvTodaySpell == null) {
                break missingId;
            }

            // The root is cast again for the constructor, so the same object is passed as both
            // rootView and llWrapper.
            return new BizWordsTestActivityTestEnterW360Binding((LinearLayout) rootView,
                    containerPhaseListen, containerPhaseReadCnEn, containerPhaseReadEnCn,
                    containerPhaseSpell, containerTodayListen, containerTodayReadCnEn,
                    containerTodayReadEnCn, containerTodaySpell, containerVocabSizeTestListen,
                    containerVocabSizeTestRead, ivPhaseListen, ivPhaseReadCnEn, ivPhaseReadEnCn,
                    ivPhaseSpell, ivTodayListen, ivTodayReadCnEn, ivTodayReadEnCn, ivTodaySpell,
                    llWrapper, toolbarWhite, tvPhaseListen, tvPhaseReadCnEn, tvPhaseReadEnCn,
                    tvPhaseSpell, tvTodayListen, tvTodayReadCnEn, tvTodayReadEnCn, tvTodaySpell);
        }
        // Reached only through a break, so id is the first missing view in lookup order; for
        // example, if iv_phase_spell and tv_today_spell were both absent, the lookups stop at
        // iv_phase_spell and only that name is reported. getResourceName turns the int into its
        // full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind are not forced to catch it; a
        // missing view surfaces at bind time rather than as a later null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
