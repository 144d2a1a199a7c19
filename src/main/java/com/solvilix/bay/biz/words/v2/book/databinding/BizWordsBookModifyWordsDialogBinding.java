/*
 * Binds the modify-words dialog layout, rooted in a BorderLayout, to typed fields for an edit
 * field, a scroll view, a top wrapper and two text views. inflate reads the layout without
 * attaching it and passes the root to bind. bind resolves five child ids in the same order as the
 * fields and returns a binding only when all are found; otherwise it throws for the first one
 * missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.widget.view.PasteAwareEditText;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookModifyWordsDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  /**
   * Typed as PasteAwareEditText, so bind's cast throws ClassCastException if the view under
   * et_words is not a PasteAwareEditText.
   */
  @NonNull
  public final PasteAwareEditText etWords;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout topWrapper;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  private BizWordsBookModifyWordsDialogBinding(@NonNull BorderLayout rootView,
      @NonNull PasteAwareEditText etWords, @NonNull ScrollView scrollView,
      @NonNull FrameLayout topWrapper, @NonNull TextView tvCancel, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etWords = etWords;
    this.scrollView = scrollView;
    this.topWrapper = topWrapper;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookModifyWordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookModifyWordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the layout root even
    // when a parent is given. A true flag with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_modify_words_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookModifyWordsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups sets id first, and the first null result breaks out with id naming
    // that view, so later ids are never checked. For a layout missing both scroll_view and
    // tv_submit, the message reports scroll_view.
    missingId: {
      id = WordBookViewIds.et_words;
      PasteAwareEditText etWords = (PasteAwareEditText) ViewBindings.findChildViewById(rootView, id);
      if (etWords == null) {
        break missingId;
      }

      id = WordBookViewIds.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = WordBookViewIds.top_wrapper;
      FrameLayout topWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_submit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root cast requires a BorderLayout.
      return new BizWordsBookModifyWordsDialogBinding((BorderLayout) rootView, etWords, scrollView,
          topWrapper, tvCancel, tvSubmit);
    }
    // The message carries the full resource name from getResourceName and is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
