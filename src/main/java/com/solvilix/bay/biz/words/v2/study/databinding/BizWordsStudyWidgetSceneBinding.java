/*
 * Binds the scene widget layout, a LinearLayout root, to eight child views: three LinearLayout
 * containers, two ImageViews, a link wrapper, a WordSelectionView and a TextView. inflate creates
 * the tree from the layout resource and passes it to bind, which looks each child up by id in
 * declaration order and stores it in a public final field. If a lookup fails, the lookups after it
 * do not run, and bind throws a NullPointerException whose message carries the missing id's
 * resource name. A binding object is built only when all eight views exist.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerExpand;

  @NonNull
  public final LinearLayout containerNotExpand;

  @NonNull
  public final LinearLayout containerScene;

  @NonNull
  public final ImageView ivGotoLink;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout linkWrapper;

  @NonNull
  public final WordSelectionView tvContent;

  @NonNull
  public final TextView tvSourceTitle;

  private BizWordsStudyWidgetSceneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerExpand, @NonNull LinearLayout containerNotExpand,
      @NonNull LinearLayout containerScene, @NonNull ImageView ivGotoLink,
      @NonNull ImageView ivTitle, @NonNull LinearLayout linkWrapper,
      @NonNull WordSelectionView tvContent, @NonNull TextView tvSourceTitle) {
    this.rootView = rootView;
    this.containerExpand = containerExpand;
    this.containerNotExpand = containerNotExpand;
    this.containerScene = containerScene;
    this.ivGotoLink = ivGotoLink;
    this.ivTitle = ivTitle;
    this.linkWrapper = linkWrapper;
    this.tvContent = tvContent;
    this.tvSourceTitle = tvSourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it, and addView attaches it
    // only when asked. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetSceneBinding bind(@NonNull View rootView) {
    int id;
    // Every step first writes the id it is about to search, so breaking out of this labeled block
    // leaves id pointing at the view that was absent. If container_scene is missing, for instance,
    // containerExpand and containerNotExpand have already been found, and the exception names
    // container_scene.
    missingId: {
      id = ViewIds.container_expand;
      LinearLayout containerExpand = ViewBindings.findChildViewById(rootView, id);
      if (containerExpand == null) {
        break missingId;
      }

      id = ViewIds.container_not_expand;
      LinearLayout containerNotExpand = ViewBindings.findChildViewById(rootView, id);
      if (containerNotExpand == null) {
        break missingId;
      }

      id = ViewIds.container_scene;
      LinearLayout containerScene = ViewBindings.findChildViewById(rootView, id);
      if (containerScene == null) {
        break missingId;
      }

      id = ViewIds.iv_goto_link;
      ImageView ivGotoLink = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoLink == null) {
        break missingId;
      }

      id = ViewIds.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = ViewIds.link_wrapper;
      LinearLayout linkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linkWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      // The view with this id must be a WordSelectionView; findChildViewById returns a generic
      // type, so a different view class fails this assignment with ClassCastException.
      WordSelectionView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_source_title;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout, matching the getRoot return
      // type.
      return new BizWordsStudyWidgetSceneBinding((LinearLayout) rootView, containerExpand,
          containerNotExpand, containerScene, ivGotoLink, ivTitle, linkWrapper, tvContent,
          tvSourceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
