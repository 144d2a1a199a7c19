/*
 * Wraps the word-edit dialog layout, a LinearLayout root with an EditText, two FrameLayouts and
 * four TextViews. Callers reach it through inflate, which builds the views and passes the root on,
 * or through bind on a root they already have. bind requires all seven children and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.solvilix.bay.biz.words.v2.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWidgetDialogWordEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * flInput and flKeyboard are both plain FrameLayouts, told apart only by their IDs.
   */
  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final FrameLayout flKeyboard;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  /**
   * tvEmptyTip is required like the other views, so bind fails if the layout omits it, whatever
   * its visibility.
   */
  @NonNull
  public final TextView tvEmptyTip;

  private BizWordsWidgetDialogWordEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull FrameLayout flInput, @NonNull FrameLayout flKeyboard,
      @NonNull TextView tvCancel, @NonNull TextView tvClear, @NonNull TextView tvConfirm,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flInput = flInput;
    this.flKeyboard = flKeyboard;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWidgetDialogWordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetDialogWordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand only when asked. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_widget_dialog_word_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetDialogWordEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID in id before the lookup, so a break leaves the ID of the missing
    // view for the resource-name lookup after the block.
    missingId: {
      id = WordsWidgetViewIds.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.fl_keyboard;
      FrameLayout flKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than a missing-view error.
      return new BizWordsWidgetDialogWordEditBinding((LinearLayout) rootView, etInput, flInput,
          flKeyboard, tvCancel, tvClear, tvConfirm, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
