/*
 * Binds the exam frequency tip layout to its root LinearLayout and a single TextView. The root
 * itself doubles as the content field, so bind needs to look up only tv_tip. If that view is
 * absent, bind throws, naming it.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyExamFrequencyTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvTip;

  private BizWordsStudyExamFrequencyTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.content = content;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyExamFrequencyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyExamFrequencyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_exam_frequency_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyExamFrequencyTipBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before tv_tip is checked.
      LinearLayout content = (LinearLayout) rootView;
      id = ViewIds.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as content.
      return new BizWordsStudyExamFrequencyTipBinding((LinearLayout) rootView, content, tvTip);
    }
    // Only a missing tv_tip can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
