/*
 * Binds the synonym item, whose LinearLayout root must contain a TextView tv_pos and a
 * SelectableTextView tv_synonyms. Both inflate overloads end in bind, which finds and checks both
 * views before the private constructor stores them, so tvPos and tvSynonyms are never null on an
 * instance.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyItemSynonymV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPos;

  /**
   * The layout view with id tv_synonyms must be a SelectableTextView, because bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final SelectableTextView tvSynonyms;

  private BizWordsStudyItemSynonymV2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvPos,
      @NonNull SelectableTextView tvSynonyms) {
    this.rootView = rootView;
    this.tvPos = tvPos;
    this.tvSynonyms = tvSynonyms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemSynonymV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemSynonymV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching, if requested,
    // is done by addView below and throws NullPointerException when parent is null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_synonym_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemSynonymV2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // tv_pos is checked first, so if both views are missing the error names tv_pos, and the
      // tv_synonyms lookup never runs.
      id = ViewIds.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = ViewIds.tv_synonyms;
      SelectableTextView tvSynonyms = ViewBindings.findChildViewById(rootView, id);
      if (tvSynonyms == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new BizWordsStudyItemSynonymV2Binding((LinearLayout) rootView, tvPos, tvSynonyms);
    }
    // id still holds whichever lookup returned null, and getResourceName gives its
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
