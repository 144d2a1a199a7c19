/*
 * Binds a layout made of a LinearLayout root with one required FrameLayout child. With only one
 * lookup, bind checks it directly instead of using a labeled block and throws with the id's
 * resource name if it is absent.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLayoutTodayTestChooseContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  private BizWordsTestLayoutTodayTestChooseContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestChooseContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestChooseContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent afterward, so bind always gets the layout root. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_today_test_choose_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestChooseContainerBinding bind(@NonNull View rootView) {
    int id = ViewIds.layout_container;
    FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
    if (layoutContainer == null) {
      // The resource name lets the error point at the missing id by name rather than by number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new BizWordsTestLayoutTodayTestChooseContainerBinding((LinearLayout) rootView, layoutContainer);
  }
}
