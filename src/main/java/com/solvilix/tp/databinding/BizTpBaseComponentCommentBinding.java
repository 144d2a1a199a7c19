/*
 * Gives typed access to the views of the comment input component: a switch checkbox, text field,
 * send icon, loading indicator, background view and two inner containers. Inflating passes the new
 * root to bind, which checks each required child in a fixed order and builds the binding only when
 * all are present. The root FrameLayout is exposed twice, as the private root returned by getRoot
 * and as bizCommentContainer. On the first missing child, bind throws with that child's resource
 * name, so the children after it are never looked up.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res4.ResourceIds;
import app.res4.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizTpBaseComponentCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox bizCommentCboxSwitch;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout bizCommentContainer;

  @NonNull
  public final LinearLayout bizCommentContainerEtc;

  @NonNull
  public final LinearLayout bizCommentContentContainer;

  @NonNull
  public final EditText bizCommentEditText;

  @NonNull
  public final ImageView bizCommentIvSend;

  @NonNull
  public final ProgressBar bizCommentSendLoading;

  @NonNull
  public final View bizCommentViewBg;

  private BizTpBaseComponentCommentBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox bizCommentCboxSwitch, @NonNull FrameLayout bizCommentContainer,
      @NonNull LinearLayout bizCommentContainerEtc,
      @NonNull LinearLayout bizCommentContentContainer, @NonNull EditText bizCommentEditText,
      @NonNull ImageView bizCommentIvSend, @NonNull ProgressBar bizCommentSendLoading,
      @NonNull View bizCommentViewBg) {
    this.rootView = rootView;
    this.bizCommentCboxSwitch = bizCommentCboxSwitch;
    this.bizCommentContainer = bizCommentContainer;
    this.bizCommentContainerEtc = bizCommentContainerEtc;
    this.bizCommentContentContainer = bizCommentContentContainer;
    this.bizCommentEditText = bizCommentEditText;
    this.bizCommentIvSend = bizCommentIvSend;
    this.bizCommentSendLoading = bizCommentSendLoading;
    this.bizCommentViewBg = bizCommentViewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpBaseComponentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpBaseComponentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; addView below
    // does the attaching when it is requested.
    View root = inflater.inflate(LayoutIds.biz_tp_base_component_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpBaseComponentCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the last id tried.
    missingId: {
      id = ResourceIds.biz_comment_cbox_switch;
      CheckBox bizCommentCboxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bizCommentCboxSwitch == null) {
        break missingId;
      }

      // No null check is needed because the root is reused; a root that is not a FrameLayout
      // throws ClassCastException here, after the checkbox lookup has already succeeded.
      FrameLayout bizCommentContainer = (FrameLayout) rootView;

      id = ResourceIds.biz_comment_container_etc;
      LinearLayout bizCommentContainerEtc = ViewBindings.findChildViewById(rootView, id);
      if (bizCommentContainerEtc == null) {
        break missingId;
      }

      id = ResourceIds.biz_comment_content_container;
      LinearLayout bizCommentContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bizCommentContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.biz_comment_edit_text;
      EditText bizCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (bizCommentEditText == null) {
        break missingId;
      }

      id = ResourceIds.biz_comment_iv_send;
      ImageView bizCommentIvSend = ViewBindings.findChildViewById(rootView, id);
      if (bizCommentIvSend == null) {
        break missingId;
      }

      id = ResourceIds.biz_comment_send_loading;
      ProgressBar bizCommentSendLoading = ViewBindings.findChildViewById(rootView, id);
      if (bizCommentSendLoading == null) {
        break missingId;
      }

      id = ResourceIds.biz_comment_view_bg;
      View bizCommentViewBg = ViewBindings.findChildViewById(rootView, id);
      if (bizCommentViewBg == null) {
        break missingId;
      }

      return new BizTpBaseComponentCommentBinding((FrameLayout) rootView, bizCommentCboxSwitch,
          bizCommentContainer, bizCommentContainerEtc, bizCommentContentContainer,
          bizCommentEditText, bizCommentIvSend, bizCommentSendLoading, bizCommentViewBg);
    }
    // For example, if the edit text is absent, the checkbox and both LinearLayouts were found, id
    // equals ResourceIds.biz_comment_edit_text, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
