/*
 * Binds the vocab widget layout, a ConstraintLayout root, to an audio ImageView, a
 * TopSchedulerView and two TextViews, and exposes the root a second time as layoutWord. inflate
 * creates the tree from the layout resource and passes it to bind. bind finds the four children by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.study.ui.view.TopSchedulerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetVocabV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ConstraintLayout layoutWord;

  @NonNull
  public final TopSchedulerView schedulerView;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvWord;

  private BizWordsStudyWidgetVocabV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ConstraintLayout layoutWord,
      @NonNull TopSchedulerView schedulerView, @NonNull TextView tvIpa, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.layoutWord = layoutWord;
    this.schedulerView = schedulerView;
    this.tvIpa = tvIpa;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetVocabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetVocabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching happens through addView;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_vocab_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetVocabV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it on the missing view's id. If tv_ipa is
    // missing, ivAudio and schedulerView were found, tv_word is never searched, and the message
    // names tv_ipa.
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // The root view itself is the word layout
      ConstraintLayout layoutWord = (ConstraintLayout) rootView;

      id = ViewIds.scheduler_view;
      // The view with this id must be a TopSchedulerView, or the generic assignment throws
      // ClassCastException.
      TopSchedulerView schedulerView = ViewBindings.findChildViewById(rootView, id);
      if (schedulerView == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // rootView and layoutWord are the same object here, so getRoot() and the layoutWord field
      // return the same ConstraintLayout. That cast runs only after ivAudio is found, so a missing
      // audio view is reported before a wrong root type is detected.
      return new BizWordsStudyWidgetVocabV2Binding((ConstraintLayout) rootView, ivAudio, layoutWord,
          schedulerView, tvIpa, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
