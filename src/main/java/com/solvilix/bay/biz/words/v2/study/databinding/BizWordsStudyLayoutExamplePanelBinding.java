/*
 * Gives typed access to the views of the layout biz_words_study_layout_example_panel: a
 * LinearLayout root holding a list container and a label. Both inflate overloads load that layout
 * and then call bind, so every path to an instance goes through the same id lookups. Calling bind
 * directly suits a view that other code has already inflated. A binding is built only after both
 * children are found, so its public fields are never null.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutExamplePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bizExamplePanelLayoutList;

  @NonNull
  public final TextView label;

  private BizWordsStudyLayoutExamplePanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bizExamplePanelLayoutList, @NonNull TextView label) {
    this.rootView = rootView;
    this.bizExamplePanelLayoutList = bizExamplePanelLayoutList;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutExamplePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot derive layout params for the root, and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutExamplePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done separately below, so the inflated root itself is returned in both cases.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_example_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutExamplePanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below, and the first miss in lookup order is the
    // one named. For example, a root that lacks both children reports the list id, not the label
    // id.
    missingId: {
      id = ViewIds.biz_example_panel_layout_list;
      LinearLayout bizExamplePanelLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (bizExamplePanelLayoutList == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails with ClassCastException after both lookups succeed.
      return new BizWordsStudyLayoutExamplePanelBinding((LinearLayout) rootView,
          bizExamplePanelLayoutList, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
