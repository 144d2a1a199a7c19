/*
 * Binds the nine required child views of the biz_words_study_view_root_detail_extension_item_v2
 * layout, whose root is a LinearLayout, to public final fields. inflate builds the tree and passes
 * its root to bind. bind looks up each id in a fixed order and constructs the instance only when
 * all are found; otherwise it throws, naming the first missing id. Because the fields are assigned
 * once in the private constructor, a returned binding never holds a null view.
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

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewRootDetailExtensionItemV2Binding implements ViewBinding {
  /**
   * Kept for getRoot; bind supplies it after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerIntro;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout rootMeanCnWrapper;

  @NonNull
  public final RecyclerView rvVocabs;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final ImageView tagSameGroupRoot;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvRoot;

  @NonNull
  public final TextView tvRootMeanCn;

  private BizWordsStudyViewRootDetailExtensionItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerIntro, @NonNull ImageView ivArrow,
      @NonNull LinearLayout rootMeanCnWrapper, @NonNull RecyclerView rvVocabs,
      @NonNull View splitLine, @NonNull ImageView tagSameGroupRoot, @NonNull TextView tvPart,
      @NonNull TextView tvRoot, @NonNull TextView tvRootMeanCn) {
    this.rootView = rootView;
    this.containerIntro = containerIntro;
    this.ivArrow = ivArrow;
    this.rootMeanCnWrapper = rootMeanCnWrapper;
    this.rvVocabs = rvVocabs;
    this.splitLine = splitLine;
    this.tagSameGroupRoot = tagSameGroupRoot;
    this.tvPart = tvPart;
    this.tvRoot = tvRoot;
    this.tvRootMeanCn = tvRootMeanCn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent, and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned root is the inflated layout rather than parent. A
    // given parent only supplies layout params, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_detail_extension_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionItemV2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // Example: if rv_vocabs is absent, the first three lookups succeed, id becomes rv_vocabs, the
    // break skips split_line through tv_root_mean_cn, and the throw names rv_vocabs.
    missingId: {
      id = ViewIds.container_intro;
      LinearLayout containerIntro = ViewBindings.findChildViewById(rootView, id);
      if (containerIntro == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.root_mean_cn_wrapper;
      LinearLayout rootMeanCnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rootMeanCnWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_vocabs;
      // The assignment casts the found view, so a view with this id that is not a RecyclerView
      // throws ClassCastException rather than the missing-view error.
      RecyclerView rvVocabs = ViewBindings.findChildViewById(rootView, id);
      if (rvVocabs == null) {
        break missingId;
      }

      id = ViewIds.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = ViewIds.tag_same_group_root;
      ImageView tagSameGroupRoot = ViewBindings.findChildViewById(rootView, id);
      if (tagSameGroupRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_root;
      TextView tvRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_root_mean_cn;
      TextView tvRootMeanCn = ViewBindings.findChildViewById(rootView, id);
      if (tvRootMeanCn == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new BizWordsStudyViewRootDetailExtensionItemV2Binding((LinearLayout) rootView,
          containerIntro, ivArrow, rootMeanCnWrapper, rvVocabs, splitLine, tagSameGroupRoot, tvPart,
          tvRoot, tvRootMeanCn);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
