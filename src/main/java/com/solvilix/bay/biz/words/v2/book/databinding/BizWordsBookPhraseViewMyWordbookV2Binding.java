/*
 * Binds the my-wordbook phrase view, whose root is a NestedScrollView, to thirteen typed child
 * views. These are images, text labels, a content container and two covers of the
 * com.solvilix.ui.cview.iv ImageView type. inflate reads the layout detached and passes its root
 * to bind, which checks each id in a fixed order and stops at the first one absent. A binding
 * therefore exists only when all thirteen views were found, and callers then use the final fields,
 * with the root reachable only through getRoot.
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
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookPhraseViewMyWordbookV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is android.widget.ImageView. bookCover and phraseBookCover spell out the
   * com.solvilix.ui.cview.iv type in full because the simple name ImageView is already taken by
   * the import.
   */
  @NonNull
  public final ImageView ad;

  @NonNull
  public final com.solvilix.ui.cview.iv.ImageView bookCover;

  @NonNull
  public final ConstraintLayout containerContent;

  /**
   * Typed as an ImageView, so the view under container_empty must be an ImageView or bind's cast
   * fails.
   */
  @NonNull
  public final ImageView containerEmpty;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView gotoAd;

  @NonNull
  public final TextView learn;

  @NonNull
  public final TextView noAd;

  @NonNull
  public final com.solvilix.ui.cview.iv.ImageView phraseBookCover;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipIndicator;

  /**
   * Private, so instances come only from bind, which passes every argument non-null.
   */
  private BizWordsBookPhraseViewMyWordbookV2Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ad, @NonNull com.solvilix.ui.cview.iv.ImageView bookCover,
      @NonNull ConstraintLayout containerContent, @NonNull ImageView containerEmpty,
      @NonNull TextView count, @NonNull ImageView gotoAd, @NonNull TextView learn,
      @NonNull TextView noAd, @NonNull com.solvilix.ui.cview.iv.ImageView phraseBookCover,
      @NonNull ImageView plus, @NonNull TextView progress, @NonNull TextView title,
      @NonNull ImageView vipIndicator) {
    this.rootView = rootView;
    this.ad = ad;
    this.bookCover = bookCover;
    this.containerContent = containerContent;
    this.containerEmpty = containerEmpty;
    this.count = count;
    this.gotoAd = gotoAd;
    this.learn = learn;
    this.noAd = noAd;
    this.phraseBookCover = phraseBookCover;
    this.plus = plus;
    this.progress = progress;
    this.title = title;
    this.vipIndicator = vipIndicator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookPhraseViewMyWordbookV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookPhraseViewMyWordbookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own NestedScrollView. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_phrase_view_my_wordbook_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookPhraseViewMyWordbookV2Binding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in sequence, each storing its id before the call so that a break leaves
    // id pointing at the failed view. For example, if container_empty and title are both missing,
    // ad, book_cover and container_content succeed and the fourth lookup returns null. The error
    // then names container_empty, and title is never checked.
    missingId: {
      id = WordBookViewIds.ad;
      ImageView ad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = WordBookViewIds.book_cover;
      // The cast to the custom ImageView type throws ClassCastException if book_cover resolves to
      // another view class. A null result passes the cast and is caught by the check below.
      com.solvilix.ui.cview.iv.ImageView bookCover =
          (com.solvilix.ui.cview.iv.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = WordBookViewIds.container_content;
      ConstraintLayout containerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = WordBookViewIds.container_empty;
      ImageView containerEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = WordBookViewIds.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = WordBookViewIds.goto_ad;
      ImageView gotoAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gotoAd == null) {
        break missingId;
      }

      id = WordBookViewIds.learn;
      TextView learn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (learn == null) {
        break missingId;
      }

      id = WordBookViewIds.no_ad;
      TextView noAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noAd == null) {
        break missingId;
      }

      id = WordBookViewIds.phrase_book_cover;
      com.solvilix.ui.cview.iv.ImageView phraseBookCover =
          (com.solvilix.ui.cview.iv.ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phraseBookCover == null) {
        break missingId;
      }

      id = WordBookViewIds.plus;
      ImageView plus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = WordBookViewIds.progress;
      TextView progress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = WordBookViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = WordBookViewIds.vip_indicator;
      ImageView vipIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIndicator == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a NestedScrollView.
      return new BizWordsBookPhraseViewMyWordbookV2Binding((NestedScrollView) rootView, ad,
          bookCover, containerContent, containerEmpty, count, gotoAd, learn, noAd,
          phraseBookCover, plus, progress, title, vipIndicator);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
