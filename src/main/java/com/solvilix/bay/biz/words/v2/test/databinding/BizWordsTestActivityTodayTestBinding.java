/*
 * Binds the views of the daily test screen layout to typed fields, either by inflating that layout
 * or by binding a root that was inflated elsewhere. Both inflate overloads funnel into bind, which
 * looks up every child by id and hands them to the private constructor. Three of the bound
 * children are ViewStubs that callers inflate later when they need them.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.v2.test.view.DoubleSideProgressbar;
import com.solvilix.bay.biz.words.v2.test.view.summary.SummaryView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestActivityTodayTestBinding implements ViewBinding {
  /**
   * Returned by getRoot and stored again as llWrapper, so both names point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as the stub object itself; this binding does not follow the stub once it has been
   * inflated.
   */
  @NonNull
  public final ViewStub chooseStub;

  @NonNull
  public final LinearLayout containerNext;

  /**
   * Comes from casting the root rather than from a lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout llWrapper;

  @NonNull
  public final DoubleSideProgressbar progressBar;

  @NonNull
  public final SummaryView summaryView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewStub viewStubSpell;

  @NonNull
  public final ViewStub viewStubSpellV2;

  private BizWordsTestActivityTodayTestBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub chooseStub, @NonNull LinearLayout containerNext,
      @NonNull RelativeLayout llWrapper, @NonNull DoubleSideProgressbar progressBar,
      @NonNull SummaryView summaryView, @NonNull Toolbar toolbarWhite, @NonNull TextView tvNext,
      @NonNull ViewStub viewStubSpell, @NonNull ViewStub viewStubSpellV2) {
    this.rootView = rootView;
    this.chooseStub = chooseStub;
    this.containerNext = containerNext;
    this.llWrapper = llWrapper;
    this.progressBar = progressBar;
    this.summaryView = summaryView;
    this.toolbarWhite = toolbarWhite;
    this.tvNext = tvNext;
    this.viewStubSpell = viewStubSpell;
    this.viewStubSpellV2 = viewStubSpellV2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestActivityTodayTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving it to the caller to place the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestActivityTodayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView below does the attaching, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_today_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestActivityTodayTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.choose_stub;
      ViewStub chooseStub = ViewBindings.findChildViewById(rootView, id);
      if (chooseStub == null) {
        break missingId;
      }

      id = ViewIds.container_next;
      LinearLayout containerNext = ViewBindings.findChildViewById(rootView, id);
      if (containerNext == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException once choose_stub and container_next have been found.
      RelativeLayout llWrapper = (RelativeLayout) rootView;

      id = ViewIds.progress_bar;
      DoubleSideProgressbar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.summary_view;
      SummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ViewIds.view_stub_spell;
      ViewStub viewStubSpell = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSpell == null) {
        break missingId;
      }

      id = ViewIds.view_stub_spell_v2;
      ViewStub viewStubSpellV2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSpellV2 == null) {
        break missingId;
      }

      return new BizWordsTestActivityTodayTestBinding((RelativeLayout) rootView, chooseStub,
          containerNext, llWrapper, progressBar, summaryView, toolbarWhite, tvNext, viewStubSpell,
          viewStubSpellV2);
    }
    // id still holds the id of the view whose lookup failed, which is how the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
