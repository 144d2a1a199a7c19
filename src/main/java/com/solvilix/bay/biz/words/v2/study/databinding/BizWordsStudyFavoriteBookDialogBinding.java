/*
 * Binds the favorite book dialog layout to its root LinearLayout and five children: two
 * LinearLayout buttons, an AppCompatImageView, a RecyclerView of word books and a title TextView.
 * Either inflate overload inflates the layout and hands it to bind. bind looks the children up in
 * declaration order and builds the binding only when all five exist. Otherwise it throws, naming
 * the first id that is missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyFavoriteBookDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBuyVip;

  @NonNull
  public final LinearLayout btnCreateWordBook;

  /**
   * Declared as AppCompatImageView, so the view under iv_auto_collect must be that class or a
   * subclass; a plain ImageView there fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivAutoCollect;

  @NonNull
  public final RecyclerView rvWordBooks;

  @NonNull
  public final TextView tvTitle;

  private BizWordsStudyFavoriteBookDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBuyVip, @NonNull LinearLayout btnCreateWordBook,
      @NonNull AppCompatImageView ivAutoCollect, @NonNull RecyclerView rvWordBooks,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.btnCreateWordBook = btnCreateWordBook;
    this.ivAutoCollect = ivAutoCollect;
    this.rvWordBooks = rvWordBooks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyFavoriteBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyFavoriteBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the LinearLayout root; a true
    // attachToParent requires a non-null parent for addView below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_favorite_book_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyFavoriteBookDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each null result breaks out with id still set to the view just searched for; for example, a
    // missing rv_word_books leaves id at ViewIds.rv_word_books, and tv_title is never checked.
    missingId: {
      id = ViewIds.btn_buy_vip;
      LinearLayout btnBuyVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = ViewIds.btn_create_word_book;
      LinearLayout btnCreateWordBook = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateWordBook == null) {
        break missingId;
      }

      id = ViewIds.iv_auto_collect;
      // This cast throws ClassCastException if the view found is not an AppCompatImageView, rather
      // than reporting a missing view.
      AppCompatImageView ivAutoCollect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoCollect == null) {
        break missingId;
      }

      id = ViewIds.rv_word_books;
      RecyclerView rvWordBooks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWordBooks == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after all five lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new BizWordsStudyFavoriteBookDialogBinding((LinearLayout) rootView, btnBuyVip,
          btnCreateWordBook, ivAutoCollect, rvWordBooks, tvTitle);
    }
    // getResourceName gives the name of the id kept at the break for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
