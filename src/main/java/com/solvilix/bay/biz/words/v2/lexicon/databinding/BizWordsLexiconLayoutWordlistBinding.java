/*
 * Binds a word-list layout whose LinearLayout root holds an empty-state container with title and
 * content text, a LoadingRecyclerView, a shadow view and a WordListControllerBar. Unlike the
 * variant with an image, there is no empty-state image field. inflate loads the layout resource
 * and passes the root to bind. bind finds each child by id and either returns a holder of all six
 * views or throws, naming the first child it could not find.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconLayoutWordlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerNoData;

  @NonNull
  public final LoadingRecyclerView rvWordlist;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final WordListControllerBar wordlistControllerBar;

  /**
   * Only bind calls this, after every lookup has returned a view, so all public fields are
   * non-null once the object exists.
   */
  private BizWordsLexiconLayoutWordlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerNoData, @NonNull LoadingRecyclerView rvWordlist,
      @NonNull View shadow, @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyTitle,
      @NonNull WordListControllerBar wordlistControllerBar) {
    this.rootView = rootView;
    this.containerNoData = containerNoData;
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
  public static BizWordsLexiconLayoutWordlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps default layout params, and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params; the
    // explicit addView below then attaches it only when asked, and before bind runs.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Children are checked in this order: container_no_data, rv_wordlist, shadow,
    // tv_empty_content, tv_empty_title, wordlist_controller_bar. For example, if only shadow and
    // tv_empty_title are absent, the block breaks with id set to shadow, and that is the one name
    // in the exception.
    missingId: {
      id = ViewIds.container_no_data;
      LinearLayout containerNoData = ViewBindings.findChildViewById(rootView, id);
      if (containerNoData == null) {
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
      WordListControllerBar wordlistControllerBar = ViewBindings.findChildViewById(rootView, id);
      if (wordlistControllerBar == null) {
        break missingId;
      }

      // The cast of rootView happens last, so a wrong root type surfaces as ClassCastException
      // only when every child was found.
      return new BizWordsLexiconLayoutWordlistBinding((LinearLayout) rootView, containerNoData,
          rvWordlist, shadow, tvEmptyContent, tvEmptyTitle, wordlistControllerBar);
    }
    // getResourceName converts the failing id into its resource name; this line runs only after a
    // break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
