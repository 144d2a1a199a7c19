/*
 * Holds typed references to the views of one inflated word-study layout whose root is a
 * FrameLayout, so callers reach its ten child views without repeated lookups. Either inflate
 * overload loads the layout and hands the root to bind. bind finds each required child by id,
 * casts it to its field's type and passes the full set to the private constructor. If any child is
 * absent, bind throws instead of returning a partly filled object, so every public field is
 * non-null once an instance exists.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudySimpleWordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BorderLayout blMarkSimpleWords;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final LinearLayoutCompat llProgress;

  @NonNull
  public final LinearLayoutCompat llSimpleWords;

  @NonNull
  public final LottieAnimationView lottieMarkSimpleWords;

  @NonNull
  public final LottieAnimationView lottieSimpleWordsProgress;

  /**
   * bind casts whatever view carries this id, so a layout that puts another view class there fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final RecyclerView rvSimpleWords;

  @NonNull
  public final TextView tvSimpleWordsProgress;

  @NonNull
  public final TextView tvTip;

  /**
   * Held as a plain View, so any view class under this id is accepted without a cast.
   */
  @NonNull
  public final View vLoading;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BizWordsStudySimpleWordsBinding(@NonNull FrameLayout rootView,
      @NonNull BorderLayout blMarkSimpleWords, @NonNull FrameLayout flTip,
      @NonNull LinearLayoutCompat llProgress, @NonNull LinearLayoutCompat llSimpleWords,
      @NonNull LottieAnimationView lottieMarkSimpleWords,
      @NonNull LottieAnimationView lottieSimpleWordsProgress, @NonNull RecyclerView rvSimpleWords,
      @NonNull TextView tvSimpleWordsProgress, @NonNull TextView tvTip, @NonNull View vLoading) {
    this.rootView = rootView;
    this.blMarkSimpleWords = blMarkSimpleWords;
    this.flTip = flTip;
    this.llProgress = llProgress;
    this.llSimpleWords = llSimpleWords;
    this.lottieMarkSimpleWords = lottieMarkSimpleWords;
    this.lottieSimpleWordsProgress = lottieSimpleWordsProgress;
    this.rvSimpleWords = rvSimpleWords;
    this.tvSimpleWordsProgress = tvSimpleWordsProgress;
    this.tvTip = tvTip;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudySimpleWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudySimpleWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent's type. Attaching is then done by hand below, so one path serves both flag values.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_simple_words, parent, false);
    // With attachToParent true the caller must supply a non-null parent, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudySimpleWordsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and the break leaves
    // this block, id still names the missing view. Example: if fl_tip is absent, the first lookup
    // succeeds, id becomes fl_tip, its null check breaks, and the message names fl_tip. Lookups
    // stop at the first miss, so one call reports only one missing view.
    missingId: {
      id = ViewIds.bl_mark_simple_words;
      BorderLayout blMarkSimpleWords = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blMarkSimpleWords == null) {
        break missingId;
      }

      id = ViewIds.fl_tip;
      FrameLayout flTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = ViewIds.ll_progress;
      LinearLayoutCompat llProgress = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = ViewIds.ll_simple_words;
      LinearLayoutCompat llSimpleWords = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSimpleWords == null) {
        break missingId;
      }

      id = ViewIds.lottie_mark_simple_words;
      LottieAnimationView lottieMarkSimpleWords = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieMarkSimpleWords == null) {
        break missingId;
      }

      id = ViewIds.lottie_simple_words_progress;
      LottieAnimationView lottieSimpleWordsProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSimpleWordsProgress == null) {
        break missingId;
      }

      id = ViewIds.rv_simple_words;
      RecyclerView rvSimpleWords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSimpleWords == null) {
        break missingId;
      }

      id = ViewIds.tv_simple_words_progress;
      TextView tvSimpleWordsProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleWordsProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ViewIds.v_loading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other root class
      // gives ClassCastException here.
      return new BizWordsStudySimpleWordsBinding((FrameLayout) rootView, blMarkSimpleWords, flTip,
          llProgress, llSimpleWords, lottieMarkSimpleWords, lottieSimpleWordsProgress,
          rvSimpleWords, tvSimpleWordsProgress, tvTip, vLoading);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
