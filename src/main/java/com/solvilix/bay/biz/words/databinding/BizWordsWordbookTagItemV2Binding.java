/*
 * Holds the tag TextView of an inflated wordbook tag item whose root is a ConstraintLayout.
 * inflate creates the layout without letting the inflater attach it and passes the root to bind.
 * bind then finds the tag view by id or throws NullPointerException naming the missing id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsWordbookTagItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTag;

  private BizWordsWordbookTagItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWordbookTagItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so the item root stays detached and gets
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWordbookTagItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the result is the item root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_wordbook_tag_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWordbookTagItemV2Binding bind(@NonNull View rootView) {
    // The id is held in a variable so the same value serves both the search and the error message.
    int id = WordsViewIds.tv_tag;
    TextView tvTag = ViewBindings.findChildViewById(rootView, id);
    if (tvTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ClassCastException results if the item root is not a ConstraintLayout.
    return new BizWordsWordbookTagItemV2Binding((ConstraintLayout) rootView, tvTag);
  }
}
