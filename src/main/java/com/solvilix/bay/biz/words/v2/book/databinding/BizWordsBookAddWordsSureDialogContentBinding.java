/*
 * Binds the confirmation dialog's content layout, which has one required child, a text view, under
 * a LinearLayoutCompat root. Both inflate overloads finish in bind, which fails with the child's
 * resource name if the child cannot be found.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookAddWordsSureDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvDeleteContent;

  private BizWordsBookAddWordsSureDialogContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvDeleteContent) {
    this.rootView = rootView;
    this.tvDeleteContent = tvDeleteContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookAddWordsSureDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookAddWordsSureDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the root that bind casts. Attaching
    // happens below when requested.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_add_words_sure_dialog_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookAddWordsSureDialogContentBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the failure is thrown directly from this
    // branch.
    int id = WordBookViewIds.tv_delete_content;
    // Only descendants of rootView are searched, so a root that is not a ViewGroup yields null and
    // the exception below.
    AppCompatTextView tvDeleteContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvDeleteContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
    return new BizWordsBookAddWordsSureDialogContentBinding((LinearLayoutCompat) rootView,
        tvDeleteContent);
  }
}
