/*
 * Binds a small bar layout whose LinearLayout root is exposed twice: through getRoot, and as the
 * public container field. The layout also has one required TextView for a total count. inflate
 * loads the layout and hands it to bind. bind casts the root and looks up the text view, throwing
 * with the resource name if it is absent.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconLayoutWordlistControllerBar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTotalCount;

  private BizWordsLexiconLayoutWordlistControllerBar2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.container = container;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBar2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBar2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root the parent's layout params; addView
    // then attaches it on request, before bind.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerBar2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // container is the root itself rather than a looked-up child, so it needs no id and can
      // never be the reported missing view. A root of another type fails here with
      // ClassCastException before any search.
      LinearLayout container = (LinearLayout) rootView;

      // This is the only lookup, so whenever the break runs, id holds tv_total_count and the
      // message always names it.
      id = ViewIds.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new BizWordsLexiconLayoutWordlistControllerBar2Binding((LinearLayout) rootView,
          container, tvTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
