/*
 * Binds the dialog layout whose LinearLayout root contains a BayWebView, and exposes both to
 * callers. inflate resolves the layout and delegates to bind, which finds the web view by id and
 * fails with a NullPointerException naming the id if it is absent. The root is stored twice,
 * privately for getRoot and publicly as rootView, and both fields refer to the same object.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.lib.webview.BayWebView;

public final class BizWordsDialogLearnPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Same object that getRoot returns; bind passes the single root for both constructor parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BayWebView webview;

  private BizWordsDialogLearnPeriodBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull BayWebView webview) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsDialogLearnPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsDialogLearnPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_dialog_learn_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsDialogLearnPeriodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The cast above runs before this lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the web view exists.
      id = WordsViewIds.webview;
      BayWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new BizWordsDialogLearnPeriodBinding((LinearLayout) rootView, rootLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
