/*
 * Binds a dialog layout rooted in a ConstraintLayout to a background image, content, know and
 * title text views, and a divider. inflate creates the tree and hands it to bind, which looks the
 * views up under the root in that order inside a labeled block. The first null breaks out, and id,
 * last assigned before the break, is resolved to a resource name for the NullPointerException
 * message. A private constructor sets the final fields once.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookUgcPromptDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private BizWordsBookUgcPromptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull TextView tvContent,
      @NonNull TextView tvKnow, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookUgcPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookUgcPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_ugc_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookUgcPromptDialogBinding bind(@NonNull View rootView) {
    // E.g. if iv_background and tv_content are found but tv_know is not, id equals
    // WordBookViewIds.tv_know at the exit, and tv_title and view_divider are never searched.
    int id;
    missingId: {
      id = WordBookViewIds.iv_background;
      // Throws ClassCastException rather than taking the labeled exit when a view exists under
      // this id but is not an AppCompatImageView.
      AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_know;
      TextView tvKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.view_divider;
      // Kept as a plain View, so any view type under view_divider is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast fails if the root is not a
      // ConstraintLayout.
      return new BizWordsBookUgcPromptDialogBinding((ConstraintLayout) rootView, ivBackground,
          tvContent, tvKnow, tvTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
