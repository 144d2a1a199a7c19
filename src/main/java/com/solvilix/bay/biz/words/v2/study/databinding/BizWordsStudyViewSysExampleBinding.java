/*
 * Binds the sys example layout and exposes its three required children, an audio image, a plain
 * text view and a WordSelectionView, as final fields. inflate builds the tree, and bind resolves
 * each child by id, throwing with the first missing one's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewSysExampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final TextView tvExampleCn;

  /**
   * Typed as WordSelectionView, so the tv_example_en element in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final WordSelectionView tvExampleEn;

  private BizWordsStudyViewSysExampleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudio, @NonNull TextView tvExampleCn,
      @NonNull WordSelectionView tvExampleEn) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewSysExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewSysExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never requested from the inflater; addView below handles it so the root is added
    // at most once, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_words_study_view_sys_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewSysExampleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = ViewIds.tv_example_en;
      WordSelectionView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout or this
      // cast throws.
      return new BizWordsStudyViewSysExampleBinding((RelativeLayout) rootView, ivAudio, tvExampleCn,
          tvExampleEn);
    }
    // id still holds the lookup that broke out, for example tv_example_cn when the audio image was
    // found but that text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
