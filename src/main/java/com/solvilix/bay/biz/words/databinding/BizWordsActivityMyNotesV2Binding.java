/*
 * Keeps typed references to the views of the biz_words_activity_my_notes_v2 layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads inflate the layout and pass the
 * new tree to bind. bind looks up each required child by its WordsViewIds constant in a fixed
 * order, and only after every lookup succeeds does it build the instance through the private
 * constructor. Because bind throws on the first missing id, every public field of a returned
 * binding refers to a real view. The public root field and getRoot both return the same top-level
 * ConstraintLayout.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final, so
 * a binding never changes what it points at after construction.
 */
public final class BizWordsActivityMyNotesV2Binding implements ViewBinding {
    /**
     * Backs getRoot; bind passes the same object here and into the public root field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each of the four Group fields is a ConstraintLayout helper that sets visibility for the
     * views it references in the layout, so changing one affects several views at once rather than
     * a single widget.
     */
    @NonNull
    public final Group groupCoreView;

    @NonNull
    public final Group groupEmptyView;

    @NonNull
    public final Group groupOverlayBookName;

    @NonNull
    public final Group groupOverlayNoteType;

    @NonNull
    public final AppCompatImageView ivEmpty;

    @NonNull
    public final AppCompatImageView ivSearch;

    /**
     * Same object as rootView, exposed publicly. bind fills it by casting the root rather than by
     * lookup, because findChildViewById searches only the root's descendants and never matches the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvBookName;

    /**
     * Typed as LoadingRecyclerView, so the view under rv_note_list must be assignable to that
     * type; a plain RecyclerView there would fail with ClassCastException at the assignment in
     * bind.
     */
    @NonNull
    public final LoadingRecyclerView rvNoteList;

    @NonNull
    public final RecyclerView rvNoteType;

    @NonNull
    public final InterceptTouchLayout shadowIntercept;

    @NonNull
    public final InterceptTouchLayout shadowInterceptNoteType;

    @NonNull
    public final Toolbar toolbarWhite;

    @NonNull
    public final AppCompatTextView tvEmptyContent;

    @NonNull
    public final TextView tvFilterBook;

    @NonNull
    public final TextView tvNoteBookOverlay;

    @NonNull
    public final TextView tvNoteType;

    @NonNull
    public final TextView tvNoteTypeOverlay;

    /**
     * Only stores views that bind has already resolved and null-checked; it performs no lookups or
     * checks of its own.
     */
    private BizWordsActivityMyNotesV2Binding(
            @NonNull ConstraintLayout rootView, @NonNull Group groupCoreView,
            @NonNull Group groupEmptyView, @NonNull Group groupOverlayBookName,
            @NonNull Group groupOverlayNoteType, @NonNull AppCompatImageView ivEmpty,
            @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout root,
            @NonNull RecyclerView rvBookName, @NonNull LoadingRecyclerView rvNoteList,
            @NonNull RecyclerView rvNoteType, @NonNull InterceptTouchLayout shadowIntercept,
            @NonNull InterceptTouchLayout shadowInterceptNoteType, @NonNull Toolbar toolbarWhite,
            @NonNull AppCompatTextView tvEmptyContent, @NonNull TextView tvFilterBook,
            @NonNull TextView tvNoteBookOverlay, @NonNull TextView tvNoteType,
            @NonNull TextView tvNoteTypeOverlay) {
        this.rootView = rootView;
        this.groupCoreView = groupCoreView;
        this.groupEmptyView = groupEmptyView;
        this.groupOverlayBookName = groupOverlayBookName;
        this.groupOverlayNoteType = groupOverlayNoteType;
        this.ivEmpty = ivEmpty;
        this.ivSearch = ivSearch;
        this.root = root;
        this.rvBookName = rvBookName;
        this.rvNoteList = rvNoteList;
        this.rvNoteType = rvNoteType;
        this.shadowIntercept = shadowIntercept;
        this.shadowInterceptNoteType = shadowInterceptNoteType;
        this.toolbarWhite = toolbarWhite;
        this.tvEmptyContent = tvEmptyContent;
        this.tvFilterBook = tvFilterBook;
        this.tvNoteBookOverlay = tvNoteBookOverlay;
        this.tvNoteType = tvNoteType;
        this.tvNoteTypeOverlay = tvNoteTypeOverlay;
    }

