/*
 * Wraps the layout biz_words_activity_applet_content_order_setting, whose root must be a
 * LinearLayout, and exposes its RecyclerView, Toolbar and reset TextView as typed final fields.
 * Both inflate overloads end in bind, which looks each child up by id and builds the instance only
 * when all three are found; otherwise it throws, naming the first missing id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsActivityAppletContentOrderSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExtContent;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BizWordsActivityAppletContentOrderSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExtContent, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.rvExtContent = rvExtContent;
    this.toolbarWhite = toolbarWhite;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityAppletContentOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes have no parent to turn them into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityAppletContentOrderSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, and bind needs that
    // root; a given parent still supplies the layout params.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_applet_content_order_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityAppletContentOrderSettingBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = WordsViewIds.rv_ext_content;
      RecyclerView rvExtContent = ViewBindings.findChildViewById(rootView, id);
      if (rvExtContent == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after all three children were found.
      return new BizWordsActivityAppletContentOrderSettingBinding((LinearLayout) rootView,
          rvExtContent, toolbarWhite, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
