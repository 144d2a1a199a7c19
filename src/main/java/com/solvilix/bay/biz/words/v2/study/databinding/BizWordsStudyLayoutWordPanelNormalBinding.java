/*
 * Binds the LinearLayout root of biz_words_study_layout_word_panel_normal together with cnDef,
 * containerEnDef and enableApplet. inflate hands the inflated tree to bind. bind checks the three
 * children in that order and throws on the first absent one, naming it by its resource name.
 * containerNormalDef is the root under another name.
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

public final class BizWordsStudyLayoutWordPanelNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cnDef;

  @NonNull
  public final LinearLayout containerEnDef;

  @NonNull
  public final LinearLayout containerNormalDef;

  @NonNull
  public final TextView enableApplet;

  private BizWordsStudyLayoutWordPanelNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cnDef, @NonNull LinearLayout containerEnDef,
      @NonNull LinearLayout containerNormalDef, @NonNull TextView enableApplet) {
    this.rootView = rootView;
    this.cnDef = cnDef;
    this.containerEnDef = containerEnDef;
    this.containerNormalDef = containerNormalDef;
    this.enableApplet = enableApplet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_word_panel_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelNormalBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = ViewIds.cn_def;
      TextView cnDef = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cnDef == null) {
        break missingId;
      }

      id = ViewIds.container_en_def;
      LinearLayout containerEnDef = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerEnDef == null) {
        break missingId;
      }

      // The root is not looked up because findChildViewById searches only below it. id is left at
      // container_en_def here, which does no harm because the root can never be reported missing.
      LinearLayout containerNormalDef = (LinearLayout) rootView;

      id = ViewIds.enable_applet;
      TextView enableApplet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enableApplet == null) {
        break missingId;
      }

      return new BizWordsStudyLayoutWordPanelNormalBinding((LinearLayout) rootView, cnDef,
          containerEnDef, containerNormalDef, enableApplet);
    }
    // Reached only through a break; id then holds the id of the lookup that returned null, e.g.
    // enable_applet when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
