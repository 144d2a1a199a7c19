/*
 * Binds the biz_words_view_pg_mode_checkin layout, whose root is a LinearLayout holding a
 * LinearLayout and a TextView, to typed final fields. inflate builds the view tree and passes it
 * to bind, which looks up both children by id and returns a binding only when both are found;
 * otherwise it throws naming the missing one.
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

public final class BizWordsViewPgModeCheckinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLearnData;

  @NonNull
  public final TextView tvCountDown;

  private BizWordsViewPgModeCheckinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLearnData, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.layoutLearnData = layoutLearnData;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewPgModeCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attachToRoot false so the root picks up its layout
   * params, and the root is attached separately when attachToParent is true.
   */
  @NonNull
  public static BizWordsViewPgModeCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_pg_mode_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewPgModeCheckinBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // layout_learn_data is checked before tv_count_down, so if both are missing the exception
    // names layout_learn_data.
    missingId: {
      id = WordsViewIds.layout_learn_data;
      LinearLayout layoutLearnData = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearnData == null) {
        break missingId;
      }

      id = WordsViewIds.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for any other root type.
      return new BizWordsViewPgModeCheckinBinding((LinearLayout) rootView, layoutLearnData,
          tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
