/*
 * Binds the markdown component layout, a FrameLayout root holding one MarkdownView found under the
 * component_web_view id. The inflate overloads create the layout and pass its root to bind, which
 * looks up that single child and throws if it is absent.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.base.markdown.MarkdownView;

import app.res4.ResourceIds;
import app.res4.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizTpBaseComponentMarkdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MarkdownView componentWebView;

  private BizTpBaseComponentMarkdownBinding(@NonNull FrameLayout rootView,
      @NonNull MarkdownView componentWebView) {
    this.rootView = rootView;
    this.componentWebView = componentWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpBaseComponentMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpBaseComponentMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(LayoutIds.biz_tp_base_component_markdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpBaseComponentMarkdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.component_web_view;
      // The generic lookup casts to MarkdownView here; the text engine binding uses the same id
      // with a different view type, so each layout must place the matching class under it.
      MarkdownView componentWebView = ViewBindings.findChildViewById(rootView, id);
      if (componentWebView == null) {
        break missingId;
      }

      return new BizTpBaseComponentMarkdownBinding((FrameLayout) rootView, componentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
