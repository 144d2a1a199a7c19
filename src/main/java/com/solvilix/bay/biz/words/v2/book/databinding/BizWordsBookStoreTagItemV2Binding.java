/*
 * Binds the biz_words_book_store_tag_item_v2 layout, whose root is a FrameLayout, to its TextView
 * with id tag. inflate creates the tree and passes it to bind, which finds the TextView or throws
 * a NullPointerException naming the missing id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookStoreTagItemV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tag;

  /**
   * Private, so a binding exists only after bind has found the TextView.
   */
  private BizWordsBookStoreTagItemV2Binding(@NonNull FrameLayout rootView, @NonNull TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookStoreTagItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookStoreTagItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned, not parent; parent only lends
    // layout params.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_store_tag_item_v2, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookStoreTagItemV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordBookViewIds.tag;
      // Throws ClassCastException if the view under tag is not a TextView.
      TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new BizWordsBookStoreTagItemV2Binding((FrameLayout) rootView, tag);
    }
    // id can only be WordBookViewIds.tag here, the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
