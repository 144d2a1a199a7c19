/*
 * Binds the calendar day item. bind() requires two children, a LinearLayout with id root_view and
 * the day TextView, and stores them beside the inflated LinearLayout root. Two different
 * LinearLayouts are kept: getRoot() returns the inflated one, and the public rootView field holds
 * the child.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconItemCalendarDayBinding implements ViewBinding {
  /**
   * Holds the inflated root; the trailing underscore keeps it apart from the public rootView field
   * below.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Despite its name this is the child found under root_view, not the object getRoot() returns;
   * code that needs the view to place in a parent should use getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  private BizWordsLexiconItemCalendarDayBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull TextView tvDay) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsLexiconItemCalendarDayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemCalendarDayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout has a child with the id root_view, distinct from the inflated root
      id = ViewIds.root_view;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The first argument is the inflated root cast to LinearLayout and the second is the
      // looked-up child, matching rootView_ and rootView in that order.
      return new BizWordsLexiconItemCalendarDayBinding((LinearLayout) rootView, rootLayout, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
