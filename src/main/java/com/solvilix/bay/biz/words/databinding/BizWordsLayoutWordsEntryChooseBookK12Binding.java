/*
 * Holds a typed reference to a K12 choose-book entry layout whose LinearLayout root contains one
 * ImageView. The inflate overloads load the layout and pass the root to bind, which finds the
 * ImageView by id or throws an exception naming the missing id.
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

public final class BizWordsLayoutWordsEntryChooseBookK12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoBook;

  private BizWordsLayoutWordsEntryChooseBookK12Binding(@NonNull LinearLayout rootView,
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
  public static BizWordsLayoutWordsEntryChooseBookK12Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookK12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and calls addView only when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_words_entry_choose_book_k12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookK12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.iv_no_book;
      ImageView ivNoBook = ViewBindings.findChildViewById(rootView, id);
      if (ivNoBook == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type fails with
      // ClassCastException.
      return new BizWordsLayoutWordsEntryChooseBookK12Binding((LinearLayout) rootView, ivNoBook);
    }
    // Reached only through the break, with id still set to iv_no_book; getResourceName resolves it
    // to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
