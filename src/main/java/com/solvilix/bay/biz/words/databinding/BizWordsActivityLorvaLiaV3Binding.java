/*
 * Connects a small LinearLayout-rooted layout to typed fields for its content frame, toolbar and
 * two text views. inflate builds the tree and passes its root to bind. bind checks four ids in
 * order, throws a NullPointerException naming the first missing one, and reuses the root itself as
 * llWrapper.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

/**
 * Only bind can construct this class, and its fields are final, so each instance is bound once to
 * one tree.
 */
public final class BizWordsActivityLorvaLiaV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Same object as the root view; bind casts the root rather than looking up an id.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private BizWordsActivityLorvaLiaV3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llWrapper, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llWrapper = llWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind, identical to llWrapper.
    return rootView;
  }

  @NonNull
  public static BizWordsActivityLorvaLiaV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root that bind expects while still
    // using parent, if given, for layout params.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_learning_profile_v3, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityLorvaLiaV3Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null result breaks out of this block with id still set to the failed id. Example: a
    // missing tv_skip leaves id equal to tv_skip, so the exception names it and tv_title is never
    // searched.
    missingId: {
      id = WordsViewIds.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout. It runs only after
      // fl_content has been found.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = WordsViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsActivityLorvaLiaV3Binding((LinearLayout) rootView, flContent,
          llWrapper, toolbarWhite, tvSkip, tvTitle);
    }
    // Resolves the failing id to its package:type/entry name so the exception message can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
