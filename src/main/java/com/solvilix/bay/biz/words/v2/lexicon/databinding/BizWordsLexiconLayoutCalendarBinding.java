/*
 * Binds the ConstraintLayout root of LexiconLayoutIds.biz_words_lexicon_layout_calendar to five
 * children: a nested ConstraintLayout, two ImageViews, a RecyclerView and a TextView. Both inflate
 * overloads hand the inflated root to bind. bind finds each child by id in a fixed order and
 * constructs the binding only when all five are present. The public fields then give direct,
 * cast-free access to each child.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * containerHeader is found by id like the others. The other lookups only need their views
   * somewhere under rootView, not inside this container.
   */
  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final ImageView ivPageLeft;

  @NonNull
  public final ImageView ivPageRight;

  /**
   * Only the view reference is bound here; nothing in this class configures the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final TextView tvMonth;

  private BizWordsLexiconLayoutCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerHeader, @NonNull ImageView ivPageLeft,
      @NonNull ImageView ivPageRight, @NonNull RecyclerView rvDate, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
    this.ivPageLeft = ivPageLeft;
    this.ivPageRight = ivPageRight;
    this.rvDate = rvDate;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, even though attaching, if any,
    // happens through addView below.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutCalendarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // Checks run container_header, iv_page_left, iv_page_right, rv_date, then tv_month. The
      // first null stops the search, and its id is the one reported.
      id = ViewIds.container_header;
      ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_page_left;
      ImageView ivPageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPageLeft == null) {
        break missingId;
      }

      id = ViewIds.iv_page_right;
      ImageView ivPageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPageRight == null) {
        break missingId;
      }

      id = ViewIds.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new BizWordsLexiconLayoutCalendarBinding((ConstraintLayout) rootView, containerHeader,
          ivPageLeft, ivPageRight, rvDate, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
