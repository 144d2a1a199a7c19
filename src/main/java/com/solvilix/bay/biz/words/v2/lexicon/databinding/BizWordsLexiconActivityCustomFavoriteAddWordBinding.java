/*
 * Builds a typed holder for the views of the screen that adds words to a custom favorite list,
 * whose root must be a LinearLayout. The inflate overloads inflate that layout and pass it to
 * bind. bind finds seven children in a fixed order, among them the paste-aware input field, the
 * word count text, the circular progress view and the save button with its container. It fails
 * with an exception naming the first id it cannot find.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.v2.setting.view.TextCircleProgressView;
import com.solvilix.bay.biz.words.v2.widget.view.PasteAwareEditText;
import com.solvilix.biz.wg.base.btn.WgNormalBtn;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconActivityCustomFavoriteAddWordBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, matching the cast that bind applies.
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
  public final TextView tvWordsCount;

  /**
   * The constructor is private, so a holder exists only after bind has found every child it needs.
   */
  private BizWordsLexiconActivityCustomFavoriteAddWordBinding(@NonNull LinearLayout rootView,
      @NonNull WgNormalBtn btnSave, @NonNull PasteAwareEditText etWordsInput,
      @NonNull ImageView ivPhotoRecognition, @NonNull LinearLayout llSave,
      @NonNull TextCircleProgressView tcProgress, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvWordsCount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etWordsInput = etWordsInput;
    this.ivPhotoRecognition = ivPhotoRecognition;
    this.llSave = llSave;
    this.tcProgress = tcProgress;
    this.toolbarWhite = toolbarWhite;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityCustomFavoriteAddWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root is not added to any container
    // and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityCustomFavoriteAddWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attaching is left to the addView call below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_custom_favorite_add_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityCustomFavoriteAddWordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and the first null breaks out, so only one missing id
    // is ever reported even if several are absent.
    missingId: {
      id = ViewIds.btn_save;
      WgNormalBtn btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.et_words_input;
      PasteAwareEditText etWordsInput = ViewBindings.findChildViewById(rootView, id);
      if (etWordsInput == null) {
        break missingId;
      }

      id = ViewIds.iv_photo_recognition;
      ImageView ivPhotoRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoRecognition == null) {
        break missingId;
      }

      id = ViewIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ViewIds.tc_progress;
      TextCircleProgressView tcProgress = ViewBindings.findChildViewById(rootView, id);
      if (tcProgress == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_words_count;
      TextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the child views are matched only
      // by id, not by their position in the layout.
      return new BizWordsLexiconActivityCustomFavoriteAddWordBinding((LinearLayout) rootView,
          btnSave, etWordsInput, ivPhotoRecognition, llSave, tcProgress, toolbarWhite,
          tvWordsCount);
    }
    // The message uses the entry name of the last id tried, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
