/*
 * Binds the V2 phrase item layout, rooted in a ConstraintLayout, into an object with its
 * BorderLayout tag container and three text views. The inflate overloads produce the root and hand
 * it to bind. bind resolves each child by id in order and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyPhraseItemPhraseV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A BorderLayout from the shared base UI components. The view found under bl_phrase_tag is cast
   * to this class, so a plain view under that id would throw ClassCastException in bind.
   */
  @NonNull
  public final BorderLayout blPhraseTag;

  @NonNull
  public final TextView tvPhrase;

  @NonNull
  public final TextView tvPhraseTag;

  @NonNull
  public final TextView tvPhraseTranslation;

  private BizWordsStudyPhraseItemPhraseV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout blPhraseTag, @NonNull TextView tvPhrase,
      @NonNull TextView tvPhraseTag, @NonNull TextView tvPhraseTranslation) {
    this.rootView = rootView;
    this.blPhraseTag = blPhraseTag;
    this.tvPhrase = tvPhrase;
    this.tvPhraseTag = tvPhraseTag;
    this.tvPhraseTranslation = tvPhraseTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyPhraseItemPhraseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyPhraseItemPhraseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the item root and not the parent. The parent
    // only supplies layout parameters.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_phrase_item_phrase_v2, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyPhraseItemPhraseV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if bl_phrase_tag and tv_phrase are found but tv_phrase_tag is missing, id is
    // left at ViewIds.tv_phrase_tag, tv_phrase_translation is skipped, and the message names
    // tv_phrase_tag's resource.
    missingId: {
      id = ViewIds.bl_phrase_tag;
      BorderLayout blPhraseTag = ViewBindings.findChildViewById(rootView, id);
      if (blPhraseTag == null) {
        break missingId;
      }

      id = ViewIds.tv_phrase;
      TextView tvPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrase == null) {
        break missingId;
      }

      id = ViewIds.tv_phrase_tag;
      TextView tvPhraseTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPhraseTag == null) {
        break missingId;
      }

      id = ViewIds.tv_phrase_translation;
      TextView tvPhraseTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvPhraseTranslation == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, or this cast throws after all the
      // lookups have succeeded.
      return new BizWordsStudyPhraseItemPhraseV2Binding((ConstraintLayout) rootView, blPhraseTag,
          tvPhrase, tvPhraseTag, tvPhraseTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
