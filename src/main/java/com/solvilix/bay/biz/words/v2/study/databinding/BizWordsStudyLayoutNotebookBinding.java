/*
 * Binds a notebook layout with a FrameLayout root and six required children: two TextView buttons,
 * two LinearLayout containers, a label and a prompt. inflate builds the tree and hands the root to
 * bind. bind looks up each id in a fixed order and passes the six views to the private
 * constructor. If any id is absent, it throws, so no binding ever exists with a null field.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class BizWordsStudyLayoutNotebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnAdd and btnForget are typed TextView. A layout that puts a different widget class under
   * those ids fails in bind with ClassCastException.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final LinearLayout containerAdded;

  @NonNull
  public final LinearLayout containerForget;

  @NonNull
  public final TextView labelAdded;

  @NonNull
  public final TextView prompt;

  private BizWordsStudyLayoutNotebookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAdd, @NonNull TextView btnForget,
      @NonNull LinearLayout containerAdded, @NonNull LinearLayout containerForget,
      @NonNull TextView labelAdded, @NonNull TextView prompt) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnForget = btnForget;
    this.containerAdded = containerAdded;
    this.containerForget = containerForget;
    this.labelAdded = labelAdded;
    this.prompt = prompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutNotebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root, cast at the return, and all six ids below it.
   */
  @NonNull
  public static BizWordsStudyLayoutNotebookBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // Order is btn_add, btn_forget, container_added, container_forget, label_added, prompt. For
      // example, with container_added and prompt both missing, the message names container_added.
      id = ViewIds.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = ViewIds.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = ViewIds.container_added;
      LinearLayout containerAdded = ViewBindings.findChildViewById(rootView, id);
      if (containerAdded == null) {
        break missingId;
      }

      id = ViewIds.container_forget;
      LinearLayout containerForget = ViewBindings.findChildViewById(rootView, id);
      if (containerForget == null) {
        break missingId;
      }

      id = ViewIds.label_added;
      TextView labelAdded = ViewBindings.findChildViewById(rootView, id);
      if (labelAdded == null) {
        break missingId;
      }

      id = ViewIds.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new BizWordsStudyLayoutNotebookBinding((FrameLayout) rootView, btnAdd, btnForget,
          containerAdded, containerForget, labelAdded, prompt);
    }
    // Reports the full package:type/entry name of the id held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
