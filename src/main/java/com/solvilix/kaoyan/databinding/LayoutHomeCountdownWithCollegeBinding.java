/*
 * inflate builds this countdown layout, and bind resolves four required children under a
 * ConstraintLayout root: an ImageView, a LinearLayout and two TextViews, in the order
 * btn_countdown_edit, layout_college_tag, tv_college_major, tv_countdown_days_number. The first id
 * not found stops the lookups and is reported in a NullPointerException, so a holder exists only
 * when all four views are present.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.kaoyan.R;

/**
 * Typed handles to layout_home_countdown_with_college: the countdown with the target college and major.
 */
public final class LayoutHomeCountdownWithCollegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This edit ImageView uses the id btn_countdown_edit, not the iv_countdown_edit id that the
   * other countdown layouts use.
   */
  @NonNull
  public final ImageView btnCountdownEdit;

  @NonNull
  public final LinearLayout layoutCollegeTag;

  @NonNull
  public final TextView tvCollegeMajor;

  @NonNull
  public final TextView tvCountdownDaysNumber;

  /**
   * Private; bind is the only caller, passing the views in the order they were found.
   */
  private LayoutHomeCountdownWithCollegeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCountdownEdit, @NonNull LinearLayout layoutCollegeTag, @NonNull TextView tvCollegeMajor, @NonNull TextView tvCountdownDaysNumber) {
    this.rootView = rootView;
    this.btnCountdownEdit = btnCountdownEdit;
    this.layoutCollegeTag = layoutCollegeTag;
    this.tvCollegeMajor = tvCollegeMajor;
    this.tvCountdownDaysNumber = tvCountdownDaysNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCountdownWithCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCountdownWithCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_countdown_with_college, parent, false);
    // Reached only when attachToParent is true, so parent must be non-null here or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCountdownWithCollegeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the missing view; for example,
    // if only tv_college_major is absent, the message names it.
    missingId: {
      id = R.id.btn_countdown_edit;
      ImageView btnCountdownEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCountdownEdit == null) {
        break missingId;
      }

      id = R.id.layout_college_tag;
      LinearLayout layoutCollegeTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollegeTag == null) {
        break missingId;
      }

      id = R.id.tv_college_major;
      TextView tvCollegeMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvCollegeMajor == null) {
        break missingId;
      }

      id = R.id.tv_countdown_days_number;
      TextView tvCountdownDaysNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDaysNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutHomeCountdownWithCollegeBinding((ConstraintLayout) rootView, btnCountdownEdit, layoutCollegeTag, tvCollegeMajor, tvCountdownDaysNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
