/*
 * Wraps the study-profile migrate guide layout: a FrameLayout root with a ProfileMessageLayout
 * guide container and a title TextView beneath it. inflate creates the tree and calls bind. bind
 * checks both ids in field order and throws naming the first absent one, so a returned holder
 * always has both views.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.lorvalia.v3.ProfileMessageLayout;

public final class BizWordsStudyProfileMigrateGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfileMessageLayout containerGuide;

  @NonNull
  public final TextView title;

  private BizWordsStudyProfileMigrateGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileMessageLayout containerGuide, @NonNull TextView title) {
    this.rootView = rootView;
    this.containerGuide = containerGuide;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyProfileMigrateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyProfileMigrateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back for bind. When attachToParent is true, it is
    // added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(WordsLayoutIds.biz_words_study_profile_migrate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyProfileMigrateGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported by name if it is missing.
    int id;
    // The title id is also looked up by the text question binding. Each search is confined to the
    // root passed in, so the two layouts do not interfere.
    missingId: {
      id = WordsViewIds.container_guide;
      ProfileMessageLayout containerGuide = ViewBindings.findChildViewById(rootView, id);
      if (containerGuide == null) {
        break missingId;
      }

      id = WordsViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast with ClassCastException.
      return new BizWordsStudyProfileMigrateGuideBinding((FrameLayout) rootView, containerGuide,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
