/*
 * Binds the vocabulary test screen. Besides plain text views and a toolbar, it holds three nested
 * bindings, one for each container view, built by calling each nested class's bind on the view
 * found under that container's id. Both inflate overloads end in bind. bind looks up views in a
 * fixed order and stops at the first missing one, throwing with that id's resource name. The
 * nested binds run in the middle of this sequence, so an exception from any of them leaves this
 * bind before the later ids are checked.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.GradientTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookActivityVocabularyTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View. The container view itself is the root of that binding.
   */
  @NonNull
  public final BizWordsBookLayoutVocabularyTestInitBinding containerInit;

  @NonNull
  public final BizWordsBookLayoutVocabularyTestResultBinding containerResult;

  @NonNull
  public final BizWordsBookLayoutVocabularyTestStageBinding containerStage;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Typed as GradientTextView, so the view under tv_action must be that class or bind fails its
   * cast.
   */
  @NonNull
  public final GradientTextView tvAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipV2;

  @NonNull
  public final TextView tvTitle;

  private BizWordsBookActivityVocabularyTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull BizWordsBookLayoutVocabularyTestInitBinding containerInit,
      @NonNull BizWordsBookLayoutVocabularyTestResultBinding containerResult,
      @NonNull BizWordsBookLayoutVocabularyTestStageBinding containerStage,
      @NonNull Toolbar toolbarWhite, @NonNull GradientTextView tvAction,
      @NonNull TextView tvCancel, @NonNull TextView tvSkip, @NonNull TextView tvTip,
      @NonNull TextView tvTipV2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerInit = containerInit;
    this.containerResult = containerResult;
    this.containerStage = containerStage;
    this.toolbarWhite = toolbarWhite;
    this.tvAction = tvAction;
    this.tvCancel = tvCancel;
    this.tvSkip = tvSkip;
    this.tvTip = tvTip;
    this.tvTipV2 = tvTipV2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityVocabularyTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityVocabularyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects; the
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_vocabulary_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityVocabularyTestBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here, leaving id set to the failed lookup for the message after the
    // block.
    missingId: {
      id = WordBookViewIds.container_init;
      // Fetched as a plain View, because its type is checked by the nested binding's own bind, not
      // by a cast here.
      View containerInit = ViewBindings.findChildViewById(rootView, id);
      if (containerInit == null) {
        break missingId;
      }
      // Runs straight away, before the remaining ids are checked; any exception it throws
      // propagates out of this method unchanged.
      BizWordsBookLayoutVocabularyTestInitBinding containerInitBinding = BizWordsBookLayoutVocabularyTestInitBinding.bind(containerInit);

      id = WordBookViewIds.container_result;
      View containerResult = ViewBindings.findChildViewById(rootView, id);
      if (containerResult == null) {
        break missingId;
      }
      BizWordsBookLayoutVocabularyTestResultBinding containerResultBinding = BizWordsBookLayoutVocabularyTestResultBinding.bind(containerResult);

      id = WordBookViewIds.container_stage;
      View containerStage = ViewBindings.findChildViewById(rootView, id);
      if (containerStage == null) {
        break missingId;
      }
      BizWordsBookLayoutVocabularyTestStageBinding containerStageBinding = BizWordsBookLayoutVocabularyTestStageBinding.bind(containerStage);

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_action;
      GradientTextView tvAction = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tip_v2;
      TextView tvTipV2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is reached only when every lookup and every
      // nested bind has succeeded.
      return new BizWordsBookActivityVocabularyTestBinding((ConstraintLayout) rootView,
          containerInitBinding, containerResultBinding, containerStageBinding, toolbarWhite,
          tvAction, tvCancel, tvSkip, tvTip, tvTipV2, tvTitle);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
