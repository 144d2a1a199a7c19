/*
 * Binds a tab-item layout rooted at a ConstraintLayout, holding an indicator view and two text
 * views. inflate inflates R.layout.item_home_tab and passes the root to bind. bind finds
 * indicator, tab_text_selected and tab_text_unselected in that order and throws a
 * NullPointerException naming the first id it cannot find. The references are final and fixed to
 * that one root view.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so whatever view class the layout places under this id is accepted.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tabTextSelected;

  @NonNull
  public final TextView tabTextUnselected;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private ItemHomeTabBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull TextView tabTextSelected, @NonNull TextView tabTextUnselected) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabTextSelected = tabTextSelected;
    this.tabTextUnselected = tabTextUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-typed LayoutParams and
    // keeps the returned view the layout's root, which bind requires.
    View root = inflater.inflate(R.layout.item_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      // Unlike the other lookups there is no cast here, so this step can fail only by the id being
      // absent.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab_text_selected;
      TextView tabTextSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabTextSelected == null) {
        break missingId;
      }

      id = R.id.tab_text_unselected;
      TextView tabTextUnselected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabTextUnselected == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all three views were found.
      return new ItemHomeTabBinding((ConstraintLayout) rootView, indicator, tabTextSelected,
          tabTextUnselected);
    }
    // Reached only through a break, with id holding the lookup that failed, e.g. the
    // tab_text_unselected id when just that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
