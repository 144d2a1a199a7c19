/*
 * Gives typed access to the root LinearLayout and six children of the v2 word-study item layout:
 * an image, a wrapper LinearLayout and four text views. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then pass it to bind. bind checks the children in
 * a fixed order, iv_look first and tv_root_type last, and throws on the first absent one.
 * Construction happens only after every lookup succeeds, so no field is ever null and each is
 * assigned once.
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

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewRootItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLook;

  @NonNull
  public final LinearLayout llDefCnWrapper;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDefCn;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvRootType;

  private BizWordsStudyViewRootItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLook, @NonNull LinearLayout llDefCnWrapper,
      @NonNull TextView tvContent, @NonNull TextView tvDefCn, @NonNull TextView tvPart,
      @NonNull TextView tvRootType) {
    this.rootView = rootView;
    this.ivLook = ivLook;
    this.llDefCnWrapper = llDefCnWrapper;
    this.tvContent = tvContent;
    this.tvDefCn = tvDefCn;
    this.tvPart = tvPart;
    this.tvRootType = tvRootType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below is what honours
    // attachToParent, and it throws NullPointerException if the parent is null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootItemV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_look;
      ImageView ivLook = ViewBindings.findChildViewById(rootView, id);
      if (ivLook == null) {
        break missingId;
      }

      id = ViewIds.ll_def_cn_wrapper;
      // The id must belong to a LinearLayout; any other view type with this id fails the
      // assignment with ClassCastException.
      LinearLayout llDefCnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llDefCnWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_def_cn;
      TextView tvDefCn = ViewBindings.findChildViewById(rootView, id);
      if (tvDefCn == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_root_type;
      TextView tvRootType = ViewBindings.findChildViewById(rootView, id);
      if (tvRootType == null) {
        break missingId;
      }

      return new BizWordsStudyViewRootItemV2Binding((LinearLayout) rootView, ivLook, llDefCnWrapper,
          tvContent, tvDefCn, tvPart, tvRootType);
    }
    // id is whatever was last assigned before the break, e.g. ll_def_cn_wrapper when ivLook was
    // found but the wrapper was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
