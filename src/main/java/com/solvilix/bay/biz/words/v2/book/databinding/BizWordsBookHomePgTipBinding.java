/*
 * Binds a tip layout whose root is a BorderLayout with one required child, tvQuit; inflate expands
 * the layout, optionally adds it to a parent and passes the root to bind, which throws a
 * NullPointerException naming tv_quit if it is absent.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookHomePgTipBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatTextView tvQuit;

  private BizWordsBookHomePgTipBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatTextView tvQuit) {
    this.rootView = rootView;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookHomePgTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookHomePgTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated root, not the parent, comes back; attaching
    // follows only when requested.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_home_pg_tip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookHomePgTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordBookViewIds.tv_quit;
      AppCompatTextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The BorderLayout cast runs only after tv_quit was found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-id error.
      return new BizWordsBookHomePgTipBinding((BorderLayout) rootView, tvQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
