/*
 * Binds a words item layout whose top LinearLayout doubles as the words container, with a sense
 * shelter image and a word-and-IPA view inside it. Both inflate overloads end in bind. bind casts
 * the root, looks up the two children and throws, naming the first one missing.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.widget.wordscontainer.WordAndIpaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewContainerWordsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as getRoot(), since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout containerWords;

  @NonNull
  public final ImageView ivSenseShelter;

  @NonNull
  public final WordAndIpaView wordAndIpaView;

  private BizWordsViewContainerWordsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerWords, @NonNull ImageView ivSenseShelter,
      @NonNull WordAndIpaView wordAndIpaView) {
    this.rootView = rootView;
    this.containerWords = containerWords;
    this.ivSenseShelter = ivSenseShelter;
    this.wordAndIpaView = wordAndIpaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewContainerWordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewContainerWordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_container_words_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewContainerWordsItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The container comes from casting the root rather than a lookup, because the child search
      // does not match rootView itself. No id is set here, so this step cannot produce the
      // missing-view message; it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout containerWords = (LinearLayout) rootView;

      // id is first assigned here. The block therefore cannot break before this point, because the
      // message after the block reads id.
      id = WordsViewIds.iv_sense_shelter;
      ImageView ivSenseShelter = ViewBindings.findChildViewById(rootView, id);
      if (ivSenseShelter == null) {
        break missingId;
      }

      id = WordsViewIds.word_and_ipa_view;
      WordAndIpaView wordAndIpaView = ViewBindings.findChildViewById(rootView, id);
      if (wordAndIpaView == null) {
        break missingId;
      }

      return new BizWordsViewContainerWordsItemBinding((LinearLayout) rootView, containerWords,
          ivSenseShelter, wordAndIpaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
