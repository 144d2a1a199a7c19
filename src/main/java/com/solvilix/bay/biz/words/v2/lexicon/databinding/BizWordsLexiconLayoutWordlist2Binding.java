/*
 * Binds a word-list screen layout whose LinearLayout root holds an empty-state block (container,
 * image, title and content text), a LoadingRecyclerView, a shadow view and a
 * WordListControllerBar2. Either inflate overload loads the layout resource and hands its root to
 * bind. bind looks up each child by id and builds an immutable holder of the views. bind can also
 * be called directly on a view inflated elsewhere. Callers then read the public fields and getRoot
 * instead of searching the view tree again.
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

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar2;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconLayoutWordlist2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerNoData;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LoadingRecyclerView rvWordlist;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final WordListControllerBar2 wordlistControllerBar;

  /**
   * Private, so bind is the only way to get an instance, and by then every child lookup has
   * succeeded; each field is therefore non-null for the object's whole life.
   */
  private BizWordsLexiconLayoutWordlist2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerNoData, @NonNull ImageView ivEmpty,
      @NonNull LoadingRecyclerView rvWordlist, @NonNull View shadow,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyTitle,
      @NonNull WordListControllerBar2 wordlistControllerBar) {
    this.rootView = rootView;
    this.containerNoData = containerNoData;
    this.ivEmpty = ivEmpty;
    this.rvWordlist = rvWordlist;
    this.shadow = shadow;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
    this.wordlistControllerBar = wordlistControllerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlist2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and the
    // caller must add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params for
    // the root while this method decides on attachment itself; addView runs before bind, so the
    // lookups see the same tree either way.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlist2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order: container_no_data, iv_empty, rv_wordlist, shadow,
    // tv_empty_content, tv_empty_title, wordlist_controller_bar. If both iv_empty and shadow are
    // absent, id still holds iv_empty at the break, so only that name is reported and the later
    // lookups never run.
    missingId: {
      id = ViewIds.container_no_data;
      LinearLayout containerNoData = ViewBindings.findChildViewById(rootView, id);
      if (containerNoData == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.rv_wordlist;
      LoadingRecyclerView rvWordlist = ViewBindings.findChildViewById(rootView, id);
      if (rvWordlist == null) {
        break missingId;
      }

      id = ViewIds.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = ViewIds.wordlist_controller_bar;
      WordListControllerBar2 wordlistControllerBar = ViewBindings.findChildViewById(rootView, id);
      if (wordlistControllerBar == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found; a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new BizWordsLexiconLayoutWordlist2Binding((LinearLayout) rootView, containerNoData,
          ivEmpty, rvWordlist, shadow, tvEmptyContent, tvEmptyTitle, wordlistControllerBar);
    }
    // Reached only through a break; getResourceName turns the int id left in id into the
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
