/*
 * Holds typed references to a choose-book entry layout with a LinearLayout root, an ImageView and
 * three TextViews. inflate loads the layout and calls bind, which looks up the four children in
 * order. bind then returns an instance holding all of them, or throws with the name of the first
 * one absent.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutWordsEntryChooseBookNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoBook;

  @NonNull
  public final TextView tvChooseBook;

  @NonNull
  public final TextView tvChooseBookTip;

  @NonNull
  public final TextView tvStartStudyGray1;

  private BizWordsLayoutWordsEntryChooseBookNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoBook, @NonNull TextView tvChooseBook,
      @NonNull TextView tvChooseBookTip, @NonNull TextView tvStartStudyGray1) {
    this.rootView = rootView;
    this.ivNoBook = ivNoBook;
    this.tvChooseBook = tvChooseBook;
    this.tvChooseBookTip = tvChooseBookTip;
    this.tvStartStudyGray1 = tvStartStudyGray1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params while addView below decides attachment;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_words_entry_choose_book_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryChooseBookNewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: with several children absent, the exception names the
    // earliest in the order iv_no_book, tv_choose_book, tv_choose_book_tip, tv_start_study_gray_1.
    missingId: {
      id = WordsViewIds.iv_no_book;
      ImageView ivNoBook = ViewBindings.findChildViewById(rootView, id);
      if (ivNoBook == null) {
        break missingId;
      }

      id = WordsViewIds.tv_choose_book;
      TextView tvChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBook == null) {
        break missingId;
      }

      id = WordsViewIds.tv_choose_book_tip;
      TextView tvChooseBookTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBookTip == null) {
        break missingId;
      }

      id = WordsViewIds.tv_start_study_gray_1;
      TextView tvStartStudyGray1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStudyGray1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new BizWordsLayoutWordsEntryChooseBookNewBinding((LinearLayout) rootView, ivNoBook,
          tvChooseBook, tvChooseBookTip, tvStartStudyGray1);
    }
    // getResourceName resolves the int id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
