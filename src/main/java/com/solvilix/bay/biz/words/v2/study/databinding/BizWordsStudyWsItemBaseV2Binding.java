/*
 * Gives typed access to a definition item layout whose LinearLayout root holds
 * definitionContentCn, a split line and tvPart. inflate creates the layout and hands it to bind,
 * which resolves the children by id and fails with the name of the first one missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyWsItemBaseV2Binding implements ViewBinding {
  /**
   * Same object as llRoot, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView definitionContentCn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvPart;

  private BizWordsStudyWsItemBaseV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView definitionContentCn, @NonNull LinearLayout llRoot, @NonNull View splitLine,
      @NonNull TextView tvPart) {
    this.rootView = rootView;
    this.definitionContentCn = definitionContentCn;
    this.llRoot = llRoot;
    this.splitLine = splitLine;
    this.tvPart = tvPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWsItemBaseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWsItemBaseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root and not the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ws_item_base_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWsItemBaseV2Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // A failed lookup breaks to the throw below; the order definition_content_cn, split_line,
    // tv_part decides which id the message names when several are absent.
    missingId: {
      id = ViewIds.definition_content_cn;
      TextView definitionContentCn = ViewBindings.findChildViewById(rootView, id);
      if (definitionContentCn == null) {
        break missingId;
      }

      // llRoot is not looked up: the root itself must be a LinearLayout, or this cast throws
      // ClassCastException before any later lookup runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = ViewIds.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      return new BizWordsStudyWsItemBaseV2Binding((LinearLayout) rootView, definitionContentCn,
          llRoot, splitLine, tvPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
