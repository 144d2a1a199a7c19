/*
 * Binds the views of the biz_words_my_create_note_item_inner layout to typed fields, so callers
 * can reach them without repeated lookups. Either inflate overload creates the view tree and hands
 * it to bind. bind finds six required children by id and builds the binding only when all of them
 * are present; otherwise it throws, naming the first missing id. The constructor is private, so
 * every instance comes from bind and holds non-null views for its whole life.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.widget.view.ImageNoteLayout;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsMyCreateNoteItemInnerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderLayout containerExamine;

  @NonNull
  public final BorderLayout containerMyTag;

  @NonNull
  public final ImageNoteLayout imageNoteLayout;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvExamine;

  private BizWordsMyCreateNoteItemInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout containerExamine, @NonNull BorderLayout containerMyTag,
      @NonNull ImageNoteLayout imageNoteLayout, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvExamine) {
    this.rootView = rootView;
    this.containerExamine = containerExamine;
    this.containerMyTag = containerMyTag;
    this.imageNoteLayout = imageNoteLayout;
    this.ivEdit = ivEdit;
    this.tvContent = tvContent;
    this.tvExamine = tvExamine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsMyCreateNoteItemInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsMyCreateNoteItemInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching is
    // done by hand below, so the root passed to bind is always the inflated view. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(WordsLayoutIds.biz_words_my_create_note_item_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsMyCreateNoteItemInnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both iv_edit and tv_content
      // are absent, the message names iv_edit, since id still holds its value when the break
      // happens.
      id = WordsViewIds.container_examine;
      BorderLayout containerExamine = ViewBindings.findChildViewById(rootView, id);
      if (containerExamine == null) {
        break missingId;
      }

      id = WordsViewIds.container_my_tag;
      BorderLayout containerMyTag = ViewBindings.findChildViewById(rootView, id);
      if (containerMyTag == null) {
        break missingId;
      }

      id = WordsViewIds.image_note_layout;
      ImageNoteLayout imageNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageNoteLayout == null) {
        break missingId;
      }

      id = WordsViewIds.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = WordsViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_examine;
      TextView tvExamine = ViewBindings.findChildViewById(rootView, id);
      if (tvExamine == null) {
        break missingId;
      }

      return new BizWordsMyCreateNoteItemInnerBinding((ConstraintLayout) rootView, containerExamine,
          containerMyTag, imageNoteLayout, ivEdit, tvContent, tvExamine);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
