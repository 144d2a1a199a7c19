/*
 * Binds the two text views of a small popup layout whose root is a FrameLayout. inflate reads the
 * layout and passes the root to bind. bind finds both views by id and builds the object only when
 * both exist; otherwise it throws with the absent id's resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyGuideFavoritePopupBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAddBook;

  @NonNull
  public final TextView tvContent;

  private BizWordsStudyGuideFavoritePopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAddBook, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvAddBook = tvAddBook;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyGuideFavoritePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must not be null, because the view is added by hand after
   * inflation.
   */
  @NonNull
  public static BizWordsStudyGuideFavoritePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_guide_favorite_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyGuideFavoritePopupBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported after the block.
    int id;
    missingId: {
      // tv_add_book is checked before tv_content, so if both are missing, only tv_add_book is
      // named in the exception.
      id = ViewIds.tv_add_book;
      TextView tvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBook == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException, and only after
      // both lookups have succeeded.
      return new BizWordsStudyGuideFavoritePopupBinding((FrameLayout) rootView, tvAddBook,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
