/*
 * Binds a list item layout whose root is a LinearLayoutCompat and which holds a selection image
 * and a word label. inflate reads the layout detached and passes its root to bind. bind looks up
 * the two child ids, reuses the root itself as llWrapper, and throws naming the first id that
 * could not be found.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookMyBookEditDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * Same object as the one getRoot returns; bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayoutCompat llWrapper;

  @NonNull
  public final TextView tvWord;

  private BizWordsBookMyBookEditDetailItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull LinearLayoutCompat llWrapper,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llWrapper = llWrapper;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookMyBookEditDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookMyBookEditDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation so that bind gets the item root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_my_book_edit_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookMyBookEditDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordBookViewIds.iv_selected;
      AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out. The cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat llWrapper = (LinearLayoutCompat) rootView;

      id = WordBookViewIds.tv_word;
      TextView tvWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsBookMyBookEditDetailItemBinding((LinearLayoutCompat) rootView, ivSelected,
          llWrapper, tvWord);
    }
    // id is whichever of iv_selected or tv_word was last assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
