/*
 * Binds the text engine component layout, a FrameLayout root whose single required child is a
 * TextEngineView under the component_web_view id. Inflating creates the layout and passes its root
 * to bind, which returns the binding or throws when that child is missing.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.base.text.TextEngineView;

import app.res4.ResourceIds;
import app.res4.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizTpBaseComponentTextEngineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextEngineView componentWebView;

  private BizTpBaseComponentTextEngineBinding(@NonNull FrameLayout rootView,
      @NonNull TextEngineView componentWebView) {
    this.rootView = rootView;
    this.componentWebView = componentWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpBaseComponentTextEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpBaseComponentTextEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.biz_tp_base_component_text_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpBaseComponentTextEngineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.component_web_view;
      // Resolved against this layout's own view tree, so the shared id yields a TextEngineView
      // here; a view of another class under it fails with ClassCastException at this assignment.
      TextEngineView componentWebView = ViewBindings.findChildViewById(rootView, id);
      if (componentWebView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new BizTpBaseComponentTextEngineBinding((FrameLayout) rootView, componentWebView);
    }
    // If the lookup returned null, the message names the component_web_view resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
