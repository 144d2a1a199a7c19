/*
 * Binds the data-expiry tip dialog layout, giving typed access to its confirm button, its inner
 * LinearLayout container, and the content and tip text views under a FrameLayout root. inflate
 * hands the inflated root to bind, which looks up the four children in turn and only constructs
 * the binding when all of them are found.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class BizWordsStudyDataExpireTipDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmDialogBtn;

  @NonNull
  public final LinearLayout confirmDialogRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  private BizWordsStudyDataExpireTipDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmDialogBtn, @NonNull LinearLayout confirmDialogRoot,
      @NonNull TextView tvContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.confirmDialogBtn = confirmDialogBtn;
    this.confirmDialogRoot = confirmDialogRoot;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDataExpireTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDataExpireTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the dialog's FrameLayout even when
    // a parent is given; attachment happens afterwards only if requested.
    View root = inflater.inflate(R.layout.biz_words_study_data_expire_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDataExpireTipDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id is stored before each lookup because the shared failure path after the block reads
      // it to name the missing view; with confirm_dialog_btn present but confirm_dialog_root
      // absent, the exception names confirm_dialog_root.
      id = R.id.confirm_dialog_btn;
      TextView confirmDialogBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogBtn == null) {
        break missingId;
      }

      id = R.id.confirm_dialog_root;
      LinearLayout confirmDialogRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogRoot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind rejects a root of any other type with a
      // ClassCastException before the binding exists.
      return new BizWordsStudyDataExpireTipDialogBinding((FrameLayout) rootView, confirmDialogBtn,
          confirmDialogRoot, tvContent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
