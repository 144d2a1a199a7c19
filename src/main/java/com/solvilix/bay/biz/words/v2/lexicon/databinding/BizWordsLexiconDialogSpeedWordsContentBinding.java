/*
 * Binds the layout biz_words_lexicon_dialog_speed_words_content: a LinearLayout root holding two
 * BorderLayout views and two AppCompatImageView views, named for continue and restart. inflate
 * builds the tree and hands it to bind. bind resolves the four children by id and stores them in
 * final public fields for the caller. If a child is missing, binding ends with a
 * NullPointerException that carries the resource name of that child's id.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconDialogSpeedWordsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderLayout blSpeedContinue;

  @NonNull
  public final BorderLayout blSpeedRestart;

  @NonNull
  public final AppCompatImageView ivSpeedContinueSelected;

  @NonNull
  public final AppCompatImageView ivSpeedRestartSelected;

  private BizWordsLexiconDialogSpeedWordsContentBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout blSpeedContinue, @NonNull BorderLayout blSpeedRestart,
      @NonNull AppCompatImageView ivSpeedContinueSelected,
      @NonNull AppCompatImageView ivSpeedRestartSelected) {
    this.rootView = rootView;
    this.blSpeedContinue = blSpeedContinue;
    this.blSpeedRestart = blSpeedRestart;
    this.ivSpeedContinueSelected = ivSpeedContinueSelected;
    this.ivSpeedRestartSelected = ivSpeedRestartSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in the order bl_speed_continue, bl_speed_restart, iv_speed_continue_selected,
   * iv_speed_restart_selected, and the first null ends the search. If both selected images were
   * absent, only iv_speed_continue_selected would be reported.
   */
  @NonNull
  public static BizWordsLexiconDialogSpeedWordsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.bl_speed_continue;
      BorderLayout blSpeedContinue = ViewBindings.findChildViewById(rootView, id);
      if (blSpeedContinue == null) {
        break missingId;
      }

      id = ViewIds.bl_speed_restart;
      BorderLayout blSpeedRestart = ViewBindings.findChildViewById(rootView, id);
      if (blSpeedRestart == null) {
        break missingId;
      }

      id = ViewIds.iv_speed_continue_selected;
      AppCompatImageView ivSpeedContinueSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedContinueSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_speed_restart_selected;
      AppCompatImageView ivSpeedRestartSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedRestartSelected == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BizWordsLexiconDialogSpeedWordsContentBinding((LinearLayout) rootView,
          blSpeedContinue, blSpeedRestart, ivSpeedContinueSelected, ivSpeedRestartSelected);
    }
    // id still holds the value assigned just before the failed lookup, so the message matches the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconDialogSpeedWordsContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached view that the caller adds wherever it needs
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconDialogSpeedWordsContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent supplies its layout params without attaching. The manual addView
    // below then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_dialog_speed_words_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
