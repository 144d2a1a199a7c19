/*
 * Binds a note list layout: a LinearLayout root holding a LoadingRecyclerView for notes, an
 * empty-state container with title and detail texts, and an owner tip text. inflate creates the
 * tree and passes it to bind. bind resolves the five child ids in a fixed order and builds the
 * binding only when every one is found. The fields are final and set once, so the binding reflects
 * the tree as it was at bind time.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewNoteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final LoadingRecyclerView lrvNotes;

  @NonNull
  public final TextView tvEmptyDetail;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvOwnerTip;

  private BizWordsViewNoteListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull LoadingRecyclerView lrvNotes,
      @NonNull TextView tvEmptyDetail, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvOwnerTip) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.lrvNotes = lrvNotes;
    this.tvEmptyDetail = tvEmptyDetail;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvOwnerTip = tvOwnerTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent is applied by the explicit addView
    // below, which throws if the flag is true and parent is null.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewNoteListBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this variable holds the failing id.
    // For example, if lrv_notes is missing, the three text views are never looked up and the
    // exception names lrv_notes.
    int id;
    missingId: {
      id = WordsViewIds.container_empty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = WordsViewIds.lrv_notes;
      LoadingRecyclerView lrvNotes = ViewBindings.findChildViewById(rootView, id);
      if (lrvNotes == null) {
        break missingId;
      }

      id = WordsViewIds.tv_empty_detail;
      TextView tvEmptyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDetail == null) {
        break missingId;
      }

      id = WordsViewIds.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_owner_tip;
      TextView tvOwnerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerTip == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element has that type; otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new BizWordsViewNoteListBinding((LinearLayout) rootView, containerEmpty, lrvNotes,
          tvEmptyDetail, tvEmptyTitle, tvOwnerTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
