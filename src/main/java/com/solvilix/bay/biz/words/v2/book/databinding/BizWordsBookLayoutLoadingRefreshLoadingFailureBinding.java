/*
 * Binds the load-failure footer layout: a RelativeLayout root holding a reload button, a message
 * text and a no-network image. inflate loads the layout, attaches it to a parent only when asked,
 * and delegates to bind. bind casts the root and then looks up the three children in order. The
 * root is stored both as rootView, for getRoot, and as loadingFooterReload, so a listener or
 * visibility change set through either field reaches the same view. A missing child ends in a
 * NullPointerException whose message carries the resource name of the first one not found.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookLayoutLoadingRefreshLoadingFailureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root returned by getRoot; no child lookup is made for it.
   */
  @NonNull
  public final RelativeLayout loadingFooterReload;

  @NonNull
  public final TextView loadingFooterReloadBtn;

  @NonNull
  public final TextView loadingFooterReloadContent;

  @NonNull
  public final ImageView loadingFooterReloadNoNetwork;

  private BizWordsBookLayoutLoadingRefreshLoadingFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingFooterReload, @NonNull TextView loadingFooterReloadBtn,
      @NonNull TextView loadingFooterReloadContent,
      @NonNull ImageView loadingFooterReloadNoNetwork) {
    this.rootView = rootView;
    this.loadingFooterReload = loadingFooterReload;
    this.loadingFooterReloadBtn = loadingFooterReloadBtn;
    this.loadingFooterReloadContent = loadingFooterReloadContent;
    this.loadingFooterReloadNoNetwork = loadingFooterReloadNoNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutLoadingRefreshLoadingFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutLoadingRefreshLoadingFailureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params. The view is
    // added to the parent by hand below, and a null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_loading_refresh_loading_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutLoadingRefreshLoadingFailureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root doubles as loadingFooterReload, so a root that is not a RelativeLayout throws a
      // ClassCastException before any child lookup runs.
      RelativeLayout loadingFooterReload = (RelativeLayout) rootView;

      id = WordBookViewIds.loading_footer_reload_btn;
      TextView loadingFooterReloadBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterReloadBtn == null) {
        break missingId;
      }

      id = WordBookViewIds.loading_footer_reload_content;
      TextView loadingFooterReloadContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterReloadContent == null) {
        break missingId;
      }

      id = WordBookViewIds.loading_footer_reload_no_network;
      ImageView loadingFooterReloadNoNetwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterReloadNoNetwork == null) {
        break missingId;
      }

      return new BizWordsBookLayoutLoadingRefreshLoadingFailureBinding((RelativeLayout) rootView, loadingFooterReload, loadingFooterReloadBtn, loadingFooterReloadContent, loadingFooterReloadNoNetwork);
    }
    // Example: if the button and content are found but loading_footer_reload_no_network is not, id
    // holds that last value and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
