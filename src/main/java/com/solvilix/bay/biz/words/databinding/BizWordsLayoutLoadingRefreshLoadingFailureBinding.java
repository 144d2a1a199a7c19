/*
 * Binds the loading-failure layout, whose root is a RelativeLayout that also serves as the
 * loadingFooterReload field. inflate loads the layout detached and hands the root to bind. bind
 * resolves the button text, the content text and the no-network image in that order. Any missing
 * child ends the labeled block early, and its resource name is reported in a NullPointerException.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutLoadingRefreshLoadingFailureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, since bind takes it from the root rather than
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout loadingFooterReload;

  @NonNull
  public final TextView loadingFooterReloadBtn;

  @NonNull
  public final TextView loadingFooterReloadContent;

  @NonNull
  public final ImageView loadingFooterReloadNoNetwork;

  private BizWordsLayoutLoadingRefreshLoadingFailureBinding(@NonNull RelativeLayout rootView,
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
  public static BizWordsLayoutLoadingRefreshLoadingFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutLoadingRefreshLoadingFailureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout parameters. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_loading_refresh_loading_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutLoadingRefreshLoadingFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field gets no lookup or null check. A root that is not a RelativeLayout fails here
      // with ClassCastException before any child is searched.
      RelativeLayout loadingFooterReload = (RelativeLayout) rootView;

      id = WordsViewIds.loading_footer_reload_btn;
      // The first ID assignment happens here, so id is always set before any break can reach the
      // error path.
      TextView loadingFooterReloadBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterReloadBtn == null) {
        break missingId;
      }

      id = WordsViewIds.loading_footer_reload_content;
      TextView loadingFooterReloadContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterReloadContent == null) {
        break missingId;
      }

      id = WordsViewIds.loading_footer_reload_no_network;
      ImageView loadingFooterReloadNoNetwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterReloadNoNetwork == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as loadingFooterReload.
      return new BizWordsLayoutLoadingRefreshLoadingFailureBinding((RelativeLayout) rootView, loadingFooterReload, loadingFooterReloadBtn, loadingFooterReloadContent, loadingFooterReloadNoNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
