/*
 * Binds one controller bar entry: a LinearLayout root holding an icon ImageView and a name
 * TextView, with the root also exposed as layoutController. inflate loads the layout and hands it
 * to bind, which finds the two children by id. The result is a holder the caller fills in. The
 * result is a holder for the caller to fill in, with getRoot and layoutController pointing to the
 * same view.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconLayoutWordlistControllerBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutController;

  @NonNull
  public final TextView tvName;

  private BizWordsLexiconLayoutWordlistControllerBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutController,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutController = layoutController;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attach is false; the optional addView attaches the root
    // before the views are bound.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is checked first; if it is absent, the error names iv_icon and the root is never
      // cast.
      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // layoutController is the root, not a child, so it has no id of its own. The cast runs only
      // after ivIcon is found.
      LinearLayout layoutController = (LinearLayout) rootView;

      // id must be updated here; otherwise a missing tv_name would be reported under iv_icon's
      // name.
      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BizWordsLexiconLayoutWordlistControllerBarItemBinding((LinearLayout) rootView,
          ivIcon, layoutController, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
