/*
 * Binds a sync dialog layout rooted in a LinearLayoutCompat, with a close image and two
 * AppCompatTextView actions. inflate reads the layout resource
 * biz_words_book_quick_learn_sync_dialog detached and hands its root to bind. bind finds the three
 * child ids in order and throws naming the first that is missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookWelvoVexSyncDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as AppCompatTextView rather than TextView, so bind's cast rejects a plain TextView under
   * tv_continue; the same holds for tvRelearn.
   */
  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvRelearn;

  private BizWordsBookWelvoVexSyncDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivClose, @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvRelearn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContinue = tvContinue;
    this.tvRelearn = tvRelearn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookWelvoVexSyncDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the dialog content with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookWelvoVexSyncDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that root stays the dialog's LinearLayoutCompat. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_quick_learn_sync_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookWelvoVexSyncDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a null result breaks out with id still set. For
    // example, a missing tv_relearn reaches the throw with id equal to WordBookViewIds.tv_relearn
    // after the first two lookups succeed.
    missingId: {
      id = WordBookViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_continue;
      AppCompatTextView tvContinue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_relearn;
      AppCompatTextView tvRelearn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelearn == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat and throws ClassCastException otherwise.
      return new BizWordsBookWelvoVexSyncDialogBinding((LinearLayoutCompat) rootView, ivClose,
          tvContinue, tvRelearn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
