/*
 * Wraps the link-content layout and exposes its root, kept both as rootView and as llWrapper,
 * along with two required RecyclerViews, rv_senses and rv_words. inflate builds the view detached,
 * adds it to a parent only when asked, and then hands it to bind. bind looks up each list under
 * the root and throws a NullPointerException naming the first one missing.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLinkContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View llWrapper;

  @NonNull
  public final RecyclerView rvSenses;

  @NonNull
  public final RecyclerView rvWords;

  private BizWordsTestLinkContentBinding(@NonNull View rootView, @NonNull View llWrapper,
      @NonNull RecyclerView rvSenses, @NonNull RecyclerView rvWords) {
    this.rootView = rootView;
    this.llWrapper = llWrapper;
    this.rvSenses = rvSenses;
    this.rvWords = rvWords;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLinkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLinkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView after a detached inflate keeps the inflated view as the layout's
    // root, which is what bind expects to search.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_link_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLinkContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // llWrapper is the root itself with no cast, so a root of any type passes this step. Only
      // the two list lookups can raise the missing-view exception.
      View llWrapper = rootView;

      id = ViewIds.rv_senses;
      RecyclerView rvSenses = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSenses == null) {
        break missingId;
      }

      id = ViewIds.rv_words;
      RecyclerView rvWords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      return new BizWordsTestLinkContentBinding(rootView, llWrapper, rvSenses, rvWords);
    }
    // If rv_senses and rv_words are both absent, id still holds rv_senses, because the block exits
    // at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
