/*
 * Binds its own layout resource with the same four child ids and field types as
 * BizWordsStudyViewAffixDisableBinding: a RelativeLayout root holding a RelativeLayout, an
 * ImageView and two TextViews. inflate loads the layout and delegates to bind. bind checks each
 * child in order and either returns a fully populated binding or throws naming the first id not
 * found.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewAffixDisableV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts the view found under hot_area to RelativeLayout, so the layout must use that class
   * there.
   */
  @NonNull
  public final RelativeLayout hotArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOperate;

  private BizWordsStudyViewAffixDisableV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hotArea, @NonNull ImageView ivClose, @NonNull TextView tvMsg,
      @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.hotArea = hotArea;
    this.ivClose = ivClose;
    this.tvMsg = tvMsg;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewAffixDisableV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewAffixDisableV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_affix_disable_v2, parent, false);
    // The caller must pass a non-null parent when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewAffixDisableV2Binding bind(@NonNull View rootView) {
    int id;
    // Because id is set right before each lookup, the break leaves it pointing at the first absent
    // view. Example: if only tv_operate is missing, three lookups succeed and tv_operate is named.
    missingId: {
      id = ViewIds.hot_area;
      RelativeLayout hotArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotArea == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_msg;
      TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_operate;
      TextView tvOperate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded; the root must be a RelativeLayout.
      return new BizWordsStudyViewAffixDisableV2Binding((RelativeLayout) rootView, hotArea, ivClose,
          tvMsg, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
