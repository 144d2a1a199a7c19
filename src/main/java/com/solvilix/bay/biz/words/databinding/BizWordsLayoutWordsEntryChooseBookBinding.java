/*
 * Holds a typed reference to a choose-book entry layout whose LinearLayout root contains one
 * TextView. The inflate overloads load the layout and pass the root to bind, which finds the
 * TextView by id or throws an exception naming the missing id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutWordsEntryChooseBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChooseBook;

  private BizWordsLayoutWordsEntryChooseBookBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChooseBook) {
    this.rootView = rootView;
    this.tvChooseBook = tvChooseBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and calls addView only when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_words_entry_choose_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.tv_choose_book;
      TextView tvChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBook == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type fails with
      // ClassCastException.
      return new BizWordsLayoutWordsEntryChooseBookBinding((LinearLayout) rootView, tvChooseBook);
    }
    // Reached only through the break, with id still set to tv_choose_book; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
