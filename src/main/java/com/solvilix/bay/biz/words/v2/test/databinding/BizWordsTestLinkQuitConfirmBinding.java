/*
 * Wraps a quit-confirmation layout whose root is a BorderLayout holding two AppCompatTextView
 * children, tv_learn and tv_quit. inflate creates the view without attaching it, adds it to the
 * parent only on request, and then calls bind. bind looks up both texts under the root and throws
 * a NullPointerException naming the first id not found.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLinkQuitConfirmBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatTextView tvLearn;

  @NonNull
  public final AppCompatTextView tvQuit;

  private BizWordsTestLinkQuitConfirmBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatTextView tvLearn, @NonNull AppCompatTextView tvQuit) {
    this.rootView = rootView;
    this.tvLearn = tvLearn;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLinkQuitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLinkQuitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the returned view is the layout root that bind searches,
    // even when a parent is given.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_link_quit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLinkQuitConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.tv_learn;
      AppCompatTextView tvLearn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearn == null) {
        break missingId;
      }

      id = ViewIds.tv_quit;
      AppCompatTextView tvQuit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The root is cast to BorderLayout only after both children have been found. A wrong root
      // type therefore surfaces as ClassCastException only when the children exist.
      return new BizWordsTestLinkQuitConfirmBinding((BorderLayout) rootView, tvLearn, tvQuit);
    }
    // If tv_learn is missing, the message names tv_learn even when tv_quit is also absent, since
    // the block exits on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
