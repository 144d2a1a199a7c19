/*
 * Binds the my-wordbook desktop view layout, a FrameLayout root, to a typed object holding nine
 * views. These are two FrameLayouts named as buttons, an empty-state FrameLayout, a
 * LoadingRecyclerView list, a LinearLayout segmentedControl, and two tab FrameLayouts with their
 * TextView labels. inflate either builds the view tree on its own or sizes it against a parent,
 * then hands the root to bind, which resolves every child by ID in a fixed order. A binding exists
 * only when all nine lookups succeed; otherwise bind throws, so callers never receive a partially
 * filled binding.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDesktopViewMyWordbookV2Binding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnCreateCustomWordBook;

  @NonNull
  public final FrameLayout btnToBookLearnt;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final LoadingRecyclerView rvMyWordbook;

  @NonNull
  public final LinearLayout segmentedControl;

  @NonNull
  public final FrameLayout tabCustom;

  @NonNull
  public final TextView tabCustomText;

  @NonNull
  public final FrameLayout tabOfficial;

  @NonNull
  public final TextView tabOfficialText;

  /**
   * Private, so instances come only from bind after every view has been checked non-null.
   */
  private BizWordsBookDesktopViewMyWordbookV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnCreateCustomWordBook, @NonNull FrameLayout btnToBookLearnt,
      @NonNull FrameLayout emptyView, @NonNull LoadingRecyclerView rvMyWordbook,
      @NonNull LinearLayout segmentedControl, @NonNull FrameLayout tabCustom,
      @NonNull TextView tabCustomText, @NonNull FrameLayout tabOfficial,
      @NonNull TextView tabOfficialText) {
    this.rootView = rootView;
    this.btnCreateCustomWordBook = btnCreateCustomWordBook;
    this.btnToBookLearnt = btnToBookLearnt;
    this.emptyView = emptyView;
    this.rvMyWordbook = rvMyWordbook;
    this.segmentedControl = segmentedControl;
    this.tabCustom = tabCustom;
    this.tabCustomText = tabCustomText;
    this.tabOfficial = tabOfficial;
    this.tabOfficialText = tabOfficialText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDesktopViewMyWordbookV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDesktopViewMyWordbookV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when requested, so parent supplies layout params
    // only and the explicit addView below performs the attach.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_desktop_view_my_wordbook_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDesktopViewMyWordbookV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, and the first null breaks out with id still
    // pointing at that view. A layout missing only tab_official therefore reports tab_official,
    // even though the seven views checked before it were found.
    missingId: {
      id = WordBookViewIds.btn_create_custom_word_book;
      FrameLayout btnCreateCustomWordBook = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCustomWordBook == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_to_book_learnt;
      FrameLayout btnToBookLearnt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnToBookLearnt == null) {
        break missingId;
      }

      id = WordBookViewIds.empty_view;
      FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_my_wordbook;
      // The cast assumes the view under rv_my_wordbook is a LoadingRecyclerView; a view of another
      // type with that ID throws ClassCastException rather than the missing-view exception.
      LoadingRecyclerView rvMyWordbook = (LoadingRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMyWordbook == null) {
        break missingId;
      }

      id = WordBookViewIds.segmented_control;
      LinearLayout segmentedControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = WordBookViewIds.tab_custom;
      FrameLayout tabCustom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabCustom == null) {
        break missingId;
      }

      id = WordBookViewIds.tab_custom_text;
      TextView tabCustomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabCustomText == null) {
        break missingId;
      }

      id = WordBookViewIds.tab_official;
      FrameLayout tabOfficial = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabOfficial == null) {
        break missingId;
      }

      id = WordBookViewIds.tab_official_text;
      TextView tabOfficialText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabOfficialText == null) {
        break missingId;
      }

      return new BizWordsBookDesktopViewMyWordbookV2Binding((FrameLayout) rootView,
          btnCreateCustomWordBook, btnToBookLearnt, emptyView, rvMyWordbook, segmentedControl,
          tabCustom, tabCustomText, tabOfficial, tabOfficialText);
    }
    // This point is reachable only through a break, so id is always an ID for which
    // findChildViewById returned null; getResourceName turns it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
