/*
 * Binds the relearn dialog layout, a LinearLayout root holding a content text, a tappable tip row
 * with an image and a tip text. inflate builds the tree and defers to bind. bind looks up the four
 * descendants in order and throws naming the first that is absent; otherwise it returns a binding
 * whose fields are fixed from then on.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookActivityRelearnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookDialogContent;

  /**
   * btnTip is a LinearLayout rather than a Button, so any click handling is set on the container.
   */
  @NonNull
  public final LinearLayout btnTip;

  /**
   * cbTip is typed as the platform ImageView, so the view under cb_tip must be an ImageView or a
   * subclass of it, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final ImageView cbTip;

  @NonNull
  public final TextView tip;

  private BizWordsBookActivityRelearnDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookDialogContent, @NonNull LinearLayout btnTip, @NonNull ImageView cbTip,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.bookDialogContent = bookDialogContent;
    this.btnTip = btnTip;
    this.cbTip = cbTip;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityRelearnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityRelearnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only when parent is non-null, because addView is called on it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_relearn_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityRelearnDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming that view. For example, if
    // book_dialog_content and btn_tip are found but cb_tip is not, the error names cb_tip.
    missingId: {
      id = WordBookViewIds.book_dialog_content;
      TextView bookDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (bookDialogContent == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_tip;
      LinearLayout btnTip = ViewBindings.findChildViewById(rootView, id);
      if (btnTip == null) {
        break missingId;
      }

      id = WordBookViewIds.cb_tip;
      ImageView cbTip = ViewBindings.findChildViewById(rootView, id);
      if (cbTip == null) {
        break missingId;
      }

      id = WordBookViewIds.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BizWordsBookActivityRelearnDialogBinding((LinearLayout) rootView,
          bookDialogContent, btnTip, cbTip, tip);
    }
    // The message carries the package:type/entry name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
