/*
 * Binds the member banner layout. The inflate overloads build it and pass the root, which must be
 * a FrameLayout, to bind, which finds the card and its two text views by id, in that order, before
 * creating the instance. If any is absent, the lookups stop and a NullPointerException names the
 * first missing resource.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

public final class BizWordsTestGameMemberBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBannerCard;

  @NonNull
  public final AppCompatTextView tvBannerCta;

  @NonNull
  public final AppCompatTextView tvBannerSub;

  private BizWordsTestGameMemberBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llBannerCard, @NonNull AppCompatTextView tvBannerCta,
      @NonNull AppCompatTextView tvBannerSub) {
    this.rootView = rootView;
    this.llBannerCard = llBannerCard;
    this.tvBannerCta = tvBannerCta;
    this.tvBannerSub = tvBannerSub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestGameMemberBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestGameMemberBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root its layout params only; attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_game_member_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestGameMemberBannerBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      id = ViewIds.ll_banner_card;
      // Each lookup searches below rootView; the result is cast to the variable's type on
      // assignment, so a view of another class throws ClassCastException.
      LinearLayoutCompat llBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (llBannerCard == null) {
        break missingId;
      }

      id = ViewIds.tv_banner_cta;
      AppCompatTextView tvBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCta == null) {
        break missingId;
      }

      id = ViewIds.tv_banner_sub;
      AppCompatTextView tvBannerSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSub == null) {
        break missingId;
      }

      // This cast is the only check of the root's own type: a non-FrameLayout root with all three
      // children present throws ClassCastException here.
      return new BizWordsTestGameMemberBannerBinding((FrameLayout) rootView, llBannerCard,
          tvBannerCta, tvBannerSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
