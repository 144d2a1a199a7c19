/*
 * Binds the layout biz_words_lexicon_edit_book_name_dialog: a LinearLayout root with an EditText
 * for the book name and three TextViews for title, cancel and confirm. inflate creates the tree
 * and passes it to bind. bind resolves each child by id, in a fixed order, before building the
 * holder. A missing child stops binding with a NullPointerException naming that child's resource,
 * so no partly filled binding ever exists.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconEditBookNameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDialogBookName;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  private BizWordsLexiconEditBookNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDialogBookName, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.etDialogBookName = etDialogBookName;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is et_dialog_book_name, tv_dialog_cancel, tv_dialog_confirm, tv_dialog_title. If
   * only tv_dialog_title were missing, the three earlier lookups succeed and the exception names
   * tv_dialog_title.
   */
  @NonNull
  public static BizWordsLexiconEditBookNameDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.et_dialog_book_name;
      EditText etDialogBookName = ViewBindings.findChildViewById(rootView, id);
      if (etDialogBookName == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown even
      // though every child was found.
      return new BizWordsLexiconEditBookNameDialogBinding((LinearLayout) rootView, etDialogBookName,
          tvDialogCancel, tvDialogConfirm, tvDialogTitle);
    }
    // id keeps the last value set before the break, so the resource name looked up here is that of
    // the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconEditBookNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root whose layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconEditBookNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. Whether the view is
    // added depends on the flag below.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_edit_book_name_dialog, parent, false);
    // A true flag with a null parent would call addView on null, so callers pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
