/*
 * Typed binding for a layout with a LinearLayout root that holds one required Toolbar. inflate
 * builds the view tree, and bind looks the toolbar up under the root. If the toolbar is absent,
 * bind fails with the toolbar's resource name instead of returning a binding.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityMyLorvaLiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarWhite;

  private BizWordsActivityMyLorvaLiaBinding(@NonNull LinearLayout rootView,
                                                   @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityMyLorvaLiaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityMyLorvaLiaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here so that the returned view is the layout root; the optional
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_my_learning_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityMyLorvaLiaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a LinearLayout.
      return new BizWordsActivityMyLorvaLiaBinding((LinearLayout) rootView, toolbarWhite);
    }
    // At this point id still holds the toolbar's id, and getResourceName turns it into the full
    // package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
