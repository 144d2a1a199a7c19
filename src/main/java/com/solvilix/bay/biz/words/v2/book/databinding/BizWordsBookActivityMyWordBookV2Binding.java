/*
 * Gives typed access to the my word book screen, whose layout embeds three sub-layouts each
 * wrapped in its own binding, next to a scroll view, a tab layout and a toolbar. bind looks up
 * each embedded root as a plain View and immediately binds it with the matching nested binding
 * class, so those fields expose whole sub-bindings rather than single views. Failures from the
 * nested bind calls surface before the outer lookups that come after them.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.tl.TabLayout;

public final class BizWordsBookActivityMyWordBookV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view; its own fields and getRoot reach into the embedded desktop
   * sub-layout.
   */
  @NonNull
  public final BizWordsBookDesktopViewMyWordbookV2Binding containerDesktop;

  @NonNull
  public final BizWordsBookHeaderViewMyWordbookV2Binding containerHeader;

  @NonNull
  public final BizWordsBookPhraseViewMyWordbookV2Binding containerPhrase;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Only bind calls this, after every lookup and nested bind has succeeded.
   */
  private BizWordsBookActivityMyWordBookV2Binding(@NonNull LinearLayout rootView,
      @NonNull BizWordsBookDesktopViewMyWordbookV2Binding containerDesktop,
      @NonNull BizWordsBookHeaderViewMyWordbookV2Binding containerHeader,
      @NonNull BizWordsBookPhraseViewMyWordbookV2Binding containerPhrase,
      @NonNull NestedScrollView nestedScrollView, @NonNull TabLayout tabCategory,
      @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.containerDesktop = containerDesktop;
    this.containerHeader = containerHeader;
    this.containerPhrase = containerPhrase;
    this.nestedScrollView = nestedScrollView;
    this.tabCategory = tabCategory;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityMyWordBookV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityMyWordBookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the inflated root that bind needs; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_my_word_book_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityMyWordBookV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = WordBookViewIds.container_desktop;
      // Looked up as a plain View because the nested binding does its own typing and child
      // lookups.
      View containerDesktop = ViewBindings.findChildViewById(rootView, id);
      if (containerDesktop == null) {
        break missingId;
      }
      // Runs before the next outer lookup, so a view missing inside the desktop sub-layout throws
      // from the nested bind, naming that inner id, even if container_header is also absent.
      BizWordsBookDesktopViewMyWordbookV2Binding binding_containerDesktop = BizWordsBookDesktopViewMyWordbookV2Binding.bind(containerDesktop);

      id = WordBookViewIds.container_header;
      View containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }
      BizWordsBookHeaderViewMyWordbookV2Binding binding_containerHeader = BizWordsBookHeaderViewMyWordbookV2Binding.bind(containerHeader);

      id = WordBookViewIds.container_phrase;
      View containerPhrase = ViewBindings.findChildViewById(rootView, id);
      if (containerPhrase == null) {
        break missingId;
      }
      BizWordsBookPhraseViewMyWordbookV2Binding binding_containerPhrase = BizWordsBookPhraseViewMyWordbookV2Binding.bind(containerPhrase);

      id = WordBookViewIds.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = WordBookViewIds.tab_category;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BizWordsBookActivityMyWordBookV2Binding((LinearLayout) rootView,
          binding_containerDesktop, binding_containerHeader, binding_containerPhrase, nestedScrollView,
          tabCategory, toolbarWhite);
    }
    // Reached only for outer ids; id is the last one assigned, for example tab_category when that
    // lookup alone failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
