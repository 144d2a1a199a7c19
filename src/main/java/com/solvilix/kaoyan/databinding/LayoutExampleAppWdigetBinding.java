/*
 * Binds a small layout holding imageView and tv under a RelativeLayout root. Either inflate path
 * produces the root and passes it to bind, which looks up the two children by id and throws a
 * NullPointerException naming the first one that is missing. Only after both are found does it
 * cast the root and build the binding.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutExampleAppWdigetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tv;

  /**
   * Private so that every instance comes from bind with both children already checked for null.
   */
  private LayoutExampleAppWdigetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExampleAppWdigetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExampleAppWdigetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned. Attaching to parent is done
    // below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_example_app_wdiget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExampleAppWdigetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // imageView is looked up first, so when both children are absent the message names the
      // imageView id.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. The cast happens only after
      // both lookups succeed, so a missing child is reported first.
      return new LayoutExampleAppWdigetBinding((RelativeLayout) rootView, imageView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
