/*
 * Gives typed access to the four child views of an entry layout rooted in a LinearLayout: two
 * image views and two text views. Both inflate overloads end in bind, which finds each child by id
 * and builds the holder only when all four exist, so its public fields are never null.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ResourceIds;

public final class ViewBusinessEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView entryArrow;

  @NonNull
  public final TextView entryDescription;

  @NonNull
  public final ImageView entryIcon;

  @NonNull
  public final TextView entryTitle;

  private ViewBusinessEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView entryArrow,
      @NonNull TextView entryDescription, @NonNull ImageView entryIcon,
      @NonNull TextView entryTitle) {
    this.rootView = rootView;
    this.entryArrow = entryArrow;
    this.entryDescription = entryDescription;
    this.entryIcon = entryIcon;
    this.entryTitle = entryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusinessEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach false lets it build layout params from that
    // parent; the view is added only below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_business_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first child not
    // found, e.g. entry_description when the arrow exists but the description does not.
    missingId: {
      id = ResourceIds.entry_arrow;
      ImageView entryArrow = ViewBindings.findChildViewById(rootView, id);
      if (entryArrow == null) {
        break missingId;
      }

      id = ResourceIds.entry_description;
      TextView entryDescription = ViewBindings.findChildViewById(rootView, id);
      if (entryDescription == null) {
        break missingId;
      }

      id = ResourceIds.entry_icon;
      ImageView entryIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryIcon == null) {
        break missingId;
      }

      id = ResourceIds.entry_title;
      TextView entryTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ViewBusinessEntryBinding((LinearLayout) rootView, entryArrow, entryDescription,
          entryIcon, entryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
