/*
 * Binds the more-options dialog layout, a `LinearLayout` root, to two row containers and four
 * labels. `inflate` loads the layout, attaches it only on request, and delegates to `bind`. `bind`
 * finds each child by ID in a fixed order and throws naming the first one missing. The resulting
 * fields are all non-null and fixed for the life of the binding.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconFavoriteBookMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDictName;

  @NonNull
  public final LinearLayout llGotoLexicon;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDictName;

  @NonNull
  public final TextView tvGotoLexicon;

  /**
   * Private, so only `bind`, which has checked every child first, can create instances.
   */
  private BizWordsLexiconFavoriteBookMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDictName, @NonNull LinearLayout llGotoLexicon,
      @NonNull TextView tvBookName, @NonNull TextView tvDelete, @NonNull TextView tvDictName,
      @NonNull TextView tvGotoLexicon) {
    this.rootView = rootView;
    this.llDictName = llDictName;
    this.llGotoLexicon = llGotoLexicon;
    this.tvBookName = tvBookName;
    this.tvDelete = tvDelete;
    this.tvDictName = tvDictName;
    this.tvGotoLexicon = tvGotoLexicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookMoreDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookMoreDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent used only for layout params. Attaching follows
    // below, so `bind` receives the inflated root, not the parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_favorite_book_more_dialog, parent, false);
    // Precondition: `parent` must be non-null when this is true, as `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the code breaks out of this block with `id` naming that view. For
    // example, if `tv_delete` and `tv_goto_lexicon` are both absent, `tv_delete` is reported
    // because it is looked up earlier.
    missingId: {
      id = ViewIds.ll_dict_name;
      LinearLayout llDictName = ViewBindings.findChildViewById(rootView, id);
      if (llDictName == null) {
        break missingId;
      }

      id = ViewIds.ll_goto_lexicon;
      LinearLayout llGotoLexicon = ViewBindings.findChildViewById(rootView, id);
      if (llGotoLexicon == null) {
        break missingId;
      }

      id = ViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_dict_name;
      TextView tvDictName = ViewBindings.findChildViewById(rootView, id);
      if (tvDictName == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_lexicon;
      TextView tvGotoLexicon = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLexicon == null) {
        break missingId;
      }

      // The root must be a `LinearLayout` or this cast throws `ClassCastException`. The cast runs
      // only after all six lookups succeed.
      return new BizWordsLexiconFavoriteBookMoreDialogBinding((LinearLayout) rootView, llDictName,
          llGotoLexicon, tvBookName, tvDelete, tvDictName, tvGotoLexicon);
    }
    // Turns the failing ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
