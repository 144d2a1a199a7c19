/*
 * Binds the choose-book-back dialog layout to typed view references. `inflate` loads the layout
 * named by `BookLayoutIds`, optionally adds it to a parent, and passes the root to `bind`. `bind`
 * looks up twelve child views by their `WordBookViewIds` ids and hands them, with the root, to the
 * private constructor. Every field is final, so each reference stays fixed for the life of the
 * binding. If any one of the twelve lookups fails, `bind` throws instead of returning a partial
 * binding.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogChooseBookBackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by `getRoot`. `bind` casts it to `LinearLayout`, so a
   * layout with any other root type fails with a `ClassCastException`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderLayout blNoBook;

  @NonNull
  public final BorderLayout blOwnerBook;

  @NonNull
  public final BorderLayout blQuestion;

  @NonNull
  public final BorderLayout blSubmit;

  @NonNull
  public final AppCompatEditText etBookExcept;

  @NonNull
  public final LinearLayoutCompat llBackReason;

  @NonNull
  public final LinearLayoutCompat llBookExcept;

  @NonNull
  public final LinearLayoutCompat llOwnerBook;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCancelExcept;

  @NonNull
  public final TextView tvCancelOwner;

  @NonNull
  public final AppCompatTextView tvContent;

  private BizWordsBookDialogChooseBookBackBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout blNoBook, @NonNull BorderLayout blOwnerBook,
      @NonNull BorderLayout blQuestion, @NonNull BorderLayout blSubmit,
      @NonNull AppCompatEditText etBookExcept, @NonNull LinearLayoutCompat llBackReason,
      @NonNull LinearLayoutCompat llBookExcept, @NonNull LinearLayoutCompat llOwnerBook,
      @NonNull TextView tvCancel, @NonNull AppCompatTextView tvCancelExcept,
      @NonNull TextView tvCancelOwner, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.blNoBook = blNoBook;
    this.blOwnerBook = blOwnerBook;
    this.blQuestion = blQuestion;
    this.blSubmit = blSubmit;
    this.etBookExcept = etBookExcept;
    this.llBackReason = llBackReason;
    this.llBookExcept = llBookExcept;
    this.llOwnerBook = llOwnerBook;
    this.tvCancel = tvCancel;
    this.tvCancelExcept = tvCancelExcept;
    this.tvCancelOwner = tvCancelOwner;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and has no container to apply
   * its layout attributes; the caller must add `getRoot()` to a view tree itself.
   */
  @NonNull
  public static BizWordsBookDialogChooseBookBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogChooseBookBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false even when `attachToParent` is true, so `inflate` returns the
    // layout's own root rather than the parent; when given, `parent` still supplies `LayoutParams`
    // for that root.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_choose_book_back, parent, false);
    // Passing `attachToParent` true requires a non-null `parent`, because `addView` is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The lookups run in a fixed order and stop
   * at the first one that returns null.
   */
  @NonNull
  public static BizWordsBookDialogChooseBookBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A break leaves this block with `id` still holding the failing lookup's id. For example, if
    // `bl_no_book` and `bl_owner_book` are found but `bl_question` is not, `id` is
    // `WordBookViewIds.bl_question` when control reaches the throw.
    missingId: {
      id = WordBookViewIds.bl_no_book;
      // The cast assumes the view at this id is a `BorderLayout`; a view of another type raises
      // `ClassCastException` rather than the missing-view error.
      BorderLayout blNoBook = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blNoBook == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_owner_book;
      BorderLayout blOwnerBook = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blOwnerBook == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_question;
      BorderLayout blQuestion = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blQuestion == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_submit;
      BorderLayout blSubmit = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blSubmit == null) {
        break missingId;
      }

      id = WordBookViewIds.et_book_except;
      AppCompatEditText etBookExcept = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etBookExcept == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_back_reason;
      LinearLayoutCompat llBackReason = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llBackReason == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_book_except;
      LinearLayoutCompat llBookExcept = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llBookExcept == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_owner_book;
      LinearLayoutCompat llOwnerBook = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOwnerBook == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel_except;
      AppCompatTextView tvCancelExcept = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelExcept == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel_owner;
      TextView tvCancelOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOwner == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast to `LinearLayout` happens
      // here, after the child checks.
      return new BizWordsBookDialogChooseBookBackBinding((LinearLayout) rootView, blNoBook,
          blOwnerBook, blQuestion, blSubmit, etBookExcept, llBackReason, llBookExcept, llOwnerBook,
          tvCancel, tvCancelExcept, tvCancelOwner, tvContent);
    }
    // `getResourceName` turns the numeric id into its full resource name, so the message is
    // readable. A missing view is reported as a `NullPointerException`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
