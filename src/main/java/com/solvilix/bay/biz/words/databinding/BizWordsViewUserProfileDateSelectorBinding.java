/*
 * Binds the date-selector layout, a LinearLayout root containing one CalendarView, and exposes
 * that calendar as a field. Both inflate overloads end in bind, which has only one view to check
 * and so uses a plain null test instead of a labelled block.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewUserProfileDateSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  private BizWordsViewUserProfileDateSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewUserProfileDateSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewUserProfileDateSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the inflater build layout params for the
    // root. addView attaches it afterwards when asked, so parent must not be null in that case.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_user_profile_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewUserProfileDateSelectorBinding bind(@NonNull View rootView) {
    int id = WordsViewIds.calendar_view;
    CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
    if (calendarView == null) {
      // The resource name of calendar_view, resolved through the root's Resources, makes the
      // message show which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BizWordsViewUserProfileDateSelectorBinding((LinearLayout) rootView, calendarView);
  }
}
