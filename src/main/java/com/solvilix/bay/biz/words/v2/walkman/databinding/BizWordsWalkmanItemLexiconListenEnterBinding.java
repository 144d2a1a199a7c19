/*
 * Inflates and binds the listen-mode entry item, whose root is a ShadowLayout, exposing that root
 * plus four child views. inflate builds the view tree and passes it to bind, and bind can also be
 * called on an existing tree. Each child is found by id in a fixed order. The first one not found
 * stops binding with a NullPointerException carrying that id's resource name, so a returned
 * binding has all fields set.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanItemLexiconListenEnterBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Not a child: bind casts the root itself into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ShadowLayout enListenModeWrapper;

  @NonNull
  public final ImageView ivListenModeTip;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvListenMode;

  @NonNull
  public final TextView tvListenModeTip;

  private BizWordsWalkmanItemLexiconListenEnterBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout enListenModeWrapper, @NonNull ImageView ivListenModeTip,
      @NonNull ImageView ivTip, @NonNull TextView tvListenMode,
      @NonNull TextView tvListenModeTip) {
    this.rootView = rootView;
    this.enListenModeWrapper = enListenModeWrapper;
    this.ivListenModeTip = ivListenModeTip;
    this.ivTip = ivTip;
    this.tvListenMode = tvListenMode;
    this.tvListenModeTip = tvListenModeTip;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanItemLexiconListenEnterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the layout params of the XML root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanItemLexiconListenEnterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_item_lexicon_listen_enter, parent, false);
    // A true flag with a null parent throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanItemLexiconListenEnterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast sits inside the labeled block but is not guarded. A root of another type throws
      // ClassCastException, not the missing-view error.
      ShadowLayout enListenModeWrapper = (ShadowLayout) rootView;

      // Lookups run in this order: iv_listen_mode_tip, iv_tip, tv_listen_mode, tv_listen_mode_tip.
      // If only tv_listen_mode is missing, both image views are found and the exception names
      // tv_listen_mode.
      id = WalkmanViewIds.iv_listen_mode_tip;
      ImageView ivListenModeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivListenModeTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_listen_mode;
      TextView tvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_listen_mode_tip;
      TextView tvListenModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvListenModeTip == null) {
        break missingId;
      }

      return new BizWordsWalkmanItemLexiconListenEnterBinding((ShadowLayout) rootView,
          enListenModeWrapper, ivListenModeTip, ivTip, tvListenMode, tvListenModeTip);
    }
    // Reached only through a break, while id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
