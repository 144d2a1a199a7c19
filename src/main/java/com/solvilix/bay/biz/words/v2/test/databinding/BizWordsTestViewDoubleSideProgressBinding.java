/*
 * Wraps the double-sided progress layout. The static inflate methods inflate the layout and hand
 * its root to bind. bind looks up each required child by id and builds an instance that holds
 * direct references to them. It checks the three bar containers and their three number labels in a
 * fixed order and throws on the first one that is absent, so a returned binding never holds a null
 * child. The root must be a LinearLayout, and it is also exposed as llDoubleSideProgress, so both
 * fields point to the same view.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewDoubleSideProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout barRight;

  @NonNull
  public final TextView barRightNum;

  @NonNull
  public final RelativeLayout barTodo;

  @NonNull
  public final TextView barTodoNum;

  @NonNull
  public final RelativeLayout barWrong;

  @NonNull
  public final TextView barWrongNum;

  /**
   * Same object as the root view, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout llDoubleSideProgress;

  private BizWordsTestViewDoubleSideProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout barRight, @NonNull TextView barRightNum,
      @NonNull RelativeLayout barTodo, @NonNull TextView barTodoNum,
      @NonNull RelativeLayout barWrong, @NonNull TextView barWrongNum,
      @NonNull LinearLayout llDoubleSideProgress) {
    this.rootView = rootView;
    this.barRight = barRight;
    this.barRightNum = barRightNum;
    this.barTodo = barTodo;
    this.barTodoNum = barTodoNum;
    this.barWrong = barWrong;
    this.barWrongNum = barWrongNum;
    this.llDoubleSideProgress = llDoubleSideProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewDoubleSideProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater derives no layout params from a container, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewDoubleSideProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_double_side_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewDoubleSideProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just tried,
    // so the error below names exactly that view. For example, if bar_todo is absent, the
    // bar_right and bar_right_num lookups pass and the message gives the resource name of
    // bar_todo.
    missingId: {
      id = ViewIds.bar_right;
      RelativeLayout barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = ViewIds.bar_right_num;
      TextView barRightNum = ViewBindings.findChildViewById(rootView, id);
      if (barRightNum == null) {
        break missingId;
      }

      id = ViewIds.bar_todo;
      RelativeLayout barTodo = ViewBindings.findChildViewById(rootView, id);
      if (barTodo == null) {
        break missingId;
      }

      id = ViewIds.bar_todo_num;
      TextView barTodoNum = ViewBindings.findChildViewById(rootView, id);
      if (barTodoNum == null) {
        break missingId;
      }

      id = ViewIds.bar_wrong;
      RelativeLayout barWrong = ViewBindings.findChildViewById(rootView, id);
      if (barWrong == null) {
        break missingId;
      }

      id = ViewIds.bar_wrong_num;
      TextView barWrongNum = ViewBindings.findChildViewById(rootView, id);
      if (barWrongNum == null) {
        break missingId;
      }

      // The root doubles as this field, and the cast throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout llDoubleSideProgress = (LinearLayout) rootView;

      return new BizWordsTestViewDoubleSideProgressBinding((LinearLayout) rootView, barRight,
          barRightNum, barTodo, barTodoNum, barWrong, barWrongNum, llDoubleSideProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
