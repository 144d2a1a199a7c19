/*
 * Gives typed access to a ConstraintLayout root and five child views of the layout
 * BookLayoutIds.biz_words_book_item_book_detail_vocab_item. inflate creates the tree and passes
 * its root to bind. bind can also wrap a tree inflated elsewhere. bind looks each child up by its
 * WordBookViewIds id in a fixed order and builds the instance only when all five are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookItemBookDetailVocabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View viewDivider;

  private BizWordsBookItemBookDetailVocabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSound, @NonNull TextView tvIpa, @NonNull TextView tvSense,
      @NonNull TextView tvWord, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.tvIpa = tvIpa;
    this.tvSense = tvSense;
    this.tvWord = tvWord;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookItemBookDetailVocabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookItemBookDetailVocabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params from the root's layout
    // attributes; the caller decides through attachToParent whether the row joins the parent now.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_item_book_detail_vocab_item, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookItemBookDetailVocabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order iv_sound, tv_ipa, tv_sense, tv_word, view_divider. If only tv_sense
    // is absent, the block exits with id holding tv_sense, and tv_word is never searched.
    missingId: {
      id = WordBookViewIds.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = WordBookViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; the child lookups alone
      // do not check this.
      return new BizWordsBookItemBookDetailVocabItemBinding((ConstraintLayout) rootView, ivSound,
          tvIpa, tvSense, tvWord, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
