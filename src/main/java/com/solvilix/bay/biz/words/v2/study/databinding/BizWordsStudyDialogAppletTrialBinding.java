/*
 * Holds typed references to the views of an inflated dialog layout whose root is a BorderLayout:
 * three AppletTrialContentWidget panels, a MagicIndicator tab strip and a SolvilixViewPager. Both
 * inflate overloads end in bind, which can also be called on a view inflated elsewhere. bind looks
 * up each child by ID and throws if any is absent, so a constructed instance never holds a null
 * field.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.applet.AppletTrialContentWidget;
import com.solvilix.biz.common.cview.SolvilixViewPager;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.ui.cview.tab.MagicIndicator;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyDialogAppletTrialBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppletTrialContentWidget affixIntroduction;

  @NonNull
  public final AppletTrialContentWidget rootIntroduction;

  @NonNull
  public final AppletTrialContentWidget synonymIntroduction;

  @NonNull
  public final MagicIndicator tabApplets;

  @NonNull
  public final SolvilixViewPager vpApplets;

  private BizWordsStudyDialogAppletTrialBinding(@NonNull BorderLayout rootView,
      @NonNull AppletTrialContentWidget affixIntroduction,
      @NonNull AppletTrialContentWidget rootIntroduction,
      @NonNull AppletTrialContentWidget synonymIntroduction, @NonNull MagicIndicator tabApplets,
      @NonNull SolvilixViewPager vpApplets) {
    this.rootView = rootView;
    this.affixIntroduction = affixIntroduction;
    this.rootIntroduction = rootIntroduction;
    this.synonymIntroduction = synonymIntroduction;
    this.tabApplets = tabApplets;
    this.vpApplets = vpApplets;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogAppletTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogAppletTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is always false here and
    // done by hand below, because LayoutInflater returns the parent instead of the inflated layout
    // when asked to attach.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_applet_trial, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogAppletTrialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID before the null check, so after any break the variable id names
    // the first missing view.
    missingId: {
      id = ViewIds.affix_introduction;
      AppletTrialContentWidget affixIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (affixIntroduction == null) {
        break missingId;
      }

      id = ViewIds.root_introduction;
      AppletTrialContentWidget rootIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rootIntroduction == null) {
        break missingId;
      }

      id = ViewIds.synonym_introduction;
      AppletTrialContentWidget synonymIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (synonymIntroduction == null) {
        break missingId;
      }

      id = ViewIds.tab_applets;
      MagicIndicator tabApplets = ViewBindings.findChildViewById(rootView, id);
      if (tabApplets == null) {
        break missingId;
      }

      id = ViewIds.vp_applets;
      SolvilixViewPager vpApplets = ViewBindings.findChildViewById(rootView, id);
      if (vpApplets == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BorderLayout; any other root makes bind throw
      // ClassCastException.
      return new BizWordsStudyDialogAppletTrialBinding((BorderLayout) rootView, affixIntroduction,
          rootIntroduction, synonymIntroduction, tabApplets, vpApplets);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
