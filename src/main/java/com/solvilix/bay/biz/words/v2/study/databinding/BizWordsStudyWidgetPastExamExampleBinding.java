/*
 * Binds the views of the biz_words_study_widget_past_exam_example layout: a LinearLayout root
 * holding a LinearLayout container with an ImageView and a TextView, plus a RecyclerView. The
 * inflate methods create the layout and pass its root to bind. bind looks up the four children by
 * id and throws if any is missing, so every public field of a returned binding refers to a view
 * from that layout.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyWidgetPastExamExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerExpand;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView rvPastExamExample;

  @NonNull
  public final TextView tvExpand;

  private BizWordsStudyWidgetPastExamExampleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerExpand, @NonNull ImageView ivExpand,
      @NonNull RecyclerView rvPastExamExample, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.containerExpand = containerExpand;
    this.ivExpand = ivExpand;
    this.rvPastExamExample = rvPastExamExample;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetPastExamExampleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent with addView after inflation, so
   * parent must then be non-null. When it is false, parent only supplies layout params.
   */
  @NonNull
  public static BizWordsStudyWidgetPastExamExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_words_study_widget_past_exam_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id with no matching view. If rv_past_exam_example is absent,
   * container_expand and iv_expand are found, tv_expand is never looked up, and the message names
   * rv_past_exam_example.
   */
  @NonNull
  public static BizWordsStudyWidgetPastExamExampleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = ViewIds.container_expand;
      LinearLayout containerExpand = ViewBindings.findChildViewById(rootView, id);
      if (containerExpand == null) {
        break missingId;
      }

      id = ViewIds.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.rv_past_exam_example;
      RecyclerView rvPastExamExample = ViewBindings.findChildViewById(rootView, id);
      if (rvPastExamExample == null) {
        break missingId;
      }

      id = ViewIds.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout.
      return new BizWordsStudyWidgetPastExamExampleBinding((LinearLayout) rootView, containerExpand,
          ivExpand, rvPastExamExample, tvExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
