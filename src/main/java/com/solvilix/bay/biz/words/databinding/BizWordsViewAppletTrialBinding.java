/*
 * Gives typed access to a layout whose top view is an AppletTrialWidget. bind checks the view for
 * null, casts it and returns a binding with nothing else to resolve. Both inflate overloads build
 * the view and pass it to bind.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.v2.study.widget.applet.AppletTrialWidget;

import androidx.viewbinding.ViewBinding;

public final class BizWordsViewAppletTrialBinding implements ViewBinding {
  @NonNull
  private final AppletTrialWidget rootView;

  /**
   * This is always the same object as the root, since bind passes one cast view for both. It lets
   * the widget be reached by its own name as well as through getRoot().
   */
  @NonNull
  public final AppletTrialWidget appletTrial;

  private BizWordsViewAppletTrialBinding(@NonNull AppletTrialWidget rootView,
      @NonNull AppletTrialWidget appletTrial) {
    this.rootView = rootView;
    this.appletTrial = appletTrial;
  }

  @Override
  @NonNull
  public AppletTrialWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewAppletTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewAppletTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_applet_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewAppletTrialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppletTrialWidget appletTrial = (AppletTrialWidget) rootView;

    return new BizWordsViewAppletTrialBinding((AppletTrialWidget) rootView, appletTrial);
  }
}
