/*
 * Binds the second calendar-filtered word list screen. inflate produces the layout's view tree,
 * bind fetches four required children by id, and the private constructor keeps them with the
 * ConstraintLayout root. A caller inflates or binds once and then reads the public fields; bind
 * throws rather than return an instance with a missing view.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListFilterByCalendarView2;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconActivityWordListFilterByCalendar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnImport;

  @NonNull
  public final FrameLayout jumpWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * The lookup result is cast to WordListFilterByCalendarView2, so a view of another class under
   * view_word_list fails with ClassCastException in bind.
   */
  @NonNull
  public final WordListFilterByCalendarView2 viewWordList;

  private BizWordsLexiconActivityWordListFilterByCalendar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnImport, @NonNull FrameLayout jumpWrapper, @NonNull Toolbar toolbarWhite,
      @NonNull WordListFilterByCalendarView2 viewWordList) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.jumpWrapper = jumpWrapper;
    this.toolbarWhite = toolbarWhite;
    this.viewWordList = viewWordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendar2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendar2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens on the next lines, so the
    // returned root is the inflated view and not the parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_word_list_filter_by_calendar2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendar2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run btn_import, jump_wrapper, toolbar_white, view_word_list in that order. With the
    // first three present and view_word_list missing, id equals ViewIds.view_word_list when the
    // block is left.
    missingId: {
      id = ViewIds.btn_import;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = ViewIds.jump_wrapper;
      FrameLayout jumpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (jumpWrapper == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.view_word_list;
      WordListFilterByCalendarView2 viewWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewWordList == null) {
        break missingId;
      }

      return new BizWordsLexiconActivityWordListFilterByCalendar2Binding((ConstraintLayout) rootView,
          btnImport, jumpWrapper, toolbarWhite, viewWordList);
    }
    // Runs only after a break and names just the first missing id; later ids in the sequence are
    // never checked in that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
