/*
 * Gives typed access to the views of the book tag screen. inflate builds the layout and passes its
 * root to bind, which looks up five required children by id, in a fixed order, and hands them to
 * the private constructor. The root must be a LinearLayout and is kept for getRoot. The first
 * child not found stops the lookups and raises a NullPointerException that names its id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookActivityBooktagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHotTags;

  @NonNull
  public final RecyclerView rvNormalTags;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvHotTag;

  @NonNull
  public final TextView tvNormalTag;

  /**
   * Only bind calls this. rvHotTags and rvNormalTags share a type, as do tvHotTag and tvNormalTag,
   * so a swap would compile. The argument order must match the call in bind.
   */
  private BizWordsBookActivityBooktagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHotTags, @NonNull RecyclerView rvNormalTags,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvHotTag, @NonNull TextView tvNormalTag) {
    this.rootView = rootView;
    this.rvHotTags = rvHotTags;
    this.rvNormalTags = rvNormalTags;
    this.toolbarWhite = toolbarWhite;
    this.tvHotTag = tvHotTag;
    this.tvNormalTag = tvNormalTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityBooktagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityBooktagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by hand so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_booktag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityBooktagBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the first missing view's id, which skips the later
    // lookups and the return. For example, if rv_normal_tags is absent, id holds its id and the
    // three lookups after it never run.
    missingId: {
      id = WordBookViewIds.rv_hot_tags;
      RecyclerView rvHotTags = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTags == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_normal_tags;
      RecyclerView rvNormalTags = ViewBindings.findChildViewById(rootView, id);
      if (rvNormalTags == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_hot_tag;
      TextView tvHotTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTag == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_normal_tag;
      TextView tvNormalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTag == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root of another type fails here
      // with ClassCastException.
      return new BizWordsBookActivityBooktagBinding((LinearLayout) rootView, rvHotTags,
          rvNormalTags, toolbarWhite, tvHotTag, tvNormalTag);
    }
    // Reached only through a break; the stored id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
