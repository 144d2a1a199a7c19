/*
 * Binds the item_home_list_footer layout: a LinearLayout root with a LinearLayout child
 * home_manage and a Space child. Both inflate overloads end in bind, which looks up the two
 * children in order. It returns the binding only when both exist, and otherwise throws naming the
 * first id missing.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class ItemHomeListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeManage;

  @NonNull
  public final Space space;

  private ItemHomeListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeManage, @NonNull Space space) {
    this.rootView = rootView;
    this.homeManage = homeManage;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind always gets the footer's root; a given parent still turns its
    // layout_ attributes into LayoutParams.
    View root = inflater.inflate(R.layout.item_home_list_footer, parent, false);
    // A true attachToParent needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // home_manage is checked first: if both children are absent the error names home_manage, and
      // space is looked up only when home_manage was found.
      id = R.id.home_manage;
      LinearLayout homeManage = ViewBindings.findChildViewById(rootView, id);
      if (homeManage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Both views were found; the cast throws ClassCastException if the footer's root is not a
      // LinearLayout.
      return new ItemHomeListFooterBinding((LinearLayout) rootView, homeManage, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
