/*
 * Gives typed, non-null access to three text views inside the biz_words_view_k12_mode_checkin
 * layout, whose root is a ConstraintLayout. inflate builds the tree from the layout and passes its
 * root to bind. bind finds each text view by id below the root and builds the binding only when
 * all three are present; otherwise it throws a NullPointerException carrying the resource name of
 * the first id not found.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewK12ModeCheckinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  private BizWordsViewK12ModeCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCountDown, @NonNull TextView tvDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewK12ModeCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewK12ModeCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent, and parent only
    // supplies layout params; when attachToParent is true, parent has to be non-null, since
    // addView is called on it.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_k12_mode_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewK12ModeCheckinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tvCountDown, tvDay, tvTitle; if, say, tvDay and tvTitle are both absent, id
      // still holds tv_day at the break and that name is reported.
      id = WordsViewIds.tv_count_down;
      TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = WordsViewIds.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = WordsViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BizWordsViewK12ModeCheckinBinding((ConstraintLayout) rootView, tvCountDown, tvDay,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
