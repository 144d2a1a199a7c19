/*
 * Binds biz_words_activity_crate_my_share_notes, a ConstraintLayout root, to eleven typed fields,
 * ten of them found by id. The children include a ConstraintLayout Group, a RecyclerView, a
 * LoadingRecyclerView and an InterceptTouchLayout. A binding is made either through inflate, which
 * builds the tree and calls bind, or through bind directly on an existing view. bind resolves each
 * child in a fixed order and stops at the first missing one with a NullPointerException that names
 * it. The root is exposed twice, as getRoot() and as the root field.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsActivityCrateMyShareNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCreateNote;

  /**
   * Found like any other child; as a ConstraintLayout helper it refers to other views by id rather
   * than containing them.
   */
  @NonNull
  public final Group groupOverlayBookName;

  @NonNull
  public final AppCompatImageView ivCreateNote;

  /**
   * The same object as rootView; it is never looked up by id, so unlike the other fields it cannot
   * cause a missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvBookName;

  /**
   * The generic lookup's result is cast to this type on assignment, so a different class under
   * rv_note_list fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LoadingRecyclerView rvNoteList;

  @NonNull
  public final InterceptTouchLayout shadowIntercept;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final AppCompatTextView tvCurrentNoteCount;

  @NonNull
  public final AppCompatTextView tvNoteBookOverlay;

  /**
   * Twelve parameters with repeated types (two ConstraintLayout, two AppCompatTextView), so the
   * argument order in bind must follow this order exactly.
   */
  private BizWordsActivityCrateMyShareNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCreateNote, @NonNull Group groupOverlayBookName,
      @NonNull AppCompatImageView ivCreateNote, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvBookName, @NonNull LoadingRecyclerView rvNoteList,
      @NonNull InterceptTouchLayout shadowIntercept, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvBookName, @NonNull AppCompatTextView tvCurrentNoteCount,
      @NonNull AppCompatTextView tvNoteBookOverlay) {
    this.rootView = rootView;
    this.flCreateNote = flCreateNote;
    this.groupOverlayBookName = groupOverlayBookName;
    this.ivCreateNote = ivCreateNote;
    this.root = root;
    this.rvBookName = rvBookName;
    this.rvNoteList = rvNoteList;
    this.shadowIntercept = shadowIntercept;
    this.toolbarWhite = toolbarWhite;
    this.tvBookName = tvBookName;
    this.tvCurrentNoteCount = tvCurrentNoteCount;
    this.tvNoteBookOverlay = tvNoteBookOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityCrateMyShareNotesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attaching, so the XML root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityCrateMyShareNotesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it, so the returned view stays the
    // layout root that bind expects.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_crate_my_share_notes, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityCrateMyShareNotesBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = WordsViewIds.fl_create_note;
      FrameLayout flCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (flCreateNote == null) {
        break missingId;
      }

      id = WordsViewIds.group_overlay_book_name;
      Group groupOverlayBookName = ViewBindings.findChildViewById(rootView, id);
      if (groupOverlayBookName == null) {
        break missingId;
      }

      id = WordsViewIds.iv_create_note;
      AppCompatImageView ivCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateNote == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if a later child is also missing; it sets no id.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = WordsViewIds.rv_book_name;
      RecyclerView rvBookName = ViewBindings.findChildViewById(rootView, id);
      if (rvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.rv_note_list;
      LoadingRecyclerView rvNoteList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoteList == null) {
        break missingId;
      }

      id = WordsViewIds.shadow_intercept;
      InterceptTouchLayout shadowIntercept = ViewBindings.findChildViewById(rootView, id);
      if (shadowIntercept == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordsViewIds.tv_current_note_count;
      AppCompatTextView tvCurrentNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNoteCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_note_book_overlay;
      AppCompatTextView tvNoteBookOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteBookOverlay == null) {
        break missingId;
      }

      return new BizWordsActivityCrateMyShareNotesBinding((ConstraintLayout) rootView, flCreateNote,
          groupOverlayBookName, ivCreateNote, root, rvBookName, rvNoteList, shadowIntercept,
          toolbarWhite, tvBookName, tvCurrentNoteCount, tvNoteBookOverlay);
    }
    // Example: with only tv_note_book_overlay missing, nine lookups pass, id holds
    // tv_note_book_overlay, and the message is the prefix plus that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
