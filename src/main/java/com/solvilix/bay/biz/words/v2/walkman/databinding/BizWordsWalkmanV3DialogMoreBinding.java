/*
 * Gives typed access to the child views of one dialog layout, so callers reach each view through a
 * field instead of repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods or hand an already inflated root to bind. Both paths end in bind, which looks up
 * 36 child views by id and calls the private constructor only after every lookup has succeeded.
 * The resulting object keeps the root and four Groups, one ImageView, eleven BorderLayouts,
 * nineteen TextViews and one plain View, all in final fields. If any id is absent under the root,
 * no binding is built and a NullPointerException names the missing id.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

/**
 * Immutable holder for the inflated dialog views; the only way to obtain one is through bind,
 * either directly or through inflate, so a held instance always has every field filled.
 */
public final class BizWordsWalkmanV3DialogMoreBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it under the ViewBinding
     * contract; bind casts the incoming root to ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ConstraintLayout Group helpers; setting a Group's visibility is applied to each view the
     * Group references, so callers can show or hide a whole block of options with one call rather
     * than touching each view.
     */
    @NonNull
    public final Group groupInterval;

    @NonNull
    public final Group groupPlayContent;

    @NonNull
    public final Group groupRepeat;

    @NonNull
    public final Group groupSpeed;

    @NonNull
    public final ImageView ivDialogMore;

    /**
     * BorderLayout containers are each found by their own id, independently of the TextView fields
     * below, so no parent or child link between a layout and a similarly named TextView is checked
     * here.
     */
    @NonNull
    public final BorderLayout layoutInterval2Second;

    @NonNull
    public final BorderLayout layoutInterval4Second;

    @NonNull
    public final BorderLayout layoutInterval8Second;

    @NonNull
    public final BorderLayout layoutNotAutoPlay;

    @NonNull
    public final BorderLayout layoutRepeatCount1;

    @NonNull
    public final BorderLayout layoutRepeatCount2;

    @NonNull
    public final BorderLayout layoutRepeatCount3;

    @NonNull
    public final BorderLayout layoutSpeed100x;

    @NonNull
    public final BorderLayout layoutSpeed125x;

    @NonNull
    public final BorderLayout layoutSpeed150x;

    @NonNull
    public final BorderLayout layoutSpeed70x;

    /**
     * Each TextView field is cast from the looked-up View in bind; a view with a matching id but
     * another type makes bind fail with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final TextView tvInterval2Second;

    @NonNull
    public final TextView tvInterval4Second;

    @NonNull
    public final TextView tvInterval8Second;

    @NonNull
    public final TextView tvIntervalTitle;

    @NonNull
    public final TextView tvNotAutoPlay;

    @NonNull
    public final TextView tvPlayContent;

    @NonNull
    public final TextView tvPlayExample;

    @NonNull
    public final TextView tvPlaySense;

    @NonNull
    public final TextView tvPlaySpell;

    @NonNull
    public final TextView tvPlayWords;

    @NonNull
    public final TextView tvRepeatCount1;

    @NonNull
    public final TextView tvRepeatCount2;

    @NonNull
    public final TextView tvRepeatCount3;

    @NonNull
    public final TextView tvRepeatCountTitle;

    @NonNull
    public final TextView tvSpeed100x;

    @NonNull
    public final TextView tvSpeed125x;

    @NonNull
    public final TextView tvSpeed150x;

    @NonNull
    public final TextView tvSpeed70x;

    @NonNull
    public final TextView tvSpeedTitle;

    /**
     * Stored as a plain View because bind applies no cast to it, so any view type with this id is
     * accepted.
     */
    @NonNull
    public final View viewMarginSplit;

    private BizWordsWalkmanV3DialogMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupInterval,
            @NonNull Group groupPlayContent, @NonNull Group groupRepeat, @NonNull Group groupSpeed,
            @NonNull ImageView ivDialogMore, @NonNull BorderLayout layoutInterval2Second,
            @NonNull BorderLayout layoutInterval4Second, @NonNull BorderLayout layoutInterval8Second,
            @NonNull BorderLayout layoutNotAutoPlay, @NonNull BorderLayout layoutRepeatCount1,
            @NonNull BorderLayout layoutRepeatCount2, @NonNull BorderLayout layoutRepeatCount3,
            @NonNull BorderLayout layoutSpeed100x, @NonNull BorderLayout layoutSpeed125x,
            @NonNull BorderLayout layoutSpeed150x, @NonNull BorderLayout layoutSpeed70x,
            @NonNull TextView tvInterval2Second, @NonNull TextView tvInterval4Second,
            @NonNull TextView tvInterval8Second, @NonNull TextView tvIntervalTitle, @NonNull TextView tvNotAutoPlay,
            @NonNull TextView tvPlayContent, @NonNull TextView tvPlayExample, @NonNull TextView tvPlaySense,
            @NonNull TextView tvPlaySpell, @NonNull TextView tvPlayWords, @NonNull TextView tvRepeatCount1,
            @NonNull TextView tvRepeatCount2, @NonNull TextView tvRepeatCount3, @NonNull TextView tvRepeatCountTitle,
            @NonNull TextView tvSpeed100x, @NonNull TextView tvSpeed125x, @NonNull TextView tvSpeed150x,
            @NonNull TextView tvSpeed70x, @NonNull TextView tvSpeedTitle, @NonNull View viewMarginSplit) {
        // Plain field assignments with no checks or copies; every argument arrives already
        // verified non-null by bind.
        this.rootView = rootView;
        this.groupInterval = groupInterval;
        this.groupPlayContent = groupPlayContent;
        this.groupRepeat = groupRepeat;
        this.groupSpeed = groupSpeed;
        this.ivDialogMore = ivDialogMore;
        this.layoutInterval2Second = layoutInterval2Second;
        this.layoutInterval4Second = layoutInterval4Second;
        this.layoutInterval8Second = layoutInterval8Second;
        this.layoutNotAutoPlay = layoutNotAutoPlay;
        this.layoutRepeatCount1 = layoutRepeatCount1;
        this.layoutRepeatCount2 = layoutRepeatCount2;
        this.layoutRepeatCount3 = layoutRepeatCount3;
        this.layoutSpeed100x = layoutSpeed100x;
        this.layoutSpeed125x = layoutSpeed125x;
        this.layoutSpeed150x = layoutSpeed150x;
        this.layoutSpeed70x = layoutSpeed70x;
        this.tvInterval2Second = tvInterval2Second;
        this.tvInterval4Second = tvInterval4Second;
        this.tvInterval8Second = tvInterval8Second;
        this.tvIntervalTitle = tvIntervalTitle;
        this.tvNotAutoPlay = tvNotAutoPlay;
        this.tvPlayContent = tvPlayContent;
        this.tvPlayExample = tvPlayExample;
        this.tvPlaySense = tvPlaySense;
        this.tvPlaySpell = tvPlaySpell;
        this.tvPlayWords = tvPlayWords;
        this.tvRepeatCount1 = tvRepeatCount1;
        this.tvRepeatCount2 = tvRepeatCount2;
        this.tvRepeatCount3 = tvRepeatCount3;
        this.tvRepeatCountTitle = tvRepeatCountTitle;
        this.tvSpeed100x = tvSpeed100x;
        this.tvSpeed125x = tvSpeed125x;
        this.tvSpeed150x = tvSpeed150x;
        this.tvSpeed70x = tvSpeed70x;
        this.tvSpeedTitle = tvSpeedTitle;
        this.viewMarginSplit = viewMarginSplit;
    }

    /**
     * Returns the same root that was passed to bind or produced by inflate; it is the view a
     * caller adds to a window or parent when the binding was not attached during inflation.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent and no attachment, which is the usual call for
     * a dialog whose content view is set separately. With a null parent the inflater has no parent
     * from which to build layout params, so the root's own layout_ size attributes are not turned
     * into layout params at this point.
     */
    @NonNull
    public static BizWordsWalkmanV3DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the dialog layout and binds it; parent may be null only when attachToParent is
     * false.
     */
    @NonNull
    public static BizWordsWalkmanV3DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when the caller asks for attachment;
        // passing parent still lets it build layout params of the parent's type for the root, and
        // attaching is done by hand below so that bind always receives the inflated root itself.
        View root = inflater.inflate(com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds.biz_words_walkman_v3_dialog_more, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws
        // NullPointerException after inflation has already run.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all view lookups, so a layout missing any required id fails here just as it
        // would for a root bound directly.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order and stops at the first lookup
     * that returns null. The lookups search the descendants of rootView, so rootView must be the
     * root of this dialog layout, or a tree that contains the same ids. On success it returns a
     * fully populated binding; on failure it throws instead of returning a partial result, so
     * callers never see a null field.
     */
    @NonNull
    public static BizWordsWalkmanV3DialogMoreBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently looked up, so a missing one can be reported by name.
        int id;
        // The labeled block gives one shared exit for every failed lookup: each break skips the
        // return at the end and lands on the code after the block, with id still set to the lookup
        // that failed. For example, if group_repeat is absent, id is group_repeat when the break
        // runs, and the thrown message names that id rather than a later one.
        missingId: {
            // Each step sets id before its lookup so the value is current if the null check breaks
            // out; the four Groups are resolved first, then the ImageView, the BorderLayouts, the
            // TextViews and finally the plain View.
            id = WalkmanViewIds.group_interval;
            Group groupInterval = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupInterval == null) {
                break missingId;
            }

            id = WalkmanViewIds.group_play_content;
            Group groupPlayContent = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupPlayContent == null) {
                break missingId;
            }

            id = WalkmanViewIds.group_repeat;
            Group groupRepeat = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupRepeat == null) {
                break missingId;
            }

            id = WalkmanViewIds.group_speed;
            Group groupSpeed = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupSpeed == null) {
                break missingId;
            }

            id = WalkmanViewIds.iv_dialog_more;
            ImageView ivDialogMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDialogMore == null) {
                break missingId;
            }

            // The eleven BorderLayout lookups follow the same pattern; their casts succeed only if
            // the found view is a BorderLayout or a subclass of it.
            id = WalkmanViewIds.layout_interval_2_second;
            BorderLayout layoutInterval2Second = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInterval2Second == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_interval_4_second;
            BorderLayout layoutInterval4Second = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInterval4Second == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_interval_8_second;
            BorderLayout layoutInterval8Second = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutInterval8Second == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_not_auto_play;
            BorderLayout layoutNotAutoPlay = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutNotAutoPlay == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_repeat_count_1;
            BorderLayout layoutRepeatCount1 = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeatCount1 == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_repeat_count_2;
            BorderLayout layoutRepeatCount2 = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeatCount2 == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_repeat_count_3;
            BorderLayout layoutRepeatCount3 = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeatCount3 == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_speed_100x;
            BorderLayout layoutSpeed100x = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeed100x == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_speed_125x;
            BorderLayout layoutSpeed125x = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeed125x == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_speed_150x;
            BorderLayout layoutSpeed150x = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeed150x == null) {
                break missingId;
            }

            id = WalkmanViewIds.layout_speed_70x;
            BorderLayout layoutSpeed70x = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeed70x == null) {
                break missingId;
            }

            // From here the nineteen TextView lookups run in the same set-id, find, cast and check
            // sequence.
            id = WalkmanViewIds.tv_interval_2_second;
            TextView tvInterval2Second = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInterval2Second == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_interval_4_second;
            TextView tvInterval4Second = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInterval4Second == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_interval_8_second;
            TextView tvInterval8Second = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInterval8Second == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_interval_title;
            TextView tvIntervalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntervalTitle == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_not_auto_play;
            TextView tvNotAutoPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotAutoPlay == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_play_content;
            TextView tvPlayContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlayContent == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_play_example;
            TextView tvPlayExample = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlayExample == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_play_sense;
            TextView tvPlaySense = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaySense == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_play_spell;
            TextView tvPlaySpell = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaySpell == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_play_words;
            TextView tvPlayWords = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlayWords == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_repeat_count_1;
            TextView tvRepeatCount1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatCount1 == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_repeat_count_2;
            TextView tvRepeatCount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatCount2 == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_repeat_count_3;
            TextView tvRepeatCount3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatCount3 == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_repeat_count_title;
            TextView tvRepeatCountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatCountTitle == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_speed_100x;
            TextView tvSpeed100x = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed100x == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_speed_125x;
            TextView tvSpeed125x = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed125x == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_speed_150x;
            TextView tvSpeed150x = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed150x == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_speed_70x;
            TextView tvSpeed70x = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed70x == null) {
                break missingId;
            }

            id = WalkmanViewIds.tv_speed_title;
            TextView tvSpeedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTitle == null) {
                break missingId;
            }

            id = WalkmanViewIds.view_margin_split;
            // No cast is applied, so this lookup can fail only by returning null, never by a type
            // mismatch.
            View viewMarginSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewMarginSplit == null) {
                break missingId;
            }

            // Reached only when all 36 lookups returned non-null. The cast requires the root to be
            // a ConstraintLayout; any other root type throws ClassCastException here, after every
            // child has been found.
            return new BizWordsWalkmanV3DialogMoreBinding((ConstraintLayout) rootView, groupInterval,
                    groupPlayContent, groupRepeat, groupSpeed, ivDialogMore, layoutInterval2Second,
                    layoutInterval4Second, layoutInterval8Second, layoutNotAutoPlay, layoutRepeatCount1,
                    layoutRepeatCount2, layoutRepeatCount3, layoutSpeed100x, layoutSpeed125x, layoutSpeed150x,
                    layoutSpeed70x, tvInterval2Second, tvInterval4Second, tvInterval8Second, tvIntervalTitle,
                    tvNotAutoPlay, tvPlayContent, tvPlayExample, tvPlaySense, tvPlaySpell, tvPlayWords,
                    tvRepeatCount1, tvRepeatCount2, tvRepeatCount3, tvRepeatCountTitle, tvSpeed100x,
                    tvSpeed125x, tvSpeed150x, tvSpeed70x, tvSpeedTitle, viewMarginSplit);
        }
        // Turns the numeric id of the failed lookup into its full resource name, of the form
        // package:id/entry, so the error shows a readable name; Resources.getResourceName throws
        // NotFoundException if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing tv_speed_title, for example, produces the message "Missing required view with
        // ID: " followed by the package, then ":id/tv_speed_title".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
