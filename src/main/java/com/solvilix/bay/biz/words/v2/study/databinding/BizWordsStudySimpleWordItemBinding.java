/*
 * Binds a simple word row whose root is a LinearLayoutCompat holding a select icon, a
 * WordSelectionView for the word and a tag TextView. inflate builds the row and passes the root to
 * bind. bind requires all three children and stops at the first missing one with a
 * NullPointerException carrying its resource name. The fields are final and public, so callers
 * reach the views directly.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudySimpleWordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSimpleWordSelectItem;

  /**
   * bind casts the found child to WordSelectionView, so the layout must use that class under
   * tv_simple_word or a ClassCastException results.
   */
  @NonNull
  public final WordSelectionView tvSimpleWord;

  @NonNull
  public final TextView tvSimpleWordTag;

  /**
   * Private: instances come only from bind, after all three lookups succeeded.
   */
  private BizWordsStudySimpleWordItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSimpleWordSelectItem, @NonNull WordSelectionView tvSimpleWord,
      @NonNull TextView tvSimpleWordTag) {
    this.rootView = rootView;
    this.ivSimpleWordSelectItem = ivSimpleWordSelectItem;
    this.tvSimpleWord = tvSimpleWord;
    this.tvSimpleWordTag = tvSimpleWordTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudySimpleWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row root gets no layout parameters from a container at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudySimpleWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent, when non-null, only supplies layout parameters for the
    // root.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_simple_word_item, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudySimpleWordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is icon, word, tag. If the icon and the tag are both absent, only
    // iv_simple_word_select_item is reported.
    missingId: {
      id = ViewIds.iv_simple_word_select_item;
      AppCompatImageView ivSimpleWordSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleWordSelectItem == null) {
        break missingId;
      }

      id = ViewIds.tv_simple_word;
      WordSelectionView tvSimpleWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleWord == null) {
        break missingId;
      }

      id = ViewIds.tv_simple_word_tag;
      TextView tvSimpleWordTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleWordTag == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here.
      return new BizWordsStudySimpleWordItemBinding((LinearLayoutCompat) rootView,
          ivSimpleWordSelectItem, tvSimpleWord, tvSimpleWordTag);
    }
    // Reached only through a break, when id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
