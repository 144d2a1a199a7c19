/*
 * Gives typed access to the my word book list layout, rooted in a RelativeLayout, with a
 * LoadingRecyclerView, a RelativeLayout entry with an image, and a toolbar. inflate creates the
 * layout and hands its root to bind, which checks all four children and fails on the first one
 * missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsBookActivityMyWordbookBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout to match the cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnToBookLearnt;

  @NonNull
  public final ImageView ivLearntBook;

  @NonNull
  public final LoadingRecyclerView rvMyWordbook;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Only bind constructs instances, after all four lookups succeeded.
   */
  private BizWordsBookActivityMyWordbookBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnToBookLearnt, @NonNull ImageView ivLearntBook,
      @NonNull LoadingRecyclerView rvMyWordbook, @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.btnToBookLearnt = btnToBookLearnt;
    this.ivLearntBook = ivLearntBook;
    this.rvMyWordbook = rvMyWordbook;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityMyWordbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityMyWordbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the new root; the parent, if any, only supplies
    // layout parameters.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_my_wordbook, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityMyWordbookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = WordBookViewIds.btn_to_book_learnt;
      RelativeLayout btnToBookLearnt = ViewBindings.findChildViewById(rootView, id);
      if (btnToBookLearnt == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_learnt_book;
      ImageView ivLearntBook = ViewBindings.findChildViewById(rootView, id);
      if (ivLearntBook == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_my_wordbook;
      // Must be the LoadingRecyclerView class imported here; a view of another type under
      // rv_my_wordbook throws ClassCastException on assignment.
      LoadingRecyclerView rvMyWordbook = ViewBindings.findChildViewById(rootView, id);
      if (rvMyWordbook == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though every child
      // was found.
      return new BizWordsBookActivityMyWordbookBinding((RelativeLayout) rootView, btnToBookLearnt,
          ivLearntBook, rvMyWordbook, toolbarWhite);
    }
    // id names the lookup that failed, for example iv_learnt_book when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
