/*
 * Binds a tab layout rooted in a FrameLayout, exposing the root again as container along with an
 * indicator view and a text label. inflate reads the layout detached and passes the root to bind,
 * which checks the two child ids in order and throws naming the first one absent.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookMyBookTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so any view class under indicator is accepted without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  private BizWordsBookMyBookTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull View indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookMyBookTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookMyBookTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_my_book_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookMyBookTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, taken without a lookup, so it can never be the reported
      // missing id. The cast still fails if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = WordBookViewIds.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = WordBookViewIds.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BizWordsBookMyBookTabBinding((FrameLayout) rootView, container, indicator, text);
    }
    // id holds indicator or text, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
