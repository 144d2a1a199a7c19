/*
 * Binds a layout rooted in a ConstraintLayout to its one TextView with id tv_tag. inflate builds
 * the tree from biz_words_book_tag_item_v2 and passes it to bind, which finds the TextView or
 * throws a NullPointerException naming the missing id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookTagItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTag;

  private BizWordsBookTagItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookTagItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so its layout attributes
    // stay unresolved until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookTagItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root, not parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_tag_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookTagItemV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordBookViewIds.tv_tag;
      // Throws ClassCastException if the view under tv_tag is not a TextView.
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BizWordsBookTagItemV2Binding((ConstraintLayout) rootView, tvTag);
    }
    // id can only be WordBookViewIds.tv_tag here, the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
