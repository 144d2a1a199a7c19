/*
 * Binds a layout rooted in a FrameLayout whose one required child is an ImageView with id all.
 * inflate builds the tree from its layout resource and passes it to bind, which finds the
 * ImageView under the root and wraps both in a binding with final fields.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookStoreTagItemToggleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView all;

  private BizWordsBookStoreTagItemToggleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView all) {
    this.rootView = rootView;
    this.all = all;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookStoreTagItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes stay unresolved until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookStoreTagItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; attaching is done
    // by addView below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_store_tag_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookStoreTagItemToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordBookViewIds.all;
      // Throws ClassCastException if the view under id all is not an ImageView; a null result goes
      // to the exit below.
      ImageView all = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      return new BizWordsBookStoreTagItemToggleBinding((FrameLayout) rootView, all);
    }
    // Only one lookup exists, so id equals WordBookViewIds.all here and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
