/*
 * View binding for a LinearLayout item that holds two divider views and two TextViews. inflate
 * always inflates without attaching, adds the root to parent itself when asked, and then hands the
 * root to bind. bind looks up each required child by id and fails with the resource name of the
 * first one not found.
 */
package com.solvilix.bay.biz.words.v2.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsItemAppletContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvExtName;

  @NonNull
  public final TextView tvExtStatusTag;

  private BizWordsItemAppletContentBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull View topDivider, @NonNull TextView tvExtName,
      @NonNull TextView tvExtStatusTag) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.tvExtName = tvExtName;
    this.tvExtStatusTag = tvExtStatusTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemAppletContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemAppletContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.biz_words_item_applet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemAppletContentBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the missing view.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below; only a
    // complete set of views reaches the return.
    missingId: {
      id = ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.tv_ext_name;
      TextView tvExtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtName == null) {
        break missingId;
      }

      id = ViewIds.tv_ext_status_tag;
      TextView tvExtStatusTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtStatusTag == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new BizWordsItemAppletContentBinding((LinearLayout) rootView, bottomDivider,
          topDivider, tvExtName, tvExtStatusTag);
    }
    // Example: if bottom_divider is found but top_divider is absent, id equals
    // ViewIds.top_divider, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
