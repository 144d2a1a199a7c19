/*
 * Binds the layout WordsLayoutIds.biz_words_view_word_and_ipa, exposing its LinearLayout root
 * twice, as the private root and as containerTexts, along with the TextViews tv_ipa and tv_word.
 * inflate loads the layout and returns bind's result, and bind checks for both text views in
 * order, throwing on the first one missing.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewWordAndIpaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTexts;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvWord;

  private BizWordsViewWordAndIpaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTexts, @NonNull TextView tvIpa, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.containerTexts = containerTexts;
    this.tvIpa = tvIpa;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewWordAndIpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewWordAndIpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_word_and_ipa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewWordAndIpaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      // containerTexts is the root itself, cast rather than looked up, because findChildViewById
      // matches only views below the root; a root of another type throws ClassCastException here,
      // before any lookup.
      LinearLayout containerTexts = (LinearLayout) rootView;

      // If tv_ipa is missing, id stays at tv_ipa and tv_word is never searched.
      id = WordsViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = WordsViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // rootView and containerTexts refer to the same object.
      return new BizWordsViewWordAndIpaBinding((LinearLayout) rootView, containerTexts, tvIpa,
          tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
