/*
 * Holds typed references to a LinearLayout root, a divider and two SimpleFlowLayout containers for
 * hot and normal tags. inflate builds the layout tree and passes its root to bind. bind resolves
 * each child by id and stops at the first one it cannot find. bind also works on a root inflated
 * elsewhere, provided that root is a LinearLayout.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewLpRecommendTagsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleFlowLayout lpHotTags;

  @NonNull
  public final SimpleFlowLayout lpNormalTags;

  private BizWordsViewLpRecommendTagsV2Binding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull SimpleFlowLayout lpHotTags,
      @NonNull SimpleFlowLayout lpNormalTags) {
    this.rootView = rootView;
    this.divider = divider;
    this.lpHotTags = lpHotTags;
    this.lpNormalTags = lpNormalTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewLpRecommendTagsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewLpRecommendTagsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attachment happens only if requested, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_lp_recommend_tags_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewLpRecommendTagsV2Binding bind(@NonNull View rootView) {
    // id always holds the view id being looked up, so when a lookup fails and the block is left,
    // the error message names exactly that id. For example, a missing lp_hot_tags skips the
    // lp_normal_tags lookup and reports lp_hot_tags.
    int id;
    missingId: {
      id = WordsViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = WordsViewIds.lp_hot_tags;
      SimpleFlowLayout lpHotTags = ViewBindings.findChildViewById(rootView, id);
      if (lpHotTags == null) {
        break missingId;
      }

      id = WordsViewIds.lp_normal_tags;
      SimpleFlowLayout lpNormalTags = ViewBindings.findChildViewById(rootView, id);
      if (lpNormalTags == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BizWordsViewLpRecommendTagsV2Binding((LinearLayout) rootView, divider, lpHotTags,
          lpNormalTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
