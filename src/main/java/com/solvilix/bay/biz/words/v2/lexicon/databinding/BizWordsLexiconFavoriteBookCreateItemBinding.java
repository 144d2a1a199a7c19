/*
 * Binds the create-item layout, a `FrameLayout` root holding a container, an icon and a title, to
 * typed fields. `inflate` always inflates without attaching, attaches afterwards only if asked,
 * and hands the root to `bind`. `bind` looks up the three children in a fixed order and throws on
 * the first one missing.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconFavoriteBookCreateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCreateContainer;

  @NonNull
  public final ImageView ivCreateIcon;

  @NonNull
  public final TextView tvCreateTitle;

  /**
   * Only `bind` calls this, after confirming each child exists, so the public fields are never
   * null.
   */
  private BizWordsLexiconFavoriteBookCreateItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCreateContainer, @NonNull ImageView ivCreateIcon,
      @NonNull TextView tvCreateTitle) {
    this.rootView = rootView;
    this.flCreateContainer = flCreateContainer;
    this.ivCreateIcon = ivCreateIcon;
    this.tvCreateTitle = tvCreateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookCreateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookCreateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Passing `attachToParent` true with a null
    // parent fails at `addView`.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_favorite_book_create_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookCreateItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out here with `id` still set to its ID, so the exception names
    // exactly that view. For example, with both icon and title missing, the icon is reported
    // because it is looked up first.
    missingId: {
      id = ViewIds.fl_create_container;
      FrameLayout flCreateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCreateContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_create_icon;
      ImageView ivCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_create_title;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `FrameLayout`. Any other class throws
      // `ClassCastException`, and only after all three lookups have succeeded.
      return new BizWordsLexiconFavoriteBookCreateItemBinding((FrameLayout) rootView,
          flCreateContainer, ivCreateIcon, tvCreateTitle);
    }
    // Converts the failing ID to its resource name so the `NullPointerException` message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
