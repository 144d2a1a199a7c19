/*
 * Binds the layout biz_words_lexicon_edit_book_name_bottom_dialog, whose root is a BorderLayout
 * holding an EditText, an AppCompatImageView and two TextViews. inflate creates the tree and
 * passes it to bind. bind resolves the four children in the order et_book_name, iv_clean_input,
 * tv_cancel, tv_submit and stores them in final fields. If any child is absent, no binding is
 * returned and the exception names the first id that was not found.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconEditBookNameBottomDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final EditText etBookName;

  @NonNull
  public final AppCompatImageView ivCleanInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  private BizWordsLexiconEditBookNameBottomDialogBinding(@NonNull BorderLayout rootView,
      @NonNull EditText etBookName, @NonNull AppCompatImageView ivCleanInput,
      @NonNull TextView tvCancel, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etBookName = etBookName;
    this.ivCleanInput = ivCleanInput;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so a break carries out the id of the child that failed.
   * For example, a tree missing tv_cancel and tv_submit reports tv_cancel, because tv_cancel is
   * checked first.
   */
  @NonNull
  public static BizWordsLexiconEditBookNameBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.et_book_name;
      EditText etBookName = ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      id = ViewIds.iv_clean_input;
      AppCompatImageView ivCleanInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanInput == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The layout root must be a BorderLayout; any other type throws ClassCastException here,
      // after all four children were found.
      return new BizWordsLexiconEditBookNameBottomDialogBinding((BorderLayout) rootView,
          etBookName, ivCleanInput, tvCancel, tvSubmit);
    }
    // The message holds the resource name rather than the numeric id, which makes the missing view
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconEditBookNameBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconEditBookNameBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses the parent to build layout params.
    // Attaching happens below.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_edit_book_name_bottom_dialog, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
