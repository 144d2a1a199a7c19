/*
 * Holds a typed reference to a choose-book entry layout whose LinearLayout root contains one
 * ImageView. The inflate overloads load this layout's own resource and pass the root to bind,
 * which finds the ImageView by id or throws an exception naming the missing id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutWordsEntryChooseBookK12NormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoBook;

  private BizWordsLayoutWordsEntryChooseBookK12NormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoBook) {
    this.rootView = rootView;
    this.ivNoBook = ivNoBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookK12NormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookK12NormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and calls addView only when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_words_entry_choose_book_k12_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookK12NormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same child id as the K12 binding, but looked up in the tree built from this file's layout
      // resource.
      id = WordsViewIds.iv_no_book;
      ImageView ivNoBook = ViewBindings.findChildViewById(rootView, id);
      if (ivNoBook == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type fails with
      // ClassCastException.
      return new BizWordsLayoutWordsEntryChooseBookK12NormalBinding((LinearLayout) rootView, ivNoBook);
    }
    // Reached only through the break; getResourceName resolves the id to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
