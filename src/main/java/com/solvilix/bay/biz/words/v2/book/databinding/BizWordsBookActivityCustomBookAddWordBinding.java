/*
 * Gives typed access to the views of the layout for adding words to a custom book. Either inflate
 * overload builds that layout and hands its root to bind, which finds every required child and
 * passes them to the private constructor, or throws on the first one absent. A caller usually
 * inflates, installs getRoot as the screen content, then reads the public fields; bind alone
 * serves a root inflated elsewhere.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.setting.view.TextCircleProgressView;
import com.solvilix.bay.biz.words.v2.widget.view.PasteAwareEditText;
import com.solvilix.biz.wg.base.btn.WgNormalBtn;

public final class BizWordsBookActivityCustomBookAddWordBinding implements ViewBinding {
  /**
   * The root bind received, kept already cast to LinearLayout and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WgNormalBtn btnSave;

  @NonNull
  public final PasteAwareEditText etWordsInput;

  @NonNull
  public final ImageView ivPhotoRecognition;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextCircleProgressView tcProgress;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvRemoveWord;

  @NonNull
  public final TextView tvWordsCount;

  /**
   * Private, so every instance comes from bind, which has checked each argument for null first.
   */
  private BizWordsBookActivityCustomBookAddWordBinding(@NonNull LinearLayout rootView,
      @NonNull WgNormalBtn btnSave, @NonNull PasteAwareEditText etWordsInput,
      @NonNull ImageView ivPhotoRecognition, @NonNull LinearLayout llSave,
      @NonNull TextCircleProgressView tcProgress, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvRemoveWord, @NonNull TextView tvWordsCount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etWordsInput = etWordsInput;
    this.ivPhotoRecognition = ivPhotoRecognition;
    this.llSave = llSave;
    this.tcProgress = tcProgress;
    this.toolbarWhite = toolbarWhite;
    this.tvRemoveWord = tvRemoveWord;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityCustomBookAddWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and the caller must add
    // it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityCustomBookAddWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here because inflate with attach true would return the parent, not
    // the new root, and bind must receive the root.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_custom_book_add_word, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityCustomBookAddWordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = WordBookViewIds.btn_save;
      // The generic result is cast to the declared type, so a view carrying this id but of another
      // class throws ClassCastException instead of counting as missing.
      WgNormalBtn btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = WordBookViewIds.et_words_input;
      PasteAwareEditText etWordsInput = ViewBindings.findChildViewById(rootView, id);
      if (etWordsInput == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_photo_recognition;
      ImageView ivPhotoRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoRecognition == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = WordBookViewIds.tc_progress;
      TextCircleProgressView tcProgress = ViewBindings.findChildViewById(rootView, id);
      if (tcProgress == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_remove_word;
      AppCompatTextView tvRemoveWord = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWord == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_words_count;
      TextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even after every
      // child was found.
      return new BizWordsBookActivityCustomBookAddWordBinding((LinearLayout) rootView, btnSave,
          etWordsInput, ivPhotoRecognition, llSave, tcProgress, toolbarWhite, tvRemoveWord,
          tvWordsCount);
    }
    // id holds the last id tried, so if et_words_input is absent the message names et_words_input
    // even though btn_save was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
