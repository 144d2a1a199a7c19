/*
 * Binds a LinearLayout panel inflated from biz_words_study_layout_word_panel_collins to nine typed
 * fields, so callers reach its views without repeated id lookups. Both inflate overloads end in
 * bind. bind resolves every child by id in a fixed order and either returns a fully populated
 * binding or throws an exception naming the first view it could not find. An instance holds
 * nothing but these final references into the view tree it was built from.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutWordPanelCollinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collinsDefMore;

  @NonNull
  public final LinearLayout collinsDefMoreContainer;

  @NonNull
  public final TextView collinsDefMoreText;

  @NonNull
  public final TextView collinsDefTop;

  @NonNull
  public final LinearLayout collinsDefTopWrapper;

  @NonNull
  public final LinearLayout collinsStatus;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout containerCollinsDef;

  @NonNull
  public final LinearLayout containerMoreCollinsDef;

  @NonNull
  public final TextView tvPart;

  /**
   * Private, so in this code an instance comes only from bind, which has found and null-checked
   * every argument before calling it.
   */
  private BizWordsStudyLayoutWordPanelCollinsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collinsDefMore, @NonNull LinearLayout collinsDefMoreContainer,
      @NonNull TextView collinsDefMoreText, @NonNull TextView collinsDefTop,
      @NonNull LinearLayout collinsDefTopWrapper, @NonNull LinearLayout collinsStatus,
      @NonNull LinearLayout containerCollinsDef, @NonNull LinearLayout containerMoreCollinsDef,
      @NonNull TextView tvPart) {
    this.rootView = rootView;
    this.collinsDefMore = collinsDefMore;
    this.collinsDefMoreContainer = collinsDefMoreContainer;
    this.collinsDefMoreText = collinsDefMoreText;
    this.collinsDefTop = collinsDefTop;
    this.collinsDefTopWrapper = collinsDefTopWrapper;
    this.collinsStatus = collinsStatus;
    this.containerCollinsDef = containerCollinsDef;
    this.containerMoreCollinsDef = containerMoreCollinsDef;
    this.tvPart = tvPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that containerCollinsDef holds.
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelCollinsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelCollinsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it, while false
    // keeps the root detached; attaching happens separately below. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_word_panel_collins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelCollinsBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the missing view's id for the error message.
    int id;
    // Each step sets id before its lookup and breaks out on null, so only the first missing view
    // is reported. For example, if collins_def_top is absent, the three lookups before it succeed
    // and the error names collins_def_top.
    missingId: {
      id = ViewIds.collins_def_more;
      ImageView collinsDefMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefMore == null) {
        break missingId;
      }

      id = ViewIds.collins_def_more_container;
      LinearLayout collinsDefMoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefMoreContainer == null) {
        break missingId;
      }

      id = ViewIds.collins_def_more_text;
      TextView collinsDefMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefMoreText == null) {
        break missingId;
      }

      id = ViewIds.collins_def_top;
      TextView collinsDefTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefTop == null) {
        break missingId;
      }

      id = ViewIds.collins_def_top_wrapper;
      LinearLayout collinsDefTopWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefTopWrapper == null) {
        break missingId;
      }

      id = ViewIds.collins_status;
      LinearLayout collinsStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collinsStatus == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root itself is taken by a
      // cast. A root that is not a LinearLayout fails here with a ClassCastException rather than
      // the missing-view error.
      LinearLayout containerCollinsDef = (LinearLayout) rootView;

      id = ViewIds.container_more_collins_def;
      LinearLayout containerMoreCollinsDef = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMoreCollinsDef == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      return new BizWordsStudyLayoutWordPanelCollinsBinding((LinearLayout) rootView, collinsDefMore,
          collinsDefMoreContainer, collinsDefMoreText, collinsDefTop, collinsDefTopWrapper,
          collinsStatus, containerCollinsDef, containerMoreCollinsDef, tvPart);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
