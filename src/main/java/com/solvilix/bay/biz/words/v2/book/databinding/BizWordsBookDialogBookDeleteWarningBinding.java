/*
 * Binds the book delete warning dialog layout, rooted at a LinearLayout, to a typed object. The
 * object holds two question containers, a cover ImageView from the ui.cview.iv package rather than
 * the platform widget, and a learned-count text view. Instances come only from bind, called
 * directly or through either inflate method. bind either returns a binding with all four views set
 * or throws NullPointerException naming the first one missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.iv.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogBookDeleteWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerQuestion1;

  @NonNull
  public final LinearLayout containerQuestion2;

  /**
   * This is the ImageView imported from the ui.cview.iv package, not android.widget.ImageView, and
   * the cast in bind depends on that type.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvLearnedCount;

  private BizWordsBookDialogBookDeleteWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerQuestion1, @NonNull LinearLayout containerQuestion2,
      @NonNull ImageView ivCover, @NonNull TextView tvLearnedCount) {
    this.rootView = rootView;
    this.containerQuestion1 = containerQuestion1;
    this.containerQuestion2 = containerQuestion2;
    this.ivCover = ivCover;
    this.tvLearnedCount = tvLearnedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDialogBookDeleteWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogBookDeleteWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; addView below attaches when requested
    // and needs a non-null parent to do so.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_book_delete_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDialogBookDeleteWarningBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break fires it holds the failed ID. For
    // example, a layout lacking tv_learnedCount passes the three earlier checks and then reports
    // tv_learnedCount.
    missingId: {
      id = WordBookViewIds.container_question1;
      LinearLayout containerQuestion1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerQuestion1 == null) {
        break missingId;
      }

      id = WordBookViewIds.container_question2;
      LinearLayout containerQuestion2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerQuestion2 == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_learnedCount;
      TextView tvLearnedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedCount == null) {
        break missingId;
      }

      // The root cast to LinearLayout assumes bind was given the root of this layout; a different
      // root type throws ClassCastException.
      return new BizWordsBookDialogBookDeleteWarningBinding((LinearLayout) rootView,
          containerQuestion1, containerQuestion2, ivCover, tvLearnedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
