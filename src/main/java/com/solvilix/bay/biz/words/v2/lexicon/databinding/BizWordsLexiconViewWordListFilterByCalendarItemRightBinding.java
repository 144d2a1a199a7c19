/*
 * Wraps an inflated row layout whose root is a LinearLayout and exposes its one required child,
 * the ivAudio ImageView. Both inflate overloads end in bind. bind looks the child up by id and
 * throws if it is absent, so a returned binding always has a non-null ivAudio.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconViewWordListFilterByCalendarItemRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  private BizWordsLexiconViewWordListFilterByCalendarItemRightBinding(
      @NonNull LinearLayout rootView, @NonNull ImageView ivAudio) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarItemRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarItemRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root rather than
    // parent. Adding it by hand afterwards means attachToParent true requires a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_word_list_filter_by_calendar_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconViewWordListFilterByCalendarItemRightBinding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one error path, which reports the
    // resource name of the id that was looked up last.
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BizWordsLexiconViewWordListFilterByCalendarItemRightBinding((LinearLayout) rootView, ivAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
