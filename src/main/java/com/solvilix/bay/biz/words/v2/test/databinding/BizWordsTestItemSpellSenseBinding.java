/*
 * Wraps the spell-sense item layout, exposing its FrameLayout root and its one tvSense text view.
 * Both inflate overloads funnel into bind, which finds the text view once and stores it in a final
 * field.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

@SuppressWarnings("all")
public final class BizWordsTestItemSpellSenseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSense;

  private BizWordsTestItemSpellSenseBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSense) {
    this.rootView = rootView;
    this.tvSense = tvSense;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestItemSpellSenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no params from a container, and the
    // view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestItemSpellSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds by hand, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_item_spell_sense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestItemSpellSenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      // The root is cast only after tv_sense is found, so a non-FrameLayout root that has that
      // child throws ClassCastException here rather than the missing-view exception below.
      return new BizWordsTestItemSpellSenseBinding((FrameLayout) rootView, tvSense);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
