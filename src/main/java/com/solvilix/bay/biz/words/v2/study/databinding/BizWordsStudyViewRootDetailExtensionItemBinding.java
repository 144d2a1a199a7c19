/*
 * Holds typed references to the children of the root-detail extension item layout, so callers
 * reach each view through a final field instead of repeated lookups. Both inflate overloads build
 * the tree from the layout resource and pass its root to bind. bind looks up eight required
 * children by id in a fixed order, then either constructs the holder or throws naming the first id
 * it could not find. The holder keeps no state beyond these references.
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

public final class BizWordsStudyViewRootDetailExtensionItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerIntro;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout rootMeanCnWrapper;

  /**
   * No adapter or layout manager is set here; a RecyclerView shows no items until the caller
   * attaches both.
   */
  @NonNull
  public final RecyclerView rvVocabs;

  @NonNull
  public final TextView tagSameGroupRoot;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvRoot;

  @NonNull
  public final TextView tvRootMeanCn;

  private BizWordsStudyViewRootDetailExtensionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerIntro, @NonNull ImageView ivArrow,
      @NonNull LinearLayout rootMeanCnWrapper, @NonNull RecyclerView rvVocabs,
      @NonNull TextView tagSameGroupRoot, @NonNull TextView tvPart, @NonNull TextView tvRoot,
      @NonNull TextView tvRootMeanCn) {
    this.rootView = rootView;
    this.containerIntro = containerIntro;
    this.ivArrow = ivArrow;
    this.rootMeanCnWrapper = rootMeanCnWrapper;
    this.rvVocabs = rvVocabs;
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
  public static BizWordsStudyViewRootDetailExtensionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no parent-specific layout params for the root, so the
    // view comes back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent, while the actual attach is left to addView so it happens at most once.
    View root = inflater.inflate(R.layout.biz_words_study_view_root_detail_extension_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootDetailExtensionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order matters only for the message: if iv_arrow and tv_root were both absent, the block
    // breaks at iv_arrow and that is the name reported.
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
      RecyclerView rvVocabs = ViewBindings.findChildViewById(rootView, id);
      if (rvVocabs == null) {
        break missingId;
      }

      id = ViewIds.tag_same_group_root;
      TextView tagSameGroupRoot = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout's top element to be a LinearLayout; any other root throws
      // ClassCastException here even with every child present.
      return new BizWordsStudyViewRootDetailExtensionItemBinding((LinearLayout) rootView,
          containerIntro, ivArrow, rootMeanCnWrapper, rvVocabs, tagSameGroupRoot, tvPart, tvRoot,
          tvRootMeanCn);
    }
    // Only reached by a break, so id holds the lookup that failed; getResourceName turns it into a
    // readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
