/*
 * Binds the home check-in layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up the four text views by id and builds the binding only when each one is
 * found. One id comes from WordsViewIds and three from the generated R of com.solvilix.kaoyan, and
 * the layout must carry all four.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

/**
 * Holds the views of the home check-in card: the calendar entry, the two count texts and the entry beside them.
 */
public final class BizWordsHomeCheckinViewBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root, returned by getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckinCalendar;

  @NonNull
  public final TextView tvCheckinCount1;

  @NonNull
  public final TextView tvCheckinCount2;

  @NonNull
  public final TextView tvMelbeMex;

  private BizWordsHomeCheckinViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCheckinCalendar, @NonNull TextView tvCheckinCount1, @NonNull TextView tvCheckinCount2, @NonNull TextView tvMelbeMex) {
    this.rootView = rootView;
    this.tvCheckinCalendar = tvCheckinCalendar;
    this.tvCheckinCount1 = tvCheckinCount1;
    this.tvCheckinCount2 = tvCheckinCount2;
    this.tvMelbeMex = tvMelbeMex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsHomeCheckinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsHomeCheckinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view;
    // the next step adds it only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_home_checkin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsHomeCheckinViewBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, break leaves this block with id still holding the
    // missing view's id, which the code after the block turns into a resource name for the
    // exception message.
    missingId: {
      id = WordsViewIds.tv_checkin_calendar;
      TextView tvCheckinCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinCalendar == null) {
        break missingId;
      }
      id = com.solvilix.kaoyan.R.id.tv_checkin_count1;
      TextView tvCheckinCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinCount1 == null) {
        break missingId;
      }
      id = com.solvilix.kaoyan.R.id.tv_checkin_count2;
      TextView tvCheckinCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinCount2 == null) {
        break missingId;
      }
      id = com.solvilix.kaoyan.R.id.tv_melbe_mex;
      TextView tvMelbeMex = ViewBindings.findChildViewById(rootView, id);
      if (tvMelbeMex == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BizWordsHomeCheckinViewBinding((LinearLayout) rootView, tvCheckinCalendar, tvCheckinCount1, tvCheckinCount2, tvMelbeMex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
