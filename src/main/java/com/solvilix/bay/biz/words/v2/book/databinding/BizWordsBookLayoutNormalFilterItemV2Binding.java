/*
 * Binds the second filter item layout, whose BorderLayout root holds one text label. inflate loads
 * it, attaches it only when asked, and passes the root to bind. bind casts the root and looks up
 * tv_text. The binding exists only if that text view is found.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookLayoutNormalFilterItemV2Binding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  /**
   * Same view as the private rootView returned by getRoot, exposed publicly under this field.
   */
  @NonNull
  public final BorderLayout root;

  @NonNull
  public final TextView tvText;

  private BizWordsBookLayoutNormalFilterItemV2Binding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout root, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutNormalFilterItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutNormalFilterItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below, so attachToParent true with a
    // null parent fails on addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_normal_filter_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutNormalFilterItemV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // A root that is not a BorderLayout fails here with a ClassCastException, before the text
      // lookup.
      BorderLayout root = (BorderLayout) rootView;

      id = WordBookViewIds.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new BizWordsBookLayoutNormalFilterItemV2Binding((BorderLayout) rootView, root, tvText);
    }
    // tv_text is the only lookup that can break out, so this message always names tv_text's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
