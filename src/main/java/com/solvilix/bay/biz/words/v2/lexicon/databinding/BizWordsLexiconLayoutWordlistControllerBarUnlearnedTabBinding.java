/*
 * Wraps a controller-bar layout whose only looked-up child is the iv_check_list ImageView; the
 * root LinearLayout is exposed both through getRoot and as layoutController. inflate builds the
 * tree from the layout resource and passes it to bind, which checks the single child and builds
 * the instance through the private constructor.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutWordlistControllerBarUnlearnedTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckList;

  @NonNull
  public final LinearLayout layoutController;

  private BizWordsLexiconLayoutWordlistControllerBarUnlearnedTabBinding(
      @NonNull LinearLayout rootView, @NonNull ImageView ivCheckList,
      @NonNull LinearLayout layoutController) {
    this.rootView = rootView;
    this.ivCheckList = ivCheckList;
    this.layoutController = layoutController;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarUnlearnedTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarUnlearnedTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_unlearned_tab, parent, false);
    // Attaching is done here, after inflation with attach set to false; parent must be non-null
    // when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBarUnlearnedTabBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_check_list;
      ImageView ivCheckList = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckList == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout fails here with a ClassCastException, after the
      // child check has passed.
      LinearLayout layoutController = (LinearLayout) rootView;

      return new BizWordsLexiconLayoutWordlistControllerBarUnlearnedTabBinding((LinearLayout) rootView,
          ivCheckList, layoutController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
