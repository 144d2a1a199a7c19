/*
 * Binds the biz_words_my_favorite_note_item_inner layout, exposing seven required child views plus
 * the ConstraintLayout root as final fields. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed sequence. It either builds the binding through the private
 * constructor or throws on the first child not found. Callers can therefore rely on every field
 * being non-null once they hold an instance.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.widget.view.ImageNoteLayout;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsMyFavoriteNoteItemInnerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderLayout containerMyTag;

  @NonNull
  public final LinearLayout containerOfficial;

  @NonNull
  public final ImageNoteLayout imageNoteLayout;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvNoteAuthor;

  @NonNull
  public final TextView tvOfficialType;

  private BizWordsMyFavoriteNoteItemInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout containerMyTag, @NonNull LinearLayout containerOfficial,
      @NonNull ImageNoteLayout imageNoteLayout, @NonNull AppCompatImageView ivStar,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvNoteAuthor,
      @NonNull TextView tvOfficialType) {
    this.rootView = rootView;
    this.containerMyTag = containerMyTag;
    this.containerOfficial = containerOfficial;
    this.imageNoteLayout = imageNoteLayout;
    this.ivStar = ivStar;
    this.tvContent = tvContent;
    this.tvNoteAuthor = tvNoteAuthor;
    this.tvOfficialType = tvOfficialType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsMyFavoriteNoteItemInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false: the root is detached
    // and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsMyFavoriteNoteItemInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it generate layout params without attaching.
    // Attachment is done below only on request, and then parent must not be null or addView
    // throws.
    View root = inflater.inflate(WordsLayoutIds.biz_words_my_favorite_note_item_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsMyFavoriteNoteItemInnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Each step first stores the id it is about to search for, so when a lookup returns null and
      // breaks out, id identifies that view. For example, with container_my_tag present but
      // container_official absent, the exception names container_official and the remaining five
      // lookups are skipped.
      id = WordsViewIds.container_my_tag;
      BorderLayout containerMyTag = ViewBindings.findChildViewById(rootView, id);
      if (containerMyTag == null) {
        break missingId;
      }

      id = WordsViewIds.container_official;
      LinearLayout containerOfficial = ViewBindings.findChildViewById(rootView, id);
      if (containerOfficial == null) {
        break missingId;
      }

      id = WordsViewIds.image_note_layout;
      ImageNoteLayout imageNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageNoteLayout == null) {
        break missingId;
      }

      id = WordsViewIds.iv_star;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = WordsViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_note_author;
      TextView tvNoteAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAuthor == null) {
        break missingId;
      }

      id = WordsViewIds.tv_official_type;
      TextView tvOfficialType = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialType == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new BizWordsMyFavoriteNoteItemInnerBinding((ConstraintLayout) rootView, containerMyTag,
          containerOfficial, imageNoteLayout, ivStar, tvContent, tvNoteAuthor, tvOfficialType);
    }
    // Resolves the numeric id to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
