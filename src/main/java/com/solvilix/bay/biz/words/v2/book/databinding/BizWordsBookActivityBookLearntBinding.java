/*
 * Binds the learnt-books screen's layout, a RelativeLayout root holding a book list and a toolbar,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind looks up the two
 * children in order and either builds the binding or throws with the id of the first one missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsBookActivityBookLearntBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This LoadingRecyclerView comes from com.solvilix.ui.cview.rv, not the one the detail binding
   * uses. The layout must declare this class, or the lookup throws ClassCastException.
   */
  @NonNull
  public final LoadingRecyclerView rvBook;

  @NonNull
  public final Toolbar toolbarWhite;

  private BizWordsBookActivityBookLearntBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingRecyclerView rvBook, @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.rvBook = rvBook;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityBookLearntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityBookLearntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the other bindings; the inflate-then-add steps are the
    // same. Here parent only supplies layout params, and attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_book_learnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityBookLearntBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = WordBookViewIds.rv_book;
      LoadingRecyclerView rvBook = ViewBindings.findChildViewById(rootView, id);
      if (rvBook == null) {
        break missingId;
      }

      // toolbar_white is checked only after rv_book is found, so a layout missing both reports
      // rv_book.
      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new BizWordsBookActivityBookLearntBinding((RelativeLayout) rootView, rvBook, toolbarWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
