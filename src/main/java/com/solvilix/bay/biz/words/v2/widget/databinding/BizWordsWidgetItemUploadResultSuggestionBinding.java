/*
 * Binds the upload-result suggestion row layout to typed references for its four text views. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each required
 * child by ID and builds the binding only when every one is found. The first missing child stops
 * the lookups and raises an exception that names it.
 */
package com.solvilix.bay.biz.words.v2.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

public final class BizWordsWidgetItemUploadResultSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdopt;

  @NonNull
  public final TextView tvAdopted;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvText;

  private BizWordsWidgetItemUploadResultSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdopt, @NonNull TextView tvAdopted, @NonNull TextView tvModify,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvAdopt = tvAdopt;
    this.tvAdopted = tvAdopted;
    this.tvModify = tvModify;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultSuggestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultSuggestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the call returns the row itself rather
    // than the parent, and attaching is done separately below. Passing true for attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_widget_item_upload_result_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a lookup fails and breaks out of this
    // block, id still holds the view that was missing, so the message below can report it.
    missingId: {
      id = WordsWidgetViewIds.tv_adopt;
      TextView tvAdopt = ViewBindings.findChildViewById(rootView, id);
      if (tvAdopt == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_adopted;
      TextView tvAdopted = ViewBindings.findChildViewById(rootView, id);
      if (tvAdopted == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast assumes the layout's root element
      // is a LinearLayout.
      return new BizWordsWidgetItemUploadResultSuggestionBinding((LinearLayout) rootView, tvAdopt,
          tvAdopted, tvModify, tvText);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
