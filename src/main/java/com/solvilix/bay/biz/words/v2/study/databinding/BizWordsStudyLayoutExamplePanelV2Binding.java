/*
 * Gives typed access to the views of the layout biz_words_study_layout_example_panel_v2: a
 * LinearLayout root, a list container and a label. Both inflate overloads end in bind, which finds
 * the two children by id before calling the private constructor, so a returned binding always
 * holds non-null views. Calling bind directly suits a view that other code has already inflated.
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

public final class BizWordsStudyLayoutExamplePanelV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bizExamplePanelLayoutList;

  @NonNull
  public final TextView label;

  private BizWordsStudyLayoutExamplePanelV2Binding(@NonNull LinearLayout rootView,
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
  public static BizWordsStudyLayoutExamplePanelV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutExamplePanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // explicit addView below keeps the returned root equal to the inflated view rather than the
    // parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_example_panel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutExamplePanelV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the constructor call to the exception. The list id is checked
    // before the label id, so the list is reported first when both are absent.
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

      // The root element must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new BizWordsStudyLayoutExamplePanelV2Binding((LinearLayout) rootView,
          bizExamplePanelLayoutList, label);
    }
    // getResourceName turns the numeric id of the first missing view into its full resource name
    // for the message. For example, a root without a label yields the label id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
