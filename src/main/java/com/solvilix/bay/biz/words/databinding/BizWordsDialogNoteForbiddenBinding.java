/*
 * Binds the dialog layout with a LinearLayout root holding a LinearLayout and a TextView, both
 * resolved by id in bind. The inflate overloads inflate the layout, optionally add it to a parent,
 * and hand the root to bind, so every construction path goes through the same checks. If either
 * child is absent, bind throws a NullPointerException naming the first missing id, checking
 * layout_confirm before tv_content.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsDialogNoteForbiddenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final TextView tvContent;

  private BizWordsDialogNoteForbiddenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layoutConfirm = layoutConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsDialogNoteForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsDialogNoteForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added afterwards with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_dialog_note_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsDialogNoteForbiddenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = WordsViewIds.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = WordsViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BizWordsDialogNoteForbiddenBinding((LinearLayout) rootView, layoutConfirm,
          tvContent);
    }
    // Resolves the numeric id to its resource name so the message names the view, for example
    // layout_confirm when that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
