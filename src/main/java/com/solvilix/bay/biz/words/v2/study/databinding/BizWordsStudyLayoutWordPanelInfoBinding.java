/*
 * Binds the RelativeLayout root of biz_words_study_layout_word_panel_info and three views inside
 * it to final fields. inflate builds the tree and hands it to bind. bind looks up audio, content
 * and pron in that order and throws on the first one it cannot find, naming it by resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutWordPanelInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audio;

  /**
   * The root itself under a second name; rootView and this field refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerWordInfo;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView pron;

  private BizWordsStudyLayoutWordPanelInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audio, @NonNull RelativeLayout containerWordInfo,
      @NonNull TextView content, @NonNull TextView pron) {
    this.rootView = rootView;
    this.audio = audio;
    this.containerWordInfo = containerWordInfo;
    this.content = content;
    this.pron = pron;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_word_panel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelInfoBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = ViewIds.audio;
      ImageView audio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      // No id is set for this step because the root cannot be missing. The cast throws a
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout containerWordInfo = (RelativeLayout) rootView;

      id = ViewIds.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.pron;
      TextView pron = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pron == null) {
        break missingId;
      }

      return new BizWordsStudyLayoutWordPanelInfoBinding((RelativeLayout) rootView, audio,
          containerWordInfo, content, pron);
    }
    // Reached only through a break; id then holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
