/*
 * Gives typed access to the views of the custom word book layout, whose children include two text
 * inputs, two image views, two LinearLayout rows, a button, a toolbar and two text views. inflate
 * builds the layout and passes its root to bind; bind looks up these ten children in a fixed order
 * and constructs the binding only once all are present. The object only holds references, so every
 * field points into the same tree that getRoot returns.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.widget.view.PasteAwareEditText;

public final class BizWordsBookActivityCustomWordBookBinding implements ViewBinding {
  /**
   * The root passed to bind, held as LinearLayout because bind casts it so; getRoot is its only
   * accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etBookName;

  /**
   * Declared as PasteAwareEditText rather than EditText, so the layout's view with this id must be
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final PasteAwareEditText etWordsInput;

  @NonNull
  public final ImageView ivPdfImport;

  @NonNull
  public final ImageView ivPhotoRecognition;

  @NonNull
  public final LinearLayout llInputName;

  @NonNull
  public final LinearLayout llSelectTag;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvSelectTag;

  @NonNull
  public final TextView tvWordsCount;

  /**
   * Reached only from bind, so each argument is already known to be non-null.
   */
  private BizWordsBookActivityCustomWordBookBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etBookName, @NonNull PasteAwareEditText etWordsInput,
      @NonNull ImageView ivPdfImport, @NonNull ImageView ivPhotoRecognition,
      @NonNull LinearLayout llInputName, @NonNull LinearLayout llSelectTag,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvSelectTag, @NonNull TextView tvWordsCount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etBookName = etBookName;
    this.etWordsInput = etWordsInput;
    this.ivPdfImport = ivPdfImport;
    this.ivPhotoRecognition = ivPhotoRecognition;
    this.llInputName = llInputName;
    this.llSelectTag = llSelectTag;
    this.toolbarWhite = toolbarWhite;
    this.tvSelectTag = tvSelectTag;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityCustomWordBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the returned root detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityCustomWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters apply to the root, while attach stays false so
    // the call returns the inflated root rather than the parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_custom_word_book, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps bind working on the new root; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityCustomWordBookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = WordBookViewIds.btn_save;
      // Lookups run in this order and stop at the first miss: if both iv_pdf_import and
      // tv_select_tag were absent, only iv_pdf_import would be reported.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = WordBookViewIds.et_book_name;
      EditText etBookName = ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.et_words_input;
      PasteAwareEditText etWordsInput = ViewBindings.findChildViewById(rootView, id);
      if (etWordsInput == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_pdf_import;
      ImageView ivPdfImport = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfImport == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_photo_recognition;
      ImageView ivPhotoRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoRecognition == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_input_name;
      LinearLayout llInputName = ViewBindings.findChildViewById(rootView, id);
      if (llInputName == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_select_tag;
      LinearLayout llSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTag == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_select_tag;
      TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_words_count;
      TextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new BizWordsBookActivityCustomWordBookBinding((LinearLayout) rootView, btnSave,
          etBookName, etWordsInput, ivPdfImport, ivPhotoRecognition, llInputName, llSelectTag,
          toolbarWhite, tvSelectTag, tvWordsCount);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
