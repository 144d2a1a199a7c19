/*
 * Binds the check-in reward item layout, exposing an icon and two text views, the reward and its
 * description, beneath a LinearLayoutCompat root. The two inflate methods build the root and hand
 * it to bind. bind resolves the icon, then the reward, then the description, and returns an
 * instance only if all three exist; otherwise it throws with the missing view's resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and fixed at construction, so an instance stays tied to the root that was
 * passed to bind.
 */
public final class BizWordsStudyCheckinRewardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvReward;

  @NonNull
  public final AppCompatTextView tvRewardDesc;

  private BizWordsStudyCheckinRewardItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvReward,
      @NonNull AppCompatTextView tvRewardDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvReward = tvReward;
    this.tvRewardDesc = tvRewardDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyCheckinRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyCheckinRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same returned binding whichever way
    // attachToParent is set.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_checkin_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyCheckinRewardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reached only after iv_icon has been found, so when the icon and the reward are both
      // missing, the exception names iv_icon.
      id = ViewIds.tv_reward;
      AppCompatTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = ViewIds.tv_reward_desc;
      AppCompatTextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new BizWordsStudyCheckinRewardItemBinding((LinearLayoutCompat) rootView, ivIcon,
          tvReward, tvRewardDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
