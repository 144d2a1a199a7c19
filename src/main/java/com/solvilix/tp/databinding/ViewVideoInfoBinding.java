/*
 * Binds two text views of a layout that is inflated straight into a caller-supplied parent, so the
 * parent itself is the binding root. bind finds both views by id under that root and throws,
 * naming the first missing one, if either is absent.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ResourceIds;

public final class ViewVideoInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final TextView infoTitle;

  private ViewVideoInfoBinding(@NonNull View rootView, @NonNull TextView infoDescription,
      @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.infoDescription = infoDescription;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the layout's views to parent,
    // which is why bind receives parent itself.
    inflater.inflate(LayoutIds.view_video_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.info_description;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = ResourceIds.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is made and any view containing both ids can
      // be bound.
      return new ViewVideoInfoBinding(rootView, infoDescription, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