    /**
     * Returns the top-level view held since construction, which is the view a caller attaches to
     * the screen or to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout attributes are not turned
     * into LayoutParams of any container.
     */
    @NonNull
    public static BizWordsActivityMyNotesV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is given to LayoutInflater only so that the root's layout attributes
     * become LayoutParams of the parent's type; attaching happens separately. If attachToParent is
     * true, parent must be non-null, or addView fails.
     */
    @NonNull
    public static BizWordsActivityMyNotesV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps LayoutInflater from attaching. With true it would return the parent instead
        // of the inflated root, and bind would then search the wrong view.
        View root = inflater.inflate(WordsLayoutIds.biz_words_activity_my_notes_v2, parent, false);
        // The root is added only on request, and it carries the LayoutParams created during
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated tree whose root must be a ConstraintLayout. It returns a binding
     * only if all seventeen required children are found; the first missing one stops the search
     * and is reported by resource name.
     */
    @NonNull
    public static BizWordsActivityMyNotesV2Binding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out to the error path below it, and the success
        // path returns from inside, so the code after the block runs only when a view is missing.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that
            // failed.
            id = WordsViewIds.group_core_view;
            Group groupCoreView = ViewBindings.findChildViewById(rootView, id);
            if (groupCoreView == null) {
                break missingId;
            }

            id = WordsViewIds.group_empty_view;
            Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (groupEmptyView == null) {
                break missingId;
            }

            // Example: if the two groups above are found but group_overlay_book_name is not, the
            // block is left here and id equals WordsViewIds.group_overlay_book_name, the name that
            // appears in the exception.
            id = WordsViewIds.group_overlay_book_name;
            Group groupOverlayBookName = ViewBindings.findChildViewById(rootView, id);
            if (groupOverlayBookName == null) {
                break missingId;
            }

            id = WordsViewIds.group_overlay_note_type;
            Group groupOverlayNoteType = ViewBindings.findChildViewById(rootView, id);
            if (groupOverlayNoteType == null) {
                break missingId;
            }

            id = WordsViewIds.iv_empty;
            AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = WordsViewIds.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The cast happens after the six lookups above, so a root of another type throws
            // ClassCastException here rather than the missing-view exception.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = WordsViewIds.rv_book_name;
            RecyclerView rvBookName = ViewBindings.findChildViewById(rootView, id);
            if (rvBookName == null) {
                break missingId;
            }

            id = WordsViewIds.rv_note_list;
            LoadingRecyclerView rvNoteList = ViewBindings.findChildViewById(rootView, id);
            if (rvNoteList == null) {
                break missingId;
            }

            id = WordsViewIds.rv_note_type;
            RecyclerView rvNoteType = ViewBindings.findChildViewById(rootView, id);
            if (rvNoteType == null) {
                break missingId;
            }

            id = WordsViewIds.shadow_intercept;
            InterceptTouchLayout shadowIntercept = ViewBindings.findChildViewById(rootView, id);
            if (shadowIntercept == null) {
                break missingId;
            }

            id = WordsViewIds.shadow_intercept_note_type;
            InterceptTouchLayout shadowInterceptNoteType = ViewBindings.findChildViewById(rootView, id);
            if (shadowInterceptNoteType == null) {
                break missingId;
            }

            id = WordsViewIds.toolbar_white;
            Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWhite == null) {
                break missingId;
            }

            id = WordsViewIds.tv_empty_content;
            AppCompatTextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContent == null) {
                break missingId;
            }

            id = WordsViewIds.tv_filter_book;
            TextView tvFilterBook = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterBook == null) {
                break missingId;
            }

            id = WordsViewIds.tv_note_book_overlay;
            TextView tvNoteBookOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteBookOverlay == null) {
                break missingId;
            }

            id = WordsViewIds.tv_note_type;
            TextView tvNoteType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteType == null) {
                break missingId;
            }

            id = WordsViewIds.tv_note_type_overlay;
            TextView tvNoteTypeOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteTypeOverlay == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView and root are passed as the same
            // object.
            return new BizWordsActivityMyNotesV2Binding((ConstraintLayout) rootView, groupCoreView,
                    groupEmptyView, groupOverlayBookName, groupOverlayNoteType, ivEmpty, ivSearch,
                    root, rvBookName, rvNoteList, rvNoteType, shadowIntercept,
                    shadowInterceptNoteType, toolbarWhite, tvEmptyContent, tvFilterBook,
                    tvNoteBookOverlay, tvNoteType, tvNoteTypeOverlay);
        }
        // getResourceName turns the int id into its package:type/entry form so the message names
        // the view. It throws Resources.NotFoundException if the id does not belong to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signaled by an exception, never by a null return, so callers get
        // either a complete binding or a failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
