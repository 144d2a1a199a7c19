/*
 * Binds a small quit-confirmation view whose root is a BorderLayout with two text children,
 * tv_learn and tv_quit. inflate creates the layout and hands its root to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one that is absent.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyQuitConfirmNewBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvQuit;

  /**
   * Both parameters are TextView, so a swapped order would still compile; bind passes tvLearn
   * first.
   */
  private BizWordsStudyQuitConfirmNewBinding(@NonNull BorderLayout rootView,
      @NonNull TextView tvLearn, @NonNull TextView tvQuit) {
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
  public static BizWordsStudyQuitConfirmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static BizWordsStudyQuitConfirmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quit_confirm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyQuitConfirmNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If tv_learn is missing, the break happens before tv_quit is looked up, so only tv_learn is
    // named even when both are absent.
    missingId: {
      id = ViewIds.tv_learn;
      TextView tvLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvLearn == null) {
        break missingId;
      }

      id = ViewIds.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The root must itself be a BorderLayout; any other type throws ClassCastException here.
      return new BizWordsStudyQuitConfirmNewBinding((BorderLayout) rootView, tvLearn, tvQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
