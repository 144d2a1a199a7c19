/*
 * Wraps one inflated tag layout whose root LinearLayout holds a TextView, and exposes both as
 * typed fields so callers skip repeated view lookups. Callers get an instance from inflate, which
 * builds the tree and hands its root to bind, or they call bind directly on a root inflated
 * elsewhere. The private constructor only stores the views that bind found.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewLpOftenItemTagV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final LinearLayout tvTagWrap;

  private BizWordsViewLpOftenItemTagV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTagName, @NonNull LinearLayout tvTagWrap) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
    this.tvTagWrap = tvTagWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewLpOftenItemTagV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewLpOftenItemTagV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching is left to
    // the next step. As a result, attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_lp_often_item_tag_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewLpOftenItemTagV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // No lookup happens here: the wrap view is the root itself, so tvTagWrap and getRoot return
      // the same object.
      LinearLayout tvTagWrap = (LinearLayout) rootView;

      return new BizWordsViewLpOftenItemTagV2Binding((LinearLayout) rootView, tvTagName,
          tvTagWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
