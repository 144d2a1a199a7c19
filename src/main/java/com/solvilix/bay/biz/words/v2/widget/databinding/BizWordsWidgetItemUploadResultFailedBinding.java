/*
 * Wraps one failed-upload list item, a LinearLayout root with two required TextViews, tvModify and
 * tvWord. inflate builds the item and passes its root to bind, which finds both children by ID and
 * throws if either is absent.
 */
package com.solvilix.bay.biz.words.v2.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWidgetItemUploadResultFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvWord;

  private BizWordsWidgetItemUploadResultFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvModify, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.tvModify = tvModify;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Attaching, when requested, happens by addView, which throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_widget_item_upload_result_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetItemUploadResultFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched for, so a break from this block leaves the missing one for
    // the error below. tvModify is checked first, so it is the one reported when both are missing.
    missingId: {
      id = WordsWidgetViewIds.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new BizWordsWidgetItemUploadResultFailedBinding((LinearLayout) rootView, tvModify,
          tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
