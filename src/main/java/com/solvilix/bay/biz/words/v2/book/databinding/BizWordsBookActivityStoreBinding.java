/*
 * Wraps the store screen's inflated layout so callers get typed references to its fifteen views
 * without repeated findViewById calls. Both inflate overloads funnel into bind, which looks up
 * every required child by id and builds the instance only when all of them exist. If any lookup
 * fails, bind throws with that view's resource name. The views live as long as the inflated tree,
 * and nothing here keeps other state.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.bookstore.view.BookStoreTagsView;
import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.ui.cview.tab.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookActivityStoreBinding implements ViewBinding {
  /**
   * The layout's outermost view, handed back by getRoot; it is a LinearLayout, unlike the public
   * root field below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderLayout blNoBook;

  @NonNull
  public final CardView cardNoBook;

  @NonNull
  public final InterceptTouchLayout containerContent;

  @NonNull
  public final LinearLayout containerVp;

  @NonNull
  public final FrameLayout hotspotMore;

  @NonNull
  public final View hotspotMoreShadow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  /**
   * A FrameLayout child found by the id named root, so it is a different object from rootView and
   * from what getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View shadow;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final AppCompatTextView tvNoBook;

  @NonNull
  public final BookStoreTagsView viewTags;

  @NonNull
  public final ViewPager vpBooks;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private BizWordsBookActivityStoreBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout blNoBook, @NonNull CardView cardNoBook,
      @NonNull InterceptTouchLayout containerContent, @NonNull LinearLayout containerVp,
      @NonNull FrameLayout hotspotMore, @NonNull View hotspotMoreShadow,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivMore, @NonNull FrameLayout root,
      @NonNull View shadow, @NonNull MagicIndicator tab, @NonNull AppCompatTextView tvNoBook,
      @NonNull BookStoreTagsView viewTags, @NonNull ViewPager vpBooks) {
    this.rootView = rootView;
    this.blNoBook = blNoBook;
    this.cardNoBook = cardNoBook;
    this.containerContent = containerContent;
    this.containerVp = containerVp;
    this.hotspotMore = hotspotMore;
    this.hotspotMoreShadow = hotspotMoreShadow;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.root = root;
    this.shadow = shadow;
    this.tab = tab;
    this.tvNoBook = tvNoBook;
    this.viewTags = viewTags;
    this.vpBooks = vpBooks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its XML layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and the inflater
    // then returns the layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_store, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityStoreBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // came back null.
    int id;
    // Every lookup breaks out of this labeled block on null, so the return at its end is the only
    // success path and reaching the code after the block means a view is missing.
    missingId: {
      id = WordBookViewIds.bl_no_book;
      // findChildViewById searches only the descendants of rootView and returns null if rootView
      // is not a ViewGroup; a view found under this id but of another type makes the cast throw
      // ClassCastException.
      BorderLayout blNoBook = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blNoBook == null) {
        break missingId;
      }

      id = WordBookViewIds.card_no_book;
      CardView cardNoBook = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardNoBook == null) {
        break missingId;
      }

      id = WordBookViewIds.container_content;
      InterceptTouchLayout containerContent = (InterceptTouchLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = WordBookViewIds.container_vp;
      LinearLayout containerVp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerVp == null) {
        break missingId;
      }

      id = WordBookViewIds.hotspot_more;
      FrameLayout hotspotMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotspotMore == null) {
        break missingId;
      }

      id = WordBookViewIds.hotspot_more_shadow;
      View hotspotMoreShadow = ViewBindings.findChildViewById(rootView, id);
      if (hotspotMoreShadow == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = WordBookViewIds.root;
      FrameLayout root = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = WordBookViewIds.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = WordBookViewIds.tab;
      MagicIndicator tab = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_no_book;
      AppCompatTextView tvNoBook = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoBook == null) {
        break missingId;
      }

      id = WordBookViewIds.view_tags;
      BookStoreTagsView viewTags = (BookStoreTagsView) ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      id = WordBookViewIds.vp_books;
      ViewPager vpBooks = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpBooks == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast runs only after all fifteen lookups
      // succeed.
      return new BizWordsBookActivityStoreBinding((LinearLayout) rootView, blNoBook, cardNoBook,
          containerContent, containerVp, hotspotMore, hotspotMoreShadow, ivClose, ivMore, root,
          shadow, tab, tvNoBook, viewTags, vpBooks);
    }
    // getResourceName turns the id into its full name, for example package:id/vp_books, so the
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
