/*
 * Binds the review dialog layout: a LinearLayout root with one container LinearLayout, one
 * ImageView and ten TextViews, each exposed as a typed, non-null field. Both inflate overloads
 * funnel into bind, which looks up the twelve children in a fixed order and constructs the binding
 * only after every lookup returns a view. The first null result leaves the labelled block, and the
 * id set at that moment becomes the resource name in the thrown NullPointerException. Fields are
 * final and public, so callers read them directly but cannot replace a view after binding.
 */
package com.solvilix.bay.biz.words.databinding;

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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsDialogSentenceReviewCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerUploadComment;

  @NonNull
  public final ImageView ivUploadComment;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvMoreContent;

  @NonNull
  public final TextView tvOtherType;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSoso;

  @NonNull
  public final TextView tvTooLittle;

  @NonNull
  public final TextView tvTooMuch;

  @NonNull
  public final TextView tvUploadComment;

  @NonNull
  public final TextView tvWrongWords;

  /**
   * Private, so instances come only from bind, which has already found each argument in the view
   * tree; parameters follow the field order, root first.
   */
  private BizWordsDialogSentenceReviewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerUploadComment, @NonNull ImageView ivUploadComment,
      @NonNull TextView tvBad, @NonNull TextView tvGood, @NonNull TextView tvMoreContent,
      @NonNull TextView tvOtherType, @NonNull TextView tvSkip, @NonNull TextView tvSoso,
      @NonNull TextView tvTooLittle, @NonNull TextView tvTooMuch,
      @NonNull TextView tvUploadComment, @NonNull TextView tvWrongWords) {
    this.rootView = rootView;
    this.containerUploadComment = containerUploadComment;
    this.ivUploadComment = ivUploadComment;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    this.tvMoreContent = tvMoreContent;
    this.tvOtherType = tvOtherType;
    this.tvSkip = tvSkip;
    this.tvSoso = tvSoso;
    this.tvTooLittle = tvTooLittle;
    this.tvTooMuch = tvTooMuch;
    this.tvUploadComment = tvUploadComment;
    this.tvWrongWords = tvWrongWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static BizWordsDialogSentenceReviewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsDialogSentenceReviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks to; the explicit addView below
    // does it, so the view is added only once.
    View root = inflater.inflate(WordsLayoutIds.biz_words_dialog_sentence_review_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root of this layout; both inflate overloads end here as well.
   */
  @NonNull
  public static BizWordsDialogSentenceReviewCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if container_upload_comment and tv_skip are
      // both missing, the message names container_upload_comment.
      id = WordsViewIds.container_upload_comment;
      LinearLayout containerUploadComment = ViewBindings.findChildViewById(rootView, id);
      if (containerUploadComment == null) {
        break missingId;
      }

      id = WordsViewIds.iv_upload_comment;
      ImageView ivUploadComment = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadComment == null) {
        break missingId;
      }

      id = WordsViewIds.tv_bad;
      TextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = WordsViewIds.tv_good;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = WordsViewIds.tv_more_content;
      TextView tvMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_other_type;
      TextView tvOtherType = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherType == null) {
        break missingId;
      }

      id = WordsViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = WordsViewIds.tv_soso;
      TextView tvSoso = ViewBindings.findChildViewById(rootView, id);
      if (tvSoso == null) {
        break missingId;
      }

      id = WordsViewIds.tv_too_little;
      TextView tvTooLittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTooLittle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_too_much;
      TextView tvTooMuch = ViewBindings.findChildViewById(rootView, id);
      if (tvTooMuch == null) {
        break missingId;
      }

      id = WordsViewIds.tv_upload_comment;
      TextView tvUploadComment = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadComment == null) {
        break missingId;
      }

      // Last lookup; getting past it to the constructor means all twelve children were found.
      id = WordsViewIds.tv_wrong_words;
      TextView tvWrongWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongWords == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another type throws
      // ClassCastException here, after every child was found.
      return new BizWordsDialogSentenceReviewCommentBinding((LinearLayout) rootView,
          containerUploadComment, ivUploadComment, tvBad, tvGood, tvMoreContent, tvOtherType, tvSkip,
          tvSoso, tvTooLittle, tvTooMuch, tvUploadComment, tvWrongWords);
    }
    // Runs only after a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
