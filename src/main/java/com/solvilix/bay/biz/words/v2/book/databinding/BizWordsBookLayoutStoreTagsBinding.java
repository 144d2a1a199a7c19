/*
 * Wraps the word book store tag layout: a ScrollView root holding one LinearLayout and three
 * SimpleFlowLayout children. Both inflate overloads end in bind, which can also be used on a view
 * that is already inflated. bind resolves the four children in a fixed order. It either returns an
 * instance holding every one of them or throws, naming the first id that could not be found.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;

public final class BizWordsBookLayoutStoreTagsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot gives callers the scrolling container itself rather than the
   * content inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout containerV1;

  @NonNull
  public final SimpleFlowLayout containerV2;

  @NonNull
  public final SimpleFlowLayout wordBookHotTags;

  @NonNull
  public final SimpleFlowLayout wordBookNormalTags;

  private BizWordsBookLayoutStoreTagsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout containerV1, @NonNull SimpleFlowLayout containerV2,
      @NonNull SimpleFlowLayout wordBookHotTags,
      @NonNull SimpleFlowLayout wordBookNormalTags) {
    this.rootView = rootView;
    this.containerV1 = containerV1;
    this.containerV2 = containerV2;
    this.wordBookHotTags = wordBookHotTags;
    this.wordBookNormalTags = wordBookNormalTags;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutStoreTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutStoreTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the ScrollView with that container's layout
    // params, even though it is not attached yet.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_store_tags, parent, false);
    // When this is true, parent must be non-null, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutStoreTagsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step skips the constructor, so no instance exists with some children unset.
    missingId: {
      id = WordBookViewIds.container_v1;
      LinearLayout containerV1 = ViewBindings.findChildViewById(rootView, id);
      if (containerV1 == null) {
        break missingId;
      }

      id = WordBookViewIds.container_v2;
      // The result is cast to SimpleFlowLayout on assignment, so a view with this id but of
      // another class throws ClassCastException rather than returning null.
      SimpleFlowLayout containerV2 = ViewBindings.findChildViewById(rootView, id);
      if (containerV2 == null) {
        break missingId;
      }

      id = WordBookViewIds.word_book_hot_tags;
      SimpleFlowLayout wordBookHotTags = ViewBindings.findChildViewById(rootView, id);
      if (wordBookHotTags == null) {
        break missingId;
      }

      id = WordBookViewIds.word_book_normal_tags;
      SimpleFlowLayout wordBookNormalTags = ViewBindings.findChildViewById(rootView, id);
      if (wordBookNormalTags == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given anything other than a ScrollView.
      return new BizWordsBookLayoutStoreTagsBinding((ScrollView) rootView, containerV1, containerV2,
          wordBookHotTags, wordBookNormalTags);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
