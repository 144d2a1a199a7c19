/*
 * Binds the image cutting layout: a LinearLayout root with a ConstraintLayout, a CutImageView, an
 * ImageView and three LinearLayouts. Both inflate overloads end in bind, which resolves the six
 * children in a fixed order. It constructs the binding only when every lookup succeeds and
 * otherwise throws NullPointerException naming the first missing id. The fields are final, so a
 * binding keeps the views found at bind time for its whole life.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.widget.CutImageView;

public final class BizWordsFragmentMathMistakeCutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerFunction;

  /**
   * Typed as CutImageView so callers reach its own methods; a view of another class under iv_cut
   * throws ClassCastException in bind.
   */
  @NonNull
  public final CutImageView ivCut;

  @NonNull
  public final ImageView ivCutFinish;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutRotate;

  /**
   * Here preview_view is a plain LinearLayout, so callers get only LinearLayout methods from it.
   */
  @NonNull
  public final LinearLayout previewView;

  private BizWordsFragmentMathMistakeCutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerFunction, @NonNull CutImageView ivCut,
      @NonNull ImageView ivCutFinish, @NonNull LinearLayout layoutCancel,
      @NonNull LinearLayout layoutRotate, @NonNull LinearLayout previewView) {
    this.rootView = rootView;
    this.containerFunction = containerFunction;
    this.ivCut = ivCut;
    this.ivCutFinish = ivCutFinish;
    this.layoutCancel = layoutCancel;
    this.layoutRotate = layoutRotate;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsFragmentMathMistakeCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsFragmentMathMistakeCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the addView below performs the attach and
    // needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_fragment_math_mistake_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsFragmentMathMistakeCutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start with container_function, so if it and iv_cut are both missing, the error
      // names container_function.
      id = WordsViewIds.container_function;
      ConstraintLayout containerFunction = ViewBindings.findChildViewById(rootView, id);
      if (containerFunction == null) {
        break missingId;
      }

      id = WordsViewIds.iv_cut;
      CutImageView ivCut = ViewBindings.findChildViewById(rootView, id);
      if (ivCut == null) {
        break missingId;
      }

      id = WordsViewIds.iv_cut_finish;
      ImageView ivCutFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivCutFinish == null) {
        break missingId;
      }

      id = WordsViewIds.layout_cancel;
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = WordsViewIds.layout_rotate;
      LinearLayout layoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotate == null) {
        break missingId;
      }

      id = WordsViewIds.preview_view;
      LinearLayout previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; reaching this line means all six children were found, so
      // only a wrong root type can still fail here.
      return new BizWordsFragmentMathMistakeCutBinding((LinearLayout) rootView, containerFunction,
          ivCut, ivCutFinish, layoutCancel, layoutRotate, previewView);
    }
    // id still holds the value assigned just before the failed lookup, since each break leaves it
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
