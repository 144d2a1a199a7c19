/*
 * Binds the book detail screen's layout to typed fields, so callers reach its thirteen required
 * child views without repeated lookups. Each inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind finds each child by id, checks that it is present and
 * passes all of them to the private constructor. Callers then read the public fields and show
 * getRoot. A missing child stops binding with an exception naming the first absent id, so an
 * instance never holds a null view.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsBookActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivComma;

  @NonNull
  public final ImageView ivTag1Icon;

  @NonNull
  public final ImageView ivTag2Icon;

  @NonNull
  public final LoadingRecyclerView rvItems;

  @NonNull
  public final FrameLayout tag1Container;

  @NonNull
  public final FrameLayout tag2Container;

  @NonNull
  public final FrameLayout tagsContainer;

  /**
   * The toolbar_white id constant is also looked up by the learnt and plan bindings, so each of
   * those layouts needs its own view with that id.
   */
  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvTag1Name;

  @NonNull
  public final TextView tvTag1Tag;

  @NonNull
  public final TextView tvTag2Name;

  @NonNull
  public final TextView tvTag2Tag;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Changing the argument order without changing the call in bind would
   * silently swap views that share a type, such as the four TextViews.
   */
  private BizWordsBookActivityBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull ImageView ivComma, @NonNull ImageView ivTag1Icon,
      @NonNull ImageView ivTag2Icon, @NonNull LoadingRecyclerView rvItems,
      @NonNull FrameLayout tag1Container, @NonNull FrameLayout tag2Container,
      @NonNull FrameLayout tagsContainer, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvTag1Name, @NonNull TextView tvTag1Tag, @NonNull TextView tvTag2Name,
      @NonNull TextView tvTag2Tag) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivComma = ivComma;
    this.ivTag1Icon = ivTag1Icon;
    this.ivTag2Icon = ivTag2Icon;
    this.rvItems = rvItems;
    this.tag1Container = tag1Container;
    this.tag2Container = tag2Container;
    this.tagsContainer = tagsContainer;
    this.toolbarWhite = toolbarWhite;
    this.tvTag1Name = tvTag1Name;
    this.tvTag1Tag = tvTag1Tag;
    this.tvTag2Name = tvTag2Name;
    this.tvTag2Tag = tvTag2Tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while still
    // returning the layout's own root, which is the view bind must receive; with true it would
    // return parent instead.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_book_detail, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation. When attachToParent is true, parent must be
      // non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityBookDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this sequence is reported.
      id = WordBookViewIds.divider;
      // findChildViewById searches below rootView and returns the result typed to the variable. A
      // view of another class at this id throws ClassCastException rather than returning null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_comma;
      ImageView ivComma = ViewBindings.findChildViewById(rootView, id);
      if (ivComma == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_tag_1_icon;
      ImageView ivTag1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivTag1Icon == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_tag_2_icon;
      ImageView ivTag2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivTag2Icon == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_items;
      LoadingRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = WordBookViewIds.tag_1_container;
      FrameLayout tag1Container = ViewBindings.findChildViewById(rootView, id);
      if (tag1Container == null) {
        break missingId;
      }

      id = WordBookViewIds.tag_2_container;
      FrameLayout tag2Container = ViewBindings.findChildViewById(rootView, id);
      if (tag2Container == null) {
        break missingId;
      }

      id = WordBookViewIds.tags_container;
      FrameLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tag_1_name;
      TextView tvTag1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1Name == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tag_1_tag;
      TextView tvTag1Tag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1Tag == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tag_2_name;
      TextView tvTag2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2Name == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_tag_2_tag;
      TextView tvTag2Tag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2Tag == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new BizWordsBookActivityBookDetailBinding((LinearLayout) rootView, divider, ivComma,
          ivTag1Icon, ivTag2Icon, rvItems, tag1Container, tag2Container, tagsContainer,
          toolbarWhite, tvTag1Name, tvTag1Tag, tvTag2Name, tvTag2Tag);
    }
    // Reached only through a break, with id holding the id of the failed lookup. For example, if
    // only tv_tag_2_name is absent, the first eleven checks pass, id is set to that constant and
    // the message ends with its resource name. getResourceName throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
