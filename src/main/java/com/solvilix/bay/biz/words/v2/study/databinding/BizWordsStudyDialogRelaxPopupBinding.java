/*
 * Binds the relax popup layout, whose root is a LinearLayout. inflate loads the layout and passes
 * its root to bind, which finds a logo image, a subtitle row, a loading progress bar and four text
 * views by id. bind checks them in field order and, when all exist, builds the binding through the
 * private constructor; otherwise it throws a NullPointerException naming the first missing id.
 * Callers then work with the popup through the public final fields and getRoot.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyDialogRelaxPopupBinding implements ViewBinding {

  /**
   * Typed LinearLayout to match the layout's root; bind casts to it, so changing the root
   * element's class in the layout requires changing this type and getRoot too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRelaxLogo;

  /**
   * Held apart from tvRelaxSubtitle; the binding records no parent-child link between them, since
   * each is found independently below the root.
   */
  @NonNull
  public final LinearLayout layoutRelaxSubtitle;

  /**
   * The binding only exposes this ProgressBar and sets no visibility or progress on it.
   */
  @NonNull
  public final ProgressBar pbRelaxLoading;

  @NonNull
  public final TextView tvRelaxPrimary;

  @NonNull
  public final TextView tvRelaxSecondary;

  @NonNull
  public final TextView tvRelaxSubtitle;

  @NonNull
  public final TextView tvRelaxTitle;

  private BizWordsStudyDialogRelaxPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRelaxLogo, @NonNull LinearLayout layoutRelaxSubtitle,
      @NonNull ProgressBar pbRelaxLoading, @NonNull TextView tvRelaxPrimary,
      @NonNull TextView tvRelaxSecondary, @NonNull TextView tvRelaxSubtitle,
      @NonNull TextView tvRelaxTitle) {
    this.rootView = rootView;
    this.ivRelaxLogo = ivRelaxLogo;
    this.layoutRelaxSubtitle = layoutRelaxSubtitle;
    this.pbRelaxLoading = pbRelaxLoading;
    this.tvRelaxPrimary = tvRelaxPrimary;
    this.tvRelaxSecondary = tvRelaxSecondary;
    this.tvRelaxSubtitle = tvRelaxSubtitle;
    this.tvRelaxTitle = tvRelaxTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogRelaxPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogRelaxPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_relax_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogRelaxPopupBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // If the given view is not a ViewGroup, findChildViewById has no children to search and
    // returns null at once, so bind fails on iv_relax_logo, the first id, with the exception
    // below.
    missingId: {
      id = ViewIds.iv_relax_logo;
      ImageView ivRelaxLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRelaxLogo == null) {
        break missingId;
      }

      id = ViewIds.layout_relax_subtitle;
      LinearLayout layoutRelaxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelaxSubtitle == null) {
        break missingId;
      }

      id = ViewIds.pb_relax_loading;
      ProgressBar pbRelaxLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbRelaxLoading == null) {
        break missingId;
      }

      id = ViewIds.tv_relax_primary;
      TextView tvRelaxPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvRelaxPrimary == null) {
        break missingId;
      }

      id = ViewIds.tv_relax_secondary;
      TextView tvRelaxSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvRelaxSecondary == null) {
        break missingId;
      }

      id = ViewIds.tv_relax_subtitle;
      TextView tvRelaxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelaxSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_relax_title;
      TextView tvRelaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelaxTitle == null) {
        break missingId;
      }

      return new BizWordsStudyDialogRelaxPopupBinding((LinearLayout) rootView, ivRelaxLogo,
          layoutRelaxSubtitle, pbRelaxLoading, tvRelaxPrimary, tvRelaxSecondary, tvRelaxSubtitle,
          tvRelaxTitle);
    }
    // For example, a layout missing only tv_relax_title passes six lookups, breaks on the seventh,
    // and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
