/*
 * Gives typed access to the views of the second book tag layout. inflate builds the tree and hands
 * its root to bind. bind first takes the root itself as llWrapper, then looks up seven required
 * children by id, in order, before calling the private constructor. Since the root becomes both
 * rootView and llWrapper, those two fields always point to the same LinearLayout. The first child
 * not found ends the lookups with a NullPointerException that names its id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookActivityBooktagV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWrapper;

  /**
   * This is a FrameLayout here. The view under this id must be a FrameLayout or one of its
   * subclasses, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout pastExamWrapper;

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

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Only bind calls this, once all lookups succeed. Several arguments share the type RecyclerView
   * or TextView, so the order must match the call in bind.
   */
  private BizWordsBookActivityBooktagV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWrapper, @NonNull FrameLayout pastExamWrapper,
      @NonNull RecyclerView rvHotTags, @NonNull RecyclerView rvNormalTags,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvHotTag, @NonNull TextView tvNormalTag,
      @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.llWrapper = llWrapper;
    this.pastExamWrapper = pastExamWrapper;
    this.rvHotTags = rvHotTags;
    this.rvNormalTags = rvNormalTags;
    this.toolbarWhite = toolbarWhite;
    this.tvHotTag = tvHotTag;
    this.tvNormalTag = tvNormalTag;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityBooktagV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityBooktagV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params; the root is
    // added by hand only when asked, and the layout root is returned either way.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_booktag_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityBooktagV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break jumps to the throw with id holding the first missing view's id. For example, if
    // toolbar_white is absent, tv_hot_tag, tv_normal_tag and tv_type_title are never looked up.
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root fails at once with
      // ClassCastException and no missing-view message. Because no id has been assigned yet, no
      // break can occur before this line.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = WordBookViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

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

      id = WordBookViewIds.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The root cast here is the same object as
      // llWrapper.
      return new BizWordsBookActivityBooktagV2Binding((LinearLayout) rootView, llWrapper,
          pastExamWrapper, rvHotTags, rvNormalTags, toolbarWhite, tvHotTag, tvNormalTag,
          tvTypeTitle);
    }
    // Builds the message from the resource name of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
