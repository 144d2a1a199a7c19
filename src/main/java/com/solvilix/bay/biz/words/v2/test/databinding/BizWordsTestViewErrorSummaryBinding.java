/*
 * Wraps the error summary layout, whose root is a RelativeLayout. inflate builds the view tree and
 * passes its root to bind, which finds the switch button, the head and switch containers and the
 * vocabulary RecyclerView by id. Any child that is not found stops bind with a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.test.view.WordsSwitchV2;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewErrorSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WordsSwitchV2 idSwitchBtn;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final RecyclerView rvVocab;

  private BizWordsTestViewErrorSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull WordsSwitchV2 idSwitchBtn, @NonNull RelativeLayout layoutHead,
      @NonNull LinearLayout layoutSwitch, @NonNull RecyclerView rvVocab) {
    this.rootView = rootView;
    this.idSwitchBtn = idSwitchBtn;
    this.layoutHead = layoutHead;
    this.layoutSwitch = layoutSwitch;
    this.rvVocab = rvVocab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewErrorSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewErrorSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does, and the parent is used here only for
    // layout params. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_error_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewErrorSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; id keeps that view's id for
    // the message after the block.
    missingId: {
      id = ViewIds.id_switch_btn;
      WordsSwitchV2 idSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSwitchBtn == null) {
        break missingId;
      }

      id = ViewIds.layout_head;
      RelativeLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = ViewIds.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = ViewIds.rv_vocab;
      RecyclerView rvVocab = ViewBindings.findChildViewById(rootView, id);
      if (rvVocab == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type fails with
      // ClassCastException even when every child exists.
      return new BizWordsTestViewErrorSummaryBinding((RelativeLayout) rootView, idSwitchBtn,
          layoutHead, layoutSwitch, rvVocab);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
