/*
 * Binds a menu layout made of a FrameLayout root and one remove TextView, the only view bind must
 * resolve. inflate builds the tree and delegates to bind. bind can also be used alone on a root
 * inflated elsewhere, as long as that root is a FrameLayout.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewNoteCollectionMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRemove;

  private BizWordsViewNoteCollectionMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewNoteCollectionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewNoteCollectionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done separately. Passing attachToParent
    // true with a null parent therefore throws NullPointerException at addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_note_collection_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewNoteCollectionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is any other type.
      return new BizWordsViewNoteCollectionMenuBinding((FrameLayout) rootView, tvRemove);
    }
    // This line is reached only when tv_remove is absent, so the message always names tv_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
