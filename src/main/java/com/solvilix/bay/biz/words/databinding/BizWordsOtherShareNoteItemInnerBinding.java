/*
 * Gives typed access to the four required views of the inner share-note item layout. Either
 * inflate overload builds the view tree and passes its root to bind, which can also wrap a root
 * inflated elsewhere. bind finds each view by id and builds the holder only after all four are
 * found, so every public field is non-null and stays fixed for the holder's lifetime.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.widget.view.ImageNoteLayout;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsOtherShareNoteItemInnerBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given root to ConstraintLayout, so a layout with any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BorderLayout containerMyTag;

  @NonNull
  public final ImageNoteLayout imageNoteLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvNoteAuthor;

  /**
   * Private, so instances come only from bind, after it has checked that every view is present.
   */
  private BizWordsOtherShareNoteItemInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BorderLayout containerMyTag, @NonNull ImageNoteLayout imageNoteLayout,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvNoteAuthor) {
    this.rootView = rootView;
    this.containerMyTag = containerMyTag;
    this.imageNoteLayout = imageNoteLayout;
    this.tvContent = tvContent;
    this.tvNoteAuthor = tvNoteAuthor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsOtherShareNoteItemInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsOtherShareNoteItemInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root, which bind needs. The
    // parent, if given, only supplies layout params, and the root is attached by hand below.
    View root = inflater.inflate(WordsLayoutIds.biz_words_other_share_note_item_inner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsOtherShareNoteItemInnerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if it is missing.
    int id;
    // Each failed lookup breaks to the throw below, so the first missing view in this order is the
    // one reported. For example, if image_note_layout and tv_content are both absent, only
    // image_note_layout is named.
    missingId: {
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

      id = WordsViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = WordsViewIds.tv_note_author;
      TextView tvNoteAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAuthor == null) {
        break missingId;
      }

      return new BizWordsOtherShareNoteItemInnerBinding((ConstraintLayout) rootView, containerMyTag,
          imageNoteLayout, tvContent, tvNoteAuthor);
    }
    // getResourceName turns the int id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
