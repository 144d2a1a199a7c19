/*
 * Gives typed access to a LinearLayout root and four text views of the layout
 * BookLayoutIds.biz_words_book_item_familiar_preview. inflate creates the tree and hands its root
 * to bind. bind resolves tv_def, tv_ipa, tv_pos and tv_word by their WordBookViewIds ids in that
 * order. It constructs the instance only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookItemFamiliarPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvWord;

  private BizWordsBookItemFamiliarPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDef, @NonNull TextView tvIpa, @NonNull TextView tvPos,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.tvDef = tvDef;
    this.tvIpa = tvIpa;
    this.tvPos = tvPos;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookItemFamiliarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookItemFamiliarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching still gives the root layout params suited to that
    // parent; attachment happens only through attachToParent below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_item_familiar_preview, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookItemFamiliarPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, a layout lacking tv_pos passes the tv_def and tv_ipa checks, then exits with id
    // set to tv_pos, and tv_word is never looked up.
    missingId: {
      id = WordBookViewIds.tv_def;
      TextView tvDef = ViewBindings.findChildViewById(rootView, id);
      if (tvDef == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws a
      // ClassCastException here.
      return new BizWordsBookItemFamiliarPreviewBinding((LinearLayout) rootView, tvDef, tvIpa,
          tvPos, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
