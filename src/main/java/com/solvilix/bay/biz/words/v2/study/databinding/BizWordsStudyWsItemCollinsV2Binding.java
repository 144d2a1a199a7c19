/*
 * Gives typed access to a definition item layout whose LinearLayout root holds definitionContent,
 * definitionContentCn, splitLine and tvPart, with llRoot naming the root itself. Both inflate
 * methods end in bind, which looks up the four children by id in that order and throws a
 * NullPointerException naming the first one absent, so a returned binding never holds a null view.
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

public final class BizWordsStudyWsItemCollinsV2Binding implements ViewBinding {
  /**
   * Shared with llRoot; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView definitionContent;

  @NonNull
  public final TextView definitionContentCn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvPart;

  private BizWordsStudyWsItemCollinsV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView definitionContent, @NonNull TextView definitionContentCn,
      @NonNull LinearLayout llRoot, @NonNull View splitLine, @NonNull TextView tvPart) {
    this.rootView = rootView;
    this.definitionContent = definitionContent;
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
  public static BizWordsStudyWsItemCollinsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWsItemCollinsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than the
    // parent, which bind needs; attaching is then done by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ws_item_collins_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWsItemCollinsV2Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each null result breaks to the throw after this block, and id keeps the last id assigned: if
    // definition_content is found but definition_content_cn is not, the message names
    // definition_content_cn.
    missingId: {
      id = ViewIds.definition_content;
      TextView definitionContent = ViewBindings.findChildViewById(rootView, id);
      if (definitionContent == null) {
        break missingId;
      }

      id = ViewIds.definition_content_cn;
      TextView definitionContentCn = ViewBindings.findChildViewById(rootView, id);
      if (definitionContentCn == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a LinearLayout.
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

      return new BizWordsStudyWsItemCollinsV2Binding((LinearLayout) rootView, definitionContent,
          definitionContentCn, llRoot, splitLine, tvPart);
    }
    // getResourceName maps the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
