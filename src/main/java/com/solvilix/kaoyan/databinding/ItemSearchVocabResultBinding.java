/*
 * Binds a list-item layout rooted at a LinearLayout that holds two TextViews. inflate inflates
 * R.layout.item_search_vocab_result and passes the root to bind. bind finds tv_definition and then
 * tv_word, and if either is missing it throws a NullPointerException naming the first absent id,
 * so a returned binding never has a null field.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchVocabResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvWord;

  /**
   * Private, so every instance comes from bind with both text views already verified.
   */
  private ItemSearchVocabResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDefinition, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.tvDefinition = tvDefinition;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVocabResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVocabResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived LayoutParams while
    // the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.item_search_vocab_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVocabResultBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tv_definition is checked first, so when both views are missing the message names
      // tv_definition.
      id = R.id.tv_definition;
      TextView tvDefinition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new ItemSearchVocabResultBinding((LinearLayout) rootView, tvDefinition, tvWord);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
