/*
 * Gives typed access to the root LinearLayout and five TextView children of a word-study item
 * layout. Either inflate overload builds the tree and hands it to bind, and bind can also wrap a
 * view that already exists. bind resolves tv_content, tv_def_cn, tv_look, tv_part and tv_root_type
 * in that order and throws on the first missing one, so an instance always carries all five.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewRootItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDefCn;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvRootType;

  private BizWordsStudyViewRootItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvDefCn, @NonNull TextView tvLook,
      @NonNull TextView tvPart, @NonNull TextView tvRootType) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDefCn = tvDefCn;
    this.tvLook = tvLook;
    this.tvPart = tvPart;
    this.tvRootType = tvRootType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewRootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_* attributes and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in all cases and attaches manually only when attachToParent is true, so
    // the returned binding always wraps the layout's own root rather than the parent; a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_def_cn;
      TextView tvDefCn = ViewBindings.findChildViewById(rootView, id);
      if (tvDefCn == null) {
        break missingId;
      }

      id = ViewIds.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_root_type;
      TextView tvRootType = ViewBindings.findChildViewById(rootView, id);
      if (tvRootType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the root element is a
      // LinearLayout.
      return new BizWordsStudyViewRootItemBinding((LinearLayout) rootView, tvContent, tvDefCn,
          tvLook, tvPart, tvRootType);
    }
    // Example: if both tv_look and tv_part are absent, the break happens at tv_look, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
