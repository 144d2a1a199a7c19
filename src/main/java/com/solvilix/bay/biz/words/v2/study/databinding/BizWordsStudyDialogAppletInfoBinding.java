/*
 * Binds the applet info dialog layout to its FrameLayout root, a plain top wrapper view and a
 * BayWebView. inflate creates the tree and calls bind. bind casts the root first and then looks up
 * the two children by id. The same root object is stored twice: once as the getRoot value and once
 * as a public field.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.lib.webview.BayWebView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogAppletInfoBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * holds the same object.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View topWrapper;

  @NonNull
  public final BayWebView webview;

  private BizWordsStudyDialogAppletInfoBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView, @NonNull View topWrapper, @NonNull BayWebView webview) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.topWrapper = topWrapper;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsStudyDialogAppletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogAppletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching requires
    // a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_applet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogAppletInfoBinding bind(@NonNull View rootView) {
    // The root layout is both the binding root and the public rootView field.
    FrameLayout rootView_ = (FrameLayout) rootView;

    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.top_wrapper;
      // No cast is applied, so top_wrapper may be a view of any class.
      View topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = ViewIds.webview;
      // Must be a BayWebView or this cast throws ClassCastException.
      BayWebView webview = (BayWebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView_ is passed for both root parameters, which makes rootView and getRoot() the same
      // instance.
      return new BizWordsStudyDialogAppletInfoBinding(rootView_, rootView_, topWrapper,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
