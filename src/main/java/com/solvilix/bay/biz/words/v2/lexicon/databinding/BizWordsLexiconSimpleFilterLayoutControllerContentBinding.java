/*
 * Binds a filter panel tree to typed fields: a ConstraintLayout root, a CalendarView with id
 * calendar_view and a LinearLayout with id date_wrapper. inflate builds the view tree and
 * delegates to bind. bind checks the two children in a fixed order and casts the root between the
 * lookups. It throws a NullPointerException naming the first missing id. container is the same
 * object as rootView.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar.CalendarView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

/**
 * A view binding class for the layout biz_words_lexicon_simple_filter_layout_controller_content.
 */
public final class BizWordsLexiconSimpleFilterLayoutControllerContentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    /**
     * The root view itself.
     **/
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout dateWrapper;

    private BizWordsLexiconSimpleFilterLayoutControllerContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CalendarView calendarView,
            @NonNull ConstraintLayout container,
            @NonNull LinearLayout dateWrapper) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.container = container;
        this.dateWrapper = dateWrapper;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BizWordsLexiconSimpleFilterLayoutControllerContentBinding bind(
            @NonNull View rootView) {
        int id;
        // id is assigned before each lookup and left unchanged on a break. For example, if
        // calendar_view is found but date_wrapper is not, the block exits with id equal to
        // date_wrapper, and the message below carries the full resource name of date_wrapper.
        missingId: {
            id = ViewIds.calendar_view;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }
            // The cast sits between the two lookups. A root that is not a ConstraintLayout throws
            // ClassCastException only after calendar_view is found, and before date_wrapper is
            // checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = ViewIds.date_wrapper;
            LinearLayout dateWrapper = ViewBindings.findChildViewById(rootView, id);
            if (dateWrapper == null) {
                break missingId;
            }

            return new BizWordsLexiconSimpleFilterLayoutControllerContentBinding((ConstraintLayout) rootView, calendarView, root, dateWrapper);
        }
        // getResourceName turns the int id into its full name, so the exception tells which child
        // was absent rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizWordsLexiconSimpleFilterLayoutControllerContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizWordsLexiconSimpleFilterLayoutControllerContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater builds layout params from parent but does not attach the view. The explicit
        // addView below does that, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_simple_filter_layout_controller_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
