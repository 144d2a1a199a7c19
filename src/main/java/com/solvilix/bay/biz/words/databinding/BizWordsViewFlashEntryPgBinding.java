/*
 * Gives typed, non-null access to the views of the biz_words_view_flash_entry_pg layout, whose
 * root is a FrameLayout holding a LinearLayout, a ProgressBar and four text views. The two inflate
 * methods build the view tree from that layout and hand its root to bind. bind looks up each child
 * by id, casts it to its field type, and passes them all to the private constructor. Any failed
 * lookup ends bind with a NullPointerException naming the missing id, so a returned binding has
 * every field set.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewFlashEntryPgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout entranceContentRoot;

  @NonNull
  public final FrameLayout entranceRoot;

  @NonNull
  public final TextView entranceTvPlanLabel;

  @NonNull
  public final TextView entranceTvSubtitle;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProgress;

  /**
   * Only bind calls this, and only after every lookup has succeeded; entranceRoot and rootView
   * receive the same FrameLayout.
   */
  private BizWordsViewFlashEntryPgBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
      @NonNull LinearLayout entranceContentRoot, @NonNull FrameLayout entranceRoot,
      @NonNull TextView entranceTvPlanLabel, @NonNull TextView entranceTvSubtitle,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btn = btn;
    this.entranceContentRoot = entranceContentRoot;
    this.entranceRoot = entranceRoot;
    this.entranceTvPlanLabel = entranceTvPlanLabel;
    this.entranceTvSubtitle = entranceTvSubtitle;
    this.pbProgress = pbProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewFlashEntryPgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewFlashEntryPgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // layout params, and makes inflate return the layout's own root rather than parent; attaching
    // is done below instead, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_flash_entry_pg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewFlashEntryPgBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still holds
    // the id that was not found; lookups run in field order, so the first missing one is the one
    // reported.
    int id;
    missingId: {
      id = WordsViewIds.btn;
      TextView btn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = WordsViewIds.entrance_content_root;
      LinearLayout entranceContentRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entranceContentRoot == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than searched for among its children.
      FrameLayout entranceRoot = (FrameLayout) rootView;

      id = WordsViewIds.entrance_tv_plan_label;
      TextView entranceTvPlanLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceTvPlanLabel == null) {
        break missingId;
      }

      id = WordsViewIds.entrance_tv_subtitle;
      TextView entranceTvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceTvSubtitle == null) {
        break missingId;
      }

      id = WordsViewIds.pb_progress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new BizWordsViewFlashEntryPgBinding((FrameLayout) rootView, btn,
          entranceContentRoot, entranceRoot, entranceTvPlanLabel, entranceTvSubtitle, pbProgress,
          tvProgress);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
