/*
 * Binds the game summary layout, whose root is itself exposed as flSummary and must be a
 * FrameLayout. The inflate overloads create the layout and pass the root to bind. bind casts the
 * root first and then resolves the page container, the recycler list and the text views by id in a
 * fixed order. Only when all are present does it create the instance; the first missing id ends
 * the lookups with a NullPointerException naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

public final class BizWordsTestGameSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind takes it from rootView without a lookup.
   */
  @NonNull
  public final FrameLayout flSummary;

  @NonNull
  public final LinearLayoutCompat llSumPage;

  @NonNull
  public final RecyclerView rvSumList;

  @NonNull
  public final AppCompatTextView tvSumAgain;

  @NonNull
  public final AppCompatTextView tvSumCombo;

  @NonNull
  public final AppCompatTextView tvSumFinish;

  @NonNull
  public final AppCompatTextView tvSumSub;

  @NonNull
  public final AppCompatTextView tvSumTitle;

  @NonNull
  public final AppCompatTextView tvSumTotal;

  @NonNull
  public final AppCompatTextView tvSumWrong;

  private BizWordsTestGameSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSummary, @NonNull LinearLayoutCompat llSumPage,
      @NonNull RecyclerView rvSumList, @NonNull AppCompatTextView tvSumAgain,
      @NonNull AppCompatTextView tvSumCombo, @NonNull AppCompatTextView tvSumFinish,
      @NonNull AppCompatTextView tvSumSub, @NonNull AppCompatTextView tvSumTitle,
      @NonNull AppCompatTextView tvSumTotal, @NonNull AppCompatTextView tvSumWrong) {
    this.rootView = rootView;
    this.flSummary = flSummary;
    this.llSumPage = llSumPage;
    this.rvSumList = rvSumList;
    this.tvSumAgain = tvSumAgain;
    this.tvSumCombo = tvSumCombo;
    this.tvSumFinish = tvSumFinish;
    this.tvSumSub = tvSumSub;
    this.tvSumTitle = tvSumTitle;
    this.tvSumTotal = tvSumTotal;
    this.tvSumWrong = tvSumWrong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestGameSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestGameSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies the root's layout params; attaching happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_game_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsTestGameSummaryBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      // This cast is the first step, so a root of another class fails with ClassCastException
      // before any id is checked; every break below comes after an id is stored.
      FrameLayout flSummary = (FrameLayout) rootView;

      id = ViewIds.ll_sum_page;
      LinearLayoutCompat llSumPage = ViewBindings.findChildViewById(rootView, id);
      if (llSumPage == null) {
        break missingId;
      }

      id = ViewIds.rv_sum_list;
      // The RecyclerView is found like the text views, so an absent list reports rv_sum_list's
      // resource name and skips the checks after it.
      RecyclerView rvSumList = ViewBindings.findChildViewById(rootView, id);
      if (rvSumList == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_again;
      AppCompatTextView tvSumAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSumAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_combo;
      AppCompatTextView tvSumCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvSumCombo == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_finish;
      AppCompatTextView tvSumFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvSumFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_sub;
      AppCompatTextView tvSumSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSumSub == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_title;
      AppCompatTextView tvSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_sum_total;
      AppCompatTextView tvSumTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTotal == null) {
        break missingId;
      }

      // Worked case: if only tv_sum_wrong is absent, all earlier lookups succeed and the break
      // leaves id at ViewIds.tv_sum_wrong, so the message names that resource.
      id = ViewIds.tv_sum_wrong;
      AppCompatTextView tvSumWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvSumWrong == null) {
        break missingId;
      }

      return new BizWordsTestGameSummaryBinding((FrameLayout) rootView, flSummary, llSumPage,
          rvSumList, tvSumAgain, tvSumCombo, tvSumFinish, tvSumSub, tvSumTitle, tvSumTotal,
          tvSumWrong);
    }
    // Reached only through a break, since the block returns on success; getResourceName gives the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
